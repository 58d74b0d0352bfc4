/*
 * Sends analytics events through StatService and sets its distribution channel. Most report
 * methods first check isEnabled, map their input to an event id and label, and send it against
 * BaseFragActivity.getTopActivity(). initChannel takes the channel from preferences or, failing
 * that, from an asset file, and caches what it finds. reportOnlineStatus sends an offline event
 * only while a stored flag is set, then clears that flag.
 */
package com.baidu.newbridge.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.baidu.newbridge.activity.BaseFragActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StatisticsUtil {

    /**
     * Returns the asset's text, or an empty string when the asset cannot be opened.
     */
    public static String readAssetText(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        try {
            return readStream(assetManager.open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Joins the lines with no separator, so line breaks are dropped. A read error is swallowed and
     * the text read so far is returned, and closing the reader in finally also closes the stream.
     */
    private static String readStream(InputStream is) {
        String line = "";
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return builder.toString();
    }

    public static void reportOnlineStatus() {
        if (!isEnabled()) {
            return;
        }
        boolean lastEnable = PrefsUtils.getBoolean("stat_online_flag",
                false);
        boolean enable = NetworkUtil2.isNetworkConnected();
        // Reports only when the network is now down and the stored flag says it was online; the
        // label is WIFI or OTHER, depending on NetworkUtil2.isWifi.
        if (!enable && lastEnable) {
            String netType = "OTHER";
            if (NetworkUtil2.isWifi()) {
                netType = "WIFI";
                StatService.onEvent(BaseFragActivity.getTopActivity(),
                        "EYE_OFFLINE", netType);
            } else {
                StatService.onEvent(BaseFragActivity.getTopActivity(),
                        "EYE_OFFLINE", netType);
            }
            // Clearing the flag keeps the same offline event from being sent again on later calls.
            PrefsUtils.putBoolean("stat_online_flag",
                    false);
        }
    }

    public static void reportSendMsg(int msgType) {
        if (!isEnabled()) {
            return;
        }
        String label = "";
        // msgType 1, 3 and 7 map to TEXT, IMG and VOICE with a suffix for the network kind, e.g. 3
        // on Wi-Fi gives IMG_WIFI. Any other type reports nothing.
        if (NetworkUtil2.isWifi()) {
            if (msgType == 1) {
                label = "TEXT_WIFI";
            } else if (msgType == 3) {
                label = "IMG_WIFI";
            } else if (msgType == 7) {
                label = "VOICE_WIFI";
            } else {
                return;
            }
        } else {
            if (msgType == 1) {
                label = "TEXT_OTHER";
            } else if (msgType == 3) {
                label = "IMG_OTHER";
            } else if (msgType == 7) {
                label = "VOICE_OTHER";
            } else {
                return;
            }
        }
        StatisticsUtil.reportEventLabel("EYE_SEND_MSG", label);
    }

    public static void initChannel(Context context) {

        // The literal string "null" is the default that marks no cached channel.
        String channelId = PrefsUtils.getString("channalID", "null");
        if (channelId.equals("null")) {
            // The channel is read from the "channel" asset. An empty result neither sets nor
            // caches a channel, so the next call tries the asset again.
            channelId = readAssetText(context, "channel");
            if (!TextUtils.isEmpty(channelId)) {
                StatService.setAppChannel(context, channelId, true);
                PrefsUtils.putString("channalID", channelId);
            }

        } else {
            StatService.setAppChannel(context, channelId, true);
        }
    }

    public static void reportEvent(String eventid) {
        if (!isEnabled()) {
            return;
        }
        StatService.onEvent(BaseFragActivity.getTopActivity(), eventid, "u");
    }

    public static void reportEventValue(String eventid, int count) {
        if (!isEnabled()) {
            return;
        }
        StatService.onEvent(BaseFragActivity.getTopActivity(), eventid, "u", count);
    }

    /**
     * Unlike the other report methods, this one skips the isEnabled check.
     */
    public static void reportEventLabel(String eventid, String label) {
        StatService.onEvent(BaseFragActivity.getTopActivity(), eventid, label);
    }

    public static void reportDuration(String eventid, String label, long duration) {
        if (!isEnabled()) {
            return;
        }
        StatService.onEventDuration(BaseFragActivity.getTopActivity(), eventid, label, duration);
    }

    /**
     * Uses the same type mapping as reportSendMsg, with FAILED labels, and sends them under the
     * same EYE_SEND_MSG event id.
     */
    public static void reportSendFailed(int msgType) {
        if (!isEnabled()) {
            return;
        }
        String label = "";
        if (NetworkUtil2.isWifi()) {
            if (msgType == 1) {
                label = "TEXT_FAILED_WIFI";
            } else if (msgType == 3) {
                label = "IMG_FAILED_WIFI";
            } else if (msgType == 7) {
                label = "VOICE_FAILED_WIFI";
            } else {
                return;
            }
        } else {
            if (msgType == 1) {
                label = "TEXT_FAILED_OTHER";
            } else if (msgType == 3) {
                label = "IMG_FAILED_OTHER";
            } else if (msgType == 7) {
                label = "VOICE_FAILED_OTHER";
            } else {
                return;
            }
        }
        StatisticsUtil.reportEventLabel("EYE_SEND_MSG", label);
    }

    public static void reportPush(String customContent) {
        if (!isEnabled()) {
            return;
        }
        reportEventLabel("PUSH_STAT", customContent);
    }

    /**
     * Fixed to true, so every guard in this class passes.
     */
    private static boolean isEnabled() {
        return true;
    }

    public static void reportUrlCheck(int safetyFlag) {
        if (!isEnabled()) {
            return;
        }
        // Flags 0 to 6 map to named statuses, and any other value is reported as check_error.
        String status = "check_error";
        switch (safetyFlag) {
            case 0:
                status = "unknown";
                break;
            case 1:
                status = "safe";
                break;
            case 2:
                status = "gray";
                break;
            case 3:
                status = "cheat";
                break;
            case 4:
                status = "dangerous";
                break;
            case 5:
                status = "illegal";
                break;
            case 6:
                status = "regular_expression";
                break;
        }
        reportEventLabel("URL_CHECK", status);
    }

    /**
     * reportEventOne through reportEventFour each just pass the id to reportEvent.
     */
    public static void reportEventOne(String eventid) {
        if (!isEnabled()) {
            return;
        }
        reportEvent(eventid);
    }

    public static void reportEventTwo(String eventid) {
        if (!isEnabled()) {
            return;
        }
        reportEvent(eventid);
    }

    public static void reportEventThree(String eventid) {
        if (!isEnabled()) {
            return;
        }
        reportEvent(eventid);
    }

    public static void reportEventFour(String eventid) {
        if (!isEnabled()) {
            return;
        }
        reportEvent(eventid);
    }

    public static void reportVisitorList(String label) {
        if (!isEnabled()) {
            return;
        }
        reportEventLabel("visitor_list", label);
    }
}
