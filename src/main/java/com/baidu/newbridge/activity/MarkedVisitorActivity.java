/*
 * Shows a list of marked visitor cards with a search bar that filters the list live and a site
 * dropdown that reloads the cards for one site. init must run before prepareContentView, because
 * the content setup attaches and filters the visitorAdapter that init creates. initevent fetches
 * every site, joins their values into one comma-separated id string, and then loads cards for all
 * of them. Picking a site in the popup sets siteChosen, so a late all-sites card response is
 * dropped instead of overwriting the chosen site's cards. Edited cards arrive through the event
 * bus registered in init and are replaced in the adapter.
 */
package com.baidu.newbridge.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.MarkedVisitorAdapter;
import com.baidu.newbridge.adapter.SiteSelectAdapter;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.requests.GetAllSiteRequest;
import com.baidu.newbridge.requests.GetVisitorCardListRequest;
import com.baidu.newbridge.utils.DensityUtil2;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

public class MarkedVisitorActivity extends BaseFragActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_marked_visitor;
    }

    @Override
    public void prepareHeaderView() {

    }

    @Override
    public void prepareContentView() {
        visitorList = (ListView) findViewById(R.id.list_mark);
        cancelView = findViewById(R.id.cancle);
        searchLayout = findViewById(R.id.search_layout);
        titleView = findViewById(R.id.title);
        searchEdit = (EditText) findViewById(R.id.search_edittext);
        clearView = findViewById(R.id.clear);
        siteSelectView = findViewById(R.id.site_select);
        siteSelectText = (TextView) findViewById(R.id.site_select_txt);
        siteSelectIcon = (ImageView) findViewById(R.id.site_select_icon);
        // On every keystroke the clear button is shown only while there is text, and the adapter
        // is re-filtered with the full current text.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (TextUtils.isEmpty(charSequence)) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
                visitorAdapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Cancel collapses the search bar back to the title and re-adds the tappable search
        // header. showSearchHeader already empties the edit text, which fires the watcher; the
        // explicit filter("") also resets the list.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchHeader();
                visitorAdapter.filter("");
            }
        });

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which hides this button and re-filters,
                // so nothing else is needed here.
                searchEdit.setText("");
            }
        });

        siteSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSitePopup();
            }
        });

        // The screen starts collapsed, and the search header is added before the adapter is
        // attached.
        showSearchHeader();
        visitorList.setAdapter(visitorAdapter);
    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    protected void init() {
        visitorAdapter = new MarkedVisitorAdapter(this);
        // Registration pairs with the unregister in onDestroy and routes edited cards to
        // onEventMainThread.
        EventBus.getDefault().register(this);
        StatisticsUtil.reportEventFour("card_manager_click");
    }

    @Override
    protected void initevent() {
        // 初始化站点选择
        GetAllSiteRequest request = new GetAllSiteRequest();
        request.type = 2;
        request.startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                // A null response leaves siteInfos null, so the site popup stays disabled.
                if (response == null) {
                    return;
                }

                if (response instanceof GetAllSiteRequest.GetAllSiteResponse) {
                    GetAllSiteRequest.GetAllSiteResponse response1 = (GetAllSiteRequest.GetAllSiteResponse) response;
                    if (response1.data == null || response1.data.siteInfoList == null) {
                        return;
                    }
                    // The site array is cached for showSitePopup, which does nothing until this is
                    // set.
                    siteInfos = response1.data.siteInfoList;
                    String temp = "";
                    GetAllSiteRequest.GetAllSiteResponse.AllSiteInfo.SiteInfo[] allSiteInfos = response1.data.siteInfoList;
                    for (GetAllSiteRequest.GetAllSiteResponse.AllSiteInfo.SiteInfo info : allSiteInfos) {
                        // Builds e.g. "11,12," from values 11 and 12; the trailing comma is
                        // trimmed below to "11,12". With no sites, temp stays "" and
                        // selectedSiteIds keeps its initial "".
                        temp += info.value + "" + ",";
                    }
                    if (temp.length() > 1) {
                        selectedSiteIds = temp.substring(
                                0, temp.length() - 1);
                    }
                    // 加载名片信息
                    GetVisitorCardListRequest request1
                            = new GetVisitorCardListRequest(selectedSiteIds);
                    request1.startRequest(new IResponseListener() {
                        @Override
                        public void onRequestComplete(BaseResponse response) {
                            if (response instanceof GetVisitorCardListRequest.GetVisitorCardListresponse) {
                                if (response == null) {
                                    return;
                                }
                                GetVisitorCardListRequest.GetVisitorCardListresponse response1
                                        = (GetVisitorCardListRequest.GetVisitorCardListresponse) response;
                                if (response1.data == null || response1.data.dataList == null) {
                                    return;
                                }
                                // If the user already chose a site while this all-sites request
                                // was in flight, its result is discarded so it cannot replace that
                                // site's cards.
                                if (siteChosen) {
                                    return;
                                }
                                visitorAdapter.setCards(response1.data.dataList);
                                // The current query is reapplied so the newly loaded cards respect
                                // the visible search text.
                                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                                    visitorAdapter.filter(searchEdit.getText().toString());
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Resets to the collapsed state: it clears the query, hides the search bar and shows the
     * title. It then inflates a fresh header row each call. Tapping that row removes it and opens
     * the search bar with the keyboard, so at most one header exists per open/cancel cycle.
     */
    private void showSearchHeader() {
        searchEdit.setText("");
        searchLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        LayoutInflater inflater
                = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View head = inflater.inflate(
                R.layout.marked_visitor_search_layout, null);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtil.reportEventFour("card_manager_search");
                // The view removed is the tapped header itself, and cancel later adds a new one.
                visitorList.removeHeaderView(view);
                searchLayout.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                showKeyboard();
            }
        });
        visitorList.addHeaderView(head);
        hideKeyboard();
    }


    /**
     * The popup and its list are built lazily on the first call and reused afterwards. Its width
     * is the selector's width plus 1 dp, it is shifted 1 dp left, and its height is fixed at 200
     * dp. Nothing happens until the site list has loaded.
     */
    public void showSitePopup() {
        if (siteInfos == null) {
            return;
        }
        if (siteAdapter == null) {
            siteAdapter = new SiteSelectAdapter(this, siteInfos);
            sitePopupList = new ListView(this);
            sitePopupList.setDivider(new ColorDrawable(Color.GRAY));
            sitePopupList.setVerticalScrollBarEnabled(false);
            sitePopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    StatisticsUtil.reportEventFour("card_manager_chooseSites");
                    // The item's string form is passed on as the site id to request. The label is
                    // then copied into the selector.
                    loadVisitorCards(siteAdapter.getItem(i).toString());
                    siteSelectText.setText(siteAdapter.getSiteText(i));
                    sitePopup.dismiss();
                }
            });
            sitePopup = new PopupWindow(
                    sitePopupList, siteSelectView.getWidth() + DensityUtil2.dp2pxWithContext(context, 1),
                    DensityUtil2.dp2pxWithContext(context, 200), true);
            // With a background drawable set, taps outside the popup can dismiss it.
            sitePopup.setBackgroundDrawable(new ColorDrawable(0));
            sitePopup.setOutsideTouchable(true);
            // Every dismissal, whether by item click or outside tap, restores the down arrow.
            sitePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    siteSelectIcon.setImageResource(R.drawable.commtodown);
                }
            });
        }
        sitePopupList.setAdapter(siteAdapter);
        sitePopup.showAsDropDown(siteSelectView, 0 - DensityUtil2.dp2pxWithContext(context, 1), 0);
        // The arrow points right while the popup is open.
        siteSelectIcon.setImageResource(R.drawable.commtoright);
    }

    /**
     * Loads cards for one site. siteChosen is set first so a pending all-sites load is ignored. A
     * response without data leaves the current list unchanged.
     */
    public void loadVisitorCards(String id) {
        siteChosen = true;
        // 加载名片信息
        GetVisitorCardListRequest request1
                = new GetVisitorCardListRequest(id);
        request1.startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                if (response instanceof GetVisitorCardListRequest.GetVisitorCardListresponse) {
                    if (response == null) {
                        return;
                    }
                    GetVisitorCardListRequest.GetVisitorCardListresponse response1
                            = (GetVisitorCardListRequest.GetVisitorCardListresponse) response;
                    if (response1.data == null || response1.data.dataList == null) {
                        return;
                    }
                    visitorAdapter.setCards(response1.data.dataList);
                    if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                        visitorAdapter.filter(searchEdit.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    public void showKeyboard() {
        // Focus and the forced keyboard are posted to run 100 ms after this call instead of
        // immediately.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                searchEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the bus subscription made in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives a card edited elsewhere, records a statistics event and updates that card in the
     * adapter.
     */
    public void onEventMainThread(GetVisitorCardListRequest.GetVisitorCardListresponse.Data.Card card) {
        StatisticsUtil.reportEventFour("card_manager_cardEdit");
        visitorAdapter.updateCard(card);
    }


    ListView visitorList;
    View cancelView;
    View searchLayout;
    View titleView;
    EditText searchEdit;
    MarkedVisitorAdapter visitorAdapter;
    SiteSelectAdapter siteAdapter;
    /**
     * Null until the site request returns; showSitePopup checks it.
     */
    GetAllSiteRequest.GetAllSiteResponse.AllSiteInfo.SiteInfo[] siteInfos;
    View clearView;
    View siteSelectView;
    TextView siteSelectText;
    ImageView siteSelectIcon;
    ListView sitePopupList;
    PopupWindow sitePopup;
    /**
     * Set only by loadVisitorCards and never reset; once true, the initial all-sites card result
     * is ignored.
     */
    boolean siteChosen;
    /**
     * Comma-separated site values sent with the first card request, "" until sites load.
     */
    String selectedSiteIds = "";
}
