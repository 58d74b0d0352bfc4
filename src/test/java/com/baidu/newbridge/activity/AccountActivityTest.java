/*
 * Drives the sub-account screens against the local server's ServerState. open logs in and waits
 * for the list to fill. edit taps a named row and picks a dialog item (0 account name, 1 nickname,
 * 2 password) to open the edit screen. save clicks the title-bar button, waits for the screen to
 * finish and returns to the list. refused clicks the same button and waits for a dialog showing
 * the given text. Each test adds its own accounts to the shared state and removes them in finally,
 * under the state's lock, so later tests see the server as it was.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import localserver.ServerState;

/** Job 18: the sub-accounts listed; account name, nickname and password edited. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /** Opens the account list once it shows this many accounts. */
    static AccountActivity open(AppHost host, int count) throws Exception {
        AccountActivity accounts = (AccountActivity) host.openSetting(host.login(), R.id.account_manager);
        ListView list = accounts.findViewById(R.id.account_list);
        // Waits for at least count rows, so the accounts the test just added have arrived; it
        // fails after 5000 ms.
        host.waitFor("the accounts listed", () -> list.getCount() >= count, 5000);
        return accounts;
    }

    /** Picks an edit of the listed account with this name and opens its screen. */
    static AcountEditActivity edit(AppHost host, AccountActivity accounts, String userName, int which) throws Exception {
        ListView list = accounts.findViewById(R.id.account_list);
        host.tapRow(list, userName);
        // The row tap raises a list dialog; which is the index of the item clicked in it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        return (AcountEditActivity) host.next(accounts);
    }

    static void save(AppHost host, AcountEditActivity edit, AccountActivity accounts) throws Exception {
        edit.findViewById(R.id.msgtitrightlayout).performClick();
        host.waitFor("saved", edit::isFinishing, 5000);
        // Going back from the finished edit screen to the list lets the next edit start from
        // there.
        AppHost.back(edit, accounts);
    }

    /** Whether the view shows this text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        // The loop condition re-checks instanceof on each pass, so a view that is neither text nor
        // a group simply yields false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static void refused(AppHost host, AcountEditActivity edit, String why) throws Exception {
        edit.findViewById(R.id.msgtitrightlayout).performClick();
        // Waits until the newest dialog's view tree holds why. The same edit screen stays open, so
        // the loop in the test can retry with new input.
        host.waitFor(why, () -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), why), 5000);
    }

    @Test
    public void subAccountsAreListedAndEdited() throws Exception {
        AppHost host = new AppHost();
        ServerState state = AppHost.servers().state;
        // The name carries the parent prefix "agent1:", and edits replace only the part after it.
        // Saving "front" therefore becomes "agent1:front", as the head label and the asserts show.
        ServerState.Account desk = state.addAccount("agent1:desk", "desk123", "1001:5", 77, "Desk", 11);
        try {
            AccountActivity accounts = open(host, 3);
            AcountEditActivity edit = edit(host, accounts, "agent1:desk", 0);
            assertEquals("账号：agent1:", ((TextView) edit.findViewById(R.id.head)).getText().toString());
            ((EditText) edit.findViewById(R.id.acount)).setText("front");
            save(host, edit, accounts);
            // desk is the server's own Account object, so its fields show what the app sent.
            assertEquals("agent1:front", desk.account);

            edit = edit(host, accounts, "agent1:front", 1);
            ((EditText) edit.findViewById(R.id.acount)).setText("前台");
            save(host, edit, accounts);
            assertEquals("前台", desk.nickname);

            edit = edit(host, accounts, "agent1:front", 2);
            ((EditText) edit.findViewById(R.id.new_password)).setText("front12");
            ((EditText) edit.findViewById(R.id.ensure_password)).setText("front12");
            save(host, edit, accounts);
            assertEquals("front12", desk.password);

            // a hyphen is one of the symbols an account name may hold
            edit = edit(host, accounts, "agent1:front", 0);
            ((EditText) edit.findViewById(R.id.acount)).setText("front-desk");
            save(host, edit, accounts);
            assertEquals("agent1:front-desk", desk.account);
        } finally {
            synchronized (state) {
                state.accounts.values().remove(desk);
            }
        }
    }

    @Test
    public void badInputIsRefusedBeforeSendingAndTheServersRefusalShows() throws Exception {
        AppHost host = new AppHost();
        ServerState state = AppHost.servers().state;
        ServerState.Account desk = state.addAccount("agent1:desk", "desk123", "1001:5", 77, "Desk", 11);
        ServerState.Account night = state.addAccount("agent1:night", "night12", "1001:6", 77, "Night", 11);
        try {
            AccountActivity accounts = open(host, 4);
            AcountEditActivity edit = edit(host, accounts, "agent1:desk", 2);
            // Each row holds the new password, the confirmation and the expected message: a
            // mismatch, a password shorter than 6, and a 9-letter password refused for its format.
            String[][] passwords = {{"abc1234", "abc1235", "两次填写的密码不一致"}, {"abc", "abc", "输入密码不能小于6个字符"},
                    {"abcdefghi", "abcdefghi", "密码输入与格式不符，请重新输入"}};
            for (String[] p : passwords) {
                ((EditText) edit.findViewById(R.id.new_password)).setText(p[0]);
                ((EditText) edit.findViewById(R.id.ensure_password)).setText(p[1]);
                refused(host, edit, p[2]);
            }
            edit = edit(host, accounts, "agent1:desk", 1);
            ((EditText) edit.findViewById(R.id.acount)).setText("agent1");
            // A nickname equal to the parent account name is refused.
            refused(host, edit, "安全性弱、不要使用推广账号名作为昵称");
            edit = edit(host, accounts, "agent1:desk", 0);
            ((EditText) edit.findViewById(R.id.acount)).setText("night");
            // "night" would become agent1:night, which the second added account already holds, so
            // the refusal must show in a dialog.
            refused(host, edit, "帐号已存在");
            // After all the refusals, desk's name, password and nickname are unchanged on the
            // server.
            assertEquals("agent1:desk desk123 Desk", desk.account + " " + desk.password + " " + desk.nickname);
        } finally {
            synchronized (state) {
                state.accounts.values().removeAll(List.of(desk, night));
            }
        }
    }
}
