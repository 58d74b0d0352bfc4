/*
 * Holds the shared, newest-first list of visitors who left, capped at 200 entries, and notifies
 * listeners with a VisitorEvent. requestVisitorList replaces the list from the server and, through
 * the idle flag, posts a timeout event if no reply has arrived after five seconds. type 1 means
 * the list changed and type 2 means a timeout. Both notifications set idle back to true.
 */
package com.baidu.newbridge.logic;

import android.os.Handler;

import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.requests.GetLeaveVisitorListRequest;
import com.baidu.newbridge.requests.GetLeaveVisitorListRequest.GetLeaveVisitorListResponse;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VisitorLogic {
	private static VisitorLogic instance;
	/**
	 * A synchronized list, but iteration still needs the list's lock, as findByFromId takes it.
	 */
	public List<Visitor> visitors = Collections
			.synchronizedList(new ArrayList<Visitor>());
	/**
	 * False only while a list request is pending. The delayed check reads it to decide whether to
	 * report a timeout.
	 */
	private boolean idle = true;
	public class VisitorEvent {
		public int type;
	}

	private VisitorLogic() {
	}

	public static VisitorLogic getInstance() {
		synchronized (VisitorLogic.class) {
			if (instance == null) {
				instance = new VisitorLogic();
			}
		}
		return instance;
	}

	public Visitor findByFromId(String fromid) {
		synchronized (visitors) {
			for (Visitor visitor : visitors) {
				if (visitor.getFromId().equals(fromid)) {
					return visitor;
				}
			}
		}
		return null;
	}

	public void addVisitor(Visitor visitor) {
		if (visitor != null) {
			// New visitors are marked as browse-leave and put first. The oldest entries beyond 200
			// are dropped from the end.
			visitor.setStatus(Visitor.STATUS_BROWSE_LEAVE);
			visitors.add(0, visitor);
			while (visitors.size() > 200) {
				visitors.remove(visitors.size() - 1);
			}
			notifyVisitorListChanged();
		}
	}

	public void requestVisitorList() {
		final GetLeaveVisitorListRequest request = new GetLeaveVisitorListRequest();
		request.startRequest(new IResponseListener() {
			@Override
			public void onRequestComplete(BaseResponse response) {
				if (response instanceof GetLeaveVisitorListResponse) {
					GetLeaveVisitorListResponse response1 = (GetLeaveVisitorListResponse) response;
					visitors.clear();
					// The list is cleared before filling, and copying stops once 200 visitors are
					// stored.
					for (Visitor visitor : response1.data.visitor) {
						visitors.add(visitor);
						if (visitors.size() >= 200) {
							break;
						}
					}
					notifyVisitorListChanged();
				}
			}
		});
		idle = false;
		// new Handler() binds to the calling thread's Looper, so this method must be called from a
		// thread that has one.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// If the reply arrived first, notifyVisitorListChanged has already set idle, and
				// no timeout event is posted.
				if (!idle) {
					notifyRequestTimeout(); // 5秒之后请求未返回，通知超时
				}

			}
		}, 5 * 1000);
	}

	public void notifyVisitorListChanged() {
		idle = true;
		VisitorEvent event = new VisitorEvent();
		event.type = 1;
		EventBus.getDefault().post(event);
	}
	public void notifyRequestTimeout() {
		idle = true;
		VisitorEvent event = new VisitorEvent();
		event.type =2;
		EventBus.getDefault().post(event);
	}

	public void clear() {
		visitors.clear();
	}
}
