/*
 * Shows visitor statistics for one site and report type: four count tiles and two pie charts, one
 * for top keywords and one for top regions. Loading waits until the header is prepared and the
 * page is visible to the user. loadData then calls requestStatics, which sends two
 * GetStaticsDataRequest calls with the same params. The count response goes to updateCountViews
 * and the rank response to showRankCharts, which after 700 ms inflates a title-and-chart block per
 * ranking and fills it through setSectionTitle, setupChart and fillChartData. Tile layout and
 * chart legends follow orientation, both at setup and on Configuration events from EventBus,
 * registered in prepareContentView and dropped in onDestroy.
 */
package com.baidu.newbridge.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.application.NewBridgeApplication;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.dialog.ScrollChangeListener;
import com.baidu.newbridge.entity.AreaDetailEntity;
import com.baidu.newbridge.entity.GetStaticsDataEntity;
import com.baidu.newbridge.entity.KeyWordEntity;
import com.baidu.newbridge.entity.SiteEntity;
import com.baidu.newbridge.requests.GetStaticsDataRequest;
import com.baidu.newbridge.requests.GetStaticsDataRequest.GetStaticsDataRespose;
import com.baidu.newbridge.utils.CameraUtil;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.view.component.ObservableScrollView;
import com.baidu.newbridge.view.shapechar.charts.PieChart;
import com.baidu.newbridge.view.shapechar.data.Entry;
import com.baidu.newbridge.view.shapechar.data.PieData;
import com.baidu.newbridge.view.shapechar.data.PieDataSet;
import com.baidu.newbridge.view.shapechar.interfaces.OnChartValueSelectedListener;
import com.baidu.newbridge.view.shapechar.utils.Legend;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 数据统计fragment
 */
@SuppressLint("ValidFragment")
public class StatisticsFragment extends BaseFragment implements ScrollChangeListener {
    /**
     * Count tiles inside itemView, filled by updateCountViews; each shows "-" when the count
     * request fails.
     */
    private TextView pvCountView;
    private TextView uvCountView;
    private TextView chatCountView;
    private TextView bookCountView;

    private ObservableScrollView scrollView;
    /**
     * Last vertical offset reported through onScrollChanged, exposed by getScrollY.
     */
    private int scrollY;
    /**
     * Loading indicator, hidden by whichever response first reaches updateCountViews or
     * showRankCharts.
     */
    private LinearLayout progressBar;
    /**
     * Set by prepareHeaderView; together with userVisible it gates loadData.
     */
    protected boolean headerReady = false;
    protected boolean userVisible = false;
    // 是否已请求过网络数据
    protected boolean dataRequested = false;
    /**
     * Inflated count-tile block, added as the first child of linearContainer; updateItemLayout
     * looks its images and rows up here.
     */
    private LinearLayout itemView;
    /**
     * Holds the count tiles, plus two chart blocks for each run of showRankCharts;
     * updateChartsLegend walks it on orientation change.
     */
    private LinearLayout linearContainer;

    // 统计请求参数
    GetStaticsDataEntity params;

    /**
     * Used when the system recreates the fragment; params is then rebuilt in onCreate from the
     * arguments bundle.
     */
    public StatisticsFragment() {
    }

    /**
     * Retaining the instance keeps params across configuration changes. The arguments keep them
     * for a page that the system makes again with the no-argument constructor. position is used
     * directly as reportType.
     */
    public StatisticsFragment(Activity activity, int position, SiteEntity entity) {
        setRetainInstance(true);
        params = new GetStaticsDataEntity();
        params.siteId = entity.siteId;
        params.reportType = position;
        // The bundle carries the same two values as params, so both paths give identical requests.
        Bundle args = new Bundle();
        args.putString("siteId", entity.siteId);
        args.putInt("reportType", position);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null only on an instance made with the no-argument constructor, as a retained instance
        // keeps params from the full constructor; getArguments() must then hold the bundle that
        // constructor wrote.
        if (params == null) {
            params = new GetStaticsDataEntity();
            params.siteId = getArguments().getString("siteId");
            params.reportType = getArguments().getInt("reportType");
        }
    }

    /**
     * Builds pie slices and legend labels for one ranking: index 0 reads keyWordDetail, index 1
     * areaDetail, and num is how many leading entries to use, so it must not exceed that array's
     * length. Percent strings are parsed and summed, and if the total after the last entry is
     * below 100 a remainder slice named 其他 is appended. Example: 40.5, 30 and 20 sum to 90.5, so a
     * 9.5 slice follows.
     */
    private void fillChartData(int index, int num, PieChart mChart,
                               GetStaticsDataRequest.GetStaticsDataRespose respose) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        float vals = 0;
        switch (index) {

            case 0:
                Entry entry0 = null;
                if (respose != null && respose.data != null) {
                    for (int i = 0; i < num; i++) {
                        // Float.parseFloat throws NumberFormatException on a percent that is not a
                        // number and NullPointerException on null.
                        float yVal = Float.parseFloat(respose.data.keyWordDetail[i].percent);
                        entry0 = new Entry(yVal, i, respose.data.keyWordDetail[i].name);
                        yVals1.add(entry0);
                        vals += yVal;
                        if (i == num - 1) {
                            if (vals < 100) {
                                // The remainder is rounded half-up to one decimal through
                                // BigDecimal, e.g. 100 - 66.67 becomes 33.3.
                                double otherPercent = 100.0f - vals;
                                BigDecimal bd = new BigDecimal(otherPercent);
                                BigDecimal num1 = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                                yVal = (float) num1.doubleValue();
                                entry0 = new Entry(yVal, i + 1, "其他");
                                yVals1.add(entry0);
                            }
                        }

                    }
                }
                // With no entries a single 100 slice fills the pie, named 其他关键词 here and with the
                // unknown-region string in case 1.
                if (num == 0) {
                    entry0 = new Entry(100, 0, "其他关键词");
                    yVals1.add(entry0);
                }
                break;
            case 1:
                Entry entry1 = null;

                if (respose != null && respose.data != null) {
                    for (int i = 0; i < num; i++) {
                        float yVal = Float.parseFloat(respose.data.areaDetail[i].percent);
                        entry1 = new Entry(yVal, i, respose.data.areaDetail[i].name);
                        yVals1.add(entry1);
                        vals += yVal;
                        if (i == num - 1) {
                            if (vals < 100) {
                                double otherPercent = 100.0f - vals;
                                BigDecimal bd = new BigDecimal(otherPercent);
                                BigDecimal num1 = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                                yVal = (float) num1.doubleValue();
                                entry1 = new Entry(yVal, i + 1, "其他");
                                yVals1.add(entry1);
                            }
                        }

                    }
                }
                if (num == 0) {
                    entry1 = new Entry(100, 0, NewBridgeApplication.getInstance().getString(R.string.bridge_unknown_region));
                    yVals1.add(entry1);
                }
                break;
            default:
                break;
        }

        // One legend label per real entry, in the form "Top1  name  40.5%"; the percent string is
        // shown as received, not rounded.
        ArrayList<String> xVals = new ArrayList<String>();
        String api = "";
        switch (index) {

            case 0:

                for (int i = 0; i < num; i++) {
                    if (respose != null && respose.data != null) {
                        String percent = respose.data.keyWordDetail[i].percent;
                        xVals.add(new StringBuffer().append("Top").append(String.valueOf(i + 1)).
                                append("  ").append(respose.data.keyWordDetail[i].name).
                                append("  ").append(percent).append("%").toString());
                    }
                }
                // Prefix for the extra label that covers the trailing slice; it differs from that
                // slice's own name 其他.
                api = "其他关键词 ";
                break;
            case 1:
                for (int i = 0; i < num; i++) {
                    if (respose != null && respose.data != null) {
                        String percent = respose.data.areaDetail[i].percent;
                        xVals.add(new StringBuffer().append("Top").append(String.valueOf(i + 1)).
                                append("  ").append(respose.data.areaDetail[i].name).
                                append("  ").append(percent).append("%").toString());
                    }
                }
                api = "未知地区 ";
                break;
            default:
                break;

        }
        // A last label is added only for a trailing "其他" or placeholder slice, and takes the value
        // of the final slice. With num == 0 that is the 100
        // placeholder, giving "其他关键词 100.0%". yVals1 is never empty here for index 0 or 1, because
        // either the loop or the num == 0 branch adds an entry.
        if (yVals1.size() > xVals.size()) {
            xVals.add(api + yVals1.get(yVals1.size() - 1).getVal() + "%");
        }

        // 1. 饼状图数据集
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);


        // 2. 颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colors are picked by num and end in grey, giving num + 1 colors for up to num + 1
        // slices, with grey matching the trailing 其他 or placeholder slice; num 3 yields three
        // colored entries then grey. Any num above 5 adds no colors.
        switch (num) {
            case 0:
                colors.add(Color.rgb(201, 201, 201));
                break;
            case 1:
                colors.add(Color.rgb(255, 87, 34));
                colors.add(Color.rgb(201, 201, 201));
                break;
            case 2:
                colors.add(Color.rgb(255, 87, 34));
                colors.add(Color.rgb(255, 193, 7));
                colors.add(Color.rgb(201, 201, 201));
                break;
            case 3:
                colors.add(Color.rgb(255, 87, 34));
                colors.add(Color.rgb(255, 193, 7));
                colors.add(Color.rgb(205, 220, 57));
                colors.add(Color.rgb(201, 201, 201));
                break;
            case 4:
                colors.add(Color.rgb(255, 87, 34));
                colors.add(Color.rgb(255, 193, 7));
                colors.add(Color.rgb(205, 220, 57));
                colors.add(Color.rgb(139, 195, 74));
                colors.add(Color.rgb(201, 201, 201));
                break;
            case 5:
                colors.add(Color.rgb(255, 87, 34));
                colors.add(Color.rgb(255, 193, 7));
                colors.add(Color.rgb(205, 220, 57));
                colors.add(Color.rgb(139, 195, 74));
                colors.add(Color.rgb(0, 188, 212));
                colors.add(Color.rgb(201, 201, 201));
                break;
            default:
                break;

        }
        dataSet.setColors(colors);

        // 3. 饼图数据
        PieData data = new PieData(xVals, dataSet);
        // Replacing the data and clearing highlights drops any slice selected on earlier data
        // before the redraw.
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }

    /**
     * 设置title标题
     */
    private void setSectionTitle(View view, int index,
                                 GetStaticsDataRequest.GetStaticsDataRespose respose) {

        // The view passed in must be a LinearLayout whose first child is the TextView. The title
        // ends in TOP plus the array length, or TOP- when the response, its data or the array is
        // missing or empty; 5 keywords give 访客来源关键词TOP5. Any other index returns without changing
        // the text.
        TextView title = (TextView) ((LinearLayout) view).getChildAt(0);
        KeyWordEntity[] keyd = respose != null && respose.data != null ? respose.data.keyWordDetail : null;
        AreaDetailEntity[] aread = respose != null && respose.data != null ? respose.data.areaDetail : null;
        String sChar = "0";
        switch (index) {

            case 0:

                if (respose == null || respose.data == null
                        || keyd == null || keyd.length == 0) {
                    sChar = "访客来源关键词TOP-";
                } else {
                    sChar = "访客来源关键词TOP" + keyd.length;
                }
                break;
            case 1:
                if (respose == null || respose.data == null
                        || aread == null || aread.length == 0) {
                    sChar = "访客来源地域TOP-";
                } else {
                    sChar = "访客来源地域TOP" + aread.length;
                }
                break;
            default:
                return;

        }
        title.setText(sChar);
    }


    /**
     * Returns the offset stored by onScrollChanged, 0 until a scroll is reported.
     */
    public int getScrollY() {
        return scrollY;
    }

    /**
     * 构造饼状图
     */

    protected void setupChart(int index, int num, final PieChart chart, final String centerText,
                              GetStaticsDataRequest.GetStaticsDataRespose respose) {

        // Configures a donut chart with percent values and fixed rotation, fills it, attaches a
        // selection listener, then lays out its legend; num is the entry count passed on to
        // fillChartData.
        chart.setHoleColorTransparent(true); // 内圆颜色透明
        chart.setBackgroundColor(0xfff8f8f8);// 设置饼状图内的背景色
        chart.setHoleRadius(50f);// 内圆的半径
        chart.setDescription("");

        // With no data the chart holds only the placeholder slice, so its value label is hidden.
        if (num == 0)
            chart.setDrawYValues(false);
        else
            chart.setDrawYValues(true);
        chart.setDrawCenterText(true);

        chart.setDrawHoleEnabled(true);

        chart.setRotationAngle(180);
        // disable rotation of the chart by touch
        chart.setRotationEnabled(false);
        chart.setUsePercentValues(true);

        chart.setCenterText(centerText);

        // fill chart data
        fillChartData(index, num, chart, respose);

        // 设置点击监听器
        if (num != 0) {
            // Only charts with real entries react to taps; the placeholder pie keeps its center
            // text.
            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                @Override
                public void onNothingSelected() {
                }

                @Override
                public void onValueSelected(Entry e, int dataSetIndex) {
                    // The slice value is rounded half-up to one decimal for the center text, so
                    // 33.333 shows as 33.3.
                    BigDecimal bd = new BigDecimal(e.getVal());
                    BigDecimal num = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                    double val = num.doubleValue();
                    // The entry's data object is cast to String; labels of seven or more
                    // characters are cut to seven plus "...", so "abcdefghij" shows as
                    // "abcdefg..." and a label of exactly seven also gets the ellipsis.
                    String descString = (String) e.getData();
                    String showString = descString.length() >= 7 ? descString
                            .substring(0, 7) + "..." : descString;

                    String text = showString + "\n" + val + "%";
                    chart.setCenterText(text);
                }
            });
        }

        // Both axes animate over 1500 ms. The legend is laid out last because updateLegend reads
        // the chart data that fillChartData set, and the orientation comes from CameraUtil.
        chart.animateXY(1500, 1500);

        // 构造legend
        updateLegend(chart, CameraUtil.isLandscape(context));

    }

    // 浏览量等item布局更新
    void updateItemLayout(int imgViewId, int layoutId, boolean isLandscape, int without) {
        // In landscape the tile image gets a fixed width of without dp and a 40 dp height and its
        // row turns horizontal; in portrait both sizes return to wrap content and the row stacks
        // vertically. Both ids must resolve inside itemView.
        if (isLandscape) {
            ImageView img = (ImageView) itemView.findViewById(imgViewId);
            ViewGroup.LayoutParams params_shot = img.getLayoutParams();
            params_shot.width = DensityUtils.dpToPx(context, without);
            params_shot.height = DensityUtils.dpToPx(context, 40);
            img.setLayoutParams(params_shot);
            LinearLayout layout = (LinearLayout) itemView.findViewById(layoutId);
            layout.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            ImageView img = (ImageView) itemView.findViewById(imgViewId);
            ViewGroup.LayoutParams params_shot = img.getLayoutParams();
            params_shot.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params_shot.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            img.setLayoutParams(params_shot);
            LinearLayout layout = (LinearLayout) itemView.findViewById(layoutId);
            layout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * 递归更新容器内所有饼图的图例
     */
    void updateChartsLegend(ViewGroup viewGroup, boolean isLandscape) {
        // Walks nested groups depth first, so charts at any depth under the container get the new
        // legend layout.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View nthChild = viewGroup.getChildAt(i);
            if (nthChild instanceof PieChart) {
                updateLegend((PieChart) nthChild, isLandscape);
            } else if (nthChild instanceof ViewGroup) {
                updateChartsLegend((ViewGroup) nthChild, isLandscape);
            }
        }
    }

    /**
     * 统计 更新 浏览量等统计
     */
    protected void updateCountViews(
            GetStaticsDataRequest.GetStaticsDataRespose respose) {
        // Either outcome hides the loading indicator. A count of "" leaves its tile as it is, "0"
        // shows 0, a value above 1,000,000,000 shows 10亿+, and any other number is shown as
        // received; "1000000001" becomes 10亿+ while "1000000000" stays. Values Long.parseLong
        // cannot read throw NumberFormatException.
        progressBar.setVisibility(View.GONE);
        if (respose != null && respose.data != null) {
            if (!"".equals(respose.data.pvCount)) {
                if ("0".equals(respose.data.pvCount))
                    pvCountView.setText("0");
                else if (Long.parseLong(respose.data.pvCount) > 1000000000)
                    pvCountView.setText("10亿+");
                else
                    pvCountView.setText(respose.data.pvCount);
            }
            if (!"".equals(respose.data.uvCount)) {
                if ("0".equals(respose.data.uvCount))
                    uvCountView.setText("0");
                else if (Long.parseLong(respose.data.uvCount) > 1000000000)
                    uvCountView.setText("10亿+");
                else
                    uvCountView.setText(respose.data.uvCount);

            }
            if (!"".equals(respose.data.chatCount)) {
                if ("0".equals(respose.data.chatCount))
                    chatCountView.setText("0");
                else if (Long.parseLong(respose.data.chatCount) > 1000000000)
                    chatCountView.setText("10亿+");
                else
                    chatCountView.setText(respose.data.chatCount);
            }
            if (!"".equals(respose.data.bookCount)) {
                if ("0".equals(respose.data.bookCount))
                    bookCountView.setText("0");
                else if (Long.parseLong(respose.data.bookCount) > 1000000000)
                    bookCountView.setText("10亿+");
                else
                    bookCountView.setText(respose.data.bookCount);
            }
        } else {
            // A missing response or missing data puts a dash in all four tiles.
            pvCountView.setText("-");
            uvCountView.setText("-");
            chatCountView.setText("-");
            bookCountView.setText("-");
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        // Keeps the offset and scrolls the reporting view to it.
        this.scrollY = y;
        scrollView.scrollTo(x, y);
    }

    /**
     * 构造图例
     */
    void updateLegend(PieChart chart, boolean isLandscape) {
        // Circle markers in every case; a chart with a single value, such as the num == 0
        // placeholder, gets no legend.
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        if (chart.getData().getYValCount() == 1) {
            l.setPosition(Legend.LegendPosition.NONE);
        } else if (isLandscape) {
            // Landscape puts the legend to the right, moves the pie 60 dp left to make room and
            // uses a smaller radius than portrait, 100 against 120.
            l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
            l.setOffsetTop(DensityUtils.dpToPx(getActivity(), 40));
            l.setYEntrySpace(17);
            chart.legendOffset = DensityUtils.dpToPx(getActivity(), 110);
            chart.centerOffsetX = DensityUtils.dpToPx(getActivity(), -60);
            chart.radius = 100;
        } else {
            l.setPosition(Legend.LegendPosition.PIECHART_BELOW_LIST);
            l.setYEntrySpace(5);
            chart.centerOffsetX = 0;
            chart.radius = 120;
        }
    }

    public boolean loadData(boolean refresh) {
        // Runs only when the page is visible and its header is prepared, and only once unless
        // refresh is true. Example: setUserVisibleHint(true) before prepareHeaderView returns
        // false; the later prepareHeaderView call then sends the first requests, and further
        // refreshData calls do nothing.
        boolean can = userVisible && headerReady && (!dataRequested || refresh);
        if (can) {
            // 请求数据
            requestStatics();
            // Set as soon as the requests are started, before any response, so later non-refresh
            // calls do not request again whatever the outcome.
            dataRequested = true;
            return true;
        }
        return false;
    }

    @Override
    public Object getUiScreen() {
        // Inflates the same layout that getLayoutId returns, without a parent.
        return context.getLayoutInflater().inflate(R.layout.shotsframent, null);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initevent() {
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in prepareContentView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers each posted Configuration here on the main thread; chart legends and tile
     * layout are both switched to the new orientation.
     */
    public void onEventMainThread(Configuration event) {
        boolean isLandscape = event.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateChartsLegend(linearContainer, isLandscape);
        updateLayoutForOrientation(isLandscape);
    }

    @Override
    public void prepareContentView() {
        // Registration happens here, so Configuration events reach the fragment only once its
        // content view exists.
        EventBus.getDefault().register(this);
        linearContainer = (LinearLayout) mLayoutMain
                .findViewById(R.id.linearcontainer);
        scrollView = (ObservableScrollView) mLayoutMain
                .findViewById(R.id.scrollView1);
        scrollView.setScrollViewListener(this);
        progressBar = (LinearLayout) mLayoutMain
                .findViewById(R.id.baidu_progressbar_statics);

        // Count tiles are inflated without a parent and added first, ahead of the chart blocks
        // that showRankCharts appends later.
        itemView = (LinearLayout) context.getLayoutInflater().inflate(R.layout.staticitem, null);
        linearContainer.addView(itemView);
        pvCountView = (TextView) itemView.findViewById(R.id.staics_liuliang_txid);
        uvCountView = (TextView) itemView.findViewById(R.id.staics_fangke_txid);
        chatCountView = (TextView) itemView.findViewById(R.id.staics_comm_txid);
        bookCountView = (TextView) itemView.findViewById(R.id.staics_msg_txid);

        // Applies the current orientation at creation; later changes arrive through
        // onEventMainThread.
        updateLayoutForOrientation(CameraUtil.isLandscape(context));
    }

    void updateLayoutForOrientation(boolean isLandscape) {
        // Each tile gets its own landscape image width in dp; portrait ignores the width.
        updateItemLayout(R.id.static_liuliang_count, R.id.static_liuliang_layout, isLandscape, 387);
        updateItemLayout(R.id.static_fangke_count, R.id.static_fangke_layout, isLandscape, 310);
        updateItemLayout(R.id.static_comm_count, R.id.static_comm_layout, isLandscape, 242);
        updateItemLayout(R.id.static_msg_count, R.id.static_msg_layout, isLandscape, 181);
    }

    @Override
    public void prepareFooterView() {
    }

    @Override
    public void prepareHeaderView() {
        // Header readiness is one of the two gates in loadData, so this call loads data only if
        // the page is already visible.
        headerReady = true;
        refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each visibility change updates the flag and attempts a load; becoming hidden makes
        // loadData return false.
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.shotsframent;
    }

    public boolean refreshData() {
        // Non-forcing load that does nothing once data has been requested.
        return loadData(false);
    }

    /**
     * 请求统计参数
     */
    public void requestStatics() {

        // Both requests share params, so they ask for the same site and report type and differ
        // only in the tag set before starting.
        final GetStaticsDataRequest reuqest = new GetStaticsDataRequest(params);

        reuqest.setTag("mobileCount/getReport");

        /**
         * 设置 Request 的回调监听
         */
        reuqest.startRequest(new IResponseListener() {

            @Override
            public void onRequestComplete(BaseResponse data) {
                // Status 101 asks the main tab activity's statistics fragment to confirm exit and
                // stops, leaving tiles and progress bar as they are; any other failure, or a null
                // response, shows dashes. context must be a MainTabActivity for that cast.
                if (data == null || !data.isSuccess()) {
                    if (data instanceof GetStaticsDataRespose) {
                        GetStaticsDataRespose statisRespose = (GetStaticsDataRespose) data;
                        if (statisRespose.status == 101) {
                            MainTabActivity activity = (MainTabActivity) context;
                            if (activity.getStatisFragment() != null) {
                                activity.getStatisFragment().confirmExit();
                            }
                            return;
                        }
                    }
                    updateCountViews(null);
                    return;
                }

                GetStaticsDataRespose statis = (GetStaticsDataRespose) data;
                // A successful response with a nonzero status changes nothing, so the tiles keep
                // their current text.
                if (statis.status == 0) {
                    updateCountViews(statis);
                }
            }
        });

        // 请求统计排名
        final GetStaticsDataRequest reuqestrank = new GetStaticsDataRequest(params);

        reuqestrank.setTag("mobileRank/getReport");
        /**
         * 设置 Request 的回调监听
         */
        reuqestrank.startRequest(new IResponseListener() {

            @Override
            public void onRequestComplete(BaseResponse data) {
                // Same failure handling as the count request, except that other failures build the
                // empty charts.
                if (data == null || !data.isSuccess()) {
                    if (data instanceof GetStaticsDataRespose) {
                        GetStaticsDataRespose statisRespose = (GetStaticsDataRespose) data;
                        if (statisRespose.status == 101) {
                            MainTabActivity activity = (MainTabActivity) context;
                            if (activity.getStatisFragment() != null) {
                                activity.getStatisFragment().confirmExit();
                            }
                            return;
                        }
                    }
                    showRankCharts(null);
                    return;
                }

                GetStaticsDataRespose rankdata = (GetStaticsDataRespose) data;
                if (rankdata.status == 0) {

                    showRankCharts(rankdata);
                }
            }
        });

    }

    /**
     * 设置统计排名的统计图片
     *
     * @param respose 排名数据，可为null
     */
    protected void showRankCharts(
            final GetStaticsDataRequest.GetStaticsDataRespose respose) {
        progressBar.setVisibility(View.GONE);
        if (respose != null && respose.data != null) {
            // Blocks are built 700 ms later on a Handler bound to the calling thread's looper;
            // each run appends two new blocks to linearContainer, keyword first, then region.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    KeyWordEntity[] keyd = respose.data.keyWordDetail;
                    AreaDetailEntity[] aread = respose.data.areaDetail;
                    for (int i = 0; i < 2; i++) {
                        View view = context.getLayoutInflater().inflate(R.layout.staticimgitem,
                                null);
                        linearContainer.addView(view);

                        try {
                            // The block's first child is passed in and setSectionTitle takes that
                            // view's first child as the TextView; an exception there is printed
                            // and the chart is still built.
                            setSectionTitle(((LinearLayout) view).getChildAt(0), i, respose);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PieChart chart = (PieChart) (((LinearLayout) view)
                                .getChildAt(1));
                        switch (i) {
                            case 0:
                                // A missing or empty array gets the placeholder pie with 无数据 as
                                // center text.
                                if (keyd == null || keyd.length == 0) {
                                    setupChart(0, 0, chart, "无数据",
                                            respose);
                                } else {
                                    setupChart(0, keyd.length, chart, "关键词",
                                            respose);
                                }
                                break;
                            case 1:
                                if (aread == null || aread.length == 0) {
                                    setupChart(1, 0, chart, "无数据",
                                            respose);
                                } else {
                                    setupChart(1, aread.length, chart, "地域分布",
                                            respose);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                }
            }, 700);
        } else {
            // Without a response both charts get the placeholder pie but keep the normal center
            // texts 关键词 and 地域分布, and their titles end in TOP-.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    for (int i = 0; i < 2; i++) {
                        View view = context.getLayoutInflater().inflate(R.layout.staticimgitem,
                                null);
                        linearContainer.addView(view);

                        try {
                            setSectionTitle(((LinearLayout) view).getChildAt(0), i, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PieChart chart = (PieChart) (((LinearLayout) view)
                                .getChildAt(1));
                        switch (i) {
                            case 0:

                                setupChart(0, 0, chart, "关键词", null);

                                break;
                            case 1:
                                setupChart(1, 0, chart, "地域分布", null);

                                break;
                            default:
                                break;
                        }
                    }

                }
            }, 700);
        }

    }

}
