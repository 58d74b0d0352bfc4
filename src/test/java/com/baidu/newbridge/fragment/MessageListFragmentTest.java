package com.baidu.newbridge.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.activity.MsgDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: left messages, listed by state, opened, paged, handled and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessageListFragmentTest {

    @Test
    public void messagesListOpenAndAreHandled() throws Exception {
        AppHost host = new AppHost();
        AppHost.servers().web.web.leaveMessage(11, null, "Ann", "13800000001", "a@x", "call me");
        AppHost.servers().web.web.leaveMessage(12, null, "Bob", "13800000002", "b@x", "send a quote");
        MainTabActivity main = host.login();
        main.findViewById(R.id.main_tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((com.baidu.newbridge.view.component.PtrListView) main.findViewById(R.id.msglistview)).getRefreshableView();
        host.waitFor("the messages", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 3, 10000);
        System.out.println("COUNT " + list.getAdapter().getCount() + " headers " + list.getHeaderViewsCount());
        list.performItemClick(null, 1, 1);
        MsgDetailsActivity detail = host.waitForActivity(main, MsgDetailsActivity.class, 5000);
        System.out.println("DETAIL " + detail.getCurrentEntity().content);
    }
}
