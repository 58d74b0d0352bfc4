/*
 * Turns the online and offline tabs in the main activity's title bar into a two-way toggle. Each
 * tap shows its own indicator and hides the other one; INVISIBLE keeps that indicator's layout
 * space, so the bar does not shift. It then colors its own label blue and the other black, stores
 * the choice in the public isOnline flag and asks the activity to switch to tab 0. The constructor
 * looks every view up by id, so the activity's layout containing them must already be set.
 */
package com.baidu.newbridge.view;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.MainTabActivity;

public class OnlineOrOfflineVisterChoose {
    public MainTabActivity mainTabActivity;
    public LinearLayout main, onlinetab, offlinetab;
    public View onlineChoosed, offlineChoosed;
    public TextView onlinetv, offlinetv;
    /**
     * Starts as true regardless of how the layout first draws the tabs. Both tap handlers request
     * tab 0, and they differ only in the value they leave here.
     */
    public boolean isOnline = true;
    
    public OnlineOrOfflineVisterChoose(MainTabActivity mainTabActivity) {
        this.mainTabActivity = mainTabActivity;
        main = (LinearLayout) this.mainTabActivity.findViewById(R.id.mainfragmenttitlebar_online_or_offline);
        onlinetab = (LinearLayout) this.mainTabActivity.findViewById(R.id.onlinetab);
        onlineChoosed = this.mainTabActivity.findViewById(R.id.onlinechoosed);
        onlinetv = (TextView) this.mainTabActivity.findViewById(R.id.onlinetv);
        offlinetab = (LinearLayout) this.mainTabActivity.findViewById(R.id.offlinetab);
        offlineChoosed = this.mainTabActivity.findViewById(R.id.offlinechoosed);
        offlinetv = (TextView) this.mainTabActivity.findViewById(R.id.offlinetv);
        
        onlinetab.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                onlineChoosed.setVisibility(View.VISIBLE);
                offlineChoosed.setVisibility(View.INVISIBLE);
                onlinetv.setTextColor(Color.parseColor("#39B4F7"));
                offlinetv.setTextColor(Color.parseColor("#000000"));
                isOnline = true;
                OnlineOrOfflineVisterChoose.this.mainTabActivity.switchTab(0);
            }
        });
        
        offlinetab.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                offlineChoosed.setVisibility(View.VISIBLE);
                onlineChoosed.setVisibility(View.INVISIBLE);
                offlinetv.setTextColor(Color.parseColor("#39B4F7"));
                onlinetv.setTextColor(Color.parseColor("#000000"));
                isOnline = false;
                OnlineOrOfflineVisterChoose.this.mainTabActivity.switchTab(0);
            }
        });
    }
    
    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the whole toggle
     * bar.
     */
    public void setVisibility(int i) {
        main.setVisibility(i);
    }
}
