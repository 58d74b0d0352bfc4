// Stand-in for the client-update SDK's updater (com.baidu.c.a). a(listener) posts the client's
// version name (verResource), osName, typeId and channel to autoupdate/clientAndroid.action on the
// web base URL DebugSetConfig holds, and reports the answer {status, statusInfo, data} to the
// listener on the calling thread. b(info, dir) downloads the package named in the answer, telling
// the app through the com.baidu.clientupdate.download.PROGRESS_CHANGE and STATUS_CHANGE broadcasts;
// a(id) pauses, c(id) starts it again from the beginning, b(id) cancels and deletes the file.
package com.baidu.c;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.baidu.c.b.b;
import com.baidu.c.b.c;
import com.baidu.c.f.m;
import com.baidu.newbridge.utils.DebugSetConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class a_2 {

    private static final String TAG = "ClientUpdate";
    private static a_2 instance;

    private final Context context;
    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<Long, com.baidu.c.f.a> downloads = new ConcurrentHashMap<Long, com.baidu.c.f.a>();
    private final Map<Long, String> urls = new ConcurrentHashMap<Long, String>();
    private boolean logEnabled = true;
    private String osName = "";
    private String typeId = "";
    private String channel = "";

    private a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    public void a(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void a(String osName) {
        this.osName = osName;
    }

    public void b(String typeId) {
        this.typeId = typeId;
    }

    public void c(String channel) {
        this.channel = channel;
    }

    public void a(b_2 listener) {
        JSONObject answer;
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String form = "verResource=" + Uri.encode(version == null ? "" : version) + "&osName=" + Uri.encode(osName)
                    + "&typeId=" + Uri.encode(typeId) + "&channel=" + Uri.encode(channel);
            HttpURLConnection conn = (HttpURLConnection) new URL(DebugSetConfig.getInstance().getCurrentWebUrl()
                    + "autoupdate/clientAndroid.action").openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.getOutputStream().write(form.getBytes("UTF-8"));
            InputStream in = conn.getInputStream();
            answer = new JSONObject(new String(readAll(in), "UTF-8"));
            in.close();
        } catch (IOException | JSONException | PackageManager.NameNotFoundException e) {
            listener.b(error(e.toString()));
            return;
        }
        if (logEnabled) {
            Log.d(TAG, "answer " + answer);
        }
        JSONObject data = answer.optJSONObject("data");
        if (answer.optInt("status", -1) != 0 || data == null) {
            listener.a(answer);
            return;
        }
        listener.a(new b(data), new c());
    }

    /**
     * Nothing is held for the caller: downloads under way go on.
     */
    public void a() {
    }

    /**
     * The update endpoint offers no patches, so a patch download fetches the full package.
     */
    public void a(b info, String dir) {
        b(info, dir);
    }

    public void b(b info, String dir) {
        File folder = dir != null ? new File(dir) : context.getExternalFilesDir(null);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        folder.mkdirs();
        String name = context.getPackageName() + "-" + info.version + ".apk";
        long id = nextId.getAndIncrement();
        downloads.put(id, new com.baidu.c.f.a(id, new File(folder, name).getPath(), name));
        urls.put(id, info.downloadUri);
        c(id);
    }

    public void a(long id) {
        com.baidu.c.f.a download = downloads.get(id);
        if (download != null && download.state == m.DOWNLOADING) {
            download.state = m.PAUSE;
        }
    }

    public void c(long id) {
        final com.baidu.c.f.a download = downloads.get(id);
        if (download == null || download.state == m.DOWNLOADING) {
            return;
        }
        download.state = m.DOWNLOADING;
        final String url = urls.get(id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(download, url);
            }
        }).start();
    }

    public void b(long id) {
        com.baidu.c.f.a download = downloads.get(id);
        if (download == null) {
            return;
        }
        m before = download.state;
        download.state = m.CANCEL;
        if (before != m.DOWNLOADING) {
            new File(download.l).delete();
            status(download);
        }
    }

    private void fetch(com.baidu.c.f.a download, String url) {
        status(download);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(download.l);
            byte[] buffer = new byte[8192];
            long done = 0;
            int shown = -1;
            int n;
            while (download.state == m.DOWNLOADING && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress != shown) {
                    shown = progress;
                    context.sendBroadcast(intent("com.baidu.clientupdate.download.PROGRESS_CHANGE", download)
                            .putExtra("progress", progress));
                }
            }
            out.close();
            in.close();
            if (download.state == m.DOWNLOADING) {
                download.state = m.FINISH;
            }
        } catch (IOException e) {
            if (download.state == m.DOWNLOADING) {
                download.state = m.FAILED;
            }
        }
        if (download.state == m.CANCEL) {
            new File(download.l).delete();
        }
        status(download);
    }

    private void status(com.baidu.c.f.a download) {
        context.sendBroadcast(intent("com.baidu.clientupdate.download.STATUS_CHANGE", download));
    }

    private Intent intent(String action, com.baidu.c.f.a download) {
        return new Intent(action).setPackage(context.getPackageName()).putExtra("download", download);
    }

    private static JSONObject error(String message) {
        return new JSONObject(Collections.singletonMap("error", message));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
