/*
 * Streams recorded audio to a recognition server over HTTP and turns the JSON replies into results
 * and status codes. Callers push audio through enqueueAudio, which becomes messages on a private
 * handler thread. handlePostMessage buffers the bytes, numbers each packet, and either starts a
 * PostTask or queues it while too many posts are running. Each PostTask builds a multipart body on
 * a cached thread pool, posts it and parses the reply with one of four parsers; unless the reply
 * asks to wait or the session was cancelled, it sends the outcome back to the handler thread as
 * message 2, which frees a slot and reports a status to callbackHandler. On Wi-Fi a task may also
 * fire a timed duplicate of its request, and a per-task flag lets only one of the two replies be
 * reported; setCallbackHandler must be called before audio arrives.
 */
package com.baidu.voicerecognition.android;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.net.ConnectManager;
import com.baidu.android.common.net.ProxyHttpClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DataPoster {

    private static class PostLock {
    }

    /**
     * One unit of upload: audio bytes (null for the closing packets built by flushPending and
     * sendFinish), its sequence index within a session, and the session id sent as glb. A negative
     * index marks a session's final packet.
     */
    private static class AudioPacket {
        byte[] data = null;
        int seq;
        String sn;

        /**
         * Length used by createHttpClient for the timeout; a packet without audio counts as 0
         * bytes.
         */
        public int getDataLength() {
            if (data == null) {
                return 0;
            }
            return data.length;
        }

        public AudioPacket(byte[] data, int seq, String sn) {
            this.data = data;
            this.seq = seq;
            this.sn = sn;
        }

    }

    /**
     * Uploads one packet and reports the outcome once. On Wi-Fi it owns a Timer that can launch a
     * second copy of the same request; the volatile flags are shared between the original and that
     * retry, which run on different pool threads.
     */
    private class PostTask {

        private AudioPacket packet;
        private Timer retryTimer;
        private int triedCount = 0;
        /**
         * Set when a Wi-Fi reply carries -3010; checkRetry then stops waiting for the duplicate.
         */
        private volatile boolean serverConfirmed = false;
        /**
         * Set when a Wi-Fi reply's code is one shouldRetry rejects; makes checkRetry keep
         * returning -1.
         */
        private volatile boolean noRetry = false;
        /**
         * Network or server code held back while waiting for the other copy of the request.
         */
        private volatile int lastErrorCode = 0;
        /**
         * Guards executeAttempt so the original and its retry forward at most one completion
         * between them.
         */
        private volatile boolean finishedSent = false;

        public PostTask(AudioPacket packet) {
            this.packet = packet;
            // Records the newest index handed to a task, so flushPending can number the closing
            // packet one past it.
            DataPoster.this.lastIdx = packet.seq;
            // The timer exists only on Wi-Fi; every use of retryTimer below sits behind an
            // isWifiConnected check, including the early return in checkRetry.
            if (DataPoster.this.isWifiConnected) {
                retryTimer = new Timer("PostDataRetryTimer");
            }
        }

        /**
         * Performs one HTTP post and returns a code for handlePostMessage: the parser's result, an
         * HTTP status other than 200, -1001 for connection failures, -1002 for unreadable JSON, or
         * -1 meaning this reply is not to be reported because another copy of the request is still
         * expected.
         */
        private int executePost(ByteArrayEntity entity) {
            resolveHost();
            // Prefers the address-resolved URL; if resolution failed resolvedUrl is still null and
            // the configured URL is used.
            String url = resolvedUrl == null ? serverUrl : resolvedUrl;
            int idx = packet.seq;
            ProxyHttpClient httpClient = createHttpClient(packet, (int) entity.getContentLength());
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(entity);

            int result;
            try {
                long sendTime = 0;
                //WiFi下的重发机制
                if (isWifiConnected && (triedCount < 1)) {
                    // Only the first attempt schedules a retry; triedCount is already 1 when the
                    // retry runs, so each task makes at most one duplicate request.
                    triedCount++;
                    sendTime = System.currentTimeMillis();
                    // The retry delay follows the slowest measured successful post: 1500 ms before
                    // any measurement, otherwise that cost plus 500, so a recorded 900 ms gives a
                    // retry after 1400 ms.
                    long retryTime = lastPostCost == 0 ? 1500 : lastPostCost + 500;
                    SpeechLogger.logD("retryTime: " + retryTime);
                    try {
                        // The timer task only hands the retry to the executor, so the second post
                        // runs on a pool thread rather than the timer's own thread; it does
                        // nothing once the poster is cancelled.
                        retryTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (cancelled) {
                                    return;
                                }

                                Runnable command = new Runnable() {

                                    @Override
                                    public void run() {
                                        SpeechLogger.logD("let's retry, mTriedCount: " + triedCount);
                                        executeAttempt(true);
                                    }
                                };

                                executor.execute(command);
                            }
                        }, retryTime);
                    } catch (IllegalStateException e) {
                        // schedule throws IllegalStateException when the timer was already
                        // cancelled, for example by a reply to an earlier copy; the post itself
                        // still goes ahead.
                        SpeechLogger.logE("mRetryTimer canceled! sn: " + packet.sn + ", idx: " + packet.seq);
                    }
                }

                HttpResponse httpResp = httpClient.execute(httpPost);

                int statusCode = httpResp.getStatusLine().getStatusCode();
                // Any non-200 status is returned as the error code itself and stops the pending
                // retry.
                if (statusCode != 200) {
                    reportError(packet.sn, "statusCode]", statusCode);
                    if (isWifiConnected) {
                        retryTimer.cancel();
                    }
                    return statusCode;
                }

                String resEntity = EntityUtils.toString(httpResp.getEntity(), "utf-8");

                //根据响应, 判断是否需要重发包
                if (isWifiConnected) {
                    // On Wi-Fi the raw reply is first checked with ErrorParser to decide whether
                    // this reply should be reported or dropped in favour of the other copy.
                    int errorCode = ErrorParser.parseErrorCode(resEntity);
                    if (errorCode == 0) {
                        //记录下请求时间
                        long now = System.currentTimeMillis();
                        // sendTime is non-zero only on the attempt that scheduled the retry, so
                        // only those successful round trips feed lastPostCost, which keeps the
                        // largest value seen.
                        long cost = now - sendTime;
                        if (sendTime != 0 && cost > lastPostCost) {
                            lastPostCost = cost;
                        }
                    }

                    // -3010 is logged as a server confirmation: the timer stops and this reply
                    // returns -1, so executeAttempt drops it and waits for the reply to the other
                    // request.
                    if (errorCode == -3010) {
                        retryTimer.cancel();
                        serverConfirmed = true;
                        SpeechLogger.logD("server confirmed, response: " + resEntity);
                        if (triedCount >= 1 && shouldRetry(lastErrorCode)) {
                            return lastErrorCode;
                        }
                        return -1; //需要再等待一次别的请求被响应
                    } else if (!shouldRetry(errorCode)) {
                        // A code that needs no retry stops the timer and sets noRetry, which
                        // checkRetry later reads.
                        retryTimer.cancel();
                        noRetry = true;
                        SpeechLogger.logD("no need to retry, response: " + resEntity);
                    } else {
                        //记录下错误信息, 需要等待一次重发.
                        SpeechLogger.logD("normal error, response: " + resEntity);
                        // checkRetry decides whether to swallow this error as -1 and keep waiting
                        // for the other copy, or return 0 and fall through to parse the reply now.
                        int ret = checkRetry();
                        if (ret != 0) {
                            lastErrorCode = errorCode;
                            return ret;
                        }
                    }
                }

                // Parsing locks the poster because the parsers write shared fields such as
                // resultItems, lastSn, seqIdxMap and sessionEnded from whichever pool thread
                // received the reply.
                synchronized (DataPoster.this) {
                    if (Log.isLoggable("DataPoster", Log.DEBUG)) {
                        com.baidu.android.common.logging.Log.d("DataPoster", "resEntity:" + resEntity);
                    }

                    // Compressed sessions use the batch parser whatever the server type; otherwise
                    // types 101 and 2 have their own reply shapes and all others go through
                    // parseResponse.
                    if (recogConfig.compressFlag) {
                        result = parseBatchResponse(resEntity);
                    } else if (serverType == 101) {
                        result = parseIdxsResponse(resEntity, idx);
                    } else if (serverType == 2) {
                        result = parseIndexResponse(resEntity, idx);
                    } else {
                        result = parseResponse(resEntity, idx);
                    }
                }
            } catch (JSONException e) {
                //识别结果解析失败
                reportError(packet.sn, "errorCode]" + e.getMessage(), -1002);
                // A malformed reply is final: the retry is cancelled and -1002 returned without
                // consulting checkRetry.
                if (isWifiConnected) {
                    retryTimer.cancel();
                }
                return -1002;

            } catch (ClientProtocolException e) {

                SpeechLogger.logE("ClientProtocolException, sn = " + packet.sn + "idx = " + packet.seq);
                reportError(packet.sn, "errorCode]" + e.getMessage(), -1001);
                // Network failures, unlike parse failures, may be swallowed in favour of the other
                // copy; when they are, the code is kept in lastErrorCode.
                int ret = checkRetry();
                if (ret != 0) {
                    lastErrorCode = -1001;
                    return ret;
                }
                return -1001;
            } catch (IOException e) {
                //连接失败
                SpeechLogger.logE("connect error(IOException), sn = " + packet.sn + "idx = " + packet.seq);
                reportError(packet.sn, "errorCode]" + e.getMessage(), -1001);
                int ret = checkRetry();
                if (ret != 0) {
                    lastErrorCode = -1001;
                    return ret;
                }
                return -1001;
            } finally {
                //每次请求都关闭client
                httpClient.close();
            }

            return result;
        }

        /**
         * Runs one post and forwards its code to the handler thread as message 2, with arg1 the
         * code and arg2 the packet index. A -1 code is never forwarded. The block on this task
         * lets only the first reportable code from the original or the retry through, so
         * handlePostMessage sees one completion per task.
         */
        private void executeAttempt(boolean isRetry) {
            ByteArrayEntity entity = buildRequestBody(isRetry);
            int errCode = executePost(entity);
            if (errCode == -1) {
                return;
            }
            //防止出现响应两次的异常情况
            synchronized (this) {
                if (finishedSent) {
                    return;
                }
                finishedSent = true;

                // After cancel nothing is sent, but finishedSent is still set so a late second
                // reply is ignored as well.
                if (!cancelled) {
                    postHandler.obtainMessage(2, errCode, packet.seq).sendToTarget();
                }
            }
        }

        private boolean shouldRetry(int errorCode) {
            return false;
        }

        /**
         * Builds the multipart body: a JSON parameter block encoded by PayloadEncoder, then the
         * raw audio, separated by fixed boundary lines. The first packet of a session (index 1 or
         * -1) carries the full session description; later packets carry only the per-packet
         * fields.
         */
        private ByteArrayEntity buildRequestBody(boolean isRetry) {
            //构造httpPost的body
            int contentLen = 2 * DataPoster.this.audioBuffer.capacity();
            ByteArrayBuffer contentBuffer = new ByteArrayBuffer(contentLen);
            contentBuffer.clear();
            JSONObject params = new JSONObject();

            // sentSnList records once each session id that has carried audio; its size goes into
            // the fun field and into isFinalResult, and buildSnListJson sends it in the finish
            // request. Packets without data add nothing.
            synchronized (DataPoster.this) {
                if (sentSnList == null) {
                    sentSnList = new ArrayList<>();
                }

                boolean lastSn = sentSnList.contains(packet.sn);

                if (!lastSn) {
                    if (packet.data != null) {
                        sentSnList.add(packet.sn);
                    }
                }
            }

            byte[] body = null;

            try {
                // Index -1 also counts as a first packet: a session whose only packet is its final
                // one, such as the finish request from sendFinish.
                if (1 == packet.seq || (-1) == packet.seq) {
                    if (Log.isLoggable("DataPoster", Log.DEBUG)) {
                        com.baidu.android.common.logging.Log.d("DataPoster", "The server address is " + serverUrl);
                    }
                    params.put("uid", deviceUid);
                    params.put("pam", pamValue);
                    if (recogConfig.compressFlag) {
                        JSONArray serviceArray = new JSONArray();
                        serviceArray.put(serverType);
                        JSONObject ptc_list = new JSONObject();
                        ptc_list.put("ptc_list", serviceArray);
                        String serviceStr = ptc_list.toString();
                        // The protocol list is sent as a JSON string nested inside the parameter
                        // object, not as an array.
                        params.put("ptc_list", serviceStr);
                    }
                    params.put("pfm", platformInfo);
                    params.put("ver", "1.6.2.0-14389+");
                    Integer property;
                    //属性列表
                    JSONArray json = new JSONArray();
                    Iterator<Integer> proList = propertyList.iterator();
                    while (proList.hasNext()) {
                        property = proList.next();
                        // When property 10060 is in the list the city id is sent too, raised to at
                        // least 1; the clamp writes back to the cityId field.
                        if (property == 10060) {
                            if (cityId < 1) {
                                cityId = 1;
                            }
                            params.put("city_id", cityId);
                        }

                        json.put(property);
                    }
                    JSONObject proList2 = new JSONObject();
                    proList2.put("prop_list", json);
                    String proArray = proList2.toString();
                    params.put("prop_list", proArray);

                    if (serverType == 304) {
                        params.put("txt", textToRecognize);
                    }

                    if (!TextUtils.isEmpty(stcParam)) {
                        params.put("stc", stcParam);
                    }

                    // extraStc is put after stcParam, so when both are set the statistics value
                    // replaces the model path under the same key.
                    if (extraStc != null) {
                        params.put("stc", extraStc);
                    }

                    if (sqUid != null) {
                        params.put("ltp", sqUid);
                    }

                    if (recogConfig.nluEnabled) {
                        RequestParams rp = RequestParams.getInstance();
                        params.put("bua", rp.getBua());
                        params.put("cok", rp.getCookie());
                        params.put("pu", rp.getPu((String) null));
                        params.put("frm", rp.getFrom());
                        // rsv is URL-encoded before insertion; a failure of that encoding lands in
                        // the UnsupportedEncodingException catch and leaves params only partly
                        // filled.
                        params.put("rsv", URLEncoder.encode(rp.getReserved((Map<String, String>) null), "utf-8"));
                    }

                    // Custom config parameters go in last, so they override any same-named key set
                    // above.
                    for (String param : recogConfig.params.keySet()) {
                        params.put(param, recogConfig.params.get(param));
                    }

                }
                // 使用默认token管理
                try {
                    // The config's access token wins; otherwise TokenManager supplies one. If
                    // TokenManager throws IllegalStateException the request goes out without tok.
                    params.put("tok", TextUtils.isEmpty(recogConfig.getAccessToken()) ? TokenManager.getInstance(context).getToken() : recogConfig.getAccessToken());
                } catch (IllegalStateException e) {
                    SpeechLogger.logE("sorry, cannot get token.");
                }
                params.put("idx", String.valueOf(packet.seq));
                params.put("pdt", String.valueOf(productId));
                params.put("glb", packet.sn);

                // r is present only on timer-started duplicates.
                if (isRetry) {
                    params.put("r", 1);
                }

                // Bit field: bit 0 set when not in online mode, the number of session ids sent so
                // far (1 if the list is missing) from bit 8, bit 16 set when long speech is off,
                // bit 18 VAD on, bit 24 compression, bit 29 contacts. Example: online, two ids
                // sent, long speech and VAD on, no compression or contacts gives 2<<8 = 512 plus
                // 1<<18 = 262144, so 262656.
                params.put("fun", String.valueOf((isOnlineMode ? 0 : 1) | ((sentSnList == null ? 1 : sentSnList.size()) << 8) | ((enableLongSpeech ? 0 : 1) << 16) | ((enableVad ? 1 : 0) << 18) | ((recogConfig.compressFlag ? 1 : 0) << 24) | ((recogConfig.contactsEnabled ? 1 : 0) << 29)));

                //识别方式
                params.put("ptc", String.valueOf(serverType));
                //传输格式
                params.put("rtn", "json");
                //应用包名
                params.put("app", context.getPackageName());
                //传输字符编码
                params.put("enc", "utf-8");
            } catch (JSONException e) {
                com.baidu.android.common.logging.Log.e("DataPoster", e.toString());
            } catch (UnsupportedEncodingException e) {
                com.baidu.android.common.logging.Log.e("DataPoster", e.toString());
            }

            // The string is captured before the debug branch removes tok, so the request itself
            // still carries the token; only the log line omits it.
            String jsonParams = params.toString();
            if (Log.isLoggable("DataPoster", Log.DEBUG)) {
                // 日志中不输出token
                params.remove("tok");
                com.baidu.android.common.logging.Log.d("DataPoster", params.toString());
            }

            try {
                // The first two bytes of the encoded parameters are overwritten with fixed values
                // before framing. body stays null only if UTF-8 is unsupported, and then the JSON
                // part between the boundaries is empty.
                body = PayloadEncoder.encode(jsonParams.getBytes("utf-8"));
                body[0] = 117;
                body[1] = 123;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // 格式:'\r\n----BD**VR++LIB\r\n'+body+'\r\n----BD**VR++LIB\r\n'+audio_data+'\r\n----BD**VR++LIB--\r\n'
            String segmentMarker = "\r\n----BD**VR++LIB\r\n";
            byte[] boundary = segmentMarker.getBytes();
            contentBuffer.append(boundary, 0, boundary.length); //在HTTP的CONTENT部分的最前面附加'\r\n----BD**VR++LIB\r\n'

            if (body != null) {
                contentBuffer.append(body, 0, body.length); //后面再附加JSON格式的body信息
            }
            contentBuffer.append(boundary, 0, boundary.length); //在body之后附加'\r\n----BD**VR++LIB\r\n' 做为分界标记

            // Audio goes in raw with no length field; the closing marker is what ends it. A packet
            // without data leaves this part empty.
            if (packet.data != null) {
                contentBuffer.append(packet.data, 0, packet.data.length);
            }

            //消息尾加'\r\n----BD**VR++LIB--\r\n'
            String endMarker = "\r\n----BD**VR++LIB--\r\n";
            byte[] end = endMarker.getBytes();
            contentBuffer.append(end, 0, end.length);

            ByteArrayEntity entity = new ByteArrayEntity(contentBuffer.toByteArray());
            // The declared boundary lacks the two leading dashes seen in the markers, because each
            // multipart delimiter is written as "--" followed by the boundary.
            entity.setContentType("multipart/form-data; boundary=--BD**VR++LIB");

            return entity;
        }

        /**
         * Resolves the server host once per poster and caches a URL using its numeric address,
         * with double-checked locking on the serverUrl string. Only plain http URLs are rewritten;
         * any other scheme is cached unchanged. The rebuilt URL keeps the port and path but not a
         * query string. On any failure resolvedUrl stays null, the next task tries again, and
         * executePost uses serverUrl meanwhile.
         */
        private void resolveHost() {
            if (resolvedUrl == null) {
                synchronized (serverUrl) {
                    if (resolvedUrl == null) {
                        try {
                            URL url = new URL(serverUrl);
                            if (!"http".equalsIgnoreCase(url.getProtocol())) {
                                resolvedUrl = serverUrl;
                            } else {
                                InetAddress address = InetAddress.getByName(url.getHost());
                                String host = address.getHostAddress();
                                resolvedUrl = new URL("http://" + host + (url.getPort() > 0 ? ":" + url.getPort() : "") + url.getPath()).toString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        /**
         * Returns 0 to report the current error now, or -1 to drop it and wait for the other copy.
         * Off Wi-Fi the result is always 0. After the server's confirmation or once the retry was
         * scheduled, the timer is stopped and 0 returned unless noRetry is set; in every other
         * case it returns -1.
         */
        private int checkRetry() {
            if (!isWifiConnected) {
                return 0;
            }

            if (serverConfirmed || triedCount >= 1) {
                if (!noRetry) {
                    retryTimer.cancel();
                    return 0;
                }
            }
            SpeechLogger.logD("WAIT_FOR_OTHER_REQUESTS, mTriedCount: " + triedCount);
            return -1;
        }

        /**
         * Runs the first attempt on the shared pool so the handler thread is never blocked by
         * network I/O.
         */
        public void start() {
            Runnable command = new Runnable() {

                @Override
                public void run() {
                    executeAttempt(false);
                }
            };

            executor.execute(command);
        }
    }


    /**
     * Latest recognition hypotheses, replaced by each reply that carries them; getResult lists
     * them after rawResults.
     */
    private ArrayList<String> resultItems;
    /**
     * Command-word results from parseResponse; these accumulate across replies instead of being
     * cleared.
     */
    private ArrayList<String> rawResults;

    /**
     * Packets numbered so far under the current session id; the next packet's index is this value
     * after increment, negated for some final packets.
     */
    private int sentCount = 0;

    /**
     * Set once sendFinish has posted its request, so a second call does nothing.
     */
    private boolean finishSent = false;
    /**
     * Session id sent with each packet; replaced when VAD is off and a finish event closes an
     * utterance.
     */
    private String currentSn;

    /**
     * Packets waiting for a free upload slot, started in order as earlier posts complete.
     */
    private LinkedList<AudioPacket> pendingData = new LinkedList<DataPoster.AudioPacket>();
    /**
     * Posts started and not yet completed through message 2, kept under maxConcurrentPosts for
     * ordinary packets.
     */
    private int runningPostCount = 0;
    private VoiceRecognitionConfig recogConfig;
    private String serverUrl;
    private String deviceUid;
    private String textToRecognize;
    private String pamValue;
    private int serverType;
    private ArrayList<Integer> propertyList; //属性列表
    private int cityId; // 城市ID
    private int productId;
    /**
     * Set once the event-4 packet has been numbered; helps recognise the session's last reply.
     */
    private boolean lastDataBuffered = false; // 是否已经有数据缓存
    private boolean isWifiConnected = false;
    private boolean isHighPerformance = false;

    public String corpusNo = "";
    private String stcParam;
    String extraStc;
    String sqUid;
    /**
     * Sample rate in Hz; 16000 doubles the buffer sizes chosen in initBuffer.
     */
    int sampleRate = 8000;
    /**
     * Index of the newest packet given to a PostTask; flushPending numbers its closing packet from
     * it.
     */
    private int lastIdx = 0;

    /**
     * Per session id, the last index accepted by checkSequence, stored as a string.
     */
    private Map<String, String> seqIdxMap = new HashMap<String, String>();
    /**
     * Per session id, error codes of replies that arrived after a gap, keyed by index string; the
     * parsers return them once the gap is filled.
     */
    private Map<String, HashMap<String, String>> seqCorrectionMap = new HashMap<String, HashMap<String, String>>();

    /**
     * Collects small audio chunks until a packet is worth sending; sized by initBuffer and filled
     * and drained on the handler thread.
     */
    private ByteBuffer audioBuffer;
    ExecutorService executor;
    private String platformInfo;
    private ConnectManager connectManager;
    /**
     * Limit on concurrent ordinary posts; extra packets wait in pendingData.
     */
    private int maxConcurrentPosts;
    private Context context;

    private int recogType;
    /**
     * Last vtln value from an idxs reply, -1 when absent.
     */
    private int vtlnValue = -1;
    /**
     * Set when a parser sees a final result; later replies for currentSn are answered with 10002
     * and produce no status.
     */
    private boolean sessionEnded = false;
    private String resolvedUrl;
    /**
     * Once true, no new post starts, retries stop and no completion is forwarded.
     */
    private boolean cancelled = false;
    private ResultCollector resultCollector;


    private long startTime = 0;


    private Handler postHandler;
    private HandlerThread postThread;
    protected Handler callbackHandler;
    boolean serverStopped = false;
    String lastSn = "";
    boolean autoFinish = false;
    /**
     * Session ids that carried audio, in send order.
     */
    ArrayList<String> sentSnList = new ArrayList<String>();
    /**
     * Session ids whose closing index (0 or -1) was accepted without error; isFinalResult compares
     * its size with sentSnList.
     */
    ArrayList<String> pendingSnList = new ArrayList<String>();
    private static PostLock sLock;
    boolean enableLongSpeech = true;
    boolean enableVad = true;
    boolean finishRecognition = false;
    /**
     * Largest measured time of a successful first Wi-Fi post, used for the retry delay.
     */
    private volatile long lastPostCost = 0;// 记录一个数据包的发送时间长(ms).
    /**
     * When true isFinalResult never reports a final result and bit 0 of fun stays clear.
     */
    private boolean isOnlineMode = true;


    /**
     * Starts the handler thread first so postHandler exists before any audio is queued; then
     * copies the config into fields, samples the network and CPU, sizes the buffer and creates the
     * upload pool.
     */
    DataPoster(Context context, VoiceRecognitionConfig config) {
        connectManager = new ConnectManager(context);
        postThread = new HandlerThread("PostDataSheduleThread");
        postThread.start();
        postHandler = new Handler(postThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                handlePostMessage(msg);
            }
        };

        this.context = context;
        currentSn = generateSn();
        resultCollector = new ResultCollector();
        deviceUid = CuidProvider.getDeviceUid(context);
        resultItems = new ArrayList<String>();
        rawResults = new ArrayList<String>();
        recogConfig = config; // 保存识别解码参数.

        recogType = config.speechMode;
        textToRecognize = config.text;

        pamValue = config.outputFormat;

        productId = config.getResourceId();
        serverType = config.computeResourceTypeCode();
        propertyList = config.props;
        cityId = config.cityId;

        if (config.statistics != null) {
            extraStc = config.statistics;
        }

        if (config.lightAppParam != null) {
            sqUid = config.lightAppParam;
        }

        autoFinish = config.lightAppEnabled;
        enableLongSpeech = config.punctuationEnabled;
        enableVad = config.resultEnabled;
        serverUrl = config.getUrl();
        stcParam = config.modelPath;
        sampleRate = config.sampleRate;

        // The network type is sampled once here; the Wi-Fi retry scheme and buffer sizes do not
        // follow later changes.
        isWifiConnected = DeviceUtils.isWifi(context);

        platformInfo = DeviceUtils.getPlatform();
        // platformInfo gains "&1" on Wi-Fi or "&3" otherwise, then "&" and the telephony device id
        // when one is available; it is sent as pfm in each first packet.
        if (isWifiConnected) {
            platformInfo += "&1";
        } else {
            platformInfo += "&3";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String deviceId = tm.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                platformInfo += "&";
                platformInfo += deviceId;
            }
        }

        isHighPerformance = checkHighPerformance();
        // Online mode for VAD version 1 with VAD disabled, or for version 3; every other
        // combination is treated as not online.
        if ((recogConfig.vadVersion == 1 && recogConfig.vadEnabled == 0) || (recogConfig.vadVersion == 3)) {
            isOnlineMode = true;
        } else {
            isOnlineMode = false;
        }

        initBuffer();
        // At least three concurrent posts, more on devices with more cores.
        maxConcurrentPosts = Math.max(3, Runtime.getRuntime().availableProcessors() * 1);
        // A cached pool creates threads as needed, so the only limit on ordinary packets is
        // runningPostCount; retries and flushPending's closing post are not counted.
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Default parser. Reads err_no, res_type, idx and sn from result, refuses replies for an ended
     * session (10002) or out of sequence (10001), stores hypotheses or command results, and
     * returns 10000 for a final result. Otherwise it returns err_no, or a code recorded earlier
     * for the next index. A missing result object throws JSONException, which executePost turns
     * into -1002.
     */
    private int parseResponse(String resEntity, int idx) throws JSONException {
        int err_no;
        JSONObject jsonObj = new JSONObject(resEntity);
        JSONObject resObj = jsonObj.getJSONObject("result");
        err_no = resObj.optInt("err_no");
        int resType = resObj.optInt("res_type");
        parseCorpusNo(resEntity);
        resObj.optString("error");
        boolean hasContent = jsonObj.has("content");
        // Replies without idx are assumed to answer the request that produced them.
        int idxFromServer = resObj.optInt("idx", idx);  //没有idx时, 使用请求的idx
        lastSn = resObj.optString("sn");
        // Only replies for the current session id are refused once ended; a late reply for an
        // older id still goes through.
        if (sessionEnded) {
            if (lastSn.equals(currentSn)) {
                return 10002;
            }
        }
        boolean idxVerified = checkSequence(lastSn, idxFromServer, hasContent, err_no);
        if (!idxVerified) {
            return 10001;
        }
        if (err_no == 0 && hasContent) {
            JSONObject content = jsonObj.getJSONObject("content");
            resultItems.clear();
            // Command-word results: a negative index or res_type 3, for server types in the 300s.
            // Type 306 keeps the whole reply, others just the content object; both append to
            // rawResults.
            if (((idxFromServer < 0) || (resType == 3)) && serverType / 100 == 3) {
                //idx小于0或结果类型为3时为命令词结果
                if (306 == serverType) {
                    rawResults.add(jsonObj.toString());
                } else {
                    rawResults.add(content.toString());
                }
            } else {
                JSONArray items = content.optJSONArray("item");
                int itemCount = items == null ? 0 : items.length();
                for (int i = 0; i < itemCount; i++) {
                    String item = items.getString(i);
                    resultItems.add(item);
                }
            }
        }

        if (err_no != 0) {
            reportError(lastSn, "errorCode]", err_no);
        }

        boolean finished = isFinalResult(resType, idxFromServer);
        if (finished) {
            sessionEnded = true;
            return 10000;
        } else if (seqCorrectionMap != null && seqCorrectionMap.get(lastSn) != null && err_no == 0) {
            HashMap<String, String> lastCorrectionMap = seqCorrectionMap.get(lastSn);
            int nextIdx = idxFromServer + 1;
            if (lastCorrectionMap.containsKey(String.valueOf(Math.abs(nextIdx)))) {
                err_no = Integer.parseInt(seqCorrectionMap.get(lastSn).get(String.valueOf(Math.abs(nextIdx))));
            }
        }

        return err_no;
    }

    /**
     * Builds a fresh client per request with timeouts scaled to the amount of data. A fixed
     * AudioParams.timeout overrides the formula. Otherwise the base is the body length for
     * positive indices outside recogType 1, or buffer capacity plus audio length; it is multiplied
     * by 1 on fast Wi-Fi devices and by 3 otherwise, then 6000 is added. Example: a 4000-byte body
     * on a slow link gives 12000 + 6000 = 18000 ms to connect and 36000 ms for reads.
     */
    private ProxyHttpClient createHttpClient(AudioPacket packet, int contentLen) {
        ProxyHttpClient httpClient = new ProxyHttpClient(context, connectManager);
        int retryRate = isWifiConnected && isHighPerformance ? 1 : 3;
        int settingTimeout = AudioParams.timeout;
        if (settingTimeout != -1) {
            ;
        } else {
            if (packet.seq > 0 && recogType != 1) {
                settingTimeout = contentLen * retryRate;
            } else {
                settingTimeout = audioBuffer.capacity() * retryRate + packet.getDataLength();
            }
            settingTimeout = settingTimeout + 3000;
            settingTimeout = settingTimeout + 3000;
        }
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), settingTimeout);// 连接超时
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), settingTimeout * 2);// 请求超时
        return httpClient;
    }

    /**
     * Runs on the handler thread and owns the packet numbering, the running count and the pending
     * queue. Message 0 announces the network start, 1 carries ongoing audio, 2 is a finished post
     * (arg1 code, arg2 index), 3 and 4 close an utterance (finish and VAD-detected end), and 5
     * shuts the thread down.
     */
    private void handlePostMessage(Message msg) {

        int eventId = msg.what;
        byte[] data = (byte[]) msg.obj;
        byte[] audio;

        switch (eventId) {
            case 0: {
                notifyStatus(VoiceRecognitionClient.NETWORK_STATUS_START);
                break;
            }

            case 1: {
                // bufferAudio may hold the chunk back; a packet is numbered only when it returns
                // bytes.
                audio = bufferAudio(data, false);
                if (audio != null) {
                    if (sentCount == 0) {
                        resultCollector.startSession(currentSn);
                    }
                    sentCount++;

                    int idx = sentCount;

                    if (runningPostCount < maxConcurrentPosts) {
                        runningPostCount++;
                        postData(new AudioPacket(audio, idx, currentSn));
                    } else {
                        pendingData.add(new AudioPacket(audio, idx, currentSn));
                    }
                }

                break;
            }

            case 2: {
                int err_no = msg.arg1;

                // 10001 (out of sequence) and 10002 (session already ended) produce no status; the
                // post only frees its slot.
                if ((err_no != 10001) && (err_no != 10002)) {
                    int status = VoiceRecognitionClient.NETWORK_STATUS_FINISH;
                    // Any other non-zero code, including 10000 for a final result which keeps
                    // NETWORK_STATUS_FINISH, is reported once as a status and returns here,
                    // leaving the running count and the pending queue as they are.
                    if (err_no != 0) {
                        if (err_no == 10000) {
                            serverStopped = true;
                        } else {
                            switch (err_no) {
                                case -3006:
                                    status = VoiceRecognitionClient.ERROR_SERVER_SPEECH_TOO_LONG;
                                    break;
                                case -3005:
                                    status = VoiceRecognitionClient.ERROR_SERVER_SPEECH_QUALITY_ERROR;
                                    break;
                                case -3004:
                                    status = VoiceRecognitionClient.ERROR_SERVER_INVALID_APP_NAME;
                                    // An app-name error with a managed token clears the cached
                                    // token so the next request fetches a new one.
                                    if (TextUtils.isEmpty(recogConfig.getAccessToken())) {
                                        TokenManager.getInstance(context).clearToken();
                                    }
                                    break;
                                case -3003:
                                    status = VoiceRecognitionClient.ERROR_SERVER_RECOGNITION_ERROR;
                                    break;
                                case -3002:
                                    status = VoiceRecognitionClient.ERROR_SERVER_BACKEND_ERROR;
                                    break;
                                case -3001:
                                    status = VoiceRecognitionClient.ERROR_SERVER_PARAMETER_ERROR;
                                    break;
                                case -1002:
                                    status = VoiceRecognitionClient.ERROR_NETWORK_PARSE_ERROR;
                                    break;
                                case -1001:
                                    status = VoiceRecognitionClient.ERROR_NETWORK_CONNECT_ERROR;
                                    break;
                                default:
                                    status = VoiceRecognitionClient.ERROR_NETWORK_UNUSABLE;
                                    break;
                            }
                        }
                        if (autoFinish) { //自动发送end标志
                            sendFinish();
                        }
                        notifyStatus(status);
                        return;
                    }

                    SpeechLogger.logD("isLastDataBuffered:" + lastDataBuffered + ", mRunningPostDataTaskCount:" + runningPostCount + ", mCachedDataList.size():"
                            + pendingData.size() + ", mFinishRecog:" + finishRecognition);
                    // runningPostCount still includes this post, so 1 means it was the last in
                    // flight. Finish is announced when the end packet is buffered and nothing else
                    // runs or waits, or when a parser set finishRecognition; otherwise status
                    // 65539 is sent.
                    if ((lastDataBuffered && (runningPostCount == 1) && (pendingData.size() == 0)) || finishRecognition) {
                        if (autoFinish) { //自动发送end标志
                            sendFinish();
                        }
                        SpeechLogger.logD("before finish ====");
                        notifyStatus(VoiceRecognitionClient.NETWORK_STATUS_FINISH);
                    } else {
                        notifyStatus(65539);
                    }
                }

                runningPostCount--;

                SpeechLogger.logD("mRunningPostDataTaskCount: " + runningPostCount);

                // Freeing a slot starts at most one queued packet, so the count stays at or below
                // the limit.
                if (runningPostCount < maxConcurrentPosts) {
                    if (pendingData.size() > 0) {
                        AudioPacket p = pendingData.removeFirst();
                        runningPostCount++;
                        postData(p);
                    }
                }
                break;
            }

            case 3:
            case 4: {
                if (sentCount == 0) {
                    resultCollector.startSession(currentSn);
                }

                audio = bufferAudio(data, true);
                sentCount++;
                int idx;
                // Final packets get negative indices when VAD is off or for event 4, so the fifth
                // packet becomes -5; with VAD on a finish event keeps a positive index.
                if (!enableVad || eventId == 4) {
                    idx = -sentCount;
                } else {
                    idx = sentCount;
                }
                if (runningPostCount < maxConcurrentPosts) {
                    // With VAD on, an empty finish chunk is dropped and its number taken back;
                    // event 4 and VAD-off finishes are sent even without audio, as end markers.
                    if ((!enableVad) || (eventId != 3) || (!(audio == null || audio.length == 0))) {
                        runningPostCount++;
                        postData(new AudioPacket(audio, idx, currentSn));
                    } else {
                        sentCount--; //放弃空包
                    }
                } else {
                    if ((!enableVad) || (eventId != 3) || (!(audio == null || audio.length == 0))) {
                        pendingData.add(new AudioPacket(audio, idx, currentSn));
                    } else {
                        sentCount--;//放弃空包
                    }
                }

                // With VAD off each finish starts a new session id and numbering from 1, so each
                // utterance becomes its own server session.
                if (eventId == 3) {
                    if (!enableVad) {
                        currentSn = generateSn();
                        sentCount = 0;
                    }
                } else if (eventId == 4) {
                    lastDataBuffered = true;
                }

                break;
            }

            case 5: {
                pendingData.clear();
                // HandlerThread.quit is called only from API level 5; on older versions the thread
                // keeps running.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                    postThread.quit();
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Starts a PostTask unless cancelled. A bare end marker (index -1, no audio) outside server
     * type 304 is not sent: message 2 with code 0 completes it locally.
     */
    private void postData(AudioPacket packet) {
        if (cancelled) {
            return;
        }

        if (packet.seq == -1 && packet.data == null && serverType != 304) {
            postHandler.obtainMessage(2, 0, packet.seq).sendToTarget();
            return;
        }

        PostTask task = new PostTask(packet);
        task.start();
    }

    /**
     * Decides what audio to send. For a closing chunk it returns everything buffered plus the
     * chunk, or null when both are empty. For ongoing audio a chunk that fits in the remaining
     * space is stored and normally returns null; after the first packet and on Wi-Fi the buffer is
     * sent once at least half full. A chunk that does not fit is sent together with the buffered
     * bytes.
     */
    private byte[] bufferAudio(byte[] data, boolean empty) { //只有最后一块有empty empty为true
        int audioDataLen = 0;
        byte[] audio = null;

        if (empty) {
            audioDataLen += audioBuffer.position();
            if (data != null) {
                audioDataLen += data.length;
            }
            audio = null;
            if (audioDataLen <= 0) {
                return null;
            }
            audio = new byte[audioDataLen];

            int offset = 0;
            if (audioBuffer.position() > 0) {
                offset = audioBuffer.position();
                // flip then get reads the written bytes from the start; clear makes the buffer
                // ready for the next chunk.
                audioBuffer.flip();
                audioBuffer.get(audio, 0, offset);
                audioBuffer.clear();
            }

            if (data != null) {
                System.arraycopy(data, 0, audio, offset, data.length);
            }
        } else {
            if (data == null) {
                return audio;
            }
            int remain = audioBuffer.remaining();
            int dataLen = data.length;

            if (recogType == 1) {
                if (dataLen < remain) {
                    audioBuffer.put(data);
                    // Example: capacity 16000 on Wi-Fi after the first packet: once 8000 or more
                    // bytes are buffered, they are sent as they are instead of waiting for the
                    // buffer to fill.
                    if (sentCount < 1 || !(isWifiConnected && audioBuffer.position() >= (audioBuffer.capacity() / 2))) {
                        return null;
                    }

                    audio = new byte[audioBuffer.position()];
                    audioBuffer.flip();
                    audioBuffer.get(audio);
                } else {
                    // Example: 12000 bytes buffered, 4000 remaining and a 6000-byte chunk give one
                    // 18000-byte packet, larger than the buffer itself.
                    int len = dataLen + audioBuffer.position();
                    ByteBuffer temp = ByteBuffer.allocate(len);
                    audioBuffer.flip();
                    temp.put(audioBuffer);
                    temp.put(data);
                    temp.flip();
                    audio = new byte[len];
                    temp.get(audio);
                }

                audioBuffer.clear();

            } else if (recogType == 0) {
                if (dataLen < remain) {
                    audioBuffer.put(data);
                    if (sentCount < 1 || !(isWifiConnected && audioBuffer.position() >= (audioBuffer.capacity() / 2))) {
                        return null;
                    }

                    audio = new byte[audioBuffer.position()];
                    audioBuffer.flip();
                    audioBuffer.get(audio);
                } else {
                    int len = dataLen + audioBuffer.position();
                    ByteBuffer temp = ByteBuffer.allocate(len);
                    audioBuffer.flip();
                    temp.put(audioBuffer);
                    temp.put(data);
                    temp.flip();
                    audio = new byte[len];
                    temp.get(audio);
                }
                audioBuffer.clear();
            }
        }

        return audio;
    }

    /**
     * Parser for compressed sessions. It skips the sequence and ended-session checks and returns
     * err_no as is; a reply without content yields only that. With an item array the hypotheses
     * are replaced; otherwise the n-best list, the cnresult terms (passed to resultCollector) and
     * json_res are read and finishRecognition is set, so the next error-free completion announces
     * finish.
     */
    private int parseBatchResponse(String resEntity) throws JSONException {

        JSONObject jsonObj = new JSONObject(resEntity);
        JSONObject resultObj = jsonObj.optJSONObject("result");
        int corpus_no = resultObj.optInt("corpus_no");
        int err_no = resultObj.optInt("err_no");
        int idx = resultObj.optInt("idx");
        int res_type = resultObj.optInt("res_type");

        String sn = resultObj.optString("sn");
        JSONObject content = jsonObj.optJSONObject("content");
        if (content == null) {
            return err_no;
        }
        resultItems.clear();
        JSONArray items = content.optJSONArray("item");
        if (items != null) {
            int itemCount = items.length();
            for (int i = 0; i < itemCount; i++) {
                String item = items.getString(i);
                resultItems.add(item);
            }
        } else {
            JSONObject speechRecog = content.optJSONObject("speech_recog");
            int sex = -1;
            if (speechRecog != null) {
                // getInt throws when speech_recog lacks sex_info, which turns the whole reply into
                // a -1002 parse error.
                sex = speechRecog.getInt("sex_info");
            }

            items = content.optJSONArray("nbest");
            if (items != null) {
                int itemCount = items.length();
                for (int i = 0; i < itemCount; i++) {
                    String item = items.getString(i);
                    resultItems.add(item);
                }
            }

            JSONArray termNode = content.optJSONArray("cnresult");
            if (termNode != null) {
                resultCollector.addCnResult(sn, termNode);
            }

            JSONObject jsonRes = content.optJSONObject("json_res");
            if (jsonRes != null) {
                // When json_res has an entry for the current server type, the list becomes one
                // JSON string holding the n-best array under item and that entry under json_res.
                String termString = jsonRes.optString(String.valueOf(serverType));
                if (termString != null) {
                    JSONObject temp = new JSONObject();
                    temp.put("item", items);
                    temp.put("json_res", termString);

                    resultItems.clear();
                    resultItems.add(temp.toString());
                }
            }

            finishRecognition = true;
        }

        return err_no;
    }

    /**
     * Parser for server type 2. Requires result.sn and result.idx (the reply's idx replaces the
     * request's), applies the same ended-session and sequence checks as parseResponse, and lets
     * resultCollector interpret a passing reply. It does no final-result detection: it returns
     * 10001, 10002 or the collector's code.
     */
    private int parseIndexResponse(String resEntity, int idx) throws JSONException {

        JSONObject jsonObj = new JSONObject(resEntity);
        JSONObject resObj = jsonObj.getJSONObject("result");

        lastSn = jsonObj.getJSONObject("result").getString("sn");

        idx = jsonObj.getJSONObject("result").getInt("idx");

        boolean hasContent = jsonObj.has("content");
        parseCorpusNo(resEntity);

        int err_no = resObj.optInt("err_no");

        if (sessionEnded) {
            if (lastSn.equals(currentSn)) {
                return 10002;
            }
        }

        boolean verifyPass = checkSequence(lastSn, idx, hasContent, err_no);

        int errCode;

        if (!verifyPass) { // idx校验失败
            errCode = 10001;
        } else {
            errCode = resultCollector.parseResult(lastSn, jsonObj);
        }

        if (errCode != 0) {
            reportError(lastSn, "errorCode]", errCode);
        }

        return errCode;
    }

    private static void reportError(String sn, String message, int err_no) {
    }

    // 把音频数据交给发送线程处理
    public void enqueueAudio(byte[] data, boolean notWaitingResult, boolean lastData, boolean isVadDetected) {
        enqueueAudioBuffer(data, notWaitingResult, lastData, isVadDetected);
    }

    /**
     * Converts the caller's flags into a message for the handler thread. idle first posts a buffer
     * reset to that thread, so it stays ordered with earlier messages, and sends message 0. Then
     * empty takes precedence: empty gives 4 even with finish set, finish alone gives 3, otherwise
     * 1. An idle call therefore queues both message 0 and an audio message.
     */
    private void enqueueAudioBuffer(byte[] data, boolean idle, boolean finish, boolean empty) {
        if (cancelled) {
            return;
        }
        if (idle) {
            postHandler.post(new Runnable() {

                @Override
                public void run() {
                    audioBuffer.clear();
                }
            });
            Message message = postHandler.obtainMessage(0, data);
            message.sendToTarget();
        }
        int eventId;
        if (!empty && !finish) {
            eventId = 1;
        } else if (empty) {
            eventId = 4;
        } else if (finish) {
            eventId = 3;
        } else {
            return;
        }

        Message message = postHandler.obtainMessage(eventId, data);
        message.sendToTarget();
    }

    /**
     * Parser for server type 101, which has two reply shapes. Without idxs it is an intermediate
     * reply: hypotheses are replaced, the sequence checked, and err_no returned when it passes,
     * else 10001. With idxs the first element's result supplies idx, err_no and res_type, the
     * collector parses the whole array, and 10000 marks a final result. Here an ended session
     * yields 10002 for any session id.
     */
    private int parseIdxsResponse(String resEntity, int idx) throws JSONException {
        int errCode = 10001;
        JSONObject jsonRes = new JSONObject(resEntity);
        if (!jsonRes.has("idxs")) { // 中间packet的返回
            lastSn = jsonRes.getJSONObject("result").getString("sn");
            idx = jsonRes.getJSONObject("result").getInt("idx");
            int errNo = jsonRes.getJSONObject("result").getInt("err_no");
            parseCorpusNo(resEntity);
            boolean hasContent = jsonRes.has("content");
            if (sessionEnded) {
                return 10002;
            }

            if (hasContent) {
                JSONObject content = jsonRes.optJSONObject("content");
                JSONArray hypos = content.optJSONArray("item");
                if (hypos != null) {
                    resultItems.clear();
                    int itemCount = hypos.length();
                    for (int i = 0; i < itemCount; i++) {
                        String item = hypos.getString(i);
                        resultItems.add(item);
                    }
                }
            }

            boolean verifyPass = checkSequence(lastSn, idx, hasContent, errNo);

            if (verifyPass) {
                errCode = errNo;
            }
        } else {

            // In offline mode an idxs reply also sets finishRecognition, which makes the next
            // error-free completion announce finish.
            if (!isOnlineMode) {
                finishRecognition = true;
            }

            vtlnValue = jsonRes.optInt("vtln", -1);
            lastSn = jsonRes.getString("sn");
            idx = jsonRes.getJSONArray("idxs").getJSONObject(0).getJSONObject("result").getInt("idx");
            int errNo = jsonRes.getJSONArray("idxs").getJSONObject(0).getJSONObject("result").getInt("err_no");
            parseCorpusNo(resEntity);
            int resType = jsonRes.getJSONArray("idxs").getJSONObject(0).getJSONObject("result").getInt("res_type");

            boolean hasContent = jsonRes.getJSONArray("idxs").getJSONObject(0).has("content");

            if (sessionEnded) {
                return 10002;
            }

            boolean verifyPass = checkSequence(lastSn, idx, hasContent, errNo);

            if (verifyPass) {
                errCode = resultCollector.parseIdxsResult(lastSn, jsonRes.getJSONArray("idxs"));
            }

            boolean finished = isFinalResult(resType, idx);
            if (finished) {
                sessionEnded = true;
                return 10000;
            } else if (seqCorrectionMap != null && seqCorrectionMap.get(lastSn) != null && errCode == 0) {
                HashMap<String, String> lastCorrectionMap = seqCorrectionMap.get(lastSn);
                int nextIdx = idx + 1;
                if (lastCorrectionMap.containsKey(String.valueOf(Math.abs(nextIdx)))) {
                    errCode = Integer.parseInt(seqCorrectionMap.get(lastSn).get(String.valueOf(nextIdx)));
                }
            }
        }

        if (errCode != 0) {
            reportError(lastSn, "errorCode]", errCode);
        }

        return errCode;
    }

    /**
     * Decides whether a reply closes recognition. For recogType 0, res_type 3 or 5 does; for
     * recogType 1, res_type 5, or 3 with a positive index. In both, a negative index also ends it
     * once sentSnList and pendingSnList have the same size and the last packet was buffered.
     * Online mode always gets false.
     */
    boolean isFinalResult(int resType, int idx) {
        boolean ret = false;
        int ret_offline = 0;
        if (recogType == 0) {
            if (resType == 3 || resType == 5) {
                ret_offline = 1;
            } else if (idx < 0 && sentSnList.size() == pendingSnList.size() && lastDataBuffered) {
                ret_offline = 1;
            }
        } else if (recogType == 1) {
            if (resType == 5) {
                ret_offline = 1;
            } else if (resType == 3 && idx > 0) {
                ret_offline = 1;
            } else if (idx < 0 && sentSnList.size() == pendingSnList.size() && lastDataBuffered) {
                ret_offline = 1;
            }
        }

        if (ret_offline == 1) {
            ret = true;
        }

        if (isOnlineMode) {
            ret = false;
        }

        return ret;
    }


    /**
     * Chooses the packet buffer size in bytes. A fixed AudioParams.bufferSize wins. Otherwise VAD
     * version 1 with compression uses 1000 or 2000, everything else 8000 or 16000, the smaller on
     * fast Wi-Fi devices, and a 16000 Hz rate doubles each. Example: uncompressed 16000 Hz audio
     * on a slow link gives 32000 bytes.
     */
    private void initBuffer() {
        ByteBuffer bb;
        if (AudioParams.bufferSize != -1) {
            int cap = AudioParams.bufferSize;
            bb = ByteBuffer.allocate(cap);
        } else {
            if (recogConfig.vadVersion == 1 && recogConfig.compressEnabled == 1) {
                if (isWifiConnected && isHighPerformance) {
                    int cap = 1000;
                    cap = sampleRate == 16000 ? 2000 : cap;
                    bb = ByteBuffer.allocate(cap);
                } else {
                    int cap = 2000;
                    cap = sampleRate == 16000 ? 4000 : cap;
                    bb = ByteBuffer.allocate(cap);
                }
            } else {
                if (isWifiConnected && isHighPerformance) {
                    int cap = 8000;
                    cap = sampleRate == 16000 ? 16000 : cap;
                    bb = ByteBuffer.allocate(cap);
                } else {
                    int cap = 16000;
                    cap = sampleRate == 16000 ? 32000 : cap;
                    bb = ByteBuffer.allocate(cap);
                }
            }
        }
        audioBuffer = bb;
    }

    /**
     * Only the first call acts: it sets cancelled, which stops new posts, timer retries and
     * completion messages, and sends message 5 to empty the queue and quit the handler thread.
     * Posts already running finish but report nothing.
     */
    private void cancel() {
        if (!cancelled) {
            cancelled = true;
            postHandler.obtainMessage(5).sendToTarget();
        }
    }

    /**
     * Above 800000 counts as fast, and a reading of 0 is treated as fast too.
     */
    private static boolean checkHighPerformance() {
        return DeviceUtils.getCpuFrequency() > 800000 || DeviceUtils.getCpuFrequency() == 0;
    }

    public String generateSn() {
        return UUID.randomUUID().toString();
    }

    /**
     * Sends the status as the message code with this poster as obj; callbackHandler must have been
     * set first.
     */
    protected void notifyStatus(int status) {
        callbackHandler.obtainMessage(status, this).sendToTarget();
    }

    void setCallbackHandler(Handler handler) {
        callbackHandler = handler;
    }

    /**
     * Pulls corpus_no out of the raw reply text without JSON parsing: finds corpus_no followed by
     * a quote and colon, skips those 11 characters and takes everything up to the next comma.
     * Example: "corpus_no":6021,"err_no":0 gives 6021. With no match or no later comma, corpusNo
     * becomes empty.
     */
    public void parseCorpusNo(String resEntity) {
        String corpusNo = "";
        String corpusFlag = "corpus_no" + '"';
        int start = resEntity.indexOf(corpusFlag + ":");
        if (start != -1) {
            String temp = resEntity.substring(start);
            int end = temp.indexOf(',');
            if (end != -1) {
                corpusNo = temp.substring(11, end);
            }
        }
        this.corpusNo = corpusNo;
    }

    /**
     * Checks that a reply's index follows the last accepted one for its session id. idxFlag is the
     * gap: 0 in order, positive when indices were skipped, negative for a repeat or older reply.
     * Repeats fail; a gap passes when the code is 0 and advances the stored index, but a gap with
     * an error is recorded in seqCorrectionMap and fails. Indices 0 and -1 skip the check and,
     * when error-free, add the id to pendingSnList.
     */
    public boolean checkSequence(String sn, int idx, boolean hasContent, int errCode) {
        int lastIdx;
        // First reply for an id: the index is stored but the comparison uses 0, so index 1 is in
        // order and index 3 is a gap of 2.
        if (seqIdxMap.get(sn) == null) {
            seqIdxMap.put(sn, String.valueOf(idx)); //map sn & seq
            lastIdx = 0;
        } else {
            String idxStr = seqIdxMap.get(sn);
            lastIdx = Integer.parseInt(idxStr);
        }

        // Example: stored 2 and reply -3, a final packet: 3 - 2 - 1 = 0, so it is in order.
        int idxFlag = Math.abs(idx) - lastIdx - 1; // 是否正常没有跳包

        boolean verified = true;
        // idx == 0 || idx == -1都是最后一包
        if (idx != 0 && idx != -1) {
            if (idxFlag >= 0) {
                if (idxFlag == 0) {
                    if (errCode == 0) {
                        seqIdxMap.remove(sn);
                        seqIdxMap.put(sn, String.valueOf(idx));
                    }
                    return verified;
                }
                if (errCode == 0) {
                    seqIdxMap.remove(sn);
                    seqIdxMap.put(sn, String.valueOf(idx));
                    return verified;
                }
                if (seqCorrectionMap.get(sn) == null) { // 表示还没有跳包记录
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(String.valueOf(idx), String.valueOf(errCode));
                    seqCorrectionMap.put(sn, map);
                } else {
                    seqCorrectionMap.get(sn).put(String.valueOf(idx), String.valueOf(errCode));
                }
            }
            verified = false;
        } else if (errCode == 0) {
            if (pendingSnList == null) {
                pendingSnList = new ArrayList<String>();
            }

            // 记录sn，待res_type为3或者表示结束时使用.
            if (!pendingSnList.contains(sn)) {
                pendingSnList.add(sn);
            }
        }
        return verified;
    }

    /**
     * Returns a fresh list with command results first, then the latest hypotheses, plus the corpus
     * number.
     */
    public RecognitionResult getResult() {
        RecognitionResult result = new RecognitionResult();
        result.items = new ArrayList<String>(rawResults);
        result.items.addAll(resultItems);
        result.corpusNo = corpusNo + "";

        return result;
    }

    public void stop() {
        cancel();
    }

    /**
     * recogType 0 has no candidate list and yields null.
     */
    public List<List<Candidate>> getCandidates() {
        if (recogType == 0) {
            return null;
        }
        return resultCollector.getCandidates();
    }

    public boolean isOffline() {
        return recogType == 0;
    }

    /**
     * Closes the upload when no more audio will come. If any packet was posted, queued packets are
     * dropped and a data-free end packet numbered one past the last index is posted directly on
     * the pool, outside the handler queue and the concurrency limit; last index 7 gives -8. With
     * autoFinish the finish request follows on the same pool thread after that post returns. With
     * nothing posted, only the finish request is sent, if enabled.
     */
    public void flushPending() {
        if (lastIdx > 0) {
            final int idx = -(lastIdx + 1);
            pendingData.clear();

            Runnable command = new Runnable() {

                @Override
                public void run() {
                    new PostTask(new AudioPacket(null, idx, currentSn)).executeAttempt(false);
                    if (autoFinish) { // 自动发送部分
                        sendFinish();
                    }
                }
            };

            executor.execute(command);


        } else {
            if (autoFinish) { // 自动发送部分
                Runnable command = new Runnable() {

                    @Override
                    public void run() {
                        sendFinish();
                    }
                };

                executor.execute(command);

            }
        }
    }

    public String getCorpusNo() //get corpusNo for result corpusNo
    {
        return this.corpusNo;
    }


    /**
     * Sends the finish request once per poster; synchronized so concurrent callers cannot both
     * send it. It switches serverType to 304 for the rest of the poster's life, so the body
     * carries the sent session ids as txt and postData does not complete the empty packet locally.
     * The new session id and index -1 make it a first packet with full parameters.
     */
    synchronized void sendFinish() {
        if (finishSent) {
            return;
        }
        serverType = 304;
        textToRecognize = buildSnListJson();
        String sn = generateSn();
        postData(new AudioPacket(null, -1, sn));
        finishSent = true;
    }

    /**
     * Builds an object with sq_uid and an sq_snlist array listing, in send order, the session ids
     * that carried audio.
     */
    String buildSnListJson() {
        JSONObject sendSnList = new JSONObject();
        try {
            sendSnList.put("sq_uid", sqUid);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        JSONArray argsArray = new JSONArray();
        int size = sentSnList.size();
        for (int i = 0; i < size; i++) {
            String sn = sentSnList.get(i);
            argsArray.put(sn);
        }
        try {
            sendSnList.put("sq_snlist", argsArray);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        return sendSnList.toString();
    }
}
