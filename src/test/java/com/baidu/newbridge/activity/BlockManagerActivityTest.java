/*
 * Drives the block manager screen against the local servers. `open` blocks one visitor by both id
 * and ip with a `BlockVisitorRequest`, then waits until the server's block list has grown by two
 * and both the id list and the ip list show their row. The tests then act on rows through each
 * row's action sheet: they show the detail and unblock, or unblock from the detail screen itself.
 * Counts of blocks are read under the server state's lock. A count taken just before an action is
 * the baseline that the following wait compares against.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.requests.BlockVisitorRequest;
import com.baidu.newbridge.requests.GetBlockedIdListRequest.GetBlockedIdListResponse.GetBlockedIdList.BlockedId;
import com.baidu.newbridge.requests.GetBlockedIpListRequest.GetBlockedIpListResponse.GetBlockedIpList.BlockedIp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 16: the blocked visitors, by id and by ip; each opens its detail and is unblocked. */
@RunWith(RobolectricTestRunner.class)
public class BlockManagerActivityTest {

    /**
     * Holds the server state's monitor while reading the size, the same monitor the second test
     * takes when it removes an entry, so the count is never read in the middle of a change.
     */
    static int blocks() {
        synchronized (AppHost.servers().state) {
            return AppHost.servers().web.web.blocks.size();
        }
    }

    /** The position of the row blocking this visitor id or ip, or -1. */
    static int row(ListView list, String blocked) {
        // Each item counts as a `BlockedId` when it is one and is otherwise cast to `BlockedIp`,
        // so one helper serves both lists; it fits only lists holding those two types.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (blocked.equals(item instanceof BlockedId ? ((BlockedId) item).bid : ((BlockedIp) item).ip)) {
                return i;
            }
        }
        // Callers use >= 0 to mean listed and < 0 to mean gone from the list.
        return -1;
    }

    /** Blocks the visitor by id and ip and opens the block manager from the settings tab. */
    static BlockManagerActivity open(AppHost host, String visitor, String ip) throws Exception {
        MainTabActivity main = host.login();
        // The baseline comes before the request, so the wait expects exactly two new entries, one
        // for the id and one for the ip; for example, 3 entries before means waiting for 5.
        int before = blocks();
        // The request is started without a listener, so success is judged only by the server's
        // count.
        new BlockVisitorRequest(visitor, ip, "11").startRequest(null);
        host.waitFor("the visitor blocked by id and ip", () -> blocks() == before + 2, 5000);
        BlockManagerActivity blocked = (BlockManagerActivity) host.openSetting(main, R.id.block_manager);
        ListView ids = blocked.findViewById(R.id.list_block_id), ips = blocked.findViewById(R.id.list_block_ip);
        // The lists fill after the activity opens, so this polls until each list holds its own
        // row.
        host.waitFor("both listed", () -> row(ids, visitor) >= 0 && row(ips, ip) >= 0, 5000);
        return blocked;
    }

    /** Taps the row, then in its sheet the given entry. */
    static void sheet(AppHost host, BlockManagerActivity blocked, ListView list, String row, int entry) throws Exception {
        host.tapRow(list, row);
        blocked.findViewById(entry).performClick();
    }

    /** Shows the row's detail, then unblocks it from the sheet, confirming. */
    static void detailThenUnblock(AppHost host, BlockManagerActivity blocked, ListView list, String row) throws Exception {
        sheet(host, blocked, list, row, R.id.choose_block_detail);
        // The detail opens as the next activity started from the block manager, and its first item
        // must carry the row's own id or ip.
        ListView detail = host.next(blocked).findViewById(R.id.listView);
        assertEquals(row, ((BaseMsgDetailListItemBean) detail.getAdapter().getItem(0)).getText());
        // This baseline is taken after the detail has been shown, so the wait expects exactly one
        // entry fewer, for example 2 down to 1.
        int before = blocks();
        sheet(host, blocked, list, row, R.id.choose_cancle_block);
        // A second click on the same entry is the confirming step. The wait then needs both the
        // server's count down by one and the row gone from this list.
        blocked.findViewById(R.id.choose_cancle_block).performClick();
        host.waitFor("unblocked", () -> blocks() == before - 1 && row(list, row) < 0, 5000);
    }

    @Test
    public void blockedIdsAndIpsAreListedAndUnblocked() throws Exception {
        AppHost host = new AppHost();
        // Each test uses its own visitor and ip because the server state is reached statically and
        // can still hold blocks from other tests.
        BlockManagerActivity blocked = open(host, "v1601", "10.0.0.16");
        detailThenUnblock(host, blocked, blocked.findViewById(R.id.list_block_id), "v1601");
        // The ip rows are acted on only after switching to the ip tab.
        blocked.findViewById(R.id.iptab).performClick();
        detailThenUnblock(host, blocked, blocked.findViewById(R.id.list_block_ip), "10.0.0.16");
    }

    @Test
    public void theDetailUnblocksAndAnUnblockAlreadyDoneSaysWhy() throws Exception {
        AppHost host = new AppHost();
        BlockManagerActivity blocked = open(host, "v1602", "10.0.0.17");
        ListView ips = blocked.findViewById(R.id.list_block_ip);
        blocked.findViewById(R.id.iptab).performClick();
        sheet(host, blocked, ips, "10.0.0.17", R.id.choose_block_detail);
        Activity detail = host.next(blocked);
        // The baseline is taken with the detail open, so unblocking from the detail must lower the
        // count by exactly one.
        int before = blocks();
        detail.findViewById(R.id.choose_cancle).performClick();
        // Passes only once the detail screen is finishing and the server has dropped the ip block.
        host.waitFor("unblocked from the detail", () -> detail.isFinishing() && blocks() == before - 1, 5000);

        // another agent lifts the id block first
        synchronized (AppHost.servers().state) {
            // The app is not told about this removal, so its id list still shows the row, and the
            // unblock below reaches a server that no longer has the record.
            AppHost.servers().web.web.blocks.removeIf(b -> "v1602".equals(b.bid));
        }
        ListView ids = blocked.findViewById(R.id.list_block_id);
        blocked.findViewById(R.id.idtab).performClick();
        sheet(host, blocked, ids, "v1602", R.id.choose_cancle_block);
        blocked.findViewById(R.id.choose_cancle_block).performClick();
        // Passes when the latest toast carries the server's own text for a missing record.
        host.waitFor("the server's reason", () -> "屏蔽记录不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
