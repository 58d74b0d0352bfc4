/*
 * Lists the colleagues a visitor conversation can be handed over to, and sends the transfer to the
 * one the user picks. Intent extras give the site and the visitor. prepareHeaderView builds the
 * cancel and confirm title bar, and prepareContentView requests the site's transfer list and fills
 * the adapter. Tapping a row marks it as selected in the adapter, and confirm passes the selected
 * id and the visitor to VisitorTransferLogic, then closes the screen. When no entry survives the
 * filter, the empty view is shown and confirm is disabled.
 */
package com.baidu.newbridge.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.newbridge.R;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.adapter.CsrAdapter;
import com.baidu.newbridge.entity.CsrEntity;
import com.baidu.newbridge.logic.CsrLogic;
import com.baidu.newbridge.logic.VisitorTransferLogic;
import com.baidu.newbridge.requests.GetTransForCsrListRequest;
import com.baidu.newbridge.requests.GetTransForCsrListRequest.GetTransForCsrListResponse;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:选择客服界面自Activity(转接选择界面)
 *
 */

public class TransForCsrListActivity extends BaseFragActivity implements AdapterView.OnItemClickListener {

    private TitleLayout titleLayout;
    private RelativeLayout subtitleHintLayout;
    private LinearLayout loadingLayout;
    private LinearLayout emptyLayout;
    private CsrAdapter csrAdapter;
    private SwipeMenuListView csrListView;

    /**
     * Read in init from the intent extras "siteid" and "visitor". siteId scopes the list request,
     * and visitor is passed unchanged to the transfer request on confirm.
     */
    String siteId;
    String visitor;

    @Override
    protected void init() {
        siteId = getIntent().getStringExtra("siteid");
        visitor = getIntent().getStringExtra("visitor");
    }

    @Override
    protected void initevent() {

    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_trans_csr;
    }

    @Override
    public void prepareContentView() {
        csrListView = (SwipeMenuListView) findViewById(R.id.code_list);
        subtitleHintLayout = (RelativeLayout) findViewById(R.id.layout_subtitle_hint);
        loadingLayout = (LinearLayout) findViewById(R.id.baidu_progressbar_comlanguage);
        emptyLayout = (LinearLayout) findViewById(R.id.baidu_progressbar_commlanguage);
        GetTransForCsrListRequest request = new GetTransForCsrListRequest(siteId);
        request.startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                // The loading view is hidden on every response: success, an empty list, or a
                // response of another type.
                loadingLayout.setVisibility(View.GONE);
                if (response instanceof GetTransForCsrListResponse) {
                    GetTransForCsrListResponse res = (GetTransForCsrListResponse) response;
                    if (res.data != null && res.data.transWaitorList != null) {
                        List<CsrEntity> csrs = new ArrayList<>();
                        // Each returned id is compared against this uid, so the signed-in user
                        // never appears as a transfer target.
                        String uid = UserManager.getInstance().getUser().uid;
                        for (GetTransForCsrListResponse.TransForCsr transForCsr : res.data.transWaitorList) {
                            CsrEntity csr = CsrLogic.getInstance().getCsr(transForCsr.getCsrId());
                            // An entry is kept only if CsrLogic knows the id, reports status 0 for
                            // it, and the id is not the current user's. For example, ids A, B and
                            // the user's own id, with A at status 0 and B unknown to CsrLogic,
                            // give a list holding only A.
                            if (csr != null && csr.getStatus() == 0 && !transForCsr.getCsrId().equals(uid)) {
                                csrs.add(new CsrEntity(transForCsr.getCsrId(), transForCsr.userName));
                            }
                        }

                        if (!csrs.isEmpty()) {
                            csrAdapter = new CsrAdapter(getLayoutInflater(), csrs);
                            csrListView.setAdapter(csrAdapter);
                            // The item listener is attached only after the adapter exists, which
                            // lets onItemClick use csrAdapter without a null check.
                            csrListView.setOnItemClickListener(TransForCsrListActivity.this);
                            return;
                        }
                    }
                }

                // Reached when the response is of another type, has no list, or every entry was
                // filtered out. Disabling the right title stops a confirm when there is nothing to
                // choose.
                emptyLayout.setVisibility(View.VISIBLE);
                titleLayout.setRightTitleEnable(false);
                titleLayout.getLinearRight().setEnabled(false);
            }
        });

    }

    @Override
    public void prepareHeaderView() {
        subtitleHintLayout = (RelativeLayout) findViewById(R.id.layout_subtitle_hint);
        loadingLayout = (LinearLayout) findViewById(R.id.baidu_progressbar_comlanguage);
        emptyLayout = (LinearLayout) findViewById(R.id.baidu_progressbar_commlanguage);
        titleLayout = (TitleLayout) findViewById(R.id.title_bar);
        titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_DETAILS);
        titleLayout.getMsgTitleLeftImg().setVisibility(View.GONE);
        titleLayout.addLeftTitle("取消");
        titleLayout.setLeftTitleSize(14);
        titleLayout.setLeftLayoutListener(cancelListener);
        titleLayout.addRightTitle("确定");
        titleLayout.setRightLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an adapter no list was loaded, so the tap is ignored and the screen
                // stays open.
                if (csrAdapter == null) {
                    return;
                }
                VisitorTransferLogic.getInstance().requestTransfer(csrAdapter.getSelectedId(), visitor);
                finish();
            }
        });
    }

    @Override
    public void prepareFooterView() {

    }

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is held in the adapter. Redrawing the list shows the chosen row, and
        // getSelectedId later reads from the same adapter.
        csrAdapter.setSelectedIndex(position);
        csrAdapter.notifyDataSetChanged();
    }
}
