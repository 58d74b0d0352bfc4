/*
 * Starts the launcher activity with the package's launch intent and checks where it routes. With
 * nothing stored it goes to login. When both the app's user store and the messaging core's account
 * cache hold a logged-in user, it goes to the main tab screen, where each tab is then clicked in
 * turn and the single fragment visible in the tab container is checked. AppHost supplies the
 * running application, the waiting and the stepping.
 */
package com.baidu.newbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.baidu.blink.db.AccountUtil;
import com.baidu.newbridge.activity.LoginActivity;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.activity.SplashActivity;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.fragment.CommunFragment;
import com.baidu.newbridge.fragment.MessageListFragment;
import com.baidu.newbridge.fragment.OnlineVisitorFragment;
import com.baidu.newbridge.fragment.SettingFragment;
import com.baidu.newbridge.fragment.StatisticsFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher activity routes by the stored user; the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity launch(AppHost host) {
        // SplashActivity is built with the same intent the launcher sends and taken through its
        // full start-up lifecycle, so its routing runs as on a real launch.
        return Robolectric.buildActivity(SplashActivity.class,
                host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName())).setup().get();
    }

    @Test
    public void noStoredUserOpensLogin() throws Exception {
        AppHost host = new AppHost();
        // No user was saved beforehand, so the splash must reach the login activity within 5000
        // ms.
        host.waitForActivity(launch(host), LoginActivity.class, 5000);
    }

    @Test
    public void storedUserOpensMainTabs() throws Exception {
        AppHost host = new AppHost();
        // What a login leaves behind: the app's user and the messaging core's, both logged in.
        User user = new User();
        user.account = AppHost.ACCOUNT;
        user.password = AppHost.PASSWORD;
        user.isRememberPassword = true;
        user.isLogin = 1;
        UserManager.getInstance().saveUser(user);
        com.baidu.blink.model.User core = new com.baidu.blink.model.User(AppHost.ACCOUNT, AppHost.PASSWORD);
        core.isRememberPassword = true;
        core.isLogin = 1;
        AccountUtil.getInstance().saveCachedUser(core);
        AccountUtil.getInstance().resetNowUser();

        MainTabActivity main = host.waitForActivity(launch(host), MainTabActivity.class, 5000);
        assertEquals(OnlineVisitorFragment.class, shown(main).getClass());
        int[] tabs = {R.id.main_tab_commun, R.id.main_tab_message, R.id.main_tab_statis, R.id.main_tab_setting,
                R.id.main_tab_visitor};
        Class<?>[] fragments = {CommunFragment.class, MessageListFragment.class, StatisticsFragment2.class,
                SettingFragment.class, OnlineVisitorFragment.class};
        // tabs[i] pairs with fragments[i]. The visitor tab is clicked last, so the loop also
        // checks the return to the starting tab.
        for (int i = 0; i < tabs.length; i++) {
            assertTrue(main.findViewById(tabs[i]).performClick());
            // Lets queued work run before the visible fragment is read.
            host.step();
            assertEquals(fragments[i], shown(main).getClass());
        }
    }

    /** The one fragment shown in the tab container. */
    private static Fragment shown(MainTabActivity main) {
        Fragment found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A fragment counts only when it is visible and its view sits directly under the tab
            // container. assertNull fails the test if a second one matches, so the result is the
            // one match, or null when none matches.
            if (f.isVisible() && f.getView().getParent() == main.findViewById(R.id.main_tab_container)) {
                assertNull(found);
                found = f;
            }
        }
        return found;
    }
}
