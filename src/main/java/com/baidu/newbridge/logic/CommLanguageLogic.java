/*
 * Keeps the quick-reply phrase list shown on screen and a per-account set of pinned phrases.
 * Server replies and the preferences cache both refill languageNodes and announce the result as a
 * CommListEvent on the EventBus; root-level replies are also cached as Gson JSON under an
 * account-prefixed key. buildLanguageTree regroups a flat phrase list into a fixed root with an
 * "未分组" folder first and up to three levels below. Pinned phrases are held twice, in stickyList
 * for order (newest first) and in stickySet for lookups. Each pin change updates both and writes
 * the list back to preferences as a JSON array.
 */
package com.baidu.newbridge.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.NewBridgeApplication;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.client.event.CommLanguageEvent;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.CommLanguageDataEnty;
import com.baidu.newbridge.entity.CommLanguageEntity;
import com.baidu.newbridge.entity.CommLanguageNodeEnty;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.requests.GetCommLanguageRequest;
import com.baidu.newbridge.utils.PrefsUtils;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * 常用语及相关逻辑处理
 */

public class CommLanguageLogic {

    /**
     * Single shared instance, created by getInstance on first use.
     */
    private static CommLanguageLogic instance;
    /**
     * Cleared and refilled by every reply and by a non-empty cache restore. Events carry this same
     * list object, so a listener holding it sees the next clear.
     */
    public ArrayList<CommLanguageNodeEnty> languageNodes = new ArrayList<CommLanguageNodeEnty>();//存放当前所展示的列表数据
    /**
     * Besides its name, restoreCachedLanguages uses this value as the preferences default: a read
     * that returns it is taken as "nothing cached".
     */
    public String parentId = "0";

    /**
     * Pinned phrases in display order; addStickyLanguage inserts at the front.
     */
    public List<String> stickyList = new ArrayList<String>();
    /**
     * Mirror of stickyList for quick contains checks; every add and remove touches both.
     */
    public Set<String> stickySet = new HashSet<String>();

    /**
     * Loads the pins of whichever user is signed in when the singleton is first built.
     */
    public CommLanguageLogic() {
        Context context = NewBridgeApplication.getInstance().getApplicationContext();
        loadStickyLanguages(context);
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static CommLanguageLogic getInstance() {
        if (instance == null) {
            synchronized (CommLanguageLogic.class) {
                if (instance == null) {
                    instance = new CommLanguageLogic();
                }
            }
        }
        return instance;
    }

    /**
     * 从原列表中删除那些已成功添加到树中的项
     */
    private void removeIndices(List<CommLanguageNodeEnty> entys, ArrayList<Integer> indexList) {
        // Walks backwards so each removal leaves the smaller indices still to be removed
        // unshifted, e.g. [1,3] on five items removes 3 then 1. It needs indexList in ascending
        // order.
        for (int i = indexList.size() - 1; i >= 0; i--) {
            // intValue() selects remove(int) by position; passing the Integer would call
            // remove(Object) and look for an equal element instead.
            entys.remove(indexList.get(i).intValue());
        }
    }

    private void saveCommonWordsCache(String string) {
        if (string == null) {
            return;
        }
        // With an empty account the key is plain "commword"; account "abc" gives "abccommword".
        // Only the prefixed form matches the key restoreCachedLanguages reads.
        String key = "commword";
        // getUser() is dereferenced without a check, so a user must be set.
        User user = UserManager.getInstance().getUser();
        if (!TextUtils.isEmpty(user.getAccount())) {
            key = user.getAccount() + "commword";
        }
        PrefsUtils.putString(key, string);
    }

    /**
     * 传入所有的常用语集合，进行树形结构重组，而后展示在ui上面
     */
    public CommLanguageNodeEnty buildLanguageTree(List<CommLanguageNodeEnty> entys) {

        // Collects every first-level node, groups and plain phrases alike, as candidate parents
        // for the second pass.
        ArrayList<CommLanguageNodeEnty> childList = new ArrayList<CommLanguageNodeEnty>();
        //构造根目录(固定形式)
        CommLanguageEntity root = new CommLanguageEntity("0", "0", "0", "2", "根目录", "1", "-1", "0", "");
        CommLanguageNodeEnty rootNode = new CommLanguageNodeEnty(root);
        //构造“未分组”目录（固定为第一项）
        CommLanguageEntity undefined = new CommLanguageEntity("0", "0", "0", "2", "未分组", "1", "-1", "0", "");
        CommLanguageNodeEnty undefinedNode = new CommLanguageNodeEnty(undefined);
        undefinedNode.setParent(rootNode);
        undefinedNode.isroot = true;
        // Added before anything else, so the ungrouped folder is the root's first child.
        rootNode.add(undefinedNode);

        ArrayList<Integer> indexList = new ArrayList<Integer>();
        //在原常用语集合里面查找一级列表
        for (int i = 0; i < entys.size(); i++) {
            CommLanguageEntity commLang = entys.get(i).getCommLanguageEntity();
            // First-level entries are those whose parentId is "0". Each is copied into a new
            // entity and wrapped in a fresh node, and its index is recorded for removal.
            if (commLang.getParentId().equals("0")) {
                CommLanguageEntity child = new CommLanguageEntity(commLang.getId(), commLang.getUserId(), commLang.getSubUserId(), commLang.getType(),
                        commLang.getTitle(), commLang.getApped(), commLang.getSortNumber(), commLang.getParentId(),
                        commLang.getPoorContent());
                CommLanguageNodeEnty childNode = new CommLanguageNodeEnty(child);
                indexList.add(i);
                // Groups hang directly under the root. Any other top-level phrase is filed under
                // the ungrouped folder.
                if (childNode.isTeam()) {
                    childNode.setParent(rootNode);
                    childNode.isroot = true;
                    rootNode.add(childNode);//直接以根目录为父节点
                }
                else {
                    childNode.setParent(undefinedNode);//直接以“未分组”为父节点
                    undefinedNode.add(childNode);
                }
                childList.add(childNode);
            }
        }
        // Shrinks the caller's list in place, so later passes only scan entries not yet placed.
        removeIndices(entys, indexList);
        indexList.clear();
        //根据一级列表在列表中查找二级列表
        ArrayList<CommLanguageNodeEnty> subLanguageList = new ArrayList<CommLanguageNodeEnty>();
        //逐个查找层次复杂度 不超过N平方
        for (int i = 0; i < childList.size(); i++) {
            // Unlike the first pass, nested entries are attached as the caller's own node objects,
            // not copies.
            for (int j = 0; j < entys.size(); j++) {
                CommLanguageNodeEnty entry = entys.get(j);
                CommLanguageNodeEnty father = childList.get(i);
                if (entry.getCommLanguageEntity().getParentId().equals(father.getCommLanguageEntity().getId())) {
                    entry.setParent(father);
                    father.add(entry);
                    indexList.add(j);
                    subLanguageList.add(entry);
                }
            }
        }
        // Indices arrive grouped by parent, not ascending, e.g. parent A matches j=4 and parent B
        // matches j=1, giving [4,1]. Sorting to [1,4] lets removeIndices delete from the top.
        Collections.sort(indexList);
        removeIndices(entys, indexList);
        //根据二级列表在列表中查找三级列表
        for (int i = 0; i < subLanguageList.size(); i++) {
            for (int j = 0; j < entys.size(); j++) {
                CommLanguageNodeEnty entry = entys.get(j);
                CommLanguageNodeEnty father = subLanguageList.get(i);
                if (entry.getCommLanguageEntity().getParentId().equals(father.getCommLanguageEntity().getId())) {
                    entry.setParent(father);
                    father.add(entry);
                }
            }
        }
        return rootNode;

    }

    /**
     * The preferences file name and the key inside it are both account + "STICKY_COMMON_LANGUAGE".
     * commit() writes synchronously before returning.
     */
    public void saveStickyLanguages(Context context) {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            SharedPreferences prefs = context.getSharedPreferences(user.getAccount() + "STICKY_COMMON_LANGUAGE", Context.MODE_PRIVATE);
            JSONArray jsonArray = new JSONArray();
            for (String stickyLang : stickyList) {
                jsonArray.put(stickyLang);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(user.getAccount() + "STICKY_COMMON_LANGUAGE", jsonArray.toString());
            editor.commit();

        }
    }

    /**
     * Duplicates are ignored through the set. A new pin goes to index 0 and is saved at once.
     */
    public void addStickyLanguage(Context context, String str) {
        if (!stickySet.contains(str)) {
            stickyList.add(0, str);
            stickySet.add(str);
            saveStickyLanguages(context);
        }
    }

    /**
     * 获取常用语集合的请求
     */
    public void loadLanguageList(String parentId, final int fromNative) {
        // Normalizes the parent id: "a:12" becomes "12", "-1" is kept, and any other value becomes
        // "0".
        if (parentId == null) {
            return;
        }
        if (parentId.contains(":")) {
            parentId = parentId.split(":")[1];
        }
        else if (!"-1".equalsIgnoreCase(parentId)) {
            parentId = "0";
        }
        // Final copy so the anonymous listener can test for the root request.
        final String finnalParentId = parentId;
        IResponseListener listener = new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                // Cleared before the outcome is known, so a failed reply also leaves the list
                // empty.
                languageNodes.clear();
                CommLanguageEvent.CommListEvent event = null;
                if (response != null && response.isSuccess()) {
                    GetCommLanguageRequest.GetCommLangListResponse commlistRespone = (GetCommLanguageRequest.GetCommLangListResponse) response;
                    CommLanguageDataEnty commLangList = commlistRespone.data;

                    if (commLangList != null) {
                        if (commLangList.dataList != null) {
                            // Only replies to "-1" are cached, so the cache always holds the
                            // root-level listing.
                            if ("-1".equalsIgnoreCase(finnalParentId)) { // 请求的根目录
                                Gson json = new Gson();
                                String commwordsJson = json.toJson(commlistRespone);
                                saveCommonWordsCache(commwordsJson);
                            }
                            for (int i = 0; i < commLangList.dataList.length; i++) {

                                CommLanguageNodeEnty nodeEnty = new CommLanguageNodeEnty(commLangList.dataList[i]);
                                nodeEnty.setRes(R.drawable.xuanzhongcommlanguage_background_selector);
                                languageNodes.add(nodeEnty);
                            }
                        }
                        // A data block with a null dataList still yields a success event, carrying
                        // the now-empty list.
                        event = new CommLanguageEvent.CommListEvent(languageNodes);
                        event.setSuccess(response.isSuccess());
                        event.setFromNative(fromNative);
                        event.setStatus(commlistRespone.status);
                    } else {
                        // A status-only reply carries no list: the screens show its status.
                        event = new CommLanguageEvent.CommListEvent(null);
                        event.setSuccess(true);
                        event.setFromNative(fromNative);
                        event.setStatus(commlistRespone.status);
                        event.setStatusInfo(commlistRespone.getStatusInfo());
                    }

                }
                else {
                    // Failure events carry no list. statusInfo is added only when a response
                    // object exists.
                    event = new CommLanguageEvent.CommListEvent(null);
                    event.setSuccess(false);
                    event.setFromNative(fromNative);
                    if (response != null)
                        event.setStatusInfo(response.getStatusInfo());
                }
                // Exactly one event is posted per reply, whatever the outcome.
                EventBus.getDefault().post(event);
            }
        };
        new GetCommLanguageRequest(parentId).startRequest(listener);
    }

    /**
     * Requests the full list without a parent id and caches every reply that carries a list.
     * fromNative is always -1. languageNodes is refreshed either way, but the event is posted only
     * when fromMessageRefresh is true.
     */
    public void refreshLanguageList(final boolean fromMessageRefresh) {
        IResponseListener listener = new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                languageNodes.clear();
                CommLanguageEvent.CommListEvent event = null;
                if (response != null && response.isSuccess()) {
                    GetCommLanguageRequest.GetCommLangListResponse commlistRespone = (GetCommLanguageRequest.GetCommLangListResponse) response;
                    CommLanguageDataEnty commLangList = commlistRespone.data;

                    if (commLangList != null) {
                        if (commLangList.dataList != null) {
                            // 获取成功，缓存数据并更新列表
                            Gson json = new Gson();
                            String commwordsJson = json.toJson(commlistRespone);
                            saveCommonWordsCache(commwordsJson);
                            for (int i = 0; i < commLangList.dataList.length; i++) {

                                CommLanguageNodeEnty nodeEnty = new CommLanguageNodeEnty(commLangList.dataList[i]);
                                nodeEnty.setRes(R.drawable.xuanzhongcommlanguage_background_selector);
                                languageNodes.add(nodeEnty);
                            }
                        }
                        event = new CommLanguageEvent.CommListEvent(languageNodes);
                        event.setSuccess(response.isSuccess());
                        event.setFromNative(-1);
                        // Same object as commlistRespone, cast again.
                        event.setStatus(((GetCommLanguageRequest.GetCommLangListResponse) response).status);
                    } else {
                        event = new CommLanguageEvent.CommListEvent(null);
                        event.setSuccess(true);
                        event.setFromNative(-1);
                        event.setStatus(commlistRespone.status);
                        event.setStatusInfo(commlistRespone.getStatusInfo());
                    }

                }
                else {
                    event = new CommLanguageEvent.CommListEvent(null);
                    event.setSuccess(false);
                    event.setFromNative(-1);
                    if (response != null)
                        event.setStatusInfo(response.getStatusInfo());
                }
                if (fromMessageRefresh) {
                    EventBus.getDefault().post(event);
                }
            }
        };
        new GetCommLanguageRequest().startRequest(listener);
    }

    /**
     * Exact, case-sensitive match against the pinned phrases.
     */
    public boolean isSticky(String comLang) {
        return stickySet.contains(comLang);
    }

    /**
     * 在客户端初始化完毕之后获取缓存数据
     */
    public void restoreCachedLanguages() {
        // The key is always account + "commword", matching what saveCommonWordsCache writes when
        // the account is non-empty.
        String cachedUsr = UserManager.getInstance().getUser().getAccount();
        String commJson = PrefsUtils.getString(cachedUsr + "commword", parentId);
        String str = parentId;
        if (!str.equals(commJson)) {
            Gson gson = new Gson();
            // The cache is a whole serialized response, so it is parsed back into the response
            // type.
            GetCommLanguageRequest.GetCommLangListResponse commLanglistRespone = gson.fromJson(commJson, GetCommLanguageRequest.GetCommLangListResponse.class);
            CommLanguageDataEnty commLangList = commLanglistRespone.data;
            if (commLangList != null) {
                // Only a non-empty cached list replaces languageNodes and posts an event.
                // Otherwise the current list and listeners are left as they are.
                if (commLangList.dataList != null && commLangList.dataList.length != 0) {
                    languageNodes.clear();
                    for (int i = 0; i < commLangList.dataList.length; i++) {
                        CommLanguageNodeEnty nodeEnty = new CommLanguageNodeEnty(commLangList.dataList[i]);
                        nodeEnty.setRes(R.drawable.xuanzhongcommlanguage_background_selector);
                        languageNodes.add(nodeEnty);
                    }
                    CommLanguageEvent.CommListEvent event = null;
                    event = new CommLanguageEvent.CommListEvent(languageNodes);
                    event.setSuccess(true);
                    event.setFromNative(-1);
                    event.setStatus(commLanglistRespone.status);
                    EventBus.getDefault().post(event);
                }
            }
        }

    }

    /**
     * Builds a new list locally and swaps it in at the end, while stickySet is cleared up front.
     * If parsing fails partway, the entries read so far are kept. With no user, both end up empty.
     */
    public void loadStickyLanguages(Context context) {
        User user = UserManager.getInstance().getUser();
        List<String> stickyList = new ArrayList<String>();
        stickySet.clear();
        if (user != null) {
            SharedPreferences prefs = context.getSharedPreferences(user.getAccount() + "STICKY_COMMON_LANGUAGE", Context.MODE_PRIVATE);
            try {
                // A missing preference defaults to "[]", giving no pins.
                JSONArray jsonArray = new JSONArray(prefs.getString(user.getAccount() + "STICKY_COMMON_LANGUAGE", "[]"));
                for (int i = 0; i < jsonArray.length(); i++) {

                    stickyList.add(jsonArray.getString(i));
                    stickySet.add(jsonArray.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Replaces the field's list object, so any reference to the old list is not updated.
        this.stickyList = stickyList;
    }
    /**
     * Removes one exact match from each collection and saves even when the phrase was not pinned.
     */
    public void  removeStickyLanguage(Context context,String trim) {
        stickySet.remove(trim);
        stickyList.remove(trim);
        saveStickyLanguages(context);
    }
}
