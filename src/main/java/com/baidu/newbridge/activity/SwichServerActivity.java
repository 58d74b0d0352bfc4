/*
 * Environment switcher that chooses which server address the app uses: online, RD or QA. Each
 * address is kept in PrefsUtils, DES-encrypted and Base64-encoded, under its own key, and the
 * three save buttons store an edited address without switching. The switch button stores the
 * chosen type (0 online, 1 RD, 2 QA) and that environment's address under a shared key. It then
 * logs out any logged-in user, closes all activities and ends the process.
 */
package com.baidu.newbridge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.database.UsersDBUtil2;
import com.baidu.newbridge.logic.LoginLogic2;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.newbridge.utils.crypto.Base642;
import com.baidu.newbridge.utils.crypto.DesCrypto;

public class SwichServerActivity extends Activity implements android.view.View.OnClickListener {
    /**
     * PRE_KEY_URL_TYPE and PRE_KEY_URL hold the active choice; the other three keys hold each
     * environment's saved address.
     */
    private static final String PRE_KEY_URL_TYPE = "com.baidu.newbridge.url.type";
    private static final String PRE_KEY_URL = "com.baidu.newbridge.url";
    private static final String PRE_KEY_URL_RD = "com.baidu.newbridge.url.rd";
    private static final String PRE_KEY_URL_ONLINE = "com.baidu.newbridge.url.online";
    private static final String PRE_KEY_URL_QA = "com.baidu.newbridge.url.qa";

    private static final String URL_QA = "http://203.0.113.1:8666/";
    private static final String URL_RD = "http://203.0.113.2:8080/";

    private TextView logText;
    private EditText rdEdit;
    private EditText onlineEdit;
    private EditText qaEdit;

    private Button rdButton;
    private Button switchButton;
    private Button onlineButton;
    private Button qaButton;

    private CheckBox rdCheck;
    private CheckBox qaCheck;

    private int envType = 0;

    /**
     * getBytes uses the platform default charset; decryptUrl reverses these steps in the opposite
     * order.
     */
    private String encryptUrl(String url) {
        return Base642.encode(DesCrypto.encrypt(url.getBytes(), DesCrypto.defaultKey));
    }

    private String decryptUrl(String encryptedUrl) {
        // Returns null for empty input, for a Base64 result that is null or empty, or when
        // decryption fails, so callers may end up setting null text.
        if (!TextUtils.isEmpty(encryptedUrl)) {
            byte[] buff = Base642.decode(encryptedUrl);

            String url = null;
            if (buff != null && buff.length > 0) {
                try {
                    byte[] descryptedBuff = DesCrypto.decrypt(buff, DesCrypto.defaultKey);
                    url = new String(descryptedBuff);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return url;
        }

        return null;
    }

    private void appendLog(String msg) {
        // Each entry goes on its own line of the on-screen log view.
        logText.append("nbcps: # " + msg + "\n");
    }

    @Override
    public void onClick(View v) {
        // The three save buttons each return early, so only the switch button reaches the
        // environment choice below.
        if (v == qaButton) {
            PrefsUtils.putString(PRE_KEY_URL_QA, encryptUrl(qaEdit.getText().toString()));
            appendLog("已保存QA环境地址 " + qaEdit.getText().toString());
            return;
        }

        if (v == rdButton) {
            PrefsUtils.putString(PRE_KEY_URL_RD, encryptUrl(rdEdit.getText().toString()));
            appendLog("已保存RD环境地址 " + rdEdit.getText().toString());
            return;
        }

        if (v == onlineButton) {
            PrefsUtils.putString(PRE_KEY_URL_ONLINE, encryptUrl(onlineEdit.getText().toString()));
            appendLog("已保存正式环境地址 " + onlineEdit.getText().toString());
            return;
        }

        // Checking both boxes is rejected before anything is written. Leaving both unchecked
        // selects the online environment.
        if (qaCheck.isChecked() && rdCheck.isChecked()) {
            appendLog("发生错误... 至多选择一个选项切换.");
            return;
        }

        String url;
        if (qaCheck.isChecked()) {
            appendLog("当前环境切换为：QA环境!!!");
            PrefsUtils.putInt(PRE_KEY_URL_TYPE, 2);
            url = qaEdit.getText().toString();
        } else if (rdCheck.isChecked()) {
            appendLog("当前环境切换为：RD环境!!!");
            PrefsUtils.putInt(PRE_KEY_URL_TYPE, 1);
            url = rdEdit.getText().toString();
        } else {
            appendLog("当前环境切换为：正式环境!!!");
            PrefsUtils.putInt(PRE_KEY_URL_TYPE, 0);
            url = onlineEdit.getText().toString();
        }

        // The active address is encrypted from the edit field's current text, so a switch uses
        // what is shown even if it was never saved with its own button.
        PrefsUtils.putString(PRE_KEY_URL, encryptUrl(url));

        appendLog("当前portal：" + url + " 1秒后重启...");

        // Posted to the main looper, so the task runs after this click handler returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (UsersDBUtil2.getInstance().getLoggedInUser() != null) {
                    LoginLogic2.getInstance().logout(SwichServerActivity.this);
                }

                // Logout happens first, then every activity closes and the process is killed;
                // nothing after killProcess runs.
                BaseFragActivity.closeApplication();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secret_layout);

        switchButton = (Button) findViewById(R.id.button3);
        switchButton.setOnClickListener(this);
        rdEdit = (EditText) findViewById(R.id.text_rd);
        qaEdit = (EditText) findViewById(R.id.text_qa);

        onlineEdit = (EditText) findViewById(R.id.text_online);

        rdButton = (Button) findViewById(R.id.ok_rd);
        qaButton = (Button) findViewById(R.id.ok_qa);
        onlineButton = (Button) findViewById(R.id.ok_online);

        rdButton.setOnClickListener(this);
        qaButton.setOnClickListener(this);

        onlineButton.setOnClickListener(this);


        // QA and RD fall back to their built-in addresses, encrypted here so decryptUrl can read
        // them like stored values. Online has no default, and its field stays empty until
        // something is saved.
        String urlQa = PrefsUtils.getString(PRE_KEY_URL_QA, encryptUrl(URL_QA));

        if (!TextUtils.isEmpty(urlQa)) {
            urlQa = decryptUrl(urlQa);
            qaEdit.setText(urlQa);
        }

        String urlRd = PrefsUtils.getString(PRE_KEY_URL_RD, encryptUrl(URL_RD));

        if (!TextUtils.isEmpty(urlRd)) {
            urlRd = decryptUrl(urlRd);
            rdEdit.setText(urlRd);
        }

        String urlOnline = PrefsUtils.getString(PRE_KEY_URL_ONLINE, null);

        if (!TextUtils.isEmpty(urlOnline)) {
            urlOnline = decryptUrl(urlOnline);
            onlineEdit.setText(urlOnline);
        }

        logText = (TextView) findViewById(R.id.text_switch_sever_log);
        // envType only preselects a checkbox. The online type has no box and is shown by leaving
        // both boxes unchecked.
        envType = PrefsUtils.getInt(PRE_KEY_URL_TYPE, 0);
        rdCheck = (CheckBox) findViewById(R.id.chk_rd);
        qaCheck = (CheckBox) findViewById(R.id.chk_qa);
        if (envType == 2) {
            qaCheck.setChecked(true);
            appendLog("当前环境：QA环境!!!");
        } else if (envType == 1) {
            rdCheck.setChecked(true);
            appendLog("当前环境：RD环境!!!");
        } else {
            appendLog("当前环境：正式环境！！！");
        }
    }
}
