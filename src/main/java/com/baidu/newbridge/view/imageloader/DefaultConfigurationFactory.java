package com.baidu.newbridge.view.imageloader;

import android.content.Context;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * File names for the disk cache. A name the cache can take as it is (the UUIDs given to photos and
 * voices) stays, so getDiskCache().get(name) finds what was saved under it; any other key, such as
 * a URL, becomes its hash code.
 */
public class DefaultConfigurationFactory {

    private static final Pattern PLAIN_NAME = Pattern.compile("[a-z0-9_-]{1,64}");

    public static FileNameGenerator createFileNameGenerator() {
        return new HashCodeFileNameGenerator() {
            @Override
            public String generate(String imageUri) {
                return PLAIN_NAME.matcher(imageUri).matches() ? imageUri : super.generate(imageUri);
            }
        };
    }

    /** A name with no scheme names a file on the web server: it is fetched from the web server's download path, as DownloadManager does. */
    public static ImageDownloader createImageDownloader(Context context) {
        return new BaseImageDownloader(context) {
            @Override
            protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
                User user = UserManager.getInstance().getUser();
                return getStreamFromNetwork(DebugSetConfig.getInstance().getCurrentWebUrl() + "download/" + imageUri
                        + "/" + user.fileToken + "/" + user.getUid() + "/4/" + imageUri, extra);
            }
        };
    }
}
