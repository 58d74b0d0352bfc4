/*
 * Service end of the Messenger IPC link: a process-wide singleton that hands out a Binder, tracks
 * client Messengers in mClients, and forwards client packets to Tunnel. Outgoing messages go
 * through post, which sends to every client newest first. When no client is registered, post also
 * broadcasts the packet to the app's own package and retries the Messenger send 2000 ms later. It
 * answers client availability checks with a reply plus a timeout of its own, and holds process
 * state: login flag, app and tunnel status, and the server address.
 */
package com.baidu.blink.msg.ipc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.net.Tunnel;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.ConnectConfig;
import com.baidu.newbridge.utils.LogUtil;

import java.util.ArrayList;

/**
 * 该类为IPC通讯的服务端
 * 
 */
public class RemoteBus {
    /**
     * 默认标签
     */
    public static final String DEFAULT_IDENTIFIER = "RemoteBus";

    public static final String TAG = "RemoteBus";
    /**
     * 发出数据的KEY
     */
    public static final String DATA = "data";

    /** 响应客户端消息ID **/
    static final int MSG_REGISTER_CLIENT = 1;
    /**
     * These codes must match the ones BlkClientBus sends, because IncomingHandler switches on
     * them.
     */
    static final int MSG_UNREGISTER_CLIENT = 2;
    static final int MSG_MSG_DATA_FROM_CLIENT = 3;
    static final int MSG_CHECK_AVAILABLE = 4;
    static final int MSG_CHECK_AVAILABLE_SHANKHAND = 5;

    private static RemoteBus instance;

    /**
     * True from receiving an availability check until the client's handshake arrives or the 1000
     * ms timeout clears it.
     */
    public static boolean waitingForResp = false;
    
    /** 注册客户端列表 */
    private ArrayList<Messenger> mClients = new ArrayList<Messenger>();

    private Context mContext;

    /**
     * Its isUserLogin flag is read and written only by the synchronized methods below.
     */
    public BridgeSession session = new BridgeSession();

    private int mRemoteAppStatus;
    private int mRemoteTunnelStatus;

    /**
     * An empty value means "not loaded yet"; see getServerAddress.
     */
    private String mServerAddress = "";

    /**
     * Created with the looper of the thread constructing the singleton; it runs the delayed retry
     * in postByRevoke.
     */
    private Handler handler = new Handler();

    static {
        // Runs when the class loads, so the Handlers built in field initializers do not throw on a
        // thread without a Looper.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }

    /** Target we publish for clients to send messages to IncomingHandler. */
    private Messenger mMessenger = new Messenger(new IncomingHandler());

    private RemoteBus() {

    }

    private void analysis(BLinkPacket packet) {
    }

    public static RemoteBus getInstance() {
        synchronized (RemoteBus.class) {
            if (instance == null) {
                instance = new RemoteBus();
            }
        }
        return instance;
    }
    
    public static void ipcIsDown(){
    	
    }

    /**
     * 获得一个Binder
     */
    public IBinder getBinder() {
        // Each call builds a new IncomingHandler and Messenger, so the handler uses the calling
        // thread's looper.
        mMessenger = new Messenger(new IncomingHandler());
        return mMessenger.getBinder();
    }

    public Context getContext() {
        return mContext;
    }

    public int getRemoteAppStatus() {
        return mRemoteAppStatus;
    }

    public int getRemoteTunnelStatus() {
        return mRemoteTunnelStatus;
    }

    public String getServerAddress() {
        // While the stored address is null or empty, every call reloads it from ConnectConfig.
        if (TextUtils.isEmpty(mServerAddress)) {
            mServerAddress = ConnectConfig.getInstance().getServerAddress();
        }
        return mServerAddress;
    }

    /**
     *用户登录状态<br>
     * <br>
     * true：登录<br>
     * false：登录过期或退出<br>
     * 
     * @return
     */
    public synchronized boolean isLogin() {
        return session.isUserLogin;
    }

    /**
     * 通知登陆无效
     * 
     * @param reason
     */
    public synchronized void notifyLoginInvalid(String reason) {
        session.isUserLogin = false;
    }

    /**
     * 通知登录有效
     */
    public synchronized void notifyLoginValid() {
        session.isUserLogin = true;
    }

    public void post(int what) {
        post(what, 0, 0, null, null);
    }

    public void post(int what, int arg1) {
        post(what, arg1, 0, null, null);
    }

    /**
     * Packs the arguments into a pooled Message; overloads fill missing fields with 0 or null.
     */
    public void post(int what, int arg1, int arg2, Object obj, Bundle bundle) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        msg.setData(bundle);
        post(msg);
    }

    public void post(int what, Bundle bundle) {
        post(what, 0, 0, null, bundle);
    }

    public void post(int what, String resp) {
        post(what, 0, 0, resp, null);
    }

    public void post(int what, String resp, int arg1) {
        post(what, arg1, 0, resp, null);
    }

    public void post(Message msg) {
        synchronized (this) {
            if (msg.what == 196610) {
                String txt =
                        "Tunnel status -->[" + BlkBusData.BlkTunnelStatus.getName(msg.arg1) + "]";
            } else if (msg.what == 196608) {
                String txt = "App status -->[" + BlkBusData.BlkAppStatus.getName(msg.arg1) + "]";
            }
            // Existing clients receive the message first. The no-client fallback below is decided
            // only afterwards.
            postByMessenger(msg);
            // Example: with no clients, the packet is broadcast now and sent again through
            // postByMessenger 2000 ms later. That retry reaches only clients registered by then.
            if (mClients.size() == 0) {
            	// 如果没有客户端接收消息，则透传
                postByRevoke(msg, 2000);
            }
        }
    }

    static private class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // replyTo is the client's mDispatchMessenger, so register and unRegister act on
                // the same object.
                case MSG_REGISTER_CLIENT:
                    RemoteBus.getInstance().register(msg.replyTo);
                    break;
                case MSG_UNREGISTER_CLIENT:
                    RemoteBus.getInstance().unRegister(msg.replyTo);
                    break;
                case MSG_MSG_DATA_FROM_CLIENT:
                    if (msg.getData() != null) {
                        // The class loader is needed to unparcel BLinkPacket from the client's
                        // Bundle.
                        msg.getData().setClassLoader(BLinkPacket.class.getClassLoader());
                        BLinkPacket packet = (BLinkPacket) msg.getData().getParcelable(DATA);
                        try {
                            // A send failure is only printed; the packet is not retried.
                            Tunnel.getInstance().send(packet);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        BlkLogUtil.i(TAG, "recevie empty data msg...");
                    }
                    break;
                case MSG_CHECK_AVAILABLE:
                	//收到执行检查的请求，延迟异步回应
                	new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						
						@Override
						public void run() {
				        	LogUtil.d("RemoteBus", "checkTaskBegin_remote!!");
							getInstance().postByMessenger(Message.obtain(null,
                			196612));
						}
					}, 100);
                	// Example trace: check at t=0, reply at t=100, handshake before t=1000 clears
                	// the flag. Without a handshake, the flag is still true at t=1000 and
                	// ipcIsDown runs.
                	waitingForResp = true;
                	
                	//如果超时
                	new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(waitingForResp){
								LogUtil.e(TAG, "checkTaskTimeOUT_remote!!");
								waitingForResp = false;
								ipcIsDown();
							}
						}
					}, 1000);
                	break;
                case MSG_CHECK_AVAILABLE_SHANKHAND:
                	//收到握手
                	waitingForResp = false;
                	LogUtil.d(TAG, "checkTaskTimeReturn_remote!!");
                	break;
                default:
                    super.handleMessage(msg);
            }
        }
    }
    
    /**
     * Sends the same Message to each client in turn, from the newest registration to the oldest.
     */
    public void postByMessenger(Message msg){
    	
        // 倒序发送
        for (int i = mClients.size() - 1; i >= 0; i--) {
            try {
                Messenger messenger = mClients.get(i);
                if (messenger != null) {
                    messenger.send(msg);

                }
            } catch (RemoteException e) {
                // The client is dead. Remove it from the list; we are going
                // through the list from back to front so this is safe to do
                // inside the loop.
                e.printStackTrace();
                mClients.remove(i);
            }
        }
    	
    }

    /**
     * 
     * 透过发送广播的形式,使消息送达mcoreservice内部
     *
     *@param msg
     */
    void postByRevoke(final Message msg, int delay) {
        BlkLogUtil.i(TAG, "no client is alive, use broadcast to revoke");
        
        Intent intent = new Intent();
        intent.setAction("com.baidu.newbridge.OffLineMessage.Message");
        // This flag lets the broadcast reach the app even while its package is in the stopped
        // state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // For messages without a packet under DATA, the extra is null.
        intent.putExtra(DATA, (Parcelable) msg.getData().getParcelable(DATA));
        Context context = mContext;
        // mContext is preferred, with BlinkInitControler.context as the fallback. If both are
        // null, only an error is logged, but the delayed retry below is still scheduled.
        if(context==null){
        	if(BlinkInitControler.context==null){
        		BlkLogUtil.e(TAG, "use broadcast to revoke fail, context is null");
        	}else{
        		context=BlinkInitControler.context;
        		// Restricting the broadcast to the app's own package keeps other apps from
        		// receiving the packet.
        		intent.setPackage(context.getPackageName());
        		context.sendBroadcast(intent);
        	}
        }else{
        	intent.setPackage(context.getPackageName());
        	context.sendBroadcast(intent);
        }
        
        // The retry happens once; if still no client is registered it reaches nobody, and no
        // second broadcast is made.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //再次执行一次保留的消息
                postByMessenger(msg);
            }
        }, delay);

    }

    /**
     * 发送数据包
     * 
     * @param packet
     */
    public void postPackMessage(BLinkPacket packet) {
        // Null packets are dropped before any message is built.
        if (packet == null) {
            return;
        }
        Message msg = Message.obtain();
        // 196611 is the code BlkClientBus.DispatchHandler decodes as a server packet.
        msg.what = 196611;
        msg.getData().putParcelable(DATA, packet);
        post(msg);
        analysis(packet);
    }

    /**
     * 注册新的客户端
     * 
     * @param messenger
     */
    public void register(Messenger messenger) {
        // 如果包含，就不添加
        if (mClients.contains(messenger)) {
            return;
        }
        // Registration order decides delivery order, since postByMessenger walks the list
        // backwards.
        mClients.add(messenger);
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setRemoteAppStatus(int appStatus) {
        mRemoteAppStatus = appStatus;
    }

    public void setRemoteTunnelStatus(int tunnelStatus) {
        mRemoteTunnelStatus = tunnelStatus;
    }

    public void setServerAddress(String address) {
        mServerAddress = address;
    }

    /**
     * 移除无效客户端
     * 
     * @param messenger
     */
    public void unRegister(Messenger messenger) {
        // Removes the first matching entry; unknown Messengers are ignored.
        mClients.remove(messenger);
    }

}
