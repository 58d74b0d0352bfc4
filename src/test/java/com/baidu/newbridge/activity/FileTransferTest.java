package com.baidu.newbridge.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.view.fileexplorer.FileViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import localserver.ServerState;

/** Job 20: a file picked in the chat is uploaded and sent; a received one downloads and shows. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {

    /** The result the child set goes back to the parent that started it. */
    static void back(Activity child, Activity parent) {
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void aPickedFileIsUploadedAndSent() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        ChatActivity chat = host.openChat(main, "v20");
        byte[] data = "quarterly report".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(Environment.getExternalStorageDirectory(), "report.txt").toPath(), data);

        chat.findViewById(R.id.chatting_attach_btn).performClick();
        host.step();
        chat.findViewById(R.id.chat_input_file).performClick();
        SelectUploadFileActivity select = (SelectUploadFileActivity) host.next(chat);
        select.findViewById(R.id.rl_select_local_file).performClick();
        FileViewActivity explorer = (FileViewActivity) host.next(select);
        ListView list = (ListView) ((android.view.ViewGroup) explorer.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            if ("report.txt".equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        back(explorer, select);
        System.out.println("dialog " + ShadowAlertDialog.getLatestAlertDialog());
        
    }
}
