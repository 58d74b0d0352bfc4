/*
 * Binds one voice-message row in a chat. displayLeftVoice is the entry point: it sets the bubble
 * width and time label from duration and the play or stop icon from VoicePlayManager. It then
 * looks up bcsname in the ImageLoader disk cache and, if no file is there, calls loadSound.
 * loadSound shows a loading state and goes through downloadFileFromNet, then downloadVoice, ending
 * in exactly one OnDownloadListener callback that restores the views. reDownCountMap throttles
 * these attempts per name. Clicks and playback-status callbacks route through VoicePlayManager and
 * the owning activity.
 */
package com.baidu.newbridge.view.component;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.VoiceBaseActivity;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.requests.GetDownloadUrlRequest;
import com.baidu.newbridge.requests.GetDownloadUrlRequest.GetDownloadUrlResponse;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.StringUtils;
import com.baidu.newbridge.utils.VoicePlayManager;
import com.baidu.newbridge.view.baseview.VoiceBase;
import com.baidu.newbridge.view.imageloader.ImageLoader;
import com.baidu.volley.Response.ErrorListener;
import com.baidu.volley.Response.Listener;
import com.baidu.volley.VolleyError;
import com.baidu.volley.toolbox.VoiceRequest;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;
import com.common.volley.http.RequestManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 语音消息的布局
 */
public class VoiceLayout implements OnClickListener, VoiceBase {
    /**
     * Bubble width bounds in dp, used by modifyVoiceViewWidth.
     */
    public static final int MIN_VOICE_UI_LENGTH_DP = 140;
    public static final int MAX_VOICE_UI_LENGTH_DP = 280;
    private static final String TAG = "MessageVoice";
    /**
     * Retry records keyed by bcsname. isRedownable creates a record on the first attempt, each
     * successful URL lookup bumps it, and it is removed after a successful download or on a click
     * when no cached file exists.
     */
    public Map<String, RetryCount> reDownCountMap = new HashMap<String, RetryCount>();
    /**
     * Holds a name from the start of loadSound until either listener callback runs.
     */
    public Set<String> downloadingSet = new HashSet<String>();
    private View voiceBg;
    private ImageView displayIcon;
    private View displayReceiveLoading, receiveFail;
    private VoiceBaseActivity activity;
    private String bcsname;
    private int duration;
    private View rootView;
    private TextView displayVoiceTime;

    /**
     * Child views are looked up once from the row. bcsname keys both the disk cache and the retry
     * map.
     */
    public VoiceLayout(View view, VoiceBaseActivity activity, String bcsname, int duration) {
        this.rootView = view;
        this.bcsname = bcsname;
        this.duration = duration;
        this.activity = activity;
        this.displayVoiceTime = (TextView) view.findViewById(R.id.item_voice_time);
        this.voiceBg = view.findViewById(R.id.item_voice_bg);
        this.displayIcon = (ImageView) view.findViewById(R.id.item_voice_play_icon);
        this.displayReceiveLoading = view.findViewById(R.id.chat_item_voice_left_receive_loading);
        this.receiveFail = view.findViewById(R.id.chat_item_voice_left_receive_failure);
    }

    /**
     * Any path that does not hand off to downloadVoice ends here with onDownloadFail. This covers
     * a throttled name, a failed response, and a response without a non-empty URL. downloadVoice
     * reports its own outcome, so the listener fires once either way.
     */
    private void downloadFileFromNet(final OnDownloadListener listener) {
        if (isRedownable(bcsname)) {
            GetDownloadUrlRequest request = new GetDownloadUrlRequest(bcsname,
                    GetDownloadUrlRequest.TYPE_VOICE);
            request.startRequest(new IResponseListener() {
                @Override
                public void onRequestComplete(BaseResponse response) {
                    if (response.isSuccess()) {
                        // The record exists because isRedownable just created or checked it.
                        // Updating it here counts this lookup toward the limit of 3 and restarts
                        // the 5 s cooldown.
                        if (reDownCountMap.containsKey(bcsname)) {
                            RetryCount retryCount = reDownCountMap.get(bcsname);
                            retryCount.lastTime = System.currentTimeMillis();
                            retryCount.count += 1;
                            reDownCountMap.put(bcsname, retryCount);
                        }
                        GetDownloadUrlResponse getDownloadUrlResponse = (GetDownloadUrlResponse) response;
                        if (getDownloadUrlResponse != null
                                && getDownloadUrlResponse.getData() != null
                                && StringUtils.hasContent(getDownloadUrlResponse.getData().getUrl())) {
                            downloadVoice(getDownloadUrlResponse.getData().getUrl(), bcsname,
                                    listener);
                            return;
                        }
                    }
                    listener.onDownloadFail();
                }
            });
        } else {
            listener.onDownloadFail();
        }
    }

    /**
     * 下载网络语音文件
     */
    private void downloadVoice(String url, final String bcsname, final OnDownloadListener listener) {
        LogUtil.i(TAG, "down load voice :" + url + ":" + bcsname);
        try {
            // The URL is decoded before use. A decode error is reported as a download failure, and
            // no request is made.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, " download voice error.", e);
            listener.onDownloadFail();
            return;
        }
        VoiceRequest request = new VoiceRequest(url, bcsname, new Listener<String>() {
            @Override
            public void onResponse(final String s) {
                // Dropping the record resets the retry limit, so a later failure for this name can
                // retry from scratch.
                if (reDownCountMap.containsKey(bcsname)) {
                    reDownCountMap.remove(bcsname);
                }
                listener.onDownloadSuccess();
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.onDownloadFail();
                LogUtil.i(TAG, " network download fail " + bcsname);
            }

        });
        RequestManager.addRequest(request, "chat");
    }

    /**
     * Returns false for an empty name, and also within 5000 ms of the last recorded attempt.
     * Otherwise it returns true while count is below 3. Traced: the first call stores count 1 and
     * returns true. A successful lookup makes it 2. More than 5 s later another call is allowed,
     * and success makes it 3. After that the name is blocked until its record is removed.
     */
    private boolean isRedownable(String bcsname) {
        boolean isDownloadAble = false;
        if (!StringUtils.hasContent(bcsname)) {
            return isDownloadAble;
        }
        if (reDownCountMap.containsKey(bcsname)) {
            RetryCount retryCount = reDownCountMap.get(bcsname);
            if (retryCount.lastTime + 5000 > System.currentTimeMillis()) {
                isDownloadAble = false;
            } else {
                isDownloadAble = retryCount.count < 3;
            }
        } else {
            reDownCountMap.put(bcsname, new RetryCount(1, System.currentTimeMillis()));
            isDownloadAble = true;
        }
        return isDownloadAble;
    }

    /**
     * The onDownloadFail branch shows the retry icon with the icon disabled. A retry comes from a
     * tap on the background view, not from the icon.
     */
    private void loadSound() {
        OnDownloadListener listener = new OnDownloadListener() {

            @Override
            public void onDownloadSuccess() {
                downloadingSet.remove(bcsname);
                displayReceiveLoading.setVisibility(View.GONE);
                displayIcon.setVisibility(View.VISIBLE);
                receiveFail.setVisibility(View.GONE);
                displayIcon.setImageResource(R.drawable.icon_play_white);
                displayIcon.setEnabled(true);
            }

            @Override
            public void onDownloadFail() {
                downloadingSet.remove(bcsname);
                displayReceiveLoading.setVisibility(View.GONE);
                displayIcon.setVisibility(View.VISIBLE);
                receiveFail.setVisibility(View.VISIBLE);
                displayIcon.setImageResource(R.drawable.voice_retry);
                displayIcon.setEnabled(false);
            }

        };
        // Loading state is shown before the request starts. Each callback then sets all three
        // status views explicitly.
        displayIcon.setEnabled(false);
        displayReceiveLoading.setVisibility(View.VISIBLE);
        displayIcon.setVisibility(View.GONE);
        receiveFail.setVisibility(View.GONE);
        downloadingSet.add(bcsname);
        downloadFileFromNet(listener);
    }

    /**
     * time ≤ 10 (and > 0) gives 140 dp. For 11..30 the width follows 7·time + 70, so 11 → 147, 20
     * → 210 and 30 → 280. Any other value, including 0 or negatives, gives 280 dp.
     */
    private void modifyVoiceViewWidth(int time) {
        int minLength = MIN_VOICE_UI_LENGTH_DP;
        if (time > 0 && time <= 10) {
            minLength = MIN_VOICE_UI_LENGTH_DP;
        } else if (time > 10 && time <= 30) {
            minLength =
                    (int) (1.0 * time * (MAX_VOICE_UI_LENGTH_DP - MIN_VOICE_UI_LENGTH_DP) / 20 + (30 * MIN_VOICE_UI_LENGTH_DP - 10 * MAX_VOICE_UI_LENGTH_DP)
                            / 20.0);
        } else {
            minLength = MAX_VOICE_UI_LENGTH_DP;
        }
        int minLengthPx = DensityUtils.dpToPx(rootView.getContext(), minLength);
        // Skips the update when there are no layout params or the width already matches. This
        // avoids an extra setLayoutParams and the relayout it requests.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams.width == minLengthPx) {
            return;
        }
        layoutParams.width = minLengthPx;
        rootView.setLayoutParams(layoutParams);
    }

    public void displayLeftVoice() {
        modifyVoiceViewWidth(duration);
        displayVoiceTime.setText(duration + "\"");
        voiceBg.setOnClickListener(this);
        // 状态显示
        displayIcon.setVisibility(View.VISIBLE);
        // Shows the stop icon only when the manager is playing the message with this bcsname.
        boolean isPlaying = VoicePlayManager.getInstance().isPlaying();
        Message tempMessage = VoicePlayManager.getInstance().getPlayingMessage();
        // Comparison is by bcsname, so only the row matching the manager's current message shows
        // the stop icon.
        if (isPlaying && tempMessage != null && bcsname != null
                && bcsname.equals(tempMessage.getBcsName())) {
            displayIcon.setImageResource(R.drawable.icon_stop_white);
        } else {
            displayIcon.setImageResource(R.drawable.icon_play_white);
        }
        File file = ImageLoader.getInstance().getDiskCache().get(bcsname);
        // A missing or non-existent cached file triggers a download. Otherwise the play icon is
        // enabled straight away.
        if (file == null || !file.exists()) {
            loadSound();
        } else {
            displayIcon.setEnabled(true);
            displayReceiveLoading.setVisibility(View.GONE);
            receiveFail.setVisibility(View.GONE);
        }
    }

    @Override
    public List<Message> getMessageList() {
        // Returns a new empty list on each call.
        return new ArrayList<Message>();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_voice_bg) {
            // This branch only checks the cached file for null. Clearing the retry record first
            // lets a manual tap bypass the attempt limit and the cooldown. A playable file is
            // handed to the manager as a fresh Message carrying only bcsname, with this layout as
            // the status callback.
            File file = ImageLoader.getInstance().getDiskCache().get(bcsname);
            if (file == null) {
                reDownCountMap.remove(bcsname);
                loadSound();
            } else {
                Message voiceMessage = new Message();
                voiceMessage.setBcsName(bcsname);
                VoicePlayManager.getInstance().play(voiceMessage, VoiceLayout.this);
            }
        } else if (id == R.id.chat_item_voice_left_receive_failure) {
            displayLeftVoice();
        }
    }

    @Override
    public void onVoiceStatusChange(Message message, int voiceStatus) {
        if (voiceStatus != 0) {
            if (voiceStatus == 4) {
                activity.showPlayMode(false);
            } else if (voiceStatus == 2) {
                activity.showPlayMode(false);
                updateVoicePlayStatus(message, voiceStatus);
            } else {
                updateVoicePlayStatus(message, voiceStatus);
                activity.showPlayMode(true);
            }
        } else {
            activity.showPlayMode(true);
        }
        activity.onPlayStatusChanged(voiceStatus);
    }

    @Override
    public void notifyPrePlay() {
        activity.enablePlayModeButton();
    }

    /**
     * Status 1 sets the stop icon, and 2 or 3 set the play icon. Other values, and a null message,
     * leave the icon unchanged.
     */
    public void updateVoicePlayStatus(Message voiceMessage, int voiceStatus) {
        if (voiceMessage == null) {
            return;
        }
        if (1 == voiceStatus) {
            displayIcon.setImageResource(R.drawable.icon_stop_white);
        } else if (2 == voiceStatus || 3 == voiceStatus) {
            displayIcon.setImageResource(R.drawable.icon_play_white);
        }
    }

    /**
     * One name's attempt count and the time in milliseconds of its last recorded attempt.
     */
    private class RetryCount {
        int count = 0;
        long lastTime = 0l;

        public RetryCount(int count, long lastTime) {
            this.count = count;
            this.lastTime = lastTime;
        }
    }

    /**
     * Implemented in loadSound, where both callbacks clear the loading view and remove the name
     * from downloadingSet.
     */
    public interface OnDownloadListener {

        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * 下载失败
         */
        void onDownloadFail();
    }

}
