/*
 * Keeps an in-memory map of colleague entries keyed by account, filled from CsrDao when the
 * singleton is first built and then kept current from network pushes. List and status responses
 * are staged in pendingCsrs. A status batch ends by calling saveChangedCsrs, which moves changed
 * entries into csrById and writes them to the store on ThreadPool2. Entries staged by
 * updateCsrList therefore only become visible after the next status batch. Single status pushes
 * edit csrById entries in place and save just that entry. Whenever an account has a conversation,
 * its device type and visitor status are passed to ConversationLogic.
 */
package com.baidu.newbridge.logic;

import android.text.TextUtils;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.entity.BlkCsr;
import com.baidu.blink.entity.BlkCsrStatus;
import com.baidu.blink.entity.BlkFriendResponse;
import com.baidu.blink.entity.BlkFriendStatusResponse;
import com.baidu.newbridge.database.CsrDao;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.CsrEntity;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.ThreadPool2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CsrLogic {
	private static CsrLogic instance;

	/**
	 * Public and read directly elsewhere; MultiChatLogic uses its size. Entries loaded from the
	 * store all start with status 3.
	 */
	public Map<String, CsrEntity> csrById = new HashMap<String, CsrEntity>();
	/**
	 * Staging area filled by updateCsrList and updateCsrStatuses and drained only by
	 * saveChangedCsrs.
	 */
	private Map<String, CsrEntity> pendingCsrs = new HashMap<String, CsrEntity>();
	private Set<String> knownCsrIds = new HashSet<String>();

	private CsrLogic() {
		// Runs on the first getInstance call, so the store is read once before any push is
		// handled.
		loadCsrsFromStore();
	}

	public static CsrLogic getInstance() {
		if (instance == null) {
			synchronized (CsrLogic.class) {
				if (instance == null) {
					instance = new CsrLogic();
				}
			}
		}
		return instance;
	}

	public void onCsrStatusUpdate(BlkCsrStatus csrStatus) {
		// String concatenation turns a null user name into the key "null" instead of throwing.
		String account = csrStatus.getAccount().getUserName() + "";
		// Only accounts already in csrById are handled; pushes for unknown accounts are dropped
		// without staging.
		CsrEntity csr = csrById.get(account);
		if (csr != null) {
			boolean changed = false;
			if (csr.status != csrStatus.getStatus()) {
				csr.status = csrStatus.getStatus();
				changed = true;
			}
			if (csr.device != csrStatus.getDevice()) {
				csr.device = csrStatus.getDevice();
				changed = true;
			}
			// Only an actual change of status or device leads to a store write; the conversation
			// update below runs either way.
			if (changed) {
				// Status 3 drops the account's entry from VisitorTransferLogic.consultTimes.
				if (csr.getStatus() == 3) {
					VisitorTransferLogic.getInstance().consultTimes
							.remove(account);
				}
				// The same csr object stays in csrById, so a later push can change it before or
				// while the pool thread saves it.
				ThreadPool2.getInstance().execute(new Runnable() {

					@Override
					public void run() {
						try {
							CsrDao.getInstance().save(csr);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			if (hasConversation(account)) {
				ConversationLogic.getInstance().setDeviceTypeById(account,
						csr.device);
				// getCsrStatusCode is safe here because csr was just found in csrById under the
				// same account.
				ConversationLogic.getInstance().updateVisitorStatus(account,
						getCsrStatusCode(account));
			}
		}
	}

	public void onCsrListResponse(BlkFriendResponse responseData) {
		List<BlkCsr> csrs = responseData.getCsrs();
		// A null or empty list leaves pendingCsrs untouched.
		if (csrs != null && csrs.size() > 0) {
			updateCsrList(csrs);
		}
	}

	public void onCsrStatusResponse(BlkFriendStatusResponse statusData) {
		List<BlkCsrStatus> statusList = statusData.getCsrsStatList();
		if (statusList != null && statusList.size() > 0) {
			updateCsrStatuses(statusList);
		}
	}

	/**
	 * Each status either updates an entry already staged in this round or builds a new one from
	 * the status. Either way its status and device are overwritten. The whole batch is published
	 * once at the end.
	 */
	private void updateCsrStatuses(List<BlkCsrStatus> csrStatusList) {
		User user = UserManager.getInstance().getUser();
		for (BlkCsrStatus status : csrStatusList) {
			String account = status.getAccount().getUserName() + "";
			// Looks only in pendingCsrs, not csrById, so an account not staged by a list response
			// gets a fresh entry that saveChangedCsrs then compares against the stored one.
			CsrEntity csr = pendingCsrs.get(account);
			if (csr != null) {
				csr.status = status.getStatus();
				csr.device = status.getDevice();
				pendingCsrs.put(account, csr);
				if (hasConversation(account)) {
					ConversationLogic.getInstance().setDeviceTypeById(account,
							csr.device);
					ConversationLogic.getInstance().updateVisitorStatus(
							account, getStatusCode(csr.status));
				}
			} else {
				csr = new CsrEntity(status);
				pendingCsrs.put(status.getAccount().getUserName(), csr);
				csr.status = status.getStatus();
				csr.device = status.getDevice();
				pendingCsrs.put(account, csr);
				if (hasConversation(account)) {
					ConversationLogic.getInstance().setDeviceTypeById(account,
							csr.device);
					ConversationLogic.getInstance().updateVisitorStatus(
							account, getStatusCode(csr.status));
				}
			}
			// Runs on every pass but can insert at most once, since the uid key is present
			// afterwards; the entry gets status 0 and the user's nickname.
			if (user != null && !pendingCsrs.containsKey(user.uid)) {
				pendingCsrs.put(user.uid,
						new CsrEntity(user.uid, 0, user.nickname));
			}
			// A status for the logged-in account also sets the login status through LoginLogic2.
			if (user != null && status.getAccount().getUserName().equals(user.uid)) {
				LoginLogic2.getInstance().setLoginStatus(status.getStatus());
			}
		}
		saveChangedCsrs();
	}

	/**
	 * Changed entries go into csrById at once on the calling thread, and pendingCsrs is cleared
	 * there too, so entries staged while the pool writes them are kept. The store write happens
	 * later on the pool. When nothing changed, pendingCsrs keeps its contents.
	 */
	private void saveChangedCsrs() {
		// Handed to the pool thread; the calling thread does not touch it after execute.
		final List<CsrEntity> csrsToStore = new ArrayList<CsrEntity>();
		for (CsrEntity entity : pendingCsrs.values()) {
			CsrEntity oldCsr = csrById.get(entity.id);
			// A missing old entry (null) counts as changed, so new accounts are always stored.
			if (!entity.equals(oldCsr)) {
				csrsToStore.add(entity);
				csrById.put(entity.id, entity);
			}
		}
		if (csrsToStore.size() > 0) {
			pendingCsrs.clear();
			ThreadPool2.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					try {
						CsrDao.getInstance().saveAll(csrsToStore);
						csrsToStore.clear();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Maps raw status 3 to 5 and anything else to 4, e.g. 3 gives 5 and 0 gives 4;
	 * getCsrStatusCode applies the same mapping to a stored entry.
	 */
	public int getStatusCode(int status) {
		if (status == 3) {
			return 5;
		}
		return 4;
	}

	/**
	 * Checked in order: the logged-in account gets a fixed string, then a known entry's name
	 * (which may be null), then a fixed fallback.
	 */
	public String getCsrDisplayName(String account) {
		User user = UserManager.getInstance().getUser();
		if (user != null && user.uid.equals(account)) {
			return "您";
		}

		if (csrById.containsKey(account)) {
			return csrById.get(account).name;
		}
		return "客服";
	}

	/**
	 * An existing entry is not overwritten, so its name and status are kept; a new one starts with
	 * status 0.
	 */
	public void addCsr(String id, String name) {
		knownCsrIds.add(id);
		if (!csrById.containsKey(id)) {
			csrById.put(id, new CsrEntity(id, 0, name));
		}
	}

	public void updateCsrList(List<BlkCsr> csrs) {
		for (BlkCsr csr : csrs) {
			// A later entry for the same account replaces an earlier one; nothing reaches csrById
			// here.
			pendingCsrs.put(csr.getAccount().getUserName(), new CsrEntity(csr));
		}
		User user = UserManager.getInstance().getUser();
		if (user != null && !pendingCsrs.containsKey(user.uid)) {
			pendingCsrs.put(user.uid,
					new CsrEntity(user.uid, 0, user.nickname));
		}
	}

	/**
	 * Asks for the colleague lists 2 and 3 with their statuses, as VisitorLogic3 does.
	 */
	public void requestCsrs() {
		BlinkControler.getInstance().requestFriendListAndStat(2);
		BlinkControler.getInstance().requestFriendListAndStat(3);
	}

	public CsrEntity getCsr(String id) {
		return csrById.get(id);
	}

	/**
	 * Clears all three maps before reading, so if the DAO throws they stay empty or partly filled.
	 */
	public void loadCsrsFromStore() {
		try {
			csrById.clear();
			pendingCsrs.clear();
			knownCsrIds.clear();

			List<CsrEntity> entities = CsrDao.getInstance().listAllDescending();
			for (CsrEntity entity : entities) {
				// Every loaded entry gets status 3 regardless of what was stored.
				entity.status = 3;
				csrById.put(entity.id, entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clearCsrs() {
		csrById.clear();
		pendingCsrs.clear();
		knownCsrIds.clear();
	}

	public boolean containsCsr(String id) {
		return csrById.containsKey(id);
	}

	public Map<String, CsrEntity> getCsrMap(){
	    // Returns the live map, so callers' changes affect this object.
	    return csrById;
    }

    public boolean hasConversation(String userName) {
        return ConversationLogic.getInstance().getConversation(userName) != null;
    }

    public boolean isRainbow(String peer) {
        // False both when the peer is absent and when it maps to null.
        return csrById.containsKey(peer) && csrById.get(peer) != null ? csrById
                .get(peer).isRainBow : false;
    }
    
    public int getCsrStatusCode(String userName) {
    	 // Requires userName to be in csrById; an absent account throws NullPointerException.
    	 return csrById.get(userName).status == 3 ? 5 : 4;
    }

	public String getCsrNameForSession(String sessionId) {
		String name = "";
		// Requires a logged-in user; getUser() returning null throws here.
		String myEid = String.valueOf(UserManager.getInstance().getUser().getEid());

		// Any session other than the own eid, including an empty one, is looked up under
		// "eid:sessionId"; e.g. eid 100 and session "abc" give key "100:abc". An empty session
		// gives "100:".
		if (TextUtils.isEmpty(sessionId) || !sessionId.equals(myEid)){
			String userName = myEid +":"+ sessionId;
			CsrEntity csrEntity = getCsr(userName);
			if(csrEntity!=null){
				name = csrEntity.name;
			}
		}else {
			CsrEntity csrEntity = getCsr(myEid);
			if(csrEntity!=null){
				name = csrEntity.name;
			}
		}
		// Empty string when no entry matches.
		return name;
	}
}
