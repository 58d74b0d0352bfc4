/*
 * Edits one field of an account, the account name, the nickname or the password, choosing which
 * from the "method" string extra of the launching intent. That extra picks the layout in
 * getLayoutId, the fields prefilled in prepareContentView and the save routine that runs when the
 * title bar's right button is tapped. BaseFragActivity.onCreate calls init before those methods,
 * so the prefix and suffix it splits out of the "userName" extra are ready for them to share. Each
 * save routine checks the input locally and shows any error through showErrorDialog. Otherwise it
 * sends an EditAccountRequest, and on success returns the new value to the caller with a result
 * code and finishes.
 */
package com.baidu.newbridge.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.requests.EditAccountRequest;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.component.TitleLayout;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

public class AcountEditActivity extends BaseFragActivity {
    String accountId;
    /**
     * accountName is the part of userName before its first colon and accountSuffix is everything
     * after that colon; for "abc:def:g" these are "abc" and "def:g", and with no colon the suffix
     * is empty.
     */
    String accountName, accountSuffix;
    String userName;
    String nickName;

    @Override
    public int getLayoutId() {
        // Each call reads the method extra afresh; any value other than the three handled ones
        // returns 0, which makes BaseFragActivity skip inflating a layout.
        if (getIntent().getStringExtra("method").equals("editAccount")) {
            return R.layout.activity_acount_edit;
        } else if (getIntent().getStringExtra("method").equals("editNickname")) {
            return R.layout.activity_acount_nickname_edit;
        } else if (getIntent().getStringExtra("method").equals("editPassword")) {
            return R.layout.activity_acount_password_edit;
        }
        return 0;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        accountId = intent.getStringExtra("id");
        nickName = intent.getStringExtra("nickName");
        userName = intent.getStringExtra("userName");
        // Splitting here, before the prepare methods run, lets prepareContentView show the prefix
        // as a label and only the suffix as editable text.
        if (userName != null && userName.contains(":")) {
            accountName = userName.split(":")[0];
            accountSuffix = userName.substring(accountName.length() + 1);
        } else if (userName != null) {
            accountName = userName;
            accountSuffix = "";
        } else {
            // With no userName extra both parts stay null.
            return;
        }
    }

    @Override
    protected void initevent() {
        TitleLayout title = (TitleLayout) findViewById(R.id.title_bar);
        title.setLeftTitleSize(14);
        // The right button dispatches on the same method extra as getLayoutId, so each layout gets
        // its own save routine.
        title.setRightLayoutListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("method").equals("editAccount")) {
                    saveAccount();
                } else if (getIntent().getStringExtra("method").equals("editNickname")) {
                    saveNickname();
                } else if (getIntent().getStringExtra("method").equals("editPassword")) {
                    savePassword();
                }
            }
        });
        title.setLeftLayoutListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void saveAccount() {
        // The pattern allows CJK ideographs from U+4E00 to U+9FA5, ASCII letters and digits, and @
        // - _ space / \ * & ^; the 500-character limit is checked separately.
        final String inputreg = "^[\\u4e00-\\u9fa5a-zA-Z0-9@\\-_ /\\\\*&^]+$";
        final EditText acount = (EditText) findViewById(R.id.acount);
        // Captured once as a final value so the response callback can rebuild the full name after
        // the request finishes.
        final String input = acount.getText().toString();
        String error = "";
        if (TextUtils.isEmpty(acount.getText().toString())) {
            error = "帐号不能为空";
        } else if (!acount.getText().toString().matches(inputreg)
                || acount.getText().toString().length() > 500) {
            error = "输入格式有误，只能输入中文、大小写英文和@- _ 半角空格：/ \\ * & ^，最多500个字符";
        } else {
            EditAccountRequest edit_account = new EditAccountRequest();
            // Only the suffix is editable, so the fixed prefix is joined back on: with prefix
            // "abc" and input "x1" the request carries "abc:x1", along with the unchanged
            // nickname.
            edit_account.editAcount(accountId, accountName + ":" + acount.getText().toString(),
                    nickName);
            edit_account.startRequest(new IResponseListener() {

                @Override
                public void onRequestComplete(BaseResponse response) {
                    if (response != null && response.isSuccess()) {
                        Toast.makeText(AcountEditActivity.this, "保存成功", Toast.LENGTH_LONG)
                                .show();
                        Intent backintent = new Intent();
                        backintent.putExtra("userName",
                                accountName + ":" + input);
                        // Result code 1 tells the caller an account name changed, and the rebuilt
                        // full name goes back in the userName extra.
                        setResult(1, backintent);
                        finish();
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getStatusInfo())) {
                            showErrorDialog(response.getStatusInfo());
                        } else {
                            showErrorDialog("保存失败");
                        }
                    }
                }
            });
            // The early return skips the error dialog; error stays empty only on this branch.
            return;
        }
        showErrorDialog(error);
    }

    /**
     * Shows a non-cancelable dialog whose single button only closes it; any exception from show()
     * is printed rather than propagated.
     */
    public void showErrorDialog(String msg) {
        Dialog dialog = new CustomAlertDialog.Builder(context).setTitle("错误")
                .setMessage(msg).setLeft(true).setNegativeButton("知道了", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCancelable(false).create();
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveNickname() {
        // A narrower pattern than the account name: it has no @, space, *, & or ^.
        final String inputreg = "^[\\u4e00-\\u9fa5a-zA-Z0-9-_/\\\\]+$";
        final EditText acount = (EditText) findViewById(R.id.acount);
        final String input = acount.getText().toString();
        String error = "";
        if (TextUtils.isEmpty(acount.getText().toString())) {
            error = "昵称不能为空";
        } else if (!acount.getText().toString().matches(inputreg)
                || acount.getText().toString().length() > 500) {
            error = "输入格式有误，只能输入中文、大小写英文和- _ / \\ ，最多500个字符。";
        } else if (acount.getText().toString().equals(accountName)) {
            error = "安全性弱、不要使用推广账号名作为昵称";
        } else {
            EditAccountRequest edit_account = new EditAccountRequest();
            // The unchanged full userName is sent together with the new nickname.
            edit_account.editAcount(accountId, userName, acount.getText().toString());
            edit_account.startRequest(new IResponseListener() {

                @Override
                public void onRequestComplete(BaseResponse response) {
                    if (response != null && response.isSuccess()) {
                        Toast.makeText(AcountEditActivity.this, "保存成功", Toast.LENGTH_LONG)
                                .show();
                        Intent backintent = new Intent();
                        backintent.putExtra("nickName", input);
                        // Result code 2 marks a nickname change; the new nickname goes back in the
                        // nickName extra.
                        setResult(2, backintent);
                        finish();
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getStatusInfo())) {
                            showErrorDialog(response.getStatusInfo());
                        } else {
                            showErrorDialog("保存失败");
                        }
                    }
                }
            });
            return;
        }
        showErrorDialog(error);
    }

    public void savePassword() {
        EditText paswd1 = (EditText) findViewById(R.id.new_password);
        EditText paswd2 = (EditText) findViewById(R.id.ensure_password);
        String err = "";
        String newpassword = paswd1.getText().toString();
        // Checks run in order: match, non-empty, at least 6 characters, then pattern and at most
        // 8. Two empty fields pass the match check and are caught as empty. "abc12" fails the
        // minimum, while "abc12345" passes.
        if (!newpassword.equals(paswd2.getText().toString())) {
            err = "两次填写的密码不一致";
        } else if (TextUtils.isEmpty(newpassword)) {
            err = "密码不能为空";
        } else if (newpassword.length() < 6) {
            err = "输入密码不能小于6个字符";
        } else if (!newpassword.matches("^[a-zA-Z0-9-_@/\\\\*&^!()<>?#]+$")
                || newpassword.length() > 8) {
            err = "密码输入与格式不符，请重新输入";
        } else {
            EditAccountRequest edit_account = new EditAccountRequest();
            // The password request identifies the account by id and full userName.
            edit_account.editPassword(accountId, userName, newpassword);
            edit_account.startRequest(new IResponseListener() {

                @Override
                public void onRequestComplete(BaseResponse response) {
                    if (response != null && response.isSuccess()) {
                        Toast.makeText(AcountEditActivity.this, "保存成功", Toast.LENGTH_LONG)
                                .show();
                        // No result code or extra is set after a password change.
                        finish();
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getStatusInfo())) {
                            showErrorDialog(response.getStatusInfo());
                        } else {
                            showErrorDialog("保存失败");
                        }
                    }
                }
            });
            return;
        }
        showErrorDialog(err);
    }

    @Override
    public void prepareContentView() {
        // Runs after init, so accountName and accountSuffix are already split. Account mode shows
        // the prefix with its colon as a label and puts only the suffix in the edit box. Nickname
        // mode prefills the current nickname, and password mode prefills nothing.
        if (getIntent().getStringExtra("method").equals("editAccount")) {
            TextView head = (TextView) findViewById(R.id.head);
            EditText acount = (EditText) findViewById(R.id.acount);
            head.setText("账号：" + accountName + ":");
            acount.setText(accountSuffix);
        } else if (getIntent().getStringExtra("method").equals("editNickname")) {
            EditText acount = (EditText) findViewById(R.id.acount);
            acount.setText(nickName);
        }
    }

    @Override
    public void prepareHeaderView() {

    }

    @Override
    public void prepareFooterView() {

    }
}
