/*
 * Downloads two files from a visitor, then checks that tapping each one by name picks that same
 * file. This is checked both in the downloaded list and in the upload picker's recent files. The
 * downloaded list reports its pick as the data of the activity it starts, whose last path segment
 * is the file name. The picker reports its pick as the `TRANS_FILE_PATH` extra of its result,
 * after the confirmation dialog.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ListView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.view.component.PtrListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/** Job 20: a tap on a row of the downloaded files, or of the file picker's recent files, takes that row's file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedFileActivityTest {

    @Test
    public void aTapOnADownloadedOrRecentFileTakesThatFile() throws Exception {
        AppHost host = new AppHost();
        ChatActivity chat = host.openChat(host.login(), "v21");
        // Gives the external storage root fixed storage stats before anything is downloaded there.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // The first preview is finished, so the second download starts again from the chat.
        FileTransferTest.download(host, chat, "v21", "first.txt").finish();
        FilePreviewActivity preview = FileTransferTest.download(host, chat, "v21", "second.txt");

        preview.findViewById(R.id.msgtitrightlayout).performClick();
        DownloadedFileActivity downloaded = (DownloadedFileActivity) host.next(preview);
        ListView list = ((PtrListView) downloaded.findViewById(R.id.ptrListView)).getRefreshableView();
        for (String name : new String[] {"first.txt", "second.txt"}) {
            host.tapRow(list, name);
            // Each tap is checked against its own started activity before the next tap.
            assertEquals(name, shadowOf(downloaded).getNextStartedActivity().getData().getLastPathSegment());
        }

        for (String name : new String[] {"first.txt", "second.txt"}) {
            chat.findViewById(R.id.chatting_attach_btn).performClick();
            chat.findViewById(R.id.chat_input_file).performClick();
            SelectUploadFileActivity select = (SelectUploadFileActivity) host.next(chat);
            host.tapRow(((PtrListView) select.findViewById(R.id.ptrListView)).getRefreshableView(), name);
            // Picking a file brings up the confirmation, which must be accepted before the result
            // is set.
            FileTransferTest.confirm();
            assertEquals(name, new File(shadowOf(select).getResultIntent().getStringExtra("TRANS_FILE_PATH")).getName());
            // Takes the chat's pending started-for-result entry off its queue, so each round
            // begins without the previous round's entry.
            shadowOf(chat).getNextStartedActivityForResult();
        }
    }
}
