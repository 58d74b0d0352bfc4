/*
 * Hosts the five tabs in one container. Each tab's fragment is created through FragmentFactory on
 * first use and afterwards only hidden and shown, so every tab keeps its state; the fragments
 * array (indexed by FragmentType ordinal) and currentFragment are the state switchTab works on.
 * The sound picker is kept apart in overlayFragment, added to its own container and removed by
 * fragmentManagerCallBack or the back key. A Handler registered with MessageSender drives logout,
 * from the progress dialog to the return to LoginActivity, and is unregistered in onDestroy
 * together with the update checker.
 */
package com.baidu.newbridge.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.DelayedTaskManager;
import com.baidu.newbridge.application.NotificationBox;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.dialog.DialogClickHandler;
import com.baidu.newbridge.factory.FragmentFactory;
import com.baidu.newbridge.fragment.BaseFragment;
import com.baidu.newbridge.fragment.BaseFragment.FragmentType;
import com.baidu.newbridge.fragment.StatisticsFragment2;
import com.baidu.newbridge.fragment.callback.FragmentCallback;
import com.baidu.newbridge.logic.LoginLogic2;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.support.UpdateChecker;
import com.baidu.newbridge.utils.AppLauncher;
import com.baidu.newbridge.view.OnlineOrOfflineVisterChoose;
import com.baidu.newbridge.view.dialog.NiftyDialogBuilder;

/**
 * 主界面：访客（在线/离开）、对话、留言、统计、设置五个标签。Tab i shows FragmentType i, except
 * that tab 0 shows the left visitors while visitorChoose is off line; SET_SELECT_VOICE (5) is
 * the sound picker, laid over the whole screen until fragmentManagerCallBack removes it.
 */
public class MainTabActivity extends BaseFragActivity implements FragmentCallback {

    /** 主界面标题区 */
    public static class TitleArea {
        public TextView titleText;
    }

    /**
     * Created in init; onDestroy calls unregister on it without a null check, so it relies on init
     * having run.
     */
    public UpdateChecker presenceHelper;
    public TitleArea titleArea = new TitleArea();
    /**
     * Its isOnline flag decides whether tab 0 shows the online or the left visitors.
     */
    public OnlineOrOfflineVisterChoose visitorChoose;

    /**
     * One slot per FragmentType; a slot stays null until that tab is first opened and is never
     * cleared afterwards.
     */
    private final BaseFragment[] fragments = new BaseFragment[FragmentType.values().length];
    /**
     * The fragment shown in the tab container, hidden by the next switch to a different fragment.
     */
    private BaseFragment currentFragment;
    /**
     * The sound picker while it is open; it is kept out of fragments so a tab switch never hides
     * it, and opening it twice does not add a second copy.
     */
    private BaseFragment overlayFragment;
    private TextView[] tabViews;
    /**
     * Created only by the logout-start message, and dismissed on logout end or in onDestroy.
     */
    private ProgressDialog logoutDialog;

    /**
     * Logout: AppLauncher.startApp announces it (-16777196); the success (-16777198) or the 6 s
     * timeout (-16777195) brings back the login screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -16777196:
                    logoutDialog = ProgressDialog.show(MainTabActivity.this, "", "正在退出...");
                    break;
                case -16777195:
                    // The server never answered: the local state is cleared as on success.
                    LoginLogic2.getInstance().onLogoutSuccess();
                // The timeout case has no break and falls through to here, so both paths cancel
                // delayed task 0, close the progress dialog, open the login screen and finish.
                case -16777198:
                    DelayedTaskManager.getInstance().cancelTask(0);
                    if (logoutDialog != null) {
                        logoutDialog.dismiss();
                    }
                    startActivity(new Intent(MainTabActivity.this, LoginActivity.class));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    /** The root; its last child, main_tab_content, is what the sound picker hides. */
    @Override
    public Object getUiScreen() {
        return mainView;
    }

    @Override
    protected void init() {
        // Registered before anything else so logout messages reach the handler; onDestroy removes
        // it again.
        MessageSender.getInstance().registerHandler(getApplicationContext(), handler);
        visitorChoose = new OnlineOrOfflineVisterChoose(this);
        titleArea.titleText = (TextView) findViewById(R.id.main_tab_title);
        presenceHelper = new UpdateChecker(this);
        presenceHelper.checkUpdate(false);
    }

    @Override
    public void prepareHeaderView() {
    }

    @Override
    public void prepareContentView() {
        int[] ids = {R.id.main_tab_visitor, R.id.main_tab_commun, R.id.main_tab_message,
                R.id.main_tab_statis, R.id.main_tab_setting};
        tabViews = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The index is copied into a final local so each listener switches to its own tab.
            final int index = i;
            tabViews[i] = (TextView) findViewById(ids[i]);
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(index);
                }
            });
        }
    }

    @Override
    public void prepareFooterView() {
    }

    @Override
    protected void initevent() {
        Intent intent = getIntent();
        // Opens the tab passed in curentPage (default 0); the value must be a valid FragmentType
        // ordinal, or values()[index] throws.
        switchTab(intent.getIntExtra("curentPage", 0));
        // A logout request takes precedence over a jump to chat.
        if (intent.getBooleanExtra("needToLogout", false)) {
            AppLauncher.startApp(this);
        } else if (intent.getIntExtra("jump_target", 0) == NotificationBox.GOTO_CHAT) {
            // siteId, fromId, region, keywords, refer, sessionId and unread_msg_count go on as
            // they came.
            startActivity(new Intent(this, ChatActivity.class).putExtras(intent));
        }
    }

    public void switchTab(int index) {
        // The tab position is used directly as a FragmentType ordinal, so tab order and enum order
        // must match.
        FragmentType type = FragmentType.values()[index];
        // The visitor tab resolves to the left-visitor fragment while visitorChoose is off line;
        // the two lists have separate slots in fragments.
        if (type == FragmentType.BROWSE_VISITOR && !visitorChoose.isOnline) {
            type = FragmentType.BROWSE_LEAVE_VISITOR;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The sound picker goes to the overlay container and is added at most once;
        // currentFragment, the chooser and the tab highlight are left unchanged.
        if (type == FragmentType.SET_SELECT_VOICE) {
            if (overlayFragment == null) {
                overlayFragment = FragmentFactory.createFragment(type);
                transaction.add(R.id.main_tab_overlay, overlayFragment).commitAllowingStateLoss();
            }
            return;
        }
        BaseFragment fragment = fragments[type.ordinal()];
        if (fragment == null) {
            fragment = FragmentFactory.createFragment(type);
            fragments[type.ordinal()] = fragment;
            // On the first visit the fragment is added, which also shows it.
            transaction.add(R.id.main_tab_container, fragment);
        } else {
            // Later visits only show the existing instance, so its state is kept.
            transaction.show(fragment);
        }
        // The previous fragment is hidden only when it differs, so tapping the current tab leaves
        // it shown.
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
        }
        // Allowing state loss lets the switch commit even after the activity state has been saved,
        // but that switch is not restored if the activity is recreated.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;

        // Follows the tab position, not the resolved type, so the chooser stays visible for either
        // visitor list.
        visitorChoose.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < tabViews.length; i++) {
            // The highlight also follows the tab position: with index 0, tab 0 turns blue and the
            // other four turn gray.
            tabViews[i].setTextColor(i == index ? Color.parseColor("#39B4F7") : Color.GRAY);
        }
    }

    public StatisticsFragment2 getStatisFragment() {
        // Returns null until the statistics tab has been opened once.
        return (StatisticsFragment2) fragments[FragmentType.STATIS_FRAGMENT.ordinal()];
    }

    /**
     * Closes the sound picker, if it is open, and shows the tabs again.
     */
    @Override
    public void fragmentManagerCallBack(View view) {
        // Does nothing when no picker is open; the view argument is not used.
        if (overlayFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(overlayFragment)
                    .commitAllowingStateLoss();
            overlayFragment = null;
            findViewById(R.id.main_tab_content).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择在线状态：空闲 0、忙碌 1、离开 2。The server's answer updates LoginLogic2.loginStatus.
     */
    public void showStatusChoose() {
        new AlertDialog.Builder(this).setItems(new String[] {"空闲", "忙碌", "离开"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item position, so the order of the three labels is the
                        // status code that is sent.
                        LoginLogic2.getInstance().changeStatus(which);
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are re-posted on the EventBus for listeners outside this activity.
        EventBus.getDefault().post(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sound picker, and shows the exit dialog only when none is
        // open.
        if (overlayFragment != null) {
            fragmentManagerCallBack(null);
            return;
        }
        new DialogClickHandler(this, NiftyDialogBuilder.DialogStyle.MAIN_BACK_ACTIVITY).onClick(null);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so later logout messages no longer reach this activity.
        MessageSender.getInstance().unregisterHandler(handler);
        presenceHelper.unregister();
        // A logout still in progress may have its dialog showing, so it is dismissed before the
        // window goes away.
        if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
        super.onDestroy();
    }
}
