/*
 * Drives the login screen through Robolectric against the local servers that AppHost reaches. Each
 * check fills the fields, clicks the login button, and reads the outcome from the server's account
 * state or from the toasts. The first test logs in with a status picked beforehand, then builds a
 * second login screen to check that the account popup offers the account back. The second test
 * checks the refusals for an empty field, a wrong password and an unknown account.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 2: logging in from the login screen against the local servers. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Reads the current text of the EditText with this id; the cast fails if the id names another
     * kind of view.
     */
    private static String text(LoginActivity login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }

    /**
     * Both fields are set before host.userTypes() runs, and the click comes last, so whatever that
     * call does happens between the typing and the login.
     */
    private static void press(AppHost host, LoginActivity login, String account, String password) throws Exception {
        ((EditText) login.findViewById(R.id.edit_username)).setText(account);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        host.userTypes();
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginOpensTheMainScreenAndTheAccountIsRemembered() throws Exception {
        AppHost host = new AppHost();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Opens the status picker and chooses the busy entry before logging in; the server check
        // below expects status 1 because of this choice.
        login.findViewById(R.id.user_status).performClick();
        login.findViewById(R.id.status_choose_busy).performClick();
        press(host, login, AppHost.ACCOUNT, AppHost.PASSWORD);
        host.waitForActivity(login, MainTabActivity.class, 10000);
        assertTrue(AppHost.servers().state.accounts.get(AppHost.ACCOUNT).online);
        // the status chosen on the login screen is the one the agent logs in with
        assertEquals(1, AppHost.servers().state.accounts.get(AppHost.ACCOUNT).status);

        // A fresh login screen with the username cleared, so the value read at the end can only
        // come from the popup row that was clicked.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.edit_username)).setText("");
        again.findViewById(R.id.img_more_user).performClick();
        // Lets 120 ms of main-looper time pass so the popup opened by the click is showing before
        // its first row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        ((ListView) shadowOf(host.app).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        assertEquals(AppHost.ACCOUNT, text(again, R.id.edit_username));
    }

    @Test
    public void aRefusedLoginSaysWhy() throws Exception {
        AppHost host = new AppHost();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // an empty field: its hint, and the login does not start
        press(host, login, "", AppHost.PASSWORD);
        assertEquals("用户名或者密码不能为空", ShadowToast.getTextOfLatestToast());
        press(host, login, AppHost.ACCOUNT, "");
        assertEquals("用户名或者密码不能为空", ShadowToast.getTextOfLatestToast());
        // The button is still enabled after both empty-field refusals, because neither started a
        // login.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        // a wrong password: the error the BLink server gave
        press(host, login, AppHost.ACCOUNT, "wrong");
        // ShadowToast.showedToast matches any toast shown so far, so this wait still passes if a
        // later toast has replaced it.
        host.waitFor("the server's error", () -> ShadowToast.showedToast("登录失败 用户名或密码错误"), 10000);
        // an unknown account: the portal answers a non-zero status, whose statusInfo is shown
        press(host, login, "nobody", "x");
        host.waitFor("the portal's statusInfo", () -> ShadowToast.showedToast("登录失败 用户不存在"), 10000);
    }
}
