package com.baidu.newbridge.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.newbridge.R;
import com.baidu.newbridge.utils.NetworkUtil2;
import com.baidu.newbridge.view.component.TitleLayout;

/**
 * A web page with a title bar, for GeneralWebViewActivity. The host's intent carries the page in
 * generalwebviewfragment_url and its title in generalwebviewfragment_title. Offline, only the hint
 * shows and nothing is loaded.
 */
public class GeneralWebPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_help_webview, container, false);
        Intent intent = getActivity().getIntent();
        TitleLayout titleLayout = (TitleLayout) view.findViewById(R.id.settitlelayout);
        titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_LIST);
        titleLayout.addLeftTitle(intent.getStringExtra("generalwebviewfragment_title"));
        titleLayout.getMsgTitleLeftImg().setVisibility(View.VISIBLE);
        titleLayout.addLeftImageTag(R.drawable.back_icon);
        titleLayout.setLeftLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        if (!NetworkUtil2.isNetworkAvailable()) {
            view.findViewById(R.id.layout_subtitle_hint).setVisibility(View.VISIBLE);
            return view;
        }
        WebView webView = (WebView) view.findViewById(R.id.help_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("generalwebviewfragment_url"));
        return view;
    }
}
