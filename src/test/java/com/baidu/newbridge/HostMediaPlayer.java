package com.baidu.newbridge;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's media player under Robolectric: every source the app opens plays, one second long, as
 * the app's bundled sounds do on a device.
 */
@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {

    @Override
    public void doSetDataSource(DataSource dataSource) {
        if (getMediaInfo(dataSource) == null) {
            addMediaInfo(dataSource, new MediaInfo(1000, 0));
        }
        super.doSetDataSource(dataSource);
    }
}
