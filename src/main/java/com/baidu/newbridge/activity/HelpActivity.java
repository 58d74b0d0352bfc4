/*
 * Shows a help page in a WebView under a title bar whose back button finishes the activity.
 * prepareContentView builds the title bar and calls refreshHint. refreshHint shows a hint row
 * instead of loading the page when there is no network. Otherwise it hides the row and loads the
 * page with JavaScript and DOM storage on and caching off.
 */
package com.baidu.newbridge.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.newbridge.R;
import com.baidu.newbridge.utils.NetworkUtil2;
import com.baidu.newbridge.view.component.TitleLayout;

@SuppressWarnings("DefaultFileTemplate")
public class HelpActivity extends BaseFragActivity {

    private RelativeLayout subtitleHint;

    /**
     * Only tells the title bar whether the screen is now in landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.settitlelayout);
        titleLayout.onScreenOrientationChanged(newConfig.orientation ==
                Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the base class adds content in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void prepareContentView() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.settitlelayout);
        titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_LIST);
        titleLayout.addLeftTitle("常见问题");
        titleLayout.getMsgTitleLeftImg().setVisibility(View.VISIBLE);
        titleLayout.addLeftImageTag(R.drawable.back_icon);
        titleLayout.setLeftLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpActivity.this.finish();
            }
        });
        subtitleHint = ((RelativeLayout) findViewById(R.id.layout_subtitle_hint));
        refreshHint();
    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    public void prepareHeaderView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_webview;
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

    }

    /**
     * LOAD_NO_CACHE makes every call fetch the page from the network again. JavaScript may open
     * windows without a user gesture.
     */
    private void initWebView() {
        WebView webView = (WebView) findViewById(R.id.help_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        String url = "https://support.example/template/qa/index.html";
        webView.loadUrl(url);
    }

    /**
     * Public, so it can be called again to re-check connectivity. When online, each call reloads
     * the page. If the hint view was not found, the page is loaded without any network check.
     */
    public void refreshHint() {
        if (subtitleHint != null) {
            if (!NetworkUtil2.isNetworkAvailable()) {
                subtitleHint.setVisibility(View.VISIBLE);
            } else {
                subtitleHint.setVisibility(View.GONE);
                initWebView();
            }
        } else {
            initWebView();
        }
    }

}
