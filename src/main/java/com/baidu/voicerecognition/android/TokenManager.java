/*
 * Obtains an OAuth client-credentials access token over HTTPS and caches it in memory until it
 * expires. setCredentials() stores the client id and secret, and getToken() lazily calls
 * requestToken() whenever the cached token is empty or past its expiry. requestToken() builds the
 * query URL, creates an HTTP client with a TLS socket factory built from the platform's default
 * trust managers and the system proxy, posts the request, and hands a 200 response body to
 * parseToken(). The token, its expiry and the credentials are shared state, guarded by the
 * instance lock in getToken() and setCredentials().
 */
package com.baidu.voicerecognition.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.net.ConnectManager;
import com.baidu.newbridge.utils.DebugSetConfig;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenManager {

    private static final String TAG = "TokenManager";

    private Context context;
    private static TokenManager instance;
    private String accessToken;
    /**
     * An expiry instant on the System.nanoTime() clock, not wall-clock time; 0 makes the next
     * getToken() refresh.
     */
    private long expireTimeNanos;
    private String clientId;
    private String clientSecret;


    private TokenManager(Context context) {
        // Stores the application context so the singleton does not hold on to the Activity or
        // Service that created it.
        this.context = context.getApplicationContext();
    }

    public static synchronized TokenManager getInstance(Context context) {
        if (instance == null) {
            instance = new TokenManager(context);
        }
        return instance;
    }

    /**
     * Builds its TLS context from the platform's default X509 trust managers, and the client's
     * https scheme routes every socket through it.
     */
    private class TrustAllSocketFactory extends SSLSocketFactory {

        SSLContext sslContext = SSLContext.getInstance("TLS");

        public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);

           TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
           trustManagerFactory.init((KeyStore) null);
           TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length == 0) {
                // no platform trust managers: fall back to an empty placeholder
                trustManagers = new TrustManager[]{new TrustManager() {
                }};
              }
            sslContext.init(null, trustManagers, null);
         }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
          }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
          }
        }


        /**
         * Updates only the fields present in the JSON; on a parse error the previous token and
         * expiry are kept unchanged.
         */
        private void parseToken(String json) {
            try {
                JSONObject jo = new JSONObject(json);
                if (jo.has("access_token")) {
                    accessToken = jo.getString("access_token");
                  }
                if (jo.has("expires_in")) {
                    int expiresIn = jo.getInt("expires_in");
                    // token lifetime is capped at one day
                    int expireSeconds = Math.min(expiresIn, 24 * 60 * 60);
                    // The cast to long keeps the nanosecond product from overflowing: 86400
                    // seconds gives 86400 * 1000 * 1000000 = 8.64e13 ns, far past the int range.
                    expireTimeNanos = System.nanoTime() + (long) expireSeconds * 1000 * 1000000L;
                 }
            } catch (JSONException e) {
            }
        }

        /**
         * The credentials travel in the query string of a POST with no body, and the token is
         * parsed only when the status is 200.
         */
        private void requestToken(String apiKey, String secretKey) {
            HttpClient httpClient = createHttpClient();
            String url = buildTokenUrl(apiKey, secretKey);
            HttpPost post = new HttpPost(url);
            try {
                HttpResponse response = httpClient.execute(post);
                String result = EntityUtils.toString(response.getEntity());
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, String.format("token response code:%1$d", response.getStatusLine().getStatusCode()));
                  }
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    parseToken(result);
                  }
            } catch (ClientProtocolException e) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, e.toString(), e);
                  }
            } catch (IOException e) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, e.toString(), e);
                  }
            } finally {
                // The client is created new for every request, so its connection manager is shut
                // down here to release its connections on every path.
                httpClient.getConnectionManager().shutdown();
            }
        }

        private String buildTokenUrl(String apiKey, String secretKey) {
            List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
            pairs.add(new BasicNameValuePair("grant_type", "client_credentials"));
            pairs.add(new BasicNameValuePair("client_id", apiKey));
            pairs.add(new BasicNameValuePair("client_secret", secretKey));
            // The base address is passed through DebugSetConfig.getVoiceUrl() before the UTF-8
            // URL-encoded parameters are appended.
            String url = DebugSetConfig.getInstance().getVoiceUrl("https://openapi.baidu.com/oauth/2.0/token") + "?" + URLEncodedUtils.format(pairs, "utf-8");
            return url;
        }

        private HttpClient createHttpClient() {
            HttpClient httpClient;
            try {
                // An empty in-memory keystore is enough for the superclass constructor, since
                // trust actually comes from the trust managers inside TrustAllSocketFactory.
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null, null);
                SSLSocketFactory sf = new TrustAllSocketFactory(trustStore);
                sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

                HttpParams params = new BasicHttpParams();
                ConnectManager connectManager = new ConnectManager(context);
                String proxy = connectManager.getProxy();
                String proxyPort = connectManager.getProxyPort();
                if (!TextUtils.isEmpty(proxy)) {
                    // A port that is not a number throws NumberFormatException here, which falls
                    // to the catch below.
                    params.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(proxy, Integer.valueOf(proxyPort).intValue()));
                  }
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

                // Both the connect timeout and the socket read timeout are 30 seconds.
                HttpConnectionParams.setConnectionTimeout(params, 30000);
                HttpConnectionParams.setSoTimeout(params, 30000);

                SchemeRegistry registry = new SchemeRegistry();
                registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                registry.register(new Scheme("https", sf, 443));
                ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

                httpClient = new DefaultHttpClient(ccm, params);
            } catch (Exception e) {
                // If any setup step fails, a default client is used instead, without the custom
                // socket factory, the proxy or the timeouts.
                httpClient = new DefaultHttpClient();
              }
            return httpClient;
        }

        public String getToken() {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, String.format("getToken token is %1$s,%2$s,%3$s", accessToken == null ? null : "***", TextUtils.isEmpty(clientId), TextUtils.isEmpty(clientSecret)));
              }
            // Returns null without any network call until both the client id and the secret are
            // set.
            if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientSecret)) {
                return null;
            }
            synchronized (this) {
                // Holding the lock ensures that concurrent callers trigger one refresh, not
                // several; if the request fails, the value already held is returned.
                if (TextUtils.isEmpty(accessToken) || System.nanoTime() >= expireTimeNanos) {
                    requestToken(clientId, clientSecret);
                 }
             }
            return accessToken;
        }

        /**
         * When either credential changes, the cached token is dropped so the next getToken()
         * fetches one for the new pair; setting the same values again keeps it.
         */
        final void setCredentials(String client_id, String client_secret) {
            synchronized (this) {
                if (!TextUtils.equals(client_id, clientId)
                    || !TextUtils.equals(client_secret, clientSecret)) {
                    clearToken();
                }
                clientId = client_id;
                clientSecret = client_secret;
            }
        }

        /**
         * Clearing both fields makes the next getToken() request a new token.
         */
        public void clearToken() {
            accessToken = null;
            expireTimeNanos = 0;
          }
      }
