/*
 * Holds the app's server and web endpoints as a lazily created singleton and builds request URLs
 * from them. Construction looks for bridge_conf.txt at the external storage root. When the file is
 * present, its name=value lines are parsed into a ConfigFileReader, which getPortalUrl and
 * getVoiceUrl consult for overrides. Host and port fields are set from outside through the
 * setters. When getCurrentServerUrl or getCurrentWebUrl finds them empty or non-positive,
 * checkValid first hands this instance to the stored user's config, and then the URL is assembled.
 */
package com.baidu.newbridge.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.baidu.blink.entity.BlkIpAddr;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class DebugSetConfig {

    private static final String TAG = "DebugSetConfig";

    public static final String REQUEST_OLD_CLUSTER = "request_old_cluster";

    public static final String FLAVOR_RD = "Rd_";
    public static final String FLAVOR_QA = "Qa_";
    public static final String FLAVOR_ONLINE = "Online_";
    public static final String FLAVOR_PREVIEW = "Preview_";

    public static final String TEST_IP = "testweb.example";

    private static final String URL_PERFIX = "https://";
    public static final String DEFAULT_WEB_SERVER = "web.example";
    public static final int DEFAULT_WEB_PORT = 80;

    /**
     * Compares two different literals, so this is false and getCurrentServerUrl takes the serverIp
     * branch; LogUtil.isDebugAble reads it too.
     */
    public static final boolean TEST = "debug".equals("release");
    private static final String DB_CONFIG_NAME = "bridge_conf.txt";
    private static final int TOTAL_TS_NUM = 4;
    private static DebugSetConfig mInstance = null;
    private List<BlkIpAddr> serveraddrs;
    private String serverIp;
    private int serverPort;
    private String webIp;
    private int webPort;
    private List<BlkIpAddr> webaddrs;
    private ConfigFileReader miniReader;

    private DebugSetConfig() {
        init();
    }

    /**
     * Returns without change when no user or no config is stored in the database. Otherwise the
     * config's write receives this instance, and any fields it sets are read by the URL builders
     * right after the call.
     */
    private void checkValid() {
        User user = UserManager.getInstance().getUserFromDb();
        if (user == null) {
            return;
        }
        if (user.getConfig() == null) {
            return;
        }
        user.getConfig().write(this);
    }

    /**
     * The first call builds the instance and thereby reads the config file; later calls return the
     * same object, so the file is not read again for the life of this instance.
     */
    public static DebugSetConfig getInstance() {
        if (mInstance == null) {
            mInstance = new DebugSetConfig();
        }
        return mInstance;
    }

    /**
     * Reads "name=value" lines of a local config file.
     */
    class ConfigFileReader {

        /**
         * Keys and values are kept exactly as parseLine splits them; a name repeated in the file
         * keeps its last value.
         */
        protected HashMap<String, String> properties = new HashMap<String,
                String>();

        public ConfigFileReader(String filename) throws IOException {
            BufferedReader reader = new BufferedReader(new FileReader(filename));
            readLines(reader);
            reader.close();
        }

        protected void readLines(BufferedReader reader) throws IOException {
            String line;
            while ((line = reader.readLine()) != null) {
                parseLine(line);
            }
        }

        protected void parseLine(String line) {
            String l = line.trim();
            if (line.matches(".*=.*")) {
                int i = l.indexOf('=');
                String name = l.substring(0, i);
                String value = l.substring(i + 1);
                properties.put(name, value);
            }
        }
    }

    private void init() {
        String basePath = String.valueOf(Environment
                .getExternalStorageDirectory());
        try {
            String filePath = basePath + "/" + DB_CONFIG_NAME;
            File file = new File(filePath);
            // Without the file miniReader stays null, and both override getters then return their
            // defaults.
            if (file.exists()) {
                miniReader = new ConfigFileReader
                        (basePath + "/" + DB_CONFIG_NAME);
            }

        } catch (IOException e) {
            // An unreadable file is reported here and treated like a missing one, since miniReader
            // is assigned only after the whole file has been parsed.
            e.printStackTrace();
        }
    }

    public List<BlkIpAddr> getAddrs() {
        return serveraddrs;
    }

    public String getCurrentServerUrl() {
        if (TextUtils.isEmpty(serverIp) || (serverPort <= 0)) {
            LogUtil.e(TAG, "server ip or port invalid...");
            checkValid();
        }
        String url;
        if (TEST) {
            url = "http://" + TEST_IP + ":" + 8900 + "/";
        } else {
            url =  URL_PERFIX + serverIp + ":" + serverPort + "/";
        }
        return url;
    }

    public String getCurrentWebUrl() {
        String url;
        // Same check as the server URL, but logged at info level, so with LogUtil's default error
        // thresholds the message reaches neither logcat nor the log file.
        if (TextUtils.isEmpty(webIp) || (webPort <= 0)) {
            LogUtil.i(TAG, "web ip or port invalid...");
            checkValid();
        }
        url = URL_PERFIX + webIp + ":" + webPort + "/";
        url = URL_PERFIX + webIp + ":" + webPort + "/";
        return url;
    }

    /**
     * A portal_url line in bridge_conf.txt replaces the built-in portal address.
     */
    public String getPortalUrl() {
        // An empty value counts as absent, so a bare "portal_url=" line keeps the built-in
        // address.
        if (miniReader != null && !TextUtils.isEmpty(miniReader.properties.get("portal_url"))) {
            return miniReader.properties.get("portal_url");
        }
        return "https://portal.example/web/getConfig";
    }

    /**
     * A voice_url line in bridge_conf.txt replaces the scheme, host and port of each address the
     * speech client calls: with voice_url=http://127.0.0.1:8090, "http://vop.example/echo.fcgi"
     * becomes "http://127.0.0.1:8090/echo.fcgi". Without the line the address stays.
     */
    public String getVoiceUrl(String url) {
        if (miniReader != null && !TextUtils.isEmpty(miniReader.properties.get("voice_url"))) {
            return miniReader.properties.get("voice_url") + url.replaceFirst("^[^:/]+://[^/]*", "");
        }
        return url;
    }

    public String getServerAddress() {
        return serverIp;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerIp(String mIP) {
        this.serverIp = mIP;
    }

    public void setServerPort(int mPORT) {
        this.serverPort = mPORT;
    }

    public void setAddrs(List<BlkIpAddr> addrs) {
        this.serveraddrs = addrs;
    }

    public String getWebIp() {
        return webIp;
    }

    public void setWebIp(String webIp) {
        this.webIp = webIp;
    }

    public int getWebPort() {
        return webPort;
    }

    public void setWebPort(int webPort) {
        this.webPort = webPort;
    }

    public List<BlkIpAddr> getWebaddrs() {
        return webaddrs;
    }

    public void setWebaddrs(List<BlkIpAddr> webaddrs) {
        this.webaddrs = webaddrs;
    }

}
