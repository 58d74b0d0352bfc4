/*
 * Shows the details of one blocked visitor, blocked by visitor id or by IP, and lets the user lift
 * the block. The launching intent carries an int "type" extra, where 1 means a visitor-id block
 * and any other or missing value means an IP block. It also carries a serializable "object" extra
 * holding the matching record type. prepareHeaderView turns that record into label and value rows
 * for a list adapter and finds the cancel button, which initevent then wires to the matching
 * unblock request. A successful unblock shows a toast and finishes, and a failure shows the
 * server's message or a generic one.
 */
package com.baidu.newbridge.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.VisitorDetailListAdapter;
import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.client.bean.MsgDetailListBottomBean;
import com.baidu.newbridge.requests.GetBlockedIdListRequest.GetBlockedIdListResponse.GetBlockedIdList.BlockedId;
import com.baidu.newbridge.requests.GetBlockedIpListRequest.GetBlockedIpListResponse.GetBlockedIpList.BlockedIp;
import com.baidu.newbridge.requests.UnblockVisitorIpRequest;
import com.baidu.newbridge.requests.UnblockVisitorRequest;
import com.baidu.newbridge.utils.DateUtil;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BlockDetailActivity extends BaseFragActivity {
    /**
     * Both views are bound in prepareHeaderView, which onCreate runs before initevent uses
     * cancelButton.
     */
    ListView listView;
    View cancelButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initevent() {
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This type test must agree with the one in getDetailItems, because it decides
                // whether the object extra is cast to BlockedId or BlockedIp.
                if (getIntent().getIntExtra("type", -1) == 1) {
                    BlockedId item = (BlockedId) getIntent().getSerializableExtra("object");
                    // Each unblock path reports its own statistics event before sending the
                    // request.
                    StatisticsUtil.reportEventOne("block_cancle_in_vst_detail");
                    unblockVisitor(item);
                } else {
                    BlockedIp item = (BlockedIp) getIntent().getSerializableExtra("object");
                    StatisticsUtil.reportEventOne("block_cancle_in_ip_detail");
                    unblockVisitorIp(item);
                }
            }
        });
    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareHeaderView() {
        listView = (ListView) findViewById(R.id.listView);
        cancelButton = findViewById(R.id.choose_cancle);
        // 初始化listview
        VisitorDetailListAdapter adapter = new VisitorDetailListAdapter(this, getDetailItems());
        listView.setAdapter(adapter);
    }

    @Override
    public void prepareFooterView() {

    }

    /**
     * Reads the record from the intent on each call; type 1 builds the five-row id layout,
     * otherwise the four-row IP layout.
     */
    public List<BaseMsgDetailListItemBean> getDetailItems() {
        List<BaseMsgDetailListItemBean> list;
        if (getIntent().getIntExtra("type", -1) == 1) {
            BlockedId item = (BlockedId) getIntent().getSerializableExtra("object");
            list = buildIdDetailItems(item);
        } else {
            BlockedIp item = (BlockedIp) getIntent().getSerializableExtra("object");
            list = buildIpDetailItems(item);
        }
        return list;
    }

    public List<BaseMsgDetailListItemBean> buildIdDetailItems(BlockedId item) {
        List<BaseMsgDetailListItemBean> list = new ArrayList<BaseMsgDetailListItemBean>();
        // Rows are added in display order: visitor id, site, block time, operator, then cause.
        MsgDetailListBottomBean b = new MsgDetailListBottomBean(item.bid, "访客ID");
        list.add(b);
        b = new MsgDetailListBottomBean(item.siteUrl, "对应站点");
        list.add(b);
        b = new MsgDetailListBottomBean(item.blockTime, "屏蔽时间");
        list.add(b);
        // Concatenating with "" turns waiter into text; a null value becomes the text "null".
        b = new MsgDetailListBottomBean(item.waiter + "", "操作人");
        list.add(b);
        // An empty cause is replaced by a placeholder, which also writes that placeholder back
        // into the passed record.
        if (TextUtils.isEmpty(item.blockCause)) {
            item.blockCause = "无";
        }
        b = new MsgDetailListBottomBean(item.blockCause, "屏蔽原因");
        list.add(b);
        return list;
    }

    public List<BaseMsgDetailListItemBean> buildIpDetailItems(BlockedIp item) {
        List<BaseMsgDetailListItemBean> list = new ArrayList<BaseMsgDetailListItemBean>();
        MsgDetailListBottomBean b = new MsgDetailListBottomBean(item.ip, "IP地址");
        list.add(b);
        // date is parsed as a long and formatted by DateUtil; a null or non-numeric value makes
        // parseLong throw NumberFormatException.
        b = new MsgDetailListBottomBean(DateUtil.formatTime(Long.parseLong(item.date)), "屏蔽时间");
        list.add(b);
        b = new MsgDetailListBottomBean(item.username + "", "操作人");
        list.add(b);
        if (TextUtils.isEmpty(item.cause)) {
            item.cause = "无";
        }
        b = new MsgDetailListBottomBean(item.cause, "屏蔽原因");
        list.add(b);
        return list;
    }

    public void unblockVisitor(final BlockedId item) {
        // The record's id is sent as a string.
        final UnblockVisitorRequest request = new UnblockVisitorRequest(item.id + "");
        request.startRequest(new IResponseListener() {

            @Override
            public void onRequestComplete(BaseResponse response) {
                Toast toast = null;
                // Only a response of the request's own type is checked for success; a null or
                // other response falls through to the generic failure toast.
                if (response instanceof UnblockVisitorRequest.UnblockVisitorResponse) {
                    if (((UnblockVisitorRequest.UnblockVisitorResponse) response).isSuccess()) {
                        Toast.makeText(BlockDetailActivity.this, "解除屏蔽成功",
                                Toast.LENGTH_SHORT).show();
                        finish();
                        // Returns before the shared toast.show() below, since the success toast
                        // has already been shown.
                        return;
                    } else {
                        if (!TextUtils.isEmpty(response.getStatusInfo())) {
                            // Server status text has its <br> markers turned into newlines and is
                            // shown with the long duration.
                            toast = Toast.makeText(BlockDetailActivity.this,
                                    response.getStatusInfo().replaceAll("<br>", "\n"),
                                    Toast.LENGTH_LONG);
                        } else {
                            toast = Toast.makeText(BlockDetailActivity.this, "解除屏蔽失败",
                                    Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    toast = Toast.makeText(BlockDetailActivity.this, "解除屏蔽失败", Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        });
    }

    public void unblockVisitorIp(final BlockedIp item) {
        // Same flow as unblockVisitor, but through UnblockVisitorIpRequest, whose own nested
        // response class is what the instanceof check below tests.
        final UnblockVisitorIpRequest request = new UnblockVisitorIpRequest(item.id + "");
        request.startRequest(new IResponseListener() {

            @Override
            public void onRequestComplete(BaseResponse response) {
                Toast toast = null;
                if (response instanceof UnblockVisitorIpRequest.UnblockVisitorResponse) {
                    if (((UnblockVisitorIpRequest.UnblockVisitorResponse) response).isSuccess()) {
                        Toast.makeText(BlockDetailActivity.this, "解除屏蔽成功",
                                Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    } else {
                        if (!TextUtils.isEmpty(response.getStatusInfo())) {
                            toast = Toast.makeText(BlockDetailActivity.this,
                                    response.getStatusInfo().replaceAll("<br>", "\n"),
                                    Toast.LENGTH_LONG);
                        } else {
                            toast = Toast.makeText(BlockDetailActivity.this, "解除屏蔽失败",
                                    Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    toast = Toast.makeText(BlockDetailActivity.this, "解除屏蔽失败", Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        });
    }
}
