/*
 * One screen with two modes, chosen once in init. The title, the right-hand submit button and
 * whether the feedback editor or the about block is visible all follow the feedback flag. In
 * feedback mode, submit trims the text, rejects it when empty and otherwise sends it with
 * GetFeedBackRequest. Success closes the screen; failure shows the server's status text or a
 * default message.
 */
package com.baidu.newbridge.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.entity.FeedBackEntity;
import com.baidu.newbridge.requests.GetFeedBackRequest;
import com.baidu.newbridge.utils.AppVersion;
import com.baidu.newbridge.view.component.TitleLayout;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

/**
 * 关于 / 意见反馈, chosen by extra "1" ("about" or "feedback"). About shows the version and the
 * agreement; feedback sends the text to mobile/addSuggest.
 */
public class AboutOrFeedBackActivity extends BaseFragActivity {
    /**
     * Set in init and read by prepareHeaderView and prepareContentView, so it must be set before
     * they run.
     */
    private boolean feedback;
    private EditText contentEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_feedback;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    protected void init() {
        // Any value other than exactly "feedback", including a missing extra, opens the about
        // mode.
        feedback = "feedback".equals(getIntent().getStringExtra("1"));
    }

    @Override
    public void prepareHeaderView() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.about_feedback_title);
        // The submit button and its listener exist only in feedback mode; the about screen has no
        // right-hand action.
        titleLayout.addMiddleTitle(feedback ? "意见反馈" : "关于");
        if (feedback) {
            titleLayout.addRightTitle("提交");
            titleLayout.setRightLayoutListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendFeedback();
                }
            });
        }
    }

    @Override
    public void prepareContentView() {
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        contentEdit.setVisibility(feedback ? View.VISIBLE : View.GONE);
        // The version text is filled in both modes, even when the about block is hidden.
        findViewById(R.id.about_layout).setVisibility(feedback ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + AppVersion.getVersionName());
    }

    @Override
    public void prepareFooterView() {
    }

    @Override
    protected void initevent() {
        // The agreement listener is attached in both modes.
        findViewById(R.id.about_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.openAgreement(AboutOrFeedBackActivity.this);
            }
        });
    }

    private void sendFeedback() {
        String content = contentEdit.getText().toString().trim();
        // Whitespace-only input has already been trimmed to empty, so it is rejected here without
        // sending a request.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        FeedBackEntity entity = new FeedBackEntity();
        entity.content = content;
        new GetFeedBackRequest(entity).startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                // A null response is treated as a failure.
                if (response != null && response.isSuccess()) {
                    Toast.makeText(AboutOrFeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    // The screen closes only after a successful submit; after a failure the typed
                    // text stays for another try.
                    finish();
                } else {
                    // Falls back to the fixed failure text when the server gives no status info.
                    String info = response == null ? null : response.getStatusInfo();
                    Toast.makeText(AboutOrFeedBackActivity.this, TextUtils.isEmpty(info) ? "提交失败" : info,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
