/*
 * Keeps the in-memory list of guest-book comments (留言) that the UI shows, fills it from the server
 * or from the local MsgDBUtil cache, and posts an ItemListEvent on the EventBus after each change.
 * Server list requests build the same query: a page of PAGE_SIZE items, a time range from a fixed
 * early date to now, and a site-id array holding -1. Loads of the full list (dispose -1) also
 * rewrite the local cache. Comment changes and deletions update both the list and the cache, then
 * refresh the unread count stored under COMMENT_COUNT. Permission checks combine LoginLogic2's
 * authority levels with mySiteIds.
 */
package com.baidu.newbridge.logic;

import android.text.TextUtils;

import com.baidu.newbridge.client.bean.BaseListItemBean;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.client.event.MsgEvent.ItemListEvent;
import com.baidu.newbridge.database.MsgDBUtil;
import com.baidu.newbridge.entity.ItemList;
import com.baidu.newbridge.entity.MsgDataEntity;
import com.baidu.newbridge.entity.MsgListItemEntity;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.requests.GetMessageCountRequest;
import com.baidu.newbridge.requests.GetMessageCountRequest.GetMsgCountResponse;
import com.baidu.newbridge.requests.GetMessageListRequest;
import com.baidu.newbridge.requests.GetMessageListRequest.GetMsgListResponse;
import com.baidu.newbridge.requests.GetMsgListRequestEntity;
import com.baidu.newbridge.requests.PageInforEntity;
import com.baidu.newbridge.requests.TimeSaveEntity;
import com.baidu.newbridge.utils.DateUtil2;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.NetworkUtil2;
import com.baidu.newbridge.utils.PrefsUtils;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommentLogic {
	private static final String TAG = "CommnetLogic";
	/**
	 * Lazily created by getInstance with double-checked locking; the lock taken is
	 * LoginLogic2.class, not this class.
	 */
	private static CommentLogic instance;
	public static final String COMMENT_COUNT = "COMMENT_COUNT";
	//当前留言列表
	private ArrayList<BaseListItemBean> mCurrentComments = new ArrayList<BaseListItemBean>();

	/**
	 * Page size sent with every list request; 20 items per page.
	 */
	public final static int PAGE_SIZE = 20;
	//有权限管理留言的站点id
	public Set<String> mySiteIds = new HashSet<String>();

	private CommentLogic() {
	}

	public static CommentLogic getInstance() {
		if (instance == null) {
			synchronized (LoginLogic2.class) {
				if (instance == null) {
					instance = new CommentLogic();
				}
			}
		}
		return instance;
	}

	/**
	 * 是否有留言删除权限
	 */
	public boolean hasAuthDel(MsgListItemEntity data) {
		// A null item is treated as allowed, so callers without an item see the action as
		// permitted.
		if (data == null) {
			return true;
		}
		String siteId = data.siteId;
		// Authority -1 denies for every site. Authority 2 allows only sites in mySiteIds, except
		// that an empty set allows all. For example, with mySiteIds {"7"}, an item of site "9" is
		// denied and one of site "7" is allowed. Any other value allows.
		if (LoginLogic2.getInstance().authority.guestBookDel == -1) {
			return false;
		} else if (LoginLogic2.getInstance().authority.guestBookDel == 2) {
			if (!mySiteIds.isEmpty() && !mySiteIds.contains(siteId)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 是否有留言管理权限
	 */
	public boolean hasAuthManage(MsgListItemEntity data) {
		if (data == null) {
			return true;
		}
		String siteId = data.siteId;
		// Same rule as hasAuthDel, but read from guestBookManage.
		if (LoginLogic2.getInstance().authority.guestBookManage == -1) {
			return false;
		} else if (LoginLogic2.getInstance().authority.guestBookManage == 2) {
			if (!mySiteIds.isEmpty() && !mySiteIds.contains(siteId)) {
				return false;
			}
		}
		return true;
	}

	public void clear() {
		if (mCurrentComments != null) {
			mCurrentComments.clear();
		}
		// Also resets the site permissions, so hasAuthDel and hasAuthManage allow every site until
		// mySiteIds is filled again.
		mySiteIds.clear();
	}

	public void onCommentChanged(ItemList event, MsgListItemEntity changedComnet) {
		if (changedComnet != null) {
			// 更新本地缓存
			MsgDBUtil.getInstance().update3(changedComnet);
		}
		// When the event's dispose is not -1, the comment no longer belongs in the current view,
		// so it is taken out of the list before the event is posted.
		if (event.getDispose() != -1) {
			mCurrentComments.remove(changedComnet);
		}
		EventBus.getDefault().post(event);
		// Each change also refreshes the unread count, since handling a comment can change it.
		getInstance().requestLastedMsgCount();
	}

	public void onItemDeleted(MsgListItemEntity changedComnet) {
		getInstance().requestLastedMsgCount();
		// The count refresh is requested before the removal and runs even when no match is found.
		if (changedComnet != null
				&& changedComnet.msgId != null
				&& mCurrentComments != null) {

			for(int i=0;i<mCurrentComments.size();i++) {
				// The cast assumes every list entry is a MsgListItemEntity.
				MsgListItemEntity item = (MsgListItemEntity) mCurrentComments.get(i);
				if (item != null && item.msgId != null
						&& item.msgId.equals(changedComnet.msgId)) {
					mCurrentComments.remove(i);//删除对应的留言
					MsgDBUtil.getInstance().deleteById(changedComnet.getMsgId());//删除本地缓存
					 // Stops at the first matching msgId, so only one entry is removed from the
					 // list and from the cache.
					 return;
				}
			}
		}
	}

	public void postNotify(List<MsgListItemEntity> list) {
		if (list != null && list.size() > 0) {
			// Only fills an empty list, so a list already loaded from the server is not
			// overwritten by this notification.
			if (mCurrentComments != null
					&& mCurrentComments.size() == 0) {
				mCurrentComments.addAll(list);
				ItemListEvent event = new ItemListEvent(mCurrentComments);
				event.setSuccess(true);
				event.setStatus(0);
				// Marked local so listeners can tell cached data from a server reply.
				event.setLocal(true);
				EventBus.getDefault().post(event);
			}
		}
	}

	/**
	 * 从网络获取留言列表
	 */
	public void requestCommnetList(final int dispose, int page,
			final boolean refresh) {
		final GetMsgListRequestEntity getMsgListRequestEntity = new GetMsgListRequestEntity();
		getMsgListRequestEntity.setDispose(dispose);
		PageInforEntity pageInforEntity = new PageInforEntity();
		pageInforEntity.setPage(page);
		pageInforEntity.setSize(PAGE_SIZE);
		TimeSaveEntity tse = new TimeSaveEntity();
		String begin = "1900-01-01 00:00:00";
		String end = DateUtil2.getCurrentTime();
		tse.setBegin(begin);
		tse.setEnd(end);
		int[] numbers = { -1, };
		getMsgListRequestEntity.setPageInfo(pageInforEntity);
		getMsgListRequestEntity.setTimeSave(tse);
		// The same fixed query (early begin date, end now, site ids {-1}) is sent for every
		// dispose value.
		getMsgListRequestEntity.setSiteIds(numbers);
		GetMessageListRequest getMessageListRequest = new GetMessageListRequest(
				getMsgListRequestEntity);
		getMessageListRequest
				.startRequest(new IResponseListener() {

					@Override
					public void onRequestComplete(BaseResponse response) {
						if (response != null && response.isSuccess()) {
							GetMsgListResponse getMsgListResponse = (GetMsgListResponse) response;
							if (getMsgListResponse.data != null) {
								MsgDataEntity data = getMsgListResponse.data;
								List<MsgListItemEntity> list = data.msgList == null ? null : Arrays
										.asList(data.msgList);
								if (list != null) {
									// The cache is rewritten only for a refreshed full list
									// (dispose -1). Filtered lists and later pages leave it
									// untouched.
									if (refresh) {
										mCurrentComments.clear();
										if (dispose == -1) {// 如果是请求全部留言
											insertOrUpdate(list);// 更新或保存本地缓存
										}
									}
									mCurrentComments.addAll(list);
									ItemListEvent event = new ItemListEvent(
											mCurrentComments);
									event.setSuccess(true);
									event.setStatus(getMsgListResponse.status);
									event.setStatusInfo(getMsgListResponse
											.getStatusInfo());
									// The server sends isMore as an int, and only 1 counts as more
									// pages.
									event.setMore(data.isMore == 1);
									EventBus.getDefault().post(event);
								} else {
									// A successful reply with no list still posts an event, so the
									// UI can stop loading.
									onNoDateFromServer(getMsgListResponse);
								}
							} else {
								onNoDateFromServer(getMsgListResponse);
							}
						} else {
							// A null response is reported with an empty status string.
							String status = "";
							if (response != null) {
								status = response.getStatusInfo();
							}
							onNetworkError(status);
						}
					}
				});
	}

	/**
	 * 插入或者更新本地缓存
	 */
	private void insertOrUpdate(List<MsgListItemEntity> values) {
		// Returns early on an empty list, so an empty server reply leaves the old cache in place
		// instead of wiping it.
		if (values == null || values.size() == 0) {
			return;
		}
		// The whole cache is emptied before writing, so it ends up holding only this page. A key
		// found afterwards can only come from an earlier item in the same list, which is then
		// updated instead of inserted twice.
		MsgDBUtil.getInstance().deleteAll();

		for (int i = 0; i < values.size(); i++) {
			MsgListItemEntity model = values.get(i);
			// Items without a msgId cannot be keyed, so they are not cached.
			if (model == null || TextUtils.isEmpty(model.msgId)) {
				continue;
			}
			String key = model.msgId;
			MsgListItemEntity localItem = (MsgListItemEntity) MsgDBUtil.getInstance().findByKey(key);
			if (localItem == null) {
				MsgDBUtil.getInstance().insert(model);
			} else {
				// 已有本地缓存，更新
				MsgDBUtil.getInstance().update3(model);
			}
		}
	}

	/**
	 * 从网络获取最新的留言列表
	 */
	public void requestLastedCommnets(final int dispose) {
		GetMsgListRequestEntity getMsgListRequestEntity = new GetMsgListRequestEntity();
		getMsgListRequestEntity.setDispose(dispose);
		PageInforEntity pageInforEntity = new PageInforEntity();
		// This always loads page 0 and replaces the current list with it, and it posts no status
		// or isMore.
		pageInforEntity.setPage(0);
		pageInforEntity.setSize(PAGE_SIZE);
		TimeSaveEntity tse = new TimeSaveEntity();
		String begin = "1900-01-01 00:00:00";
		String end = DateUtil2.getCurrentTime();
		tse.setBegin(begin);
		tse.setEnd(end);
		int[] numbers = { -1, };
		getMsgListRequestEntity.setPageInfo(pageInforEntity);
		getMsgListRequestEntity.setTimeSave(tse);
		getMsgListRequestEntity.setSiteIds(numbers);
		GetMessageListRequest getMessageListRequest = new GetMessageListRequest(
				getMsgListRequestEntity);
		getMessageListRequest
				.startRequest(new IResponseListener() {

					@Override
					public void onRequestComplete(BaseResponse response) {
						// Unlike requestCommnetList, a successful reply with null data or a null
						// msgList posts nothing here.
						if (response != null && response.isSuccess()) {
							GetMsgListResponse getMsgListResponse = (GetMsgListResponse) response;
							if (getMsgListResponse.data != null) {
								MsgDataEntity data = getMsgListResponse.data;
								List<MsgListItemEntity> list = data.msgList == null ? null : Arrays
										.asList(data.msgList);
								if (list != null) {
									// The cache is rewritten before the list is replaced, and only
									// for dispose -1.
									if (dispose == -1) {// 如果是请求全部留言
										insertOrUpdate(list);// 更新或保存本地缓存
									}
									mCurrentComments.clear();
									mCurrentComments.addAll(list);
									ItemListEvent event = new ItemListEvent(
											mCurrentComments);
									event.setSuccess(true);
									EventBus.getDefault().post(event);
								}
							}
						} else {
							String status = "";
							if (response != null) {
								status = response.getStatusInfo();
							}
							onNetworkError(status);
						}
					}
				});
	}

	private void onNoDateFromServer(GetMsgListResponse getMsgListResponse) {
		// The event carries a null list but is marked successful, which tells it apart from
		// onNetworkError.
		ItemListEvent event = new ItemListEvent(null);
		event.setSuccess(true);
		event.setStatus(getMsgListResponse.status);
		event.setStatusInfo(getMsgListResponse.getStatusInfo());
		EventBus.getDefault().post(event);
	}

	private void onNetworkError(String status) {
		LogUtil.d(TAG, "获取留言接口错误.... " + status);
		ItemListEvent event = new ItemListEvent(null);
		event.setSuccess(false);
		// netError is set only when the device has no connection. A server-side failure with a
		// connection posts success false alone.
		if (!NetworkUtil2.isNetworkAvailable()) {
			event.setNetError(true);
		}
		EventBus.getDefault().post(event);
	}

	/**
	 * 获取未读留言条数
	 */
	public void requestLastedMsgCount() {
		new GetMessageCountRequest().startRequest(new IResponseListener() {

			@Override
			public void onRequestComplete(BaseResponse response) {
				if (response != null && response.isSuccess()) {
					GetMsgCountResponse getMsgCountResponse = (GetMsgCountResponse) response;
					if (getMsgCountResponse.data != null
							&& getMsgCountResponse.data.msgCount != -1) {
						int newMsgCount = getMsgCountResponse.data.msgCount;
						// Other negative counts are stored but not sent. For example, 5 is both
						// sent with message code 73 and stored, while -3 is only stored.
						if (newMsgCount >= 0) {
							MessageSender.getInstance().sendMessageWithArg(
									73,
									newMsgCount);
						}
						PrefsUtils.putInt(COMMENT_COUNT, newMsgCount);
					}
				}
			}
		});
	}

	/**
	 * Reads the cache synchronously and always returns what it found. An event is posted only when
	 * the cache is non-empty and the in-memory list is still empty.
	 */
	public List<MsgListItemEntity> requestLocalData(final int dispose) {
		List<MsgListItemEntity> list = MsgDBUtil.getInstance().listByDispose(
				dispose);
		if (list != null) {
			if (list.size() > 0) {
				if (mCurrentComments != null
						&& mCurrentComments.size() == 0) {
					mCurrentComments.addAll(list);
					ItemListEvent event = new ItemListEvent(mCurrentComments);
					event.setSuccess(true);
					event.setLocal(true);
					EventBus.getDefault().post(event);// 通知界面刷新
				}
			}
		}
		return list;
	}

	/**
	 * Same cache read as requestLocalData, but the in-memory list and the event bus are left
	 * untouched.
	 */
	public List<MsgListItemEntity> syncLoadLocalData(final int dispose) {
		List<MsgListItemEntity> list = MsgDBUtil.getInstance().listByDispose(
				dispose);
		return list;
	}
}
