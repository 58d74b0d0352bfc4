/*
 * Lets the user create a new saved phrase (a title plus body text in a chosen group) or edit an
 * existing one, then submits it through ManageCommonWordsTeamRequest. init reads the launch
 * extras, prepareHeaderView builds the title bar and group picker, and prepareContentView fills
 * the inputs and ties the Save button's enabled state to the body text, so it needs titleLayout
 * from prepareHeaderView first. Tapping Save validates the body, may derive a title, and calls
 * submitCommonWord, which picks the create or edit request by whether an id was passed; a group
 * chosen in SelectCommonWordsTeamActivity comes back through onActivityResult.
 */
package com.baidu.newbridge.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.requests.ManageCommonWordsTeamRequest;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.view.component.TitleLayout;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

public class EditCommonWordsActivity extends BaseFragActivity {

    private String content;
    private String title;
    private EditText contentInput;
    private EditText titleInput;
    /**
     * Id of the phrase being edited; when it is null or empty the screen creates a new phrase
     * instead and shows no middle title.
     */
    private String editId;
    TitleLayout titleLayout;
    private View chooseTeamView;
    /**
     * Group id and label sent with the request and shown in the picker; init replaces these
     * defaults with the launch extras, and onActivityResult replaces them again after a pick.
     */
    String teamId = "0";
    String teamTitle = "未分组";
    private TextView chooseTeamTitle;
    /**
     * Chooses which statistics event key is reported after a successful create.
     */
    boolean isChat = false;

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String content = contentInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty title is filled from the body: a body longer than 8 characters is cut to
            // its first 8, so a 12-character body gives an 8-character title, while a 5-character
            // body is copied whole. This must happen before submitCommonWord, which reads
            // titleInput again to build the request.
            if (TextUtils.isEmpty(titleInput.getText().toString())) {
                titleInput.setText(content.length() > 8 ? content.substring(0, 8) : content);
            }
            submitCommonWord(content);
        }
    };

    /**
     * Sends a create request when editId is empty and an edit request otherwise; both read the
     * current text of the two inputs and the selected teamId, show a blocking progress dialog, and
     * dismiss it when the response arrives before reporting the outcome in a toast.
     */
    private void submitCommonWord(String content) {
        if (TextUtils.isEmpty(editId)) {
            final ProgressDialog progressDialog = ProgressDialog.show(getTopActivity(), "", "正在处理...");
            ManageCommonWordsTeamRequest request = new ManageCommonWordsTeamRequest();
            request.creatNewCommonWord(titleInput.getEditableText().toString(),
                    contentInput.getEditableText().toString(), this.teamId);
            request.startRequest(new IResponseListener() {
                @Override
                public void onRequestComplete(BaseResponse baseResponse) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Any response that is not a ManageCommonWordsTeamResponse is treated as a
                    // failure.
                    if (baseResponse instanceof ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse) {
                        ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse response = (ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse) baseResponse;
                        if (response.isSuccess()) {
                            StatisticsUtil.reportEventTwo(isChat ? "common_click_build_scuess" : "common_build_group_scuess_set");
                            Toast.makeText(EditCommonWordsActivity.this, "添加常用语成功", Toast.LENGTH_SHORT).show();
                            // On success, message 20753 is sent through MessageSender and the
                            // screen closes; the create path also sets result code 0 with an empty
                            // intent first, while the edit path below sets no result.
                            MessageSender.getInstance().sendMessage(20753);
                            Intent intent = new Intent();
                            setResult(0, intent);
                            EditCommonWordsActivity.this.finish();
                        } else {
                            Toast toast;
                            if (!TextUtils.isEmpty(response.getStatusInfo())) {
                                // A server status text is shown as a long toast with each <br>
                                // turned into a line break; without one a short generic failure
                                // toast is shown.
                                toast = Toast.makeText(EditCommonWordsActivity.this, response.getStatusInfo().replaceAll("<br>", "\n"), Toast.LENGTH_LONG);
                            } else {
                                toast = Toast.makeText(EditCommonWordsActivity.this, "添加常用语失败", Toast.LENGTH_SHORT);
                            }
                            toast.show();
                        }
                    } else {
                        Toast.makeText(EditCommonWordsActivity.this, "添加常用语失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            final ProgressDialog progressDialog = ProgressDialog.show(getTopActivity(), "", "正在处理...");
            ManageCommonWordsTeamRequest request = new ManageCommonWordsTeamRequest();
            request.editCommonWord(titleInput.getEditableText().toString(),
                    contentInput.getEditableText().toString(), this.teamId, editId);
            request.startRequest(new IResponseListener() {
                @Override
                public void onRequestComplete(BaseResponse baseResponse) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (baseResponse instanceof ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse) {
                        ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse response = (ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse) baseResponse;
                        if (response.isSuccess()) {
                            Toast.makeText(EditCommonWordsActivity.this, "编辑常用语成功", Toast.LENGTH_SHORT).show();
                            MessageSender.getInstance().sendMessage(20753);
                            finish();
                        } else {
                            Toast.makeText(EditCommonWordsActivity.this, "编辑常用语失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(EditCommonWordsActivity.this, "编辑常用语失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_commonwords;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    protected void init() {
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        teamId = getIntent().getStringExtra("teamId");
        teamTitle = getIntent().getStringExtra("teamTitle");
        editId = getIntent().getStringExtra("id");
        isChat = getIntent().getBooleanExtra("isChat", false);
    }

    @Override
    protected void initevent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the group picker launched from chooseTeamView; the result code is
        // ignored, so any non-null returned intent replaces the group id and label and refreshes
        // the shown label.
        if (requestCode == 0 && data != null) {
            teamId = data.getStringExtra("teamId");
            teamTitle = data.getStringExtra("teamTitle");
            chooseTeamTitle.setText(teamTitle);
        }
    }

    @Override
    public void prepareContentView() {
        contentInput = (EditText) findViewById(R.id.editinput);
        // With no prefilled body the Save button starts disabled; this uses titleLayout, so
        // prepareHeaderView must have run first.
        if (!TextUtils.isEmpty(content)) {
            contentInput.setText(content);
        } else {
            titleLayout.setRightTitleEnable(false);
        }
        titleInput = (EditText) findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleInput.setText(title);
        }
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled exactly while the body text is non-empty, matching the empty
                // check in saveListener.
                if (TextUtils.isEmpty(s)) {
                    titleLayout.setRightTitleEnable(false);
                } else {
                    titleLayout.setRightTitleEnable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    public void prepareHeaderView() {
        titleLayout = (TitleLayout) findViewById(R.id.title_bar);
        titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_DETAILS);
        chooseTeamView = findViewById(R.id.choose_team);
        titleLayout.getMsgTitleLeftImg().setVisibility(View.GONE);
        titleLayout.addLeftTitle("取消");
        titleLayout.setLeftTitleSize(14);
        titleLayout.setLeftLayoutListener(cancelListener);
        titleLayout.addRightTitle("保存");
        titleLayout.setRightLayoutListener(saveListener);
        // Only edit mode, when an id was passed, gets the middle heading.
        if (!TextUtils.isEmpty(editId)) {
            titleLayout.addMiddleTitle("编辑常用语");
        }
        chooseTeamView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isTeamChoose is false here, unlike the group editing screen, which passes true.
                Intent intent = new Intent();
                intent.putExtra("isTeamChoose", false);
                intent.setClass(EditCommonWordsActivity.this,SelectCommonWordsTeamActivity.class);
                startActivityForResult(intent,0);
            }
        });
        chooseTeamTitle = (TextView) findViewById(R.id.choose_team_title);
        // Shows the group label taken from the launch extras; onActivityResult updates it later.
        chooseTeamTitle.setText(teamTitle);
    }
}
