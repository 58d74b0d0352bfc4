/*
 * Lets the user create a new group (team) of saved phrases or edit an existing one, sending the
 * name and a selected teamId through ManageCommonWordsTeamRequest. init reads the launch extras,
 * prepareHeaderView builds the title bar with Cancel and Save, and prepareContentView fills the
 * name input, wires the picker and ties Save's enabled state to the name text; it uses
 * titleLayout, so the header must be prepared first. Save checks the name and calls submitTeam,
 * which chooses creation or editing by whether an id was passed, and a pick from
 * SelectCommonWordsTeamActivity returns through onActivityResult.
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

public class EditCommonWordsTeamActivity extends BaseFragActivity {

    private String content;
    private EditText contentInput;
    /**
     * Id of the group being edited; null or empty means a new group is created and no middle title
     * is shown.
     */
    private String editId;
    TitleLayout titleLayout;
    /**
     * Selects which statistics event key is reported after a successful creation.
     */
    boolean isSet = false;
    private View chooseTeamView;
    /**
     * Values sent with the request and shown in the picker; init overwrites these defaults from
     * the launch extras, and onActivityResult overwrites them after a pick.
     */
    String teamId = "0";
    String teamTitle = "未分组";
    private TextView chooseTeamTitle;

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only emptiness is checked here; unlike the phrase screen there is no title to derive
            // before submitting.
            String content = contentInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            submitTeam(content);
        }
    };

    /**
     * Builds either a creatNewTeam or an editTeam request from the current name and teamId, the
     * latter also carrying editId; a progress dialog blocks the screen until the response arrives
     * and is dismissed before the outcome is reported.
     */
    private void submitTeam(String content) {
        if (TextUtils.isEmpty(editId)) {
            final ProgressDialog progressDialog = ProgressDialog.show(getTopActivity(), "", "正在处理...");
            ManageCommonWordsTeamRequest request = new ManageCommonWordsTeamRequest();
            request.creatNewTeam(contentInput.getEditableText().toString(), teamId);
            request.startRequest(new IResponseListener() {
                @Override
                public void onRequestComplete(BaseResponse baseResponse) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // A response of any other type counts as a failure and gets the generic toast.
                    if (baseResponse instanceof ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse) {
                        ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse response = (ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse) baseResponse;
                        if (response.isSuccess()) {
                            StatisticsUtil.reportEventTwo(isSet ? "common_build_group_scuess_set" : "common_build_group_scuess");
                            Toast.makeText(EditCommonWordsTeamActivity.this, "添加组成功", Toast.LENGTH_SHORT).show();
                            // Both success paths send message 20753 through MessageSender, set
                            // result code 0 with an empty intent and close the screen; only
                            // creation reports a statistics event.
                            MessageSender.getInstance().sendMessage(20753);
                            Intent intent = new Intent();
                            setResult(0, intent);
                            EditCommonWordsTeamActivity.this.finish();
                        } else {
                            Toast toast;
                            if (!TextUtils.isEmpty(response.getStatusInfo())) {
                                // Server status text, with each <br> turned into a newline, is
                                // preferred over the generic message and shown as a long toast.
                                toast = Toast.makeText(EditCommonWordsTeamActivity.this, response.getStatusInfo().replaceAll("<br>", "\n"), Toast.LENGTH_LONG);
                            } else {
                                toast = Toast.makeText(EditCommonWordsTeamActivity.this, "添加组失败", Toast.LENGTH_SHORT);
                            }
                            toast.show();
                        }
                    } else {
                        Toast.makeText(EditCommonWordsTeamActivity.this, "添加组失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            final ProgressDialog progressDialog = ProgressDialog.show(getTopActivity(), "", "正在处理...");
            ManageCommonWordsTeamRequest request = new ManageCommonWordsTeamRequest();
            request.editTeam(contentInput.getEditableText().toString(), teamId, editId);
            request.startRequest(new IResponseListener() {
                @Override
                public void onRequestComplete(BaseResponse baseResponse) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (baseResponse instanceof ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse) {
                        ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse response = (ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse) baseResponse;
                        if (response.isSuccess()) {
                            Toast.makeText(EditCommonWordsTeamActivity.this, "编辑组成功", Toast.LENGTH_SHORT).show();
                            MessageSender.getInstance().sendMessage(20753);
                            Intent intent = new Intent();
                            setResult(0, intent);
                            finish();
                        } else {
                            Toast.makeText(EditCommonWordsTeamActivity.this, "编辑组失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(EditCommonWordsTeamActivity.this, "编辑组失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_commonwords_team;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    protected void init() {
        content = getIntent().getStringExtra("content");
        editId = getIntent().getStringExtra("id");
        teamId = getIntent().getStringExtra("teamId");
        teamTitle = getIntent().getStringExtra("teamTitle");
        isSet = getIntent().getBooleanExtra("isSet", false);
    }

    @Override
    protected void initevent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the picker started from chooseTeamView; resultCode is not
        // checked, so any non-null returned intent replaces teamId and teamTitle and updates the
        // label.
        if (requestCode == 0 && data != null) {
            teamId = data.getStringExtra("teamId");
            teamTitle = data.getStringExtra("teamTitle");
            chooseTeamTitle.setText(teamTitle);
        }
    }

    @Override
    public void prepareContentView() {
        contentInput = (EditText) findViewById(R.id.editinput);
        // Without a prefilled name Save starts disabled; titleLayout must already exist from
        // prepareHeaderView.
        if (!TextUtils.isEmpty(content)) {
            contentInput.setText(content);
        } else {
            titleLayout.setRightTitleEnable(false);
        }
        chooseTeamView = findViewById(R.id.choose_team);
        chooseTeamView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Passes true for isTeamChoose, whereas the phrase editor passes false.
                intent.putExtra("isTeamChoose", true);
                intent.setClass(EditCommonWordsTeamActivity.this, SelectCommonWordsTeamActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        chooseTeamTitle = (TextView) findViewById(R.id.choose_team_title);
        chooseTeamTitle.setText(teamTitle);
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps Save enabled exactly while the name is non-empty.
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
        titleLayout.getMsgTitleLeftImg().setVisibility(View.GONE);
        titleLayout.addLeftTitle("取消");
        titleLayout.setLeftTitleSize(14);
        titleLayout.setLeftLayoutListener(cancelListener);
        titleLayout.addRightTitle("保存");
        titleLayout.setRightLayoutListener(saveListener);
        // Only edit mode, when an id was passed, shows the middle heading.
        if (!TextUtils.isEmpty(editId)) {
            titleLayout.addMiddleTitle("编辑分组");
        }
    }

}
