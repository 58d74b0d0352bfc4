package com.baidu.newbridge.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.widget.TextView;

import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.view.imagespan.ImageWebSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a text message's content (plain text with the link, web image and smiley markup that
 * MessageParser leaves) into display text.
 */
public class MessageUtil {

    /** group 1 href, group 2 link text; or group 3 image url. */
    private static final Pattern MARKUP = Pattern.compile(
            "\\[WEB_TEXT_URL=([\\s\\S]*?)\\[Text=([\\s\\S]*?) TEXT_URL\\]|\\[WEB_IMG_URL=([\\s\\S]*?) WEB_IMG\\]");

    /**
     * The message's link targets when its URL check found them malicious (any safety value but
     * -1, 0, 1 and 2); otherwise an empty list.
     */
    public static List<String> getUnsafeUrlList(Message message) {
        List<String> urls = new ArrayList<String>();
        int safety = message.getUrlSafety();
        if (safety >= -1 && safety <= 2 || message.getContent() == null) {
            return urls;
        }
        Matcher m = MARKUP.matcher(message.getContent());
        while (m.find()) {
            if (m.group(1) != null) {
                urls.add(m.group(1));
            }
        }
        Matcher web = Patterns.WEB_URL.matcher(MARKUP.matcher(message.getContent()).replaceAll(" "));
        while (web.find()) {
            urls.add(web.group());
        }
        return urls;
    }

    /**
     * Links become clickable spans, web images load into tv, smiley texts become their icons.
     */
    public static SpannableString buildSpannableContent(Message message, TextView tv) {
        String content = message.getContent() == null ? "" : message.getContent();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Matcher m = MARKUP.matcher(content);
        int last = 0;
        while (m.find()) {
            ssb.append(plainText(content.substring(last, m.start())));
            int start = ssb.length();
            if (m.group(1) != null) {
                String text = m.group(2).length() == 0 ? m.group(1) : m.group(2);
                ssb.append(text);
                ssb.setSpan(new URLSpan(m.group(1)), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ssb.append("\uFFFC");
                ssb.setSpan(new ImageWebSpan(tv.getContext(), m.group(3), tv), start, ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = m.end();
        }
        ssb.append(plainText(content.substring(last)));
        return new SpannableString(ssb);
    }

    private static CharSequence plainText(String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(SmileyManager.getInstance().toSpannable(text));
        Matcher web = Patterns.WEB_URL.matcher(ssb);
        while (web.find()) {
            String url = web.group();
            if (!url.contains("://")) {
                url = "http://" + url;
            }
            ssb.setSpan(new URLSpan(url), web.start(), web.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
