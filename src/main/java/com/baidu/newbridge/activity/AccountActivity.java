/*
 * Loads all sub-accounts once in initevent and hands them to the adapter, showing the empty view
 * when the list ends up with no rows. Tapping a row offers three edits, and the chosen index picks
 * the method name passed to AcountEditActivity together with the account's id, nick name and user
 * name. The tapped account is remembered in editing, and onActivityResult writes the returned user
 * name or nick name into that object and redraws the list without reloading.
 */
package com.baidu.newbridge.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.AccountListAdapter;
import com.baidu.newbridge.requests.GetAllAcountRequest;
import com.baidu.newbridge.requests.GetAllAcountRequest.GetAllAcountResponse;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

/**
 * 子账号管理：列出账号，点一行可修改其账号名、昵称或密码（AcountEditActivity）。
 */
public class AccountActivity extends BaseFragActivity implements AdapterView.OnItemClickListener {
    /**
     * Indexed by the dialog's item position, so this order must match the three dialog labels: 0
     * account, 1 nick name, 2 password.
     */
    private static final String[] METHODS = {"editAccount", "editNickname", "editPassword"};

    private AccountListAdapter adapter;
    private View emptyView;
    /**
     * The account whose edit screen was last opened; onActivityResult writes returned values into
     * this object before redrawing.
     */
    private GetAllAcountResponse.AllInfo.Info editing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    protected void init() {
        adapter = new AccountListAdapter(this);
    }

    @Override
    public void prepareHeaderView() {
    }

    @Override
    public void prepareContentView() {
        ListView listView = (ListView) findViewById(R.id.account_list);
        emptyView = findViewById(R.id.account_empty);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void prepareFooterView() {
    }

    @Override
    protected void initevent() {
        new GetAllAcountRequest().startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                if (response != null && response.isSuccess()) {
                    GetAllAcountResponse.AllInfo data = ((GetAllAcountResponse) response).data;
                    // Passes null to the adapter when the response has no data block.
                    adapter.setAccounts(data == null ? null : data.dataList);
                } else {
                    String info = response == null ? null : response.getStatusInfo();
                    Toast.makeText(AccountActivity.this, TextUtils.isEmpty(info) ? "获取账号失败" : info,
                            Toast.LENGTH_SHORT).show();
                }
                // Runs after both success and failure, so a failed load that leaves the list empty
                // still shows the empty view.
                emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The account is captured when the row is tapped, so the dialog edits the row that was
        // tapped.
        final GetAllAcountResponse.AllInfo.Info account = adapter.getAccount(position);
        new AlertDialog.Builder(this).setItems(new String[] {"修改账号", "修改昵称", "修改密码"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set only when an edit is picked, not when the row is tapped, so
                        // dismissing the dialog keeps the previous target.
                        editing = account;
                        Intent intent = new Intent(AccountActivity.this, AcountEditActivity.class);
                        intent.putExtra("method", METHODS[which]);
                        intent.putExtra("id", account.userId);
                        intent.putExtra("nickName", account.nickName);
                        intent.putExtra("userName", account.userName);
                        // Request code 0 is the only one used, and onActivityResult does not check
                        // it.
                        startActivityForResult(intent, 0);
                    }
                }).show();
    }

    /**
     * AcountEditActivity answers 1 with the new "userName" and 2 with the new "nickName".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is nothing to apply without a remembered account or a returned intent.
        if (editing == null || data == null) {
            return;
        }
        // Result code 1 replaces the user name and 2 the nick name; for example, an intent with
        // code 2 and nickName set updates only the nick name.
        if (resultCode == 1) {
            editing.userName = data.getStringExtra("userName");
        } else if (resultCode == 2) {
            editing.nickName = data.getStringExtra("nickName");
        }
        // The list is redrawn even when the result code matched neither case.
        adapter.notifyDataSetChanged();
    }
}
