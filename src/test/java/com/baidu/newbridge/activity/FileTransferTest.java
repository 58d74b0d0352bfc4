/*
 * Moves files and images both ways between the chat and a simulated visitor. Picks made on the
 * agent's side go through the shadowed activity stack: `back` hands a child's result to the parent
 * that started it, and `confirm` accepts the dialog shown before a transfer. Files sent by the
 * visitor are stored on the web server and announced with `visitorSay`. `download` then opens the
 * file's preview, starts the download and waits for the open-with label. Receipt at the visitor is
 * judged by `visitorGot` from the server's message record. `png` supplies real image bytes for the
 * app to decode.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.fileexplorer.FileViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Job 20: files and images picked in the chat reach the visitor; received ones download, list and open. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {

    /** The result the child set goes back to the parent that started it for a result. */
    public static void back(Activity child, Activity parent) {
        // Takes the parent's next started-for-result entry, so each call consumes one entry and
        // must follow the child's start in order.
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        // Delivers the child's result code and result intent to the parent as its activity result.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The last shown view with the given id in the chat's message list, or null. */
    public static View row(ChatActivity chat, int id) {
        ListView list = (ListView) chat.findViewById(R.id.message_list);
        // Looks only at rows on screen, from the last one back, so the newest shown match wins.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The user says yes to the confirmation shown off Wi-Fi. */
    static void confirm() {
        ((CustomAlertDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
    }

    static boolean visitorGot(String visitor, String part) {
        // Counts only messages of type 1, for example those containing "\"name\":\"report.txt\"".
        return AppHost.servers().state.messagesTo(visitor).stream().anyMatch(m -> m.type == 1 && m.content.contains(part));
    }

    static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a blank image of the given size as PNG bytes.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The visitor sends a file; the agent downloads it from its preview, which is returned. */
    static FilePreviewActivity download(AppHost host, ChatActivity chat, String visitor, String name) throws Exception {
        // The stored file is keyed "f-" plus the name, and its content is the name's own bytes, so
        // "minutes.txt" is 11 bytes.
        AppHost.servers().web.web.putFile("f-" + name, name.getBytes(StandardCharsets.UTF_8));
        AppHost.servers().blink.visitorSay(visitor, 1, "{\"type\":\"file\",\"data\":{\"bcsName\":\"f-" + name
                + "\",\"name\":\"" + name + "\",\"size\":\"9B\",\"type\":\"vUpload\"}}");
        ListView messages = chat.findViewById(R.id.message_list);
        host.waitFor("the file row", () -> AppHost.shownRow(messages, name) != null, 10000);
        // The tap goes to the left layout of the shown row that carries the file's name.
        AppHost.shownRow(messages, name).findViewById(R.id.chat_item_rl_left_layout).performClick();
        FilePreviewActivity preview = (FilePreviewActivity) host.next(chat);
        preview.findViewById(R.id.rl_btn_operation).performClick();
        confirm();
        TextView operation = preview.findViewById(R.id.tv_operation);
        // The download counts as done once the operation label starts with the open-with text.
        host.waitFor("downloaded", () -> operation.getText().toString()
                .startsWith(preview.getString(R.string.bridge_open_with_native_app)), 10000);
        return preview;
    }

    @Test
    public void filesAndImagesGoBothWays() throws Exception {
        AppHost host = new AppHost();
        ChatActivity chat = host.openChat(host.login(), "v20");
        File root = Environment.getExternalStorageDirectory();
        ShadowStatFs.registerStats(root, 1000, 1000, 1000);
        Files.write(new File(root, "report.txt").toPath(), "quarterly report".getBytes(StandardCharsets.UTF_8));

        // a file from the file browser
        chat.findViewById(R.id.chatting_attach_btn).performClick();
        chat.findViewById(R.id.chat_input_file).performClick();
        SelectUploadFileActivity select = (SelectUploadFileActivity) host.next(chat);
        select.findViewById(R.id.rl_select_local_file).performClick();
        FileViewActivity browser = (FileViewActivity) host.next(select);
        // The browser's file list is taken as the first child of the content view.
        ListView names = (ListView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        host.tapRow(names, "report.txt");
        // The order matters: the browser's pick goes back to the picker, the dialog is confirmed,
        // and only then does the picker's result go to the chat.
        back(browser, select);
        confirm();
        back(select, chat);
        host.waitFor("the file to the visitor", () -> visitorGot("v20", "\"name\":\"report.txt\""), 10000);

        // a photo from the gallery
        File photo = new File(root, "photo.png");
        Files.write(photo.toPath(), png(40, 30));
        chat.findViewById(R.id.chat_input_photo).performClick();
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        // Simulates the gallery by returning `RESULT_OK` with the photo's file URI.
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        host.waitFor("the image to the visitor", () -> visitorGot("v20", "\"type\":\"img\""), 10000);

        // the visitor sends a file: it downloads from its preview and is listed as downloaded
        FilePreviewActivity preview = download(host, chat, "v20", "notes.txt");
        preview.findViewById(R.id.msgtitrightlayout).performClick();
        DownloadedFileActivity downloaded = (DownloadedFileActivity) host.next(preview);
        // "(1)" means exactly one downloaded file. This holds only because the other test deletes
        // its own download before it ends.
        assertEquals(downloaded.getString(R.string.bridge_downloaded_file) + "(1)",
                ((TextView) downloaded.findViewById(R.id.middletitle)).getText().toString());

        // the visitor sends an image: it shows, and a tap opens it zoomed among the chat's images
        byte[] image = png(60, 50);
        AppHost.servers().web.web.putFile("img-1", image);
        AppHost.servers().blink.visitorSay("v20", 1, "{\"type\":\"img\",\"bcsName\":\"img-1\",\"status\":0}");
        host.waitFor("the image row", () -> row(chat, R.id.chat_item_left_img) != null, 10000);
        // The progress view gone means the image finished loading, and the failure marker must
        // stay hidden.
        host.waitFor("the image loaded", () -> row(chat, R.id.chat_item_left_progress).getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, row(chat, R.id.chat_item_left_img_receive_failure).getVisibility());
        row(chat, R.id.chat_item_left_img).performClick();
        ImageDetailActivity detail = (ImageDetailActivity) host.next(chat);
        ViewPager pager = detail.findViewById(R.id.pager);
        // "2/2" reflects the two images in this chat, the photo sent earlier and this one, with
        // the tapped newest image shown last.
        assertEquals("2/2", ((TextView) detail.findViewById(R.id.middletitle)).getText().toString());
        host.waitFor("the images shown", () -> pager.getChildCount() == 2
                && ((ImageView) pager.getChildAt(1).findViewById(R.id.imgDisplay)).getDrawable() != null, 3000);

        // 保存 keeps the shown image as a file
        detail.findViewById(R.id.image_detail_title).findViewById(R.id.msgtitrightlayout).performClick();
        // The saved path lies under the app's external files directory and is named after the
        // image's stored name with a .jpg ending.
        File saved = new File(detail.getExternalFilesDir(""), "BaiduBridge/image/img-1.jpg");
        assertEquals("图片已保存在" + saved.getPath(), ShadowToast.getTextOfLatestToast());
        // The saved file must hold exactly the served PNG bytes, despite its .jpg name.
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aDownloadedFileThatWasDeletedDownloadsAgain() throws Exception {
        AppHost host = new AppHost();
        ChatActivity chat = host.openChat(host.login(), "v20b");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        FilePreviewActivity preview = download(host, chat, "v20b", "minutes.txt");
        // The local path is read from the message the preview was opened with.
        File file = new File(((Message) preview.getIntent()
                .getSerializableExtra("TRANS_MESSAGE")).getFilePath());
        preview.finish();
        // The preview is closed and the looper stepped before the file is deleted.
        host.step();

        // the file is gone from the device; its preview, opened again, offers it once more
        Files.delete(file.toPath());
        ListView messages = chat.findViewById(R.id.message_list);
        AppHost.shownRow(messages, "minutes.txt").findViewById(R.id.chat_item_rl_left_layout).performClick();
        FilePreviewActivity again = (FilePreviewActivity) host.next(chat);
        TextView operation = again.findViewById(R.id.tv_operation);
        // The label shows the real 11 bytes of "minutes.txt", not the 9B the announcement claimed.
        assertEquals(again.getString(R.string.bridge_redownload) + "(11B)", operation.getText().toString());
        again.findViewById(R.id.rl_btn_operation).performClick();
        confirm();
        host.waitFor("downloaded again", () -> operation.getText().toString()
                .startsWith(again.getString(R.string.bridge_open_with_native_app)), 10000);
        // The file comes back with its content, the name's own bytes, intact.
        assertArrayEquals("minutes.txt".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
        // gone again, so the other tests' downloaded lists hold only their own files
        Files.delete(file.toPath());
    }
}
