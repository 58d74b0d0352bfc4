/*
 * Client end of a Messenger-based IPC link to the networking process. doBindService binds
 * NetworkService; onServiceConnected keeps the returned Messenger in mService for sending and
 * registers mDispatchMessenger so the remote side can push messages back. DispatchHandler sorts
 * incoming messages: packets go through MessageAnalyze to be distributed or acknowledged,
 * availability replies finish the pending check, and everything else is copied and posted to each
 * Handler added through register. A second binding, the RemoteSessionAIDL from
 * doBindRemoteSession, carries direct calls such as keep-alive and login queries. When the
 * Messenger link drops, both bindings are re-established.
 */
package com.baidu.blink.msg.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.msg.aidl.RemoteSession;
import com.baidu.blink.msg.aidl.RemoteSessionAIDL;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.response.BLinkBaseResponse;
import com.baidu.blink.net.MessageAnalyze;
import com.baidu.blink.net.ResponseDispatcher;
import com.baidu.blink.services.NetworkService;
import com.baidu.blink.services.RemoteSessionService;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.newbridge.utils.LogUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <code>BlkClientBus</code> 客户端总线,向RemoteBus发送/接收消息
 * 
 */
public class BlkClientBus {
    /**
     * 应用状态处理Handler
     */
    public final class DispatchHandler extends Handler {
        /**
         * Runs on the looper of the thread that created this BlkClientBus, because the handler is
         * built in a field initializer.
         */
        @Override
        public void handleMessage(Message msg) {
        	try{
                // 服务端下发的数据包
                if(msg.what == 196611){
                    // Message.getData() creates an empty Bundle when none is set, so this check
                    // mainly guards against odd Message subclasses.
                    if(msg.getData() != null) {
                    	// The Bundle is unparcelled lazily, so without the library's class loader
                    	// the BLinkPacket could not be rebuilt and getParcelable would fail.
                    	msg.getData().setClassLoader(BLinkPacket.class.getClassLoader());
                    	BLinkPacket packet = (BLinkPacket)msg.getData().getParcelable(RemoteBus.DATA);
                    	dispatchPackMessage(packet);
                    }
                // 服务端对可用性检查的回应
                }else if(msg.what == 196612){
                	LogUtil.d("【BlkClientBus】", "checkTaskCallback!!");
                	// Clearing the flag makes the 1000 ms timeout posted by
                	// checkMessagerAndTunnelAvailable skip ipcIsDown.
                	waitingForResp = false;
                	// The handshake lets the remote side clear its own waitingForResp before its
                	// 1000 ms timeout fires.
                	Message tmpMsg = Message.obtain(null,
            				RemoteBus.MSG_CHECK_AVAILABLE_SHANKHAND);
                	if (mService != null) {
                		mService.send(tmpMsg);
                		// The early return only happens when the handshake was sent. With no
                		// mService the reply is dropped, but the local check is still marked done.
                		return;
                	}
                }else{
                    // A copy is needed because the Looper recycles the incoming Message after
                    // handleMessage returns, while dispatchMessage only posts it for later
                    // delivery.
                    Message newMsg = Message.obtain();
                    newMsg.copyFrom(msg);
                    BlkClientBus.getInstance().dispatchMessage(newMsg);
                }
        	} catch(Exception e){
        		// Every failure here is swallowed, including a RemoteException from sending the
        		// handshake.
        		e.printStackTrace();
        	}
        }
    }

    /**
     * Created lazily under the class lock in getInstance; it has no public constructor guard, so
     * other code could still use new.
     */
    private static BlkClientBus instance;

    private static final String TAG = "【BlkClientBus】";

    private static final String DEFAULT_IDENTIFIER = "BlkClientBus";

    /**
     * 分发消息的Messenger
     */
    private final Messenger mDispatchMessenger = new Messenger(new DispatchHandler());

    /**
     * 分发句柄列表
     */
    private List<Handler> mDispatchHandlerList = new ArrayList<Handler>();
    /**
     * Handler() binds to the creating thread's looper, and that thread must already have one. All
     * registered handlers are invoked on that thread through this handler.
     */
    private Handler tmpHandler = new Handler();

    /**
     * 发送消息的Messenger
     */
    private Messenger mService;

    /**
     * bind的残留记录
     */
    private ArrayList<SoftReference<ServiceConnection>> serviceList = new ArrayList<SoftReference<ServiceConnection>>();

    /**
     * 连接服务的句柄
     */
    private ServiceConnection mCurrentConnection;
    
    /**
     * Set once by doBindRemoteSession and reused; clear() drops it.
     */
    private RemoteSessionAIDL mRemoteSessionService;
    /**
     * Refreshed from mRemoteSessionService before every remote call, so a stale session is never
     * reused across calls.
     */
    private RemoteSession mRemoteSession;
    /**
     * True from the moment a check is sent until the reply arrives or the 1000 ms timeout runs.
     * While it is true, new checks are refused.
     */
    private boolean waitingForResp = false;

    /**
     * 创建一个新的连接
     * 
     * @return
     */
    private ServiceConnection createBasicConnection() {
        // Each bind creates a new connection and overwrites mCurrentConnection. Older ones stay
        // reachable only through serviceList.
        mCurrentConnection = new ServiceConnection() {
        	// Kept per connection instance, so the 100 ms debounce does not carry over to later
        	// connections.
        	long lastDisconnectTime=0;

            @Override
            // 绑定Service成功的回调
            public void onServiceConnected(ComponentName className, IBinder service) {
                // From here on, postPacket and the other senders can reach the remote process.
                mService = new Messenger(service);
                try {
                    // Registration is what makes the remote RemoteBus include this process in its
                    // client list; until then, packets it posts go elsewhere.
                    Message msg = Message.obtain(null, RemoteBus.MSG_REGISTER_CLIENT);
                    msg.replyTo = mDispatchMessenger;
                    mService.send(msg);
                } catch (RemoteException e) {
                    BlkLogUtil.e(DEFAULT_IDENTIFIER, "IPC 服务绑定失败");
                }

            }

            @Override
            /**
             * 断开链接
             */
            public void onServiceDisconnected(ComponentName className) {
            	// Example: a disconnect at t=5000 ms is handled, and a second one at t=5050 ms is
            	// dropped because 50 < 100. The first call always passes, because
            	// lastDisconnectTime starts at 0.
            	if(System.currentTimeMillis()-lastDisconnectTime <100){// 忽略短时间内的重复回调
            		return;
            	}
            	lastDisconnectTime= System.currentTimeMillis();
            	
                BlkLogUtil.i(DEFAULT_IDENTIFIER, "IPC 服务失去连接,链接断开...");
                // Nulling mService makes senders take their restart-and-bind branch instead of
                // using a dead Messenger.
                mService = null;

                try {
                	// Restarts the service and both bindings. Any exception is only logged,
                	// leaving the bus unbound until the next send triggers another bind.
                	BlinkInitControler.startService();
                	BlinkInitControler.bind();

                	BlkClientBus.getInstance().doBindRemoteSession(BlinkInitControler.context);
                } catch (Exception e) {
                	
                    BlkLogUtil.e(DEFAULT_IDENTIFIER, e.toString());
                }
            }
        };
        // 增加到链接的残留记录中
        serviceList.add(new SoftReference<ServiceConnection>(mCurrentConnection));

        return mCurrentConnection;
    }

    /**
     * 获取类实例
     * 
     * @return
     */
    public static BlkClientBus getInstance() {
        // The lock is taken on every call, not only the first, so creation happens at most once.
        synchronized (BlkClientBus.class) {
            if (instance == null) {
                instance = new BlkClientBus();
            }
        }
        return instance;
    }
    
    /**
     * 
     * 【功能描述】取消远程服务进程的超时任务
     * 【使用样例】
     * BlkClientBus.getInstance().cancelTimeoutAlarm();
     */
    public void cancelTimeoutAlarm(){
    	try{
	    	if(mRemoteSessionService != null){
	    		// The session is re-fetched on each call. A missing binding does nothing, a
	    		// missing session is logged, and any thrown exception is printed and swallowed.
	    		mRemoteSession = mRemoteSessionService.getRemoteSession();
				if(mRemoteSession != null){
	                mRemoteSession.cancelTimeoutAlarm();
				}else{
					BlkLogUtil.e(DEFAULT_IDENTIFIER, " mRemoteSession == null");                                                                                                    
				}
	    	}
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 
     * 【功能描述】开启远程服务进程的自检任务
     * 【使用样例】
     * BlkClientBus.getInstance().checkAliveTask();
     */
    public void checkAliveTask(){
    	try{
	    	if(mRemoteSessionService != null){
	    		mRemoteSession = mRemoteSessionService.getRemoteSession();
				if(mRemoteSession != null){
	                mRemoteSession.checkAliveTask();
				}else{
					BlkLogUtil.e(DEFAULT_IDENTIFIER, " mRemoteSession == null");                                                                                                    
				}
	    	}
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public void checkMessagerAndTunnelAvailable(){
    	// Only one availability check may be in flight at a time; extra calls just log.
    	if(!waitingForResp){
    		LogUtil.d("【BlkClientBus】", "checkTaskBegin!!");
    		Message msg = Message.obtain(null,
    				RemoteBus.MSG_CHECK_AVAILABLE);
    		try {
    			// With no Messenger, nothing is sent; only a rebind is started. The flag is still
    			// set below, so this branch always ends in ipcIsDown after 1000 ms unless a reply
    			// arrives.
    			if (mService != null) {
    				mService.send(msg);
    			} else {
    				BlkLogUtil.e("ClientBus", "checkMessagerAndTunnelAvailable postPacket but mService == null");
    	            //启动服务
    	            BlinkInitControler.startService();
    	        	//服务绑定
    	       		BlinkInitControler.bind();
    			}
    			// The flag is set after the send. The timeout runs on the main looper, while the
    			// reply clears the flag on DispatchHandler's thread.
    			waitingForResp = true;
    			
    			//如果超时
    			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if(waitingForResp){
							LogUtil.e("【BlkClientBus】", "checkTaskTimeOUT!!");
							ipcIsDown();
							waitingForResp = false;
						}
					}
				}, 1000);
    		} catch (RemoteException e) {
    			BlkLogUtil.e("checkMessagerAndTunnelAvailable ClientBus postPacket", e.toString());
    		}
    	}else{
    		LogUtil.d("【BlkClientBus】", "checkTaskIsAlreadyOn!!");
    	}
	}

    /**
     * 对象实例清空
     */
    public void clear() {
        // This only drops references: nothing is unregistered or unbound. The fresh serviceList
        // forgets earlier connections, so a later doUnbindService cannot unbind them. Registered
        // dispatch handlers are kept.
        mService = null;
        mCurrentConnection = null;
        
        mRemoteSessionService = null;
    	mRemoteSession = null;
    	
        // The new handler binds to the looper of the thread calling clear, which changes where
        // later dispatches run.
        tmpHandler = new Handler();
        serviceList = new ArrayList<SoftReference<ServiceConnection>>();
        waitingForResp = false;
    }

    /**
     * 将消息分发给所有注册的Handler
     * 
     * @param msg 
     */
    void dispatchMessage(final Message msg) {
        // 保存应用状态
        if (msg.what == 196608) {
            // App status is stored even when no handler is registered, because this happens before
            // the empty-list return.
            BlinkInitControler.appStatus = msg.arg1;
        }
        // 判断列表是否为空
        if (mDispatchHandlerList == null || mDispatchHandlerList.isEmpty()) {
            return;
        }
        // 通知应用状态列表
        for (final Handler handler : mDispatchHandlerList) {
            // Every handler receives the same Message instance later, in registration order, on
            // tmpHandler's thread, so none of them may recycle or modify it.
            tmpHandler.post(new Runnable() {
                public void run() {
                    handler.dispatchMessage(msg);
                }
            });
        }
    }

    /**
     * 将消息进行分析
     * 
     * @param packet
     */
    public void dispatchPackMessage(BLinkPacket packet) {
        // A null response means the analyzer produced nothing for this packet;
        // dispatchPackResponse then only acknowledges it.
        BLinkBaseResponse response = MessageAnalyze.getInstance().createMessage(packet);
        dispatchPackResponse(response, packet);
    }

    /**
     * 将分析的响应数据分发到数据处理的类
     * 
     * @param response
     * @param packet
     */
    public void dispatchPackResponse(BLinkBaseResponse response, BLinkPacket packet) {
        // Packets that produce a response are passed on without an ACK here; only unrecognised
        // ones are acknowledged at this point.
        if (response != null) {
        	BlkLogUtil.d(DEFAULT_IDENTIFIER, "【【收到<<<<<<<】】" + response.toString());
            MessageAnalyze.getInstance().distributeResponse(response);
        } else {
            // 发送ACK
            sendAckForPack(packet);
            BlkLogUtil.d(DEFAULT_IDENTIFIER, "收到业务消息：被忽略！！");
        }
    }
    /**
     * 绑定RemoteSessionService服务远程进程
     * @param context
     */
    public void doBindRemoteSession(Context context){
    	// A single RemoteSessionAIDL is kept, but bindToRemote is called again on every call.
    	if(mRemoteSessionService == null){
	    	mRemoteSessionService = new RemoteSessionAIDL(context);
    	}
    	mRemoteSessionService.bindToRemote();
    }

    /**
     * 绑定Service
     * 
     * @param context
     */
    public void doBindService(Context context) {
        // BIND_AUTO_CREATE starts NetworkService if it is not running. Each call adds another
        // entry to serviceList.
        context.bindService(new Intent(context, NetworkService.class), createBasicConnection(),
                Context.BIND_AUTO_CREATE);
    }

    /**
     * 开启同步通道，并启动远程Service进程
     */
    public void doOpenTunnel() {
    	//开启远程主进程的TCP通道
    	NetworkService.openTunnel("ClientBus is registered a certain handler");
    	//开启远程轮询进程
    	RemoteSessionService.startNetworkService("");
    }

    /**
     * 解除Service的绑定
     * 
     * @param context
     */
    public void doUnbindService(Context context) {
    	// The client unregisters first so the remote side stops sending to this Messenger before
    	// the bindings go away.
    	BlkLogUtil.d("【BlkClientBus】", "客户端主动断开service..."); 
        if (mService != null) {
            try {
                Message msg = Message.obtain(null, RemoteBus.MSG_UNREGISTER_CLIENT);
                msg.replyTo = mDispatchMessenger;
                mService.send(msg);
            } catch (RemoteException e) {
                BlkLogUtil.e(DEFAULT_IDENTIFIER, e.toString());
            }
        }
        try{
        	if(mRemoteSessionService != null){
	        	mRemoteSessionService.unBind();
        	}
			// 自己的内存卸载
			for (int i = 0; i < serviceList.size(); i++) {
				// Entries whose connection has been garbage-collected are skipped.
				SoftReference<ServiceConnection> sr = serviceList.get(i);
				if (sr == null || sr.get() == null) {
					continue;
				}
				try {
					// An IllegalArgumentException, such as for a connection that is not bound, is
					// caught per entry so the remaining connections are still unbound.
					context.unbindService(sr.get());
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			// Clearing the list prevents the same connections from being unbound twice later.
			serviceList.clear();
        }catch(IllegalArgumentException e){
        	e.printStackTrace();
        }
    }
    
    public RemoteSessionAIDL getRemoteSessionAIDL(){
    	return mRemoteSessionService;
    }
    
    /**
     * IPC通道不可用时的回调，默认不做处理
     */
    public void ipcIsDown(){
    	
    }

    /**
     * 
     * 【功能描述】远程进程是否处于与服务器TCP连接的状态
     * 【使用样例】
     * BlkClientBus.getInstance().isRemoteSocketOn();
     */
    public boolean isRemoteSocketOn(){
    	try{
	    	if(mRemoteSessionService != null){
	    		mRemoteSession = mRemoteSessionService.getRemoteSession();
				if(mRemoteSession != null){
	                // Returns false when the binding or session is missing, or when the call
	                // throws.
	                return mRemoteSession.isSocketOn();
				}else{
					BlkLogUtil.e(DEFAULT_IDENTIFIER, " mRemoteSession == null");                                                                                                    
				}
	    	}
    	}catch (Exception e) {
			e.printStackTrace();
		}
    	return false;
    }

    /**
     * 
     * 【功能描述】远程进程中用户是否已登录
     * 【使用样例】
     * BlkClientBus.getInstance().isUserRemoteLogin();
     */
    public boolean isUserRemoteLogin(){
    	try{
	    	if(mRemoteSessionService != null){
	    		mRemoteSession = mRemoteSessionService.getRemoteSession();
				if(mRemoteSession != null){
	                // The same rules as isRemoteSocketOn apply: false unless the remote session
	                // answers.
	                return mRemoteSession.isUserLogin();
				}else{
					BlkLogUtil.e(DEFAULT_IDENTIFIER, " mRemoteSession == null");                                                                                                    
				}
	    	}
    	}catch (Exception e) {
			e.printStackTrace();
		}
    	return false;
    }

    /**
     * 向远程服务端发送一个数据包
     * 
     * @param packet
     */
    public void postPacket(BLinkPacket packet) {
        // The packet travels in the Bundle under RemoteBus.DATA, and replyTo lets the remote side
        // answer this client.
        Message msg = Message.obtain(null, RemoteBus.MSG_MSG_DATA_FROM_CLIENT);
        try {
            msg.replyTo = mDispatchMessenger;
            msg.getData().putParcelable(RemoteBus.DATA, packet);
            // Without mService the packet is not queued; it is lost, and only a restart and rebind
            // are started.
            if (mService != null) {
                mService.send(msg);
            } else {
                BlkLogUtil.e("ClientBus", "postPacket but mService == null");
                //启动服务
                BlinkInitControler.startService();
            	//服务绑定
           		BlinkInitControler.bind();
            }
        } catch (RemoteException e) {
            BlkLogUtil.e("ClientBus postPacket", e.toString());
        }
    }

    /**
     * 
     * @param context
     * @param handler 消息接收的Handler
     */
    void register(Context context, Handler handler) {
        // Null and duplicate handlers are ignored, so each handler receives a message once. The
        // list order is the dispatch order.
        if (handler == null) {
            return;
        }
        if (mDispatchHandlerList.contains(handler)) {
            return;
        }
        mDispatchHandlerList.add(handler);
    }

    /**
     * 移除Handler
     * 
     * @param handler
     */
    void remove(Handler handler) {
        // Removing a handler that is not registered does nothing.
        mDispatchHandlerList.remove(handler);
    }

    /**
     * 发送确认ACK消息
     * 
     * @param packet
     */
    public void sendAckForPack(BLinkPacket packet) {
        // Packets without a positive sequence id are never acknowledged; for example, seqId 0
        // returns here.
        if (packet == null || packet.packetHead == null || packet.packetHead.getSeqId() <= 0) {
            return;
        }
        // 发送ACK
        MessageAnalyze.getInstance().sendAckCommand(packet.packetHead);
        // The sequence id is handed to ResponseDispatcher only after the ACK has been sent.
        ResponseDispatcher.getInstance().checkAndIncrement(packet.packetHead.getSeqId());
    }
    
    /**
     * 
     * 【功能描述】开启远程服务进程的保活任务
     * 【使用样例】
     * BlkClientBus.getInstance().startKeepAlive();
     */
    public void startKeepAlive(){
    	try{
	    	if(mRemoteSessionService != null){
	    		mRemoteSession = mRemoteSessionService.getRemoteSession();
				if(mRemoteSession != null){
	                // This follows the same null and exception rules as cancelTimeoutAlarm.
	                mRemoteSession.startKeepAlive();
				}else{
					BlkLogUtil.e(DEFAULT_IDENTIFIER, " mRemoteSession == null");                                                                                                    
				}
	    	}
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 
     * 【功能描述】启动进程存活监控任务
     * 【使用样例】
     * BlkClientBus.getInstance().startMonitorProcess();
     */
    public void startMonitorProcess(){
    	try{
	    	if(mRemoteSessionService != null){
	    		mRemoteSession = mRemoteSessionService.getRemoteSession();
				if(mRemoteSession != null){
	                mRemoteSession.startMonitorProcess();
				}else{
					BlkLogUtil.e(DEFAULT_IDENTIFIER, " mRemoteSession == null");                                                                                                    
				}
	    	}
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * This follows the same pattern: it re-fetches the session and swallows any failure.
     */
    public void stopAllJob(){
    	try{
	    	if(mRemoteSessionService != null){
	    		mRemoteSession = mRemoteSessionService.getRemoteSession();
				if(mRemoteSession != null){
	                mRemoteSession.stopAllJob();
				}else{
					BlkLogUtil.e(DEFAULT_IDENTIFIER, " mRemoteSession == null");                                                                                                    
				}
	    	}
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public void stopWakeupProcess(){
    	try{
	    	if(mRemoteSessionService != null){
	    		mRemoteSession = mRemoteSessionService.getRemoteSession();
				if(mRemoteSession != null){
	                mRemoteSession.stopWakeupProcess();
				}else{
					BlkLogUtil.e(DEFAULT_IDENTIFIER, " mRemoteSession == null");                                                                                                    
				}
	    	}
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
}
