/*
 * Shows a one- or two-option dialog for a long-pressed chat message, with the options chosen by an
 * action code given at construction. The constructor sets the labels, and it hides the second
 * option and its divider for every code except ACTION_COPY_AND_ADD. A click copies the message
 * text to the clipboard, deletes it as a common phrase, or adds it as a new common phrase through
 * a network request. When either request succeeds, message code 20753 is posted through
 * MessageSender. For the play actions the dialog only shows the label, and tapping it leaves the
 * dialog open.
 */
package com.baidu.newbridge.view;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.MessageListAdapter;
import com.baidu.newbridge.activity.BaseFragActivity;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.requests.ManageCommonWordsRequest;
import com.baidu.newbridge.requests.ManageCommonWordsTeamRequest;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.SmileyManager;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天item长按
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LongClickDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "LongClickDialog";
    /**
     * Action codes passed to the three-argument constructor. Each code picks both the labels and
     * what the first option does when clicked.
     */
    public static final int ACTION_COPY = 1;
    public static final int ACTION_PLAY_BY_PHONE = 2;
    public static final int ACTION_PLAY_BY_SPEAKER = 3;
    public static final int ACTION_COPY_AND_ADD = 4;
    public static final int ACTION_DELETE = 5;
    private int action;
    private TextView actionView1;
    private TextView actionView2;
    private View line;
    private Message message;

    private MessageListAdapter mAdapter;

    /**
     * Builds only the styled dialog and does not inflate a layout, so the action views stay null.
     * The three-argument constructor calls this first and then sets the views up.
     */
    public LongClickDialog(Context context) {
        super(context, R.style.Bridge_NO_TITLE_DIALOG);
    }

    public MessageListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(MessageListAdapter adapter) {
        mAdapter = adapter;
    }

    public LongClickDialog(Context context, Message message, int action) {
        this(context);
        setContentView(R.layout.chat_long_click_layout);
        actionView1 = (TextView) findViewById(R.id.action1);
        actionView2 = (TextView) findViewById(R.id.action2);
        line = findViewById(R.id.line);
        actionView1.setOnClickListener(this);
        actionView2.setOnClickListener(this);
        this.action = action;
        this.message = message;
        // A code outside 1 to 5 leaves the layout's default labels and visibility as they are, and
        // its clicks fall into the play branch that does nothing.
        if (ACTION_COPY == action) {
            actionView1.setText("复制");
            unVisibilitSecond();
        } else if (ACTION_PLAY_BY_PHONE == action) {
            actionView1.setText("听筒播放");
            unVisibilitSecond();
        } else if (ACTION_PLAY_BY_SPEAKER == action) {
            actionView1.setText("扬声器播放");
            unVisibilitSecond();
        } else if (ACTION_COPY_AND_ADD == action) {
            actionView1.setText("复制");
            actionView2.setText("添加为常用语");
            visibilitSecond();
        } else if (ACTION_DELETE == action) {
            actionView1.setText("删除");
            unVisibilitSecond();
        }
    }

    /**
     * Shows the second option with its divider. The opposite helper uses GONE, which removes both
     * from layout so the dialog shrinks to one row.
     */
    private void visibilitSecond() {
        actionView2.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
    }

    private void unVisibilitSecond() {
        actionView2.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == actionView1) {
            int action = this.action;
            if (ACTION_COPY == action || ACTION_COPY_AND_ADD == action) {
                String content = message.getContent();
                Object clipboard = getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // A null content is copied as an empty string. The text goes through
                // SmileyManager.replaceWebTags, and its CharSequence result is flattened with
                // toString.
                String con = (null == content ? "" : content);
                String cont = SmileyManager.getInstance().replaceWebTags(con).toString();
                // Above API 11 the content-package ClipboardManager is used; otherwise the older
                // android.text one is used. Both store the text as plain text.
                if (Build.VERSION.SDK_INT > 11) {
                    ClipboardManager VersionHigh = (ClipboardManager)clipboard;
                    VersionHigh.setText(cont);
                } else {
                    android.text.ClipboardManager lowerVersion = (android.text.ClipboardManager)clipboard;
                    lowerVersion.setText(cont);
                }

            } else if (ACTION_DELETE == action) {
                // Deletion sends the raw content, not the tag-replaced text. The dialog closes at
                // once while the request is still running.
                deleteCommonWords(message.getContent());
            } else {
                // play actions are not handled here; the dialog stays open
                return;
            }
        } else if (v == actionView2) {
            String content = message.getContent();
            // Empty or null content adds nothing but still falls through to dismiss.
            if (!TextUtils.isEmpty(content)) {
                addCommonWords(SmileyManager.getInstance().replaceWebTags(content).toString());
            }
        } else {
            // Clicks from any other view are ignored and keep the dialog open.
            return;
        }
        // Reached for copy, delete and add. Their network requests finish after the dialog is
        // gone.
        dismiss();
    }

    /**
     * A progress dialog is shown on the top activity and closed when the response arrives,
     * whatever the outcome.
     */
    private void addCommonWords(String content) {
        StatisticsUtil.reportEventTwo("common_click_build");
        final ProgressDialog pd = ProgressDialog.show(BaseFragActivity.getTopActivity(), "", "正在处理...");
        ManageCommonWordsTeamRequest request = new ManageCommonWordsTeamRequest();
        content = replaceSmiley(content);
        // The first 8 characters become the short title and the full text becomes the body. For
        // example, a 10-character text gives a title of its first 8 characters, while a
        // 5-character text is used whole for both.
        request.creatNewCommonWord(content.length() > 8 ? content.substring(0, 8) : content, content, "0");
        request.startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(final BaseResponse response) {
                if (null != pd) {
                    pd.dismiss();
                }
                // On success it shows a toast and posts 20753. Any other response type, or an
                // unsuccessful response, falls through to the failure toast.
                if (response instanceof ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse) {
                    ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse createCommenWords =
                            (ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse) response;
                    if (createCommenWords.isSuccess()) {
                        Toast.makeText(getContext(), "常用语已添加至未分组", Toast.LENGTH_SHORT).show();
                        MessageSender.getInstance().sendMessage(20753);
                        return;
                    }
                }
                Toast.makeText(getContext(), "添加常用语失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to remove the phrase matching content. Only success is acted on, by logging
     * and posting 20753; a failure shows nothing to the user.
     */
    private void deleteCommonWords(String content) {
        new ManageCommonWordsRequest(2, content, "")
                .startRequest(new IResponseListener() {
                    @Override
                    public void onRequestComplete(final BaseResponse response) {
                        if (response instanceof ManageCommonWordsRequest.ManageCommonWordsResponse) {
                            ManageCommonWordsRequest.ManageCommonWordsResponse manageCommenWords =
                                    (ManageCommonWordsRequest.ManageCommonWordsResponse) response;
                            if (manageCommenWords.isSuccess()) {
                                LogUtil.i(TAG, "删除常用语成功");
                                MessageSender.getInstance().sendMessage(20753);
                                return;
                            }
                        }
                    }
                });
    }

    /**
     * Rewrites face tags [face_00] through [face_60] into a bracketed name taken from
     * SmileyManager.getTextToName(). For example, [face_07] becomes "[", then the name mapped to
     * "[face_07]", then "]". Tags such as [face_61] or [face_7] do not match and stay as they are.
     */
    private String replaceSmiley(String content) {
        HashMap<String, String> textToName = SmileyManager.getInstance()
                .getTextToName();
        Pattern pa = Pattern.compile("\\[face_(([0-5][0-9])|(60))\\]");
        Matcher ma = pa.matcher(content);
        while (ma.find()) {
            String tag = ma.group();
            String locTag = textToName.get(tag);
            StringBuffer smileyText = new StringBuffer();
            smileyText.append("[").append(locTag).append("]");
            LogUtil.i(TAG, "replaceSmiley " + smileyText.toString());
            // String.replace swaps every copy of the tag at once. The matcher still scans the
            // original text, so later repeats of the same tag look up the same name and change
            // nothing more.
            content = content.replace(tag, smileyText.toString());
        }
        return content;
    }
}
