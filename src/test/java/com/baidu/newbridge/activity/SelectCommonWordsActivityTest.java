/*
 * Covers common phrases and their groups, which the local web server holds as WebState.Phrase
 * entries: type 1 is a phrase, type 2 is a group, and parentId holds a group's id or 0. Helpers
 * find rows of a code_list by title, tap swipe-menu buttons, and seed or remove server entries
 * while holding a lock on the servers' state object. The tests create, edit and delete phrases and
 * groups through the settings screens, pick a phrase into the chat input, check refusals, delete a
 * group from the picker, and check the chat's team tab. Seeded entries are removed in finally
 * blocks so that later tests start without them.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.entity.CommLanguageNodeEnty;
import com.baidu.newbridge.view.CustomAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import localserver.WebState;

/** Job 15: common phrases and their groups, from the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SelectCommonWordsActivityTest {

    /** The list position of the shown row with this title, or -1. */
    static int row(Activity activity, String title) {
        ListView list = activity.findViewById(R.id.code_list);
        // A missing list or adapter gives -1 rather than failing, so waits can call this before
        // the list exists; only CommLanguageNodeEnty items are matched on title.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object node = list.getAdapter().getItem(i);
            if (node instanceof CommLanguageNodeEnty && title.equals(((CommLanguageNodeEnty) node).getCommLanguageEntity().getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the button of the row's swipe menu that has this title. */
    static void swipeMenu(Activity activity, String rowTitle, String button) {
        ListView list = activity.findViewById(R.id.code_list);
        // The row's view is built afresh from the adapter and its child 1 is taken as the menu; an
        // unknown title passes position -1 to getView.
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.getAdapter().getView(row(activity, rowTitle), null, list)).getChildAt(1);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Every button whose text matches is clicked, not just the first.
            if (button.contentEquals(((TextView) menu.getChildAt(i)).getText())) {
                menu.getChildAt(i).performClick();
            }
        }
    }

    /** The text of the first phrase in the listed group with this title, or null. */
    static String firstPhrase(Activity activity, String group) {
        int i = row(activity, group);
        // An unknown group gives an empty child list and so null, which lets waits call this
        // before the group is listed.
        List<CommLanguageNodeEnty> children = i < 0 ? List.of()
                : ((CommLanguageNodeEnty) ((ListView) activity.findViewById(R.id.code_list)).getAdapter().getItem(i)).getChildren();
        return children.isEmpty() ? null : children.get(0).getCommLanguageEntity().getPoorContent();
    }

    /**
     * Clicks the editor's title-bar right button, then waits up to 5 s for the editor to finish,
     * which is how a save that went through shows here.
     */
    static void save(AppHost host, Activity editor) throws Exception {
        editor.findViewById(R.id.msgtitrightlayout).performClick();
        host.waitFor("saved", editor::isFinishing, 5000);
    }

    /** The server's phrase or group with this title, or null. */
    static WebState.Phrase phrase(String title) {
        // Reads under the same lock that seeding and removal use; the first title match wins, so
        // with duplicate titles the earliest entry is returned.
        synchronized (AppHost.servers().state) {
            return AppHost.servers().web.web.phrases.stream().filter(p -> title.equals(p.title)).findFirst().orElse(null);
        }
    }

    /** A phrase (type 1) or group (type 2) of agent1's company, put on the server. */
    static WebState.Phrase seed(int id, int type, String title, String content) {
        // Short form: owner 1001 and no group.
        return seed(id, type, title, content, "1001", 0);
    }

    /** A phrase or group of this agent of the company, in the given group (0: none), put on the server. */
    static WebState.Phrase seed(int id, int type, String title, String content, String owner, int parentId) {
        WebState.Phrase phrase = new WebState.Phrase();
        phrase.id = id;
        // Every seeded entry gets eid 77; the owner string tells agents apart, 1001 in the short
        // form and 1002 in the team-tab tests.
        phrase.eid = 77;
        phrase.type = type;
        phrase.parentId = parentId;
        phrase.owner = owner;
        phrase.title = title;
        phrase.content = content;
        // Added under the state lock, like every read and removal of this list in these helpers.
        synchronized (AppHost.servers().state) {
            AppHost.servers().web.web.phrases.add(phrase);
        }
        return phrase;
    }

    static void remove(WebState.Phrase phrase) {
        synchronized (AppHost.servers().state) {
            // List.remove on an entry that is already gone just returns false, so the finally
            // blocks can call this again after a test has removed the entry itself.
            AppHost.servers().web.web.phrases.remove(phrase);
        }
    }

    /** Whether the chat's team tab shows the text, on its page or in place of one. */
    static boolean teamTabShows(Activity chat, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches by case-insensitive containment, and only views whose
        // isShown is true count.
        chat.findViewById(R.id.fl_team_root).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    /** Opens the editor's group picker and waits for the group in it. */
    static Activity groupPicker(AppHost host, Activity editor, String group) throws Exception {
        editor.findViewById(R.id.choose_team).performClick();
        Activity picker = host.next(editor);
        host.waitFor("the groups to pick from", () -> row(picker, group) >= 0, 5000);
        return picker;
    }

    /** Opens a new phrase's editor from the settings' phrase list, once the group is listed there. */
    static Activity newPhraseEditor(AppHost host, MainTabActivity main, String group) throws Exception {
        SelectCommonWordsActivity words = (SelectCommonWordsActivity) host.openSetting(main, R.id.comm_langauge);
        // Waits for the group in the settings list first, so a seeded group is loaded before the
        // editor and its picker are opened.
        host.waitFor("the group listed", () -> row(words, group) >= 0, 5000);
        words.findViewById(R.id.create_new_common).performClick();
        return host.next(words);
    }

    /** Picks the group in the editor's group picker. */
    static void pickGroup(AppHost host, Activity editor, String group) throws Exception {
        Activity picker = groupPicker(host, editor, group);
        // Taps the group row, then clicks the picker's title bar before going back to the editor.
        host.tapRow(picker.findViewById(R.id.code_list), group);
        picker.findViewById(R.id.title_bar).performClick();
        AppHost.back(picker, editor);
    }

    @Test
    public void phrasesAndGroupsAreCreatedEditedAndDeleted() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        SelectCommonWordsActivity words = (SelectCommonWordsActivity) host.openSetting(main, R.id.comm_langauge);

        // A group is created first so the phrase below has a group to go into.
        words.findViewById(R.id.create_new_common_team).performClick();
        Activity team = host.next(words);
        ((EditText) team.findViewById(R.id.editinput)).setText("售后");
        save(host, team);
        host.waitFor("the group listed", () -> row(words, "售后") >= 0, 5000);

        // a phrase, put in the group with the group picker
        words.findViewById(R.id.create_new_common).performClick();
        Activity word = host.next(words);
        ((EditText) word.findViewById(R.id.editinput)).setText("您好，请问有什么可以帮您？");
        pickGroup(host, word, "售后");
        assertEquals("售后", ((TextView) word.findViewById(R.id.choose_team_title)).getText().toString());
        save(host, word);
        // The phrase is found by a title made of its first words; its parentId must equal the new
        // group's id.
        WebState.Phrase phrase = phrase("您好，请问有什么");
        assertEquals(phrase("售后").id, phrase.parentId);
        assertEquals("您好，请问有什么可以帮您？", phrase.content);

        // the group opens on a tap; its phrase is edited and deleted, then the group
        host.waitFor("the phrase in its group", () -> phrase.content.equals(firstPhrase(words, "售后")), 5000);
        // A tap opens the group so that its phrase row, and that row's swipe menu, are listed.
        host.tapRow(words.findViewById(R.id.code_list), "售后");
        swipeMenu(words, "您好，请问有什么", "编辑");
        Activity edit = host.next(words);
        ((EditText) edit.findViewById(R.id.editinput)).setText("您好，在的");
        save(host, edit);
        host.waitFor("the edited phrase listed", () -> "您好，在的".equals(firstPhrase(words, "售后")), 5000);
        // The group is tapped again before the delete so that its phrase row is listed once more.
        host.tapRow(words.findViewById(R.id.code_list), "售后");
        // The old title still finds the phrase, because only the content was edited.
        swipeMenu(words, "您好，请问有什么", "删除");
        ((CustomAlertDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        host.waitFor("the phrase deleted", () -> phrase("您好，请问有什么") == null && row(words, "您好，请问有什么") < 0, 5000);
        swipeMenu(words, "售后", "删除组");
        ((CustomAlertDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        host.waitFor("the group deleted", () -> phrase("售后") == null && row(words, "售后") < 0, 5000);
    }

    @Test
    public void aPhraseIsPickedIntoTheChatInput() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        // A phrase with no group; in the chat it is listed under the 未分组 row, which must be opened
        // before the phrase can be tapped.
        WebState.Phrase phrase = seed(1501, 1, "稍等", "请稍等，马上为您查询");
        try {
            ChatActivity chat = host.openChat(main, "v1501");
            chat.findViewById(R.id.chatting_quick_response).performClick();
            host.waitFor("the phrases in the chat", () -> row(chat, "未分组") >= 0, 5000);
            ListView list = chat.findViewById(R.id.code_list);
            host.tapRow(list, "未分组");
            host.tapRow(list, "稍等");
            // Picking the phrase puts its whole content into the chat input.
            assertEquals(phrase.content, chat.getInputView().getmChatInputET().getText().toString());
        } finally {
            remove(phrase);
        }
    }

    @Test
    public void anEmptyPhraseIsRefusedAndAGroupGoneFromTheServerIsReported() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        WebState.Phrase group = seed(1502, 2, "临时", "");
        try {
            Activity word = newPhraseEditor(host, main, "临时");
            // Saving with no content is refused at once with a toast, so it is checked with no
            // wait.
            word.findViewById(R.id.msgtitrightlayout).performClick();
            assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());

            ((EditText) word.findViewById(R.id.editinput)).setText("明天见");
            pickGroup(host, word, "临时");
            // another agent deletes the group meanwhile
            remove(group);
            word.findViewById(R.id.msgtitrightlayout).performClick();
            host.waitFor("the server's reason", () -> "常用语不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
            assertFalse(word.isFinishing());
            // The editor stays open and no phrase with that title is on the server.
            assertEquals(null, phrase("明天见"));
        } finally {
            // Removed again in case the test stopped before the removal above.
            remove(group);
        }
    }

    @Test
    public void aGroupIsDeletedFromTheGroupPicker() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        WebState.Phrase group = seed(1503, 2, "旧组", "");
        try {
            // Opens the editor and then its group picker, each only after the group is listed.
            Activity picker = groupPicker(host, newPhraseEditor(host, main, "旧组"), "旧组");
            swipeMenu(picker, "旧组", "删除组");
            // Only the server's list is checked for the deletion.
            host.waitFor("the group deleted from the picker", () -> phrase("旧组") == null, 5000);
        } finally {
            remove(group);
        }
    }

    @Test
    public void theTeamTabShowsItsPageWhenThePanelOpensAgain() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        ChatActivity chat = host.openChat(main, "v1521");
        // agent2 has no phrases: the page says so, each time the team tab is opened
        for (int i = 0; i < 2; i++) {
            chat.findViewById(R.id.chatting_quick_response).performClick();
            host.step();
            chat.findViewById(R.id.rbtn_team).performClick();
            host.waitFor("agent2's page " + (i + 1), () -> teamTabShows(chat, "暂无常用语"), 5000);
            chat.findViewById(R.id.iv_commonlanguage_close).performClick();
            // Waits for the panel to hide so that the next round opens it afresh.
            host.waitFor("the panel closed", () -> !chat.findViewById(R.id.panel_commonwords).isShown(), 5000);
        }
    }

    @Test
    public void everyGroupThatFollowsAPhraseOpensOnTheTeamTab() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        // agent2's list: a phrase, a group, a phrase, a group, then one phrase in each group
        List<WebState.Phrase> seeded = new ArrayList<>();
        try {
            // All six entries belong to owner 1002: a phrase, group 1512, a phrase, group 1514,
            // and one child in each group through parentId.
            seeded.add(seed(1511, 1, "问候", "您好，欢迎光临", "1002", 0));
            seeded.add(seed(1512, 2, "售前", "", "1002", 0));
            seeded.add(seed(1513, 1, "稍候", "请稍候片刻", "1002", 0));
            seeded.add(seed(1514, 2, "售后", "", "1002", 0));
            seeded.add(seed(1515, 1, "报价", "报价单马上发您", "1002", 1512));
            seeded.add(seed(1516, 1, "退货", "七天内可以退货", "1002", 1514));
            ChatActivity chat = host.openChat(main, "v1511");
            chat.findViewById(R.id.chatting_quick_response).performClick();
            host.step();
            chat.findViewById(R.id.rbtn_team).performClick();
            // The first group's child showing means that group opened without a tap.
            host.waitFor("the first group open", () -> teamTabShows(chat, "报价单马上发您"), 5000);
            // the list is longer than the page: the user scrolls to its end
            ListView list = chat.findViewById(R.id.fl_team_root).findViewById(R.id.data_list);
            // Selecting the last row scrolls the list to its end, where the second group's child
            // should show.
            list.setSelection(list.getCount() - 1);
            host.waitFor("the second group open", () -> teamTabShows(chat, "七天内可以退货"), 5000);

            // a tap on a group still closes and opens it, the rows staying listed
            host.tapRow(list, "售后");
            host.waitFor("the group closed", () -> !teamTabShows(chat, "七天内可以退货")
                    && teamTabShows(chat, "售后") && teamTabShows(chat, "售前"), 5000);
            // A second tap opens it again, and the list is scrolled to its end once more before
            // the child is looked for.
            host.tapRow(list, "售后");
            list.setSelection(list.getCount() - 1);
            host.waitFor("the group open again", () -> teamTabShows(chat, "七天内可以退货"), 5000);
        } finally {
            // Removes each entry that was seeded, including any added before a seed call failed.
            seeded.forEach(SelectCommonWordsActivityTest::remove);
        }
    }
}
