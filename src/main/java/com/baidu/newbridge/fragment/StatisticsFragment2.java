/*
 * Shows the statistics tab: it fetches the account's site list, lets the user pick a site from a
 * title-bar popup, and builds a ViewPager of date pages with a tab strip for the chosen site. A
 * Handler registered with MessageSender in onViewCreated reacts to connection messages.
 * prepareFooterView checks the network and the global defaultFlags to decide whether to request
 * sites at once or show the hint bar. The sites list, viewPager and the per-account "siteindex"
 * preference are shared by the request callbacks, the site picker and loadSite. The chosen site
 * and current page also live in LayoutState statics, which onDestroy resets; updateNetworkState
 * uses titleLayout, relativeCheckNet and progressBar, so the header and content views must be
 * looked up before prepareFooterView runs.
 */
package com.baidu.newbridge.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.blink.entity.BlkErrorResponse;
import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.SitePullDownAdapter;
import com.baidu.newbridge.sitedate.DatePagerAdapter;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.application.ResourceHelper;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.SiteEntity;
import com.baidu.newbridge.entity.SitesObjectEntity;
import com.baidu.newbridge.factory.PopWindowFactory;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.requests.GetStaticsDataRequest;
import com.baidu.newbridge.utils.LayoutState;
import com.baidu.newbridge.utils.NetworkUtil2;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.newbridge.view.bridgepopwindow.StaicsSlectPopWindow;
import com.baidu.newbridge.view.component.JumpingBeans;
import com.baidu.newbridge.view.component.PagerSlidingTabStrip;
import com.baidu.newbridge.view.component.PullToRefreshScrollView;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.popwindow.BasePopWindow;
import com.baidu.newbridge.view.pulltorefresh.PullToRefreshBase;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Statics界面
 */
@SuppressLint("HandlerLeak")
public class StatisticsFragment2 extends BaseFragment {

    /**
     * Header bar found in prepareHeaderView; its right side shows the chosen site's url and a
     * drop-down icon, and once sites load it opens the site picker.
     */
    TitleLayout titleLayout;
    /**
     * Pull-to-refresh wrapper whose listener is installed by initevent, which only the
     * login-success message calls, so pulling does nothing before that.
     */
    PullToRefreshScrollView staticsScrollView;
    /**
     * Stays null until the first loadSite; many branches read viewPager == null as "no statistics
     * content shown yet" and only then show the empty panel.
     */
    private ViewPager viewPager;
    private DatePagerAdapter pagerAdapter;
    /**
     * Created lazily on the first picker click and reused afterwards; a configuration change sets
     * it to null so the next open builds a new one.
     */
    private BasePopWindow popWindow;
    /**
     * Holds two base children at indexes 0 and 1; loadSite appends the tab strip after them.
     */
    private FrameLayout contentContainer;
    /**
     * Serves as the empty, error and no-authorization panel, not only as a spinner;
     * showNoAuthorization swaps the image of its first child.
     */
    private LinearLayout progressBar;
    /**
     * Animates dots after the title's loading text; it is only built on API 11 and later, hence
     * the null checks before stopJumping.
     */
    private JumpingBeans jumpingBeans;
    private TextView hintText;
    /**
     * Replaced as a whole by each successful site response; it may be a fixed-size list from
     * Arrays.asList, so code must not add or remove entries.
     */
    public List<SiteEntity> sites = new ArrayList<SiteEntity>();
    /**
     * Starts true; startLoadingSites sets it false and showNetworkError sets it true again, and
     * retryOnResume only acts while it is true.
     */
    private boolean netAvailable = true;
    /**
     * Receives connection messages from MessageSender between onViewCreated and onDestroyView,
     * where it is unregistered.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            // trying to connect
            case -16777201:
                relativeCheckNet.setVisibility(View.VISIBLE);
                hintText.setText("正在尝试连接，请稍后");
                break;
            // login succeeded
            case -16777215:
                // On this code the pull-to-refresh listener is installed, then after 700 ms the
                // hint bar is hidden and sites are requested only if none are loaded or no pager
                // exists.
                hintText.setText("登陆成功...");
                initevent();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relativeCheckNet.setVisibility(View.GONE);
                        loadSitesIfEmpty();
                    }
                }, 700);
                break;
            // login failed
            case -16777214:
                relativeCheckNet.setVisibility(View.VISIBLE);
                // The error text is appended only when obj is a BlkErrorResponse; otherwise the
                // bar is shown with whatever hint text it already had.
                if (msg.obj instanceof BlkErrorResponse) {
                    BlkErrorResponse error = (BlkErrorResponse) msg.obj;
                    hintText.setText("登陆失败..." + error.getErrorDesc());
                }
                break;

            default:
                break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.maintabstatistics;
    }

    /**
     * 选择站点后刷新统计内容
     * 
     */
    private void loadSite(int selectedSite) {
        // Looked up once and reused, so later calls only swap the adapter; the index passed in
        // must be inside sites, which every caller checks or clamps first.
        if (viewPager == null) {
            viewPager = (ViewPager) mLayoutMain.findViewById(R.id.content_pager);
        }
        // A new adapter per call binds the date pages to one site, and is built on this fragment's
        // child FragmentManager so the pages belong to this fragment.
        pagerAdapter = new DatePagerAdapter(((StatisticsFragment2)getUiScreen())
                .getChildFragmentManager(), sites.get(selectedSite));
        pagerAdapter.setContext(context);
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so swiping between nearby date
        // pages does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // Removes children from the last one down to index 2, keeping the two base children and
        // dropping the strip a previous call added; with three children only index 2 goes. Going
        // downward keeps the remaining indexes from shifting.
        if (contentContainer.getChildCount() >= 2) {
            for (int i = contentContainer.getChildCount() - 1; i >= 2; i--) {
                contentContainer.removeViewAt(i);
            }
        }
        // The inflated layout's first child is the tab strip, which must be attached to the pager
        // after the pager has its adapter.
        LinearLayout stripLayout = (LinearLayout) getActivity().getLayoutInflater()
                .inflate(R.layout.strips, null);
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) stripLayout.getChildAt(0);
        contentContainer.addView(stripLayout);
        strip.setViewPager(viewPager);
        // Restores the page kept in LayoutState.currentPage, which onDestroy resets to 0.
        viewPager.setCurrentItem(LayoutState.currentPage);

    }

    /**
     * get allSites from net
     */
    private void requestSites() {
        // Always goes to the network; unlike startLoadingSites it also rebuilds an existing pager
        // and ends the pull-to-refresh animation.
        GetStaticsDataRequest siteRequest = new GetStaticsDataRequest();
        siteRequest.setTag("mobile/allSites");
        siteRequest.startRequest(new IResponseListener() {

            @Override
            public void onRequestComplete(BaseResponse response) {
                try {
                    // Status 0 loads sites, 101 shows the no-authorization panel, and any other
                    // status shows the server's status text as a toast.
                    if (response != null && response.isSuccess()) {
                        if (((GetStaticsDataRequest.GetStaticsSiteDataResponse) response).status == 0) {
                            if (progressBar != null
                                    && progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            SitesObjectEntity siteobj = ((GetStaticsDataRequest.GetStaticsSiteDataResponse) response).data;
                            if (siteobj.sites != null && siteobj.sites.length > 0) {
                                // Arrays.asList gives a fixed-size view over the response array.
                                sites = Arrays.asList(siteobj.sites);
                            } else {
                                // An empty response still leaves sites non-null, so later size
                                // checks keep working.
                                sites = new ArrayList<SiteEntity>(1);
                            }
                            if (sites.size() != 0) {
                                // The picker listener is attached only once at least one site
                                // exists.
                                titleLayout
                                        .setRightLayoutListener(new SiteSelectClickListener());
                                int selectedSite = 0;
                                // Reads the stored index under the key account name plus
                                // "siteindex", defaulting to 0.
                                if (sites.get(LayoutState.selectedSite) != null) {
                                    selectedSite = PrefsUtils.getInt(UserManager
                                            .getInstance().getUser().getAccount()
                                            + "siteindex", 0);
                                    // Clamps a stale stored index, for example a stored 3 with
                                    // only two sites falls back to site 0.
                                    if (selectedSite < 0 || selectedSite >= sites.size()) {
                                        selectedSite = 0;
                                    }
                                    titleLayout.addRightTitle(sites.get(selectedSite).url);
                                    // With one site there is nothing to choose, so the drop-down
                                    // icon is cleared with tag 0.
                                    if (sites.size() == 1) {
                                        titleLayout.addRightImageTag(0);
                                    } else {
                                        titleLayout
                                                .addRightImageTag(R.drawable.drop_down);
                                    }
                                    // Rebuilds the pager even when one already exists, so a
                                    // pull-to-refresh reloads the content for the chosen site.
                                    loadSite(selectedSite);
                                }
                            } else {
                                // An empty site list clears the title and shows the panel as the
                                // empty state.
                                titleLayout.addRightTitle("");
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        } else if (((GetStaticsDataRequest.GetStaticsSiteDataResponse) response).status == 101) {
                            showNoAuthorization();
                        } else {
                            Toast.makeText(
                                    context,
                                    ((GetStaticsDataRequest.GetStaticsSiteDataResponse) response)
                                            .getStatusInfo(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                        // Any successful response, whatever its status, hides the connection hint
                        // bar.
                        if (relativeCheckNet.getVisibility() == View.VISIBLE) {
                            relativeCheckNet.setVisibility(View.GONE);
                        }
                    } else {
                        // A null or failed response clears the title but shows the panel only if
                        // no pager was built, so content already shown stays on screen.
                        titleLayout.addRightTitle("");
                        if (viewPager == null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (jumpingBeans != null) {
                        jumpingBeans.stopJumping();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the callback falls back to the same state as a failed
                    // response.
                    titleLayout.addRightTitle("");
                    if (viewPager == null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    if (jumpingBeans != null) {
                        jumpingBeans.stopJumping();
                    }
                    try {
                        ((StatisticsFragment2)getUiScreen()).finalize();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                // Ends the refresh animation on every path; initevent also ends it after 5 seconds
                // if this callback is late.
                staticsScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * handle the network Error
     */
    private void updateNetworkState() {
        // Without network the error hint is shown, the title is cleared and the panel appears only
        // when no content exists yet.
        if (!NetworkUtil2.isNetworkAvailable()) {
            showNetworkError();
            titleLayout.addRightTitle("");
            relativeCheckNet.setVisibility(View.VISIBLE);
            if (viewPager == null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            // connection state: connecting, connected, login failed
            if (ApplicationInitializer.defaultFlags == 131073) {
                this.relativeCheckNet.setVisibility(View.VISIBLE);
                hintText.setText("正在尝试连接，请稍后");
            } else if (ApplicationInitializer.defaultFlags == 131079) {
                relativeCheckNet.setVisibility(View.GONE);
                requestSites();
            } else if (ApplicationInitializer.defaultFlags == 131078) {
                relativeCheckNet.setVisibility(View.VISIBLE);
                hintText.setText("登陆失败...");
            }
        }
    }

    public boolean isNetAvailable() {
        return netAvailable;
    }

    /**
     * Requests sites when none are loaded or the pager was never built, such as after an earlier
     * failure.
     */
    public void loadSitesIfEmpty() {
        if (sites.size() == 0 || viewPager == null) {
            requestSites();
        }
    }

    public void retryOnResume() {
        // Acts only after the hint bar is found, while the network is up and netAvailable is true.
        if (relativeCheckNet != null && NetworkUtil2.isNetworkAvailable() && netAvailable == true) {
            relativeCheckNet.setVisibility(View.GONE);
            long nowTime = System.currentTimeMillis();
            // Throttles retries to one per 10000 ms: with lastRefreshTime 5000 and nowTime 12000
            // the gap is 7000, so it returns. The time is stored only when a retry passes, and the
            // initial 0 lets the first call through.
            if (nowTime - lastRefreshTime < 10000) {
                return;
            }
            lastRefreshTime = nowTime;
            loadSitesIfEmpty();
        }
    }

    /**
     * Time in milliseconds of the last retry that retryOnResume let through.
     */
    long lastRefreshTime = 0;

    public void startLoadingSites() {
        // Clearing netAvailable stops retryOnResume from acting until showNetworkError sets it
        // again.
        netAvailable = false;
        if (relativeCheckNet != null) {
            relativeCheckNet.setVisibility(View.GONE);
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);
            // Fetches only when no sites are loaded, showing the loading title with jumping dots
            // meanwhile.
            if (sites.size() == 0) {
                titleLayout.addRightTitle("加载站点中...");
                if (Build.VERSION.SDK_INT >= 11) {
                    jumpingBeans = new JumpingBeans.Builder()
                            .appendJumpingDots(titleLayout.getMsgTitleRightStr())
                            .build();
                }

                // Sends the same request as requestSites, but its callback leaves the hint bar and
                // refresh state alone.
                GetStaticsDataRequest siteRequest = new GetStaticsDataRequest();
                siteRequest.setTag("mobile/allSites");
                siteRequest.startRequest(new IResponseListener() {

                    @Override
                    public void onRequestComplete(BaseResponse response) {
                        try {
                            if (response != null && response.isSuccess()) {
                                if (((GetStaticsDataRequest.GetStaticsSiteDataResponse) response).status == 0) {
                                    SitesObjectEntity siteobj = ((GetStaticsDataRequest.GetStaticsSiteDataResponse) response).data;
                                    if (siteobj.sites != null && siteobj.sites.length > 0) {
                                        sites = Arrays.asList(siteobj.sites);
                                    } else {
                                        sites = new ArrayList<SiteEntity>(1);
                                    }
                                    if (sites.size() != 0) {
                                        // Builds the title and pager only if no pager exists yet,
                                        // so an existing one is left untouched.
                                        if (viewPager == null) {
                                            int selectedSite = PrefsUtils.getInt(
                                                    UserManager.getInstance().getUser()
                                                            .getAccount()
                                                            + "siteindex",
                                                    0);
                                            if (selectedSite < 0 || selectedSite >= sites.size()) {
                                                selectedSite = 0;
                                            }
                                            titleLayout.addRightTitle(sites
                                                    .get(selectedSite).url);
                                            titleLayout
                                                    .setRightLayoutListener(new SiteSelectClickListener());
                                            if (sites.size() == 1) {
                                                titleLayout.addRightImageTag(0);
                                            } else {
                                                titleLayout
                                                        .addRightImageTag(R.drawable.drop_down);
                                            }
                                            loadSite(selectedSite);
                                        }
                                    } else {
                                        // An empty list shows the panel only when there is no
                                        // content yet.
                                        if (viewPager == null) {
                                            titleLayout.addRightTitle("");
                                            progressBar.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else if (((GetStaticsDataRequest.GetStaticsSiteDataResponse) response).status == 101) {
                                    showNoAuthorization();
                                } else {
                                    Toast.makeText(
                                            context,
                                            ((GetStaticsDataRequest.GetStaticsSiteDataResponse) response)
                                                    .getStatusInfo(),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (viewPager == null) {
                                    titleLayout.addRightTitle("");
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                            }
                            if (jumpingBeans != null) {
                                jumpingBeans.stopJumping();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (viewPager == null) {
                                titleLayout.addRightTitle("");
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            if (jumpingBeans != null) {
                                jumpingBeans.stopJumping();
                            }
                            try {
                                ((StatisticsFragment2)getUiScreen()).finalize();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                });

            }
        }

    }

    /**
     * if the network is not access
     * 
     */
    public void showNetworkError() {
        // Setting netAvailable back to true lets retryOnResume reload once the network returns.
        netAvailable = true;
        if (relativeCheckNet != null) {
            hintText.setText("当前网络不可用，请检查您的网络设置");
            relativeCheckNet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the panel with the no-authorization image and disables the title's right side so the
     * site picker cannot be opened.
     */
    public void showNoAuthorization() {
        progressBar.setVisibility(View.VISIBLE);
        ((ImageView) progressBar.getChildAt(0)).setImageResource(R.drawable.noauthorization);
        titleLayout.addRightTitle("");
        titleLayout.addRightImageTag(0);
        titleLayout.getLinearRight().setEnabled(false);
        titleLayout.getLinearRight().setFocusableInTouchMode(false);
    }

    /**
     * A date page was refused with status 101: the whole tab shows the no-authorization panel.
     */
    public void confirmExit() {
        showNoAuthorization();
    }

    /**
     * Opens the site picker under the title bar and handles the user's choice; onClick never reads
     * its view argument, so it can be called with null.
     */
    class SiteSelectClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (NetworkUtil2.isNetworkAvailable()) {
                // The stored index decides which site is marked; an index outside the list leaves
                // every site unmarked.
                int selectedSite = PrefsUtils.getInt(UserManager.getInstance().getUser()
                        .getAccount()
                        + "siteindex", 0);
                for (int index = 0; index < sites.size(); index++) {
                    if (index == selectedSite)
                        sites.get(index).isChoose = true;
                    else
                        sites.get(index).isChoose = false;
                }
                SitePullDownAdapter sitePullDownAdapter = new SitePullDownAdapter(
                        getActivity(), sites);
                // An existing popup is shown again with a fresh adapter; a new one comes from the
                // factory, and only at creation is the list hidden when there is at most one site.
                if (popWindow != null) {
                    popWindow.showPopupWindow(titleLayout);
                    ((StaicsSlectPopWindow) popWindow).listView
                            .setAdapter(sitePullDownAdapter);
                } else {
                    popWindow = PopWindowFactory.createPopWindow(context,
                            BasePopWindow.PopWindowStytle.STATICS_SELECT_POP);
                    StaicsSlectPopWindow staicsPul = (StaicsSlectPopWindow) popWindow;
                    staicsPul.listView.setAdapter(sitePullDownAdapter);
                    if (sites.size() <= 1) {
                        staicsPul.listView.setVisibility(View.GONE);
                    }
                    popWindow.showPopupWindow(titleLayout);
                }
                // Rotates the title arrow while the popup is open; fillAfter keeps the end angle,
                // and dismissal plays the reverse rotation.
                animationRotate = AnimationUtils.loadAnimation(context,
                        R.anim.my_rotate_action);
                animationRotate.setFillAfter(true);
                titleLayout.getMsgTitleRightImg().startAnimation(animationRotate);
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        animationRotateBack = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.my_rotate_action_back);
                        animationRotateBack.setFillAfter(true);
                        titleLayout.getMsgTitleRightImg().startAnimation(
                                animationRotateBack);
                    }
                });
                ((StaicsSlectPopWindow) popWindow).listView
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // A choice updates the title, clears the pager's views, stores the
                            // index in LayoutState and the per-account preference, and rebuilds
                            // the pages for that site.
                            @SuppressLint("ResourceAsColor")
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                                if (sites.size() != 0) {
                                    titleLayout.addRightTitle(sites.get(position).url);
                                    if (viewPager != null) {
                                        viewPager.removeAllViews();
                                        viewPager.clearDisappearingChildren();
                                    }
                                    LayoutState.selectedSite = position;
                                    loadSite(position);
                                    PrefsUtils.putInt(UserManager.getInstance().getUser()
                                            .getAccount()
                                            + "siteindex", position);
                                }
                                // Dismisses on every click, even when sites is empty, which also
                                // plays the arrow's rotate-back.
                                popWindow.dismiss();
                            }
                        });
            } else {
                Toast.makeText(context, "当前网络不可用，请检查您的网络设置", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initevent() {
        // Only pulling from the start refreshes; pulling from the end does nothing.
        staticsScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<FrameLayout>() {
            @Override
            public void onPullEndToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
            }

            @Override
            public void onPullStartToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
                if (NetworkUtil2.isNetworkAvailable()) {
                    requestSites();
                    // After 5000 ms this stops a refresh indicator still running, in case the
                    // request callback has not ended it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (staticsScrollView.isRefreshing()) {
                                staticsScrollView.onRefreshComplete();
                            }
                        }
                    }, 5000);
                } else {
                    Toast.makeText(context, "当前网络不可用，请检查您的网络设置", Toast.LENGTH_SHORT)
                            .show();
                    staticsScrollView.onRefreshComplete();
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the statics so the next instance starts on the first page and the first site.
        LayoutState.currentPage = 0;
        LayoutState.selectedSite = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registrations in onViewCreated and prepareContentView, so messages and
        // events stop reaching this fragment once its views are gone.
        MessageSender.getInstance().unregisterHandler(handler);
        EventBus.getDefault().unregister(this);
    }

    /**
     * On a configuration change a showing popup is dismissed, dropped and reopened through a new
     * listener; a hidden one is just dropped so the next click builds it again.
     */
    public void onEventMainThread(Configuration event) {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
            new SiteSelectClickListener().onClick(null);
        } else {
            popWindow = null;
        }
    }

    @Override
    public Object getUiScreen() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the jumping dots when the fragment pauses.
        if (jumpingBeans != null) {
            jumpingBeans.stopJumping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MessageSender.getInstance().registerHandler(getActivity().getApplicationContext(),
                handler);
    }

    @Override
    public void prepareContentView() {
        // Registers for EventBus events such as the configuration changes handled in
        // onEventMainThread.
        EventBus.getDefault().register(this);
        relativeCheckNet = (RelativeLayout) mLayoutMain
                .findViewById(R.id.layout_subtitle_hint);
        contentContainer = (FrameLayout) mLayoutMain.findViewById(R.id.framecontainer);
        staticsScrollView = (PullToRefreshScrollView) mLayoutMain
                .findViewById(R.id.staticsscrollview);
        progressBar = (LinearLayout) mLayoutMain.findViewById(R.id.baidu_progressbar_comm);
        // The panel starts hidden; only failures or empty results show it.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        hintText = (TextView) mLayoutMain.findViewById(R.id.hint_txt);
    }

    @Override
    public void prepareFooterView() {
        // Decides at setup whether to request sites, show a connection hint or show a network
        // error.
        updateNetworkState();
    }

    @Override
    public void prepareHeaderView() {
        titleLayout = (TitleLayout) mLayoutMain.findViewById(R.id.statiscicstitlebar);

        titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_LIST);
        /*********** 统计标题 **************/
        titleLayout.addLeftTitle(ResourceHelper.getString(R.string.bridge_statics));
        titleLayout.addRightTitle("加载站点中...");
        // The jumping dots are only built on API 11 and later.
        if (Build.VERSION.SDK_INT >= 11) {
            jumpingBeans = new JumpingBeans.Builder()
                    .appendJumpingDots(titleLayout.getMsgTitleRightStr())
                    .build();
        }

    }
}
