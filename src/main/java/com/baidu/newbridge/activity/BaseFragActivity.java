/*
 * Base for the app's activities. It keeps a static stack of created activities, drives a fixed
 * setup sequence and reports time spent in each screen orientation. onCreate registers the
 * activity and inflates the subclass layout when getLayoutId is non-zero. It then calls init, the
 * header, content and footer prepare methods, and initevent in that order, so subclasses can read
 * fields set in init while filling views and can wire events to views found earlier. onDestroy
 * removes the activity from the stack. onResume starts the duration timer except on the login and
 * splash screens, and onPause and onConfigurationChanged report the elapsed time through
 * StatisticsUtil.
 */
package com.baidu.newbridge.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.mobstat.StatService;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.dialog.DialogClickHandler;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.view.baseview.PrepareView;

import java.util.Stack;

/**
 * 
 * 通用的方法
 * 
 * 
 * 
 */
@SuppressLint("NewApi")
public abstract class BaseFragActivity extends FragmentActivity implements PrepareView {
    protected ViewGroup mainView;
    /**
     * Shared by all instances; activities are pushed in onCreate and removed in onDestroy, so the
     * top is the most recently created activity not yet destroyed.
     */
    private static Stack<Activity> activities = new Stack<Activity>();// 全局的activity容器
    private long startTime; // 开始计时的时间(毫秒)
    Context context;
    DialogClickHandler dialogClickListenrer;
    public Dialog mKickOutDialog;
    public boolean mHasShownKickOut = false;
    public static void addActivity(Activity ativity) {
        activities.push(ativity);
        ativity.getWindow().getDecorView();
    }

    /**
     * 关闭整个应用程序
     */
    public static void closeApplication() {
        if (!activities.empty()) {
            for (Activity activity : activities) {
                activity.finish();
            }
            // Cleared after every finish() call, so the later onDestroy removals find nothing left
            // to remove.
            activities.clear();
        }
    }

    /**
     * 通过类名获取Activity
     */
    public static Activity getActivityByClassName(String activityName) {
        if (activities != null && !activities.empty()) {
            // Searches from the top by simple class name, so with two instances of one class the
            // newer one is returned.
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.get(i).getClass().getSimpleName().equals(activityName)) {
                    return activities.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 获取当前activity堆栈
     */
    public static Stack<Activity> getActivityStack() {
        return activities;
    }

    /**
     * 获取当前activity
     */
    public static Activity getTopActivity() {
        if (activities != null && !activities.empty()) {
            return activities.peek();
        }
        return null;
    }

    /**
     * 移除指定的Activity
     */
    public static void removeActivity(Activity atvity) {
        if (activities.contains(atvity)) {
            activities.remove(atvity);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reports the time since the last start and restarts the timer, so each orientation change
        // closes one interval.
        long dur = System.currentTimeMillis() - startTime;
        startTime = System.currentTimeMillis();
        // 横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            StatisticsUtil.reportDuration("PORTRAIT_DURATION", "pass", dur);
        }
        // 竖屏
        else {
            StatisticsUtil.reportDuration("LANDSCAPE_DURATION", "pass", dur);
        }
    }

    /**
     * 初始化化活动
     */
    protected abstract void init();

    /**
     * UI事件处理
     */
    protected abstract void initevent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        int layoutID = getLayoutId();
        ApplicationInitializer.getInstance().initStyleAttributes(this);
        // A layout id of 0 leaves the content view unset and mainView null.
        if (layoutID != 0) {
            mainView = (ViewGroup) this.getLayoutInflater().inflate(layoutID, null);
            setContentView(mainView);
        }
        // context is set before init so subclass setup and dialogs built later can use it.
        this.context = this;
        init();
        prepareHeaderView();
        prepareContentView();
        prepareFooterView();
        initevent();
    }

    @Override
    protected void onDestroy() {
        if(mKickOutDialog != null){
            mKickOutDialog.dismiss();
        }
        removeActivity(this);
        System.gc();
        super.onDestroy();
    }

    

    @Override
    protected void onPause() {
        StatService.onPause(this);
        super.onPause();
        // The duration runs from the last onResume or orientation change to now.
        long dur = System.currentTimeMillis() - startTime;
        // 横屏
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            StatisticsUtil.reportDuration("LANDSCAPE_DURATION", "pass", dur);
        }
        // 竖屏
        else {
            StatisticsUtil.reportDuration("PORTRAIT_DURATION", "pass", dur);
        }
        LogUtil.d("userAction", "【Close " + this.getClass().getSimpleName() + "】");
    }

    @Override
    protected void onResume() {
        StatService.onResume(this);
        super.onResume();
        // Login and splash screens neither run the app status check nor restart the timer.
        if (!(this instanceof LoginActivity) && !(this instanceof SplashActivity )) {
            BlinkInitControler.checkAppStatus();
            startTime = System.currentTimeMillis();
        }
        LogUtil.d("userAction", "【Open " + this.getClass().getSimpleName() + "】");
    }
}
