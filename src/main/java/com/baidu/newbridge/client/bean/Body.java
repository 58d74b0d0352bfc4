/*
 * Models a chat message body as text, audio or image, and converts between the three and a JSON
 * string. parse reads the integer "type" field and builds the matching subclass. Each subclass's
 * toJsonText writes the same keys and type code back, so its output parses to the same kind of
 * body. Input that is not JSON, or has no known type, is kept whole as a text body.
 */
package com.baidu.newbridge.client.bean;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息体，包括文本，语音，图片
 * 
 */
public abstract class Body {

    /**
     * Key names and type codes are shared by parse and every toJsonText, so changing one here
     * changes both reading and writing.
     */
    private static final String KEY_CONTENT = "content";
    private static final String KEY_TYPE = "type";
    private static final String KEY_PATH = "path";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_FILE_URL = "file_url";
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_AUDIO = 2;
    private static final int TYPE_IMAGE = 3;

    public static Body parse(String src) {
        try {
            JSONObject json = new JSONObject(src);
            // optInt gives 0 when "type" is missing or not a number, and no branch matches 0, so
            // such JSON ends up as a text body.
            int type = json.optInt(KEY_TYPE);
            if (type == TYPE_TEXT) {
                String content = json.optString(KEY_CONTENT);
                return new TextBody(content);
            } else if (type == TYPE_AUDIO) {
                String fileUrl = json.optString(KEY_FILE_URL);
                long duration = json.optLong(KEY_DURATION);
                return new AudioBody(fileUrl, duration);
            } else if (type == TYPE_IMAGE) {
                // An image body is filled through setters, and optString gives "" for a missing
                // key, so parsed fields are empty strings rather than null.
                Body.ImageBody imageBody = new Body.ImageBody();
                String fileUrl = json.optString(KEY_FILE_URL);
                String path = json.optString(KEY_PATH);
                imageBody.setUrl(fileUrl);
                imageBody.setPath(path);
                return imageBody;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached both after a JSONException and for an unknown type, so the raw string becomes
        // the text. Example: "hello" fails to parse and gives TextBody("hello"), while {"type":5}
        // gives a text body holding that whole JSON string.
        return new TextBody(src);
    }

    abstract public String toJsonText();

    /**
     * Immutable audio body holding the file URL and the duration read from the "duration" field.
     */
    public static class AudioBody extends Body {

        private final long mDuration;
        private final String mFileUrl;

        public AudioBody(String fileUrl, long duration) {
            mFileUrl = fileUrl;
            mDuration = duration;
        }

        public long getDuration() {
            return mDuration;
        }

        public String getFileUrl() {
            return mFileUrl;
        }

        /**
         * Always reports false; no playback state is kept on the body.
         */
        public boolean isPlaying() {
            return false;
        }

        @Override
        public String toJsonText() {
            JSONObject body = new JSONObject();
            try {
                body.put(KEY_TYPE, TYPE_AUDIO);
                body.put(KEY_FILE_URL, mFileUrl);
                body.put(KEY_DURATION, mDuration);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return body.toString();
        }
    }

    /**
     * Unlike the other bodies, the image body is mutable and starts with both fields null until
     * the setters run.
     */
    public static class ImageBody extends Body {

        private String mFileUrl;
        private String mPath;

        public ImageBody() {
        }

        public String getFileUrl() {
            return mFileUrl;
        }

        /**
         * Wraps the stored path in a new File on each call; after parse with no "path" key, this
         * is a File for the empty path.
         */
        public File getLocalFile() {
            return new File(mPath);
        }

        public String getPath() {
            return mPath;
        }

        public void setPath(String path) {
            mPath = path;
        }

        public void setUrl(String fileUrl) {
            mFileUrl = fileUrl;
        }

        @Override
        public String toJsonText() {
            JSONObject body = new JSONObject();
            try {
                body.put(KEY_TYPE, TYPE_IMAGE);
                body.put(KEY_PATH, mPath);
                body.put(KEY_FILE_URL, mFileUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return body.toString();
        }
    }

    /**
     * Immutable text body; parse also falls back to it with the raw source string.
     */
    public static class TextBody extends Body {

        private final String mContent;

        public TextBody(String content) {
            mContent = content;
        }

        public String getContent() {
            return mContent;
        }

        @Override
        public String toJsonText() {
            JSONObject body = new JSONObject();
            try {
                body.put(KEY_TYPE, TYPE_TEXT);
                body.put(KEY_CONTENT, mContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return body.toString();
        }
    }

}
