/*
 * Reorders incoming responses by sequence number and releases them strictly in order. pushResponse
 * stores each response in responseMap keyed by seq and records the seq in sortedSeqs. popResponse
 * hands out only the entry whose seq equals expectNext and then advances it. getNeedRepullSeqIds
 * lists the gaps between expectNext and the buffered seqs so they can be requested again, and
 * rePullingSeqIds tracks those requests with retry counts; a gap whose retries are used up is
 * skipped by bumping expectNext. popResponse, the insertion in pushResponse, getNeedRepullSeqIds
 * and checkAndIncrement all hold synObj, the same lock object handed to the DispatchRunnable that
 * getInstance starts on a single-thread executor.
 */
package com.baidu.blink.net;

import android.os.Handler;

import com.baidu.blink.model.RepullSeqId;
import com.baidu.blink.msg.response.BLinkBaseResponse;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.SortedList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ResponseDispatcher {
    public static final int SUCCESS_LOGIN_NEXT_SEQ = 2; // 登录成功应该是2
    private static volatile ResponseDispatcher INSTANCE = null;
    private static String TAG = "ResponseDispatcher";
    /**
     * -1 marks that no seq has been seen yet in expectNext, and it also serves as the not-found
     * index returned by findInRplBySeqId.
     */
    private static final int INVALID_SEQ = -1;
    /**
     * A gap is requested again at most MAX_TRY_TIME more times after it is first listed, and only
     * once more than TIMEOUT ms (1.5 s) have passed since the previous attempt.
     */
    private static final int MAX_TRY_TIME = 3;
    private static final long TIMEOUT = 1500;
    private static final long REPULL_CHECK_INTERVAL = 1000;
    /**
     * Widest accepted lead over expectNext: with expectNext 10, seq 110 is buffered and seq 111 is
     * rejected by pushResponse.
     */
    private static final int EXCEPTION_SPAN = 100;
    private Object synObj = new Object();
    /**
     * This value is copied into DispatchRunnable at construction, so changing the field alone does
     * not reach the worker; setContinueDispatching forwards the new value.
     */
    private boolean isContinueDispatching = true;
    private long lastRepullCheck = 0;
    private ExecutorService es = null;
    /**
     * Static, but each constructor reassigns it; the no-argument Handler binds to the constructing
     * thread's Looper, so the first getInstance call needs a thread that has one.
     */
    private static Handler handler = null;
    private DispatchRunnable dispatchRunnable = null;
    /**
     * Responses buffered by seq; the same seqs go into sortedSeqs without duplicates for ordered
     * scanning. pushResponse fills both and popResponse drains both.
     */
    public ConcurrentHashMap<Integer, BLinkBaseResponse> responseMap = null;
    public SortedList<Integer> sortedSeqs = null;
    private List<RepullSeqId> rePullingSeqIds = null;
    public AtomicInteger expectNext = null;

    /**
     * Returns the live map, not a copy, so callers that change it do so without holding synObj.
     */
    public ConcurrentHashMap<Integer, BLinkBaseResponse> getResponseMap() {
        return responseMap;
    }

    public SortedList<Integer> getSortedSeqs() {
        return sortedSeqs;
    }

    public ResponseDispatcher() {
        handler = new Handler();
        responseMap = new ConcurrentHashMap<Integer, BLinkBaseResponse>();
        sortedSeqs = new SortedList<Integer>();
        rePullingSeqIds = new ArrayList<>();
        expectNext = new AtomicInteger(INVALID_SEQ);
        dispatchRunnable = new DispatchRunnable(isContinueDispatching, handler, synObj);
    }

    /**
     * Linear scan that returns the list index of the entry with this seq, or INVALID_SEQ when
     * there is none.
     */
    private int findInRplBySeqId(int seqId) {
        int rtn = INVALID_SEQ;
        for (int i = 0; i < rePullingSeqIds.size(); i++) {
            if((seqId - rePullingSeqIds.get(i).getSeqId()) == 0) {
                rtn = i;
                break;
            }
        }
        return rtn;
    }

    private RepullSeqId generateRePullSeqId(int seqId) {
        RepullSeqId rtnRepull = new RepullSeqId();
        rtnRepull.setRetryCount(0);
        rtnRepull.setSeqId(seqId);
        rtnRepull.setLastTryTime(0);
        return rtnRepull;
    }

    /**
     * Double-checked locking on the volatile INSTANCE; the dispatch worker is started once per
     * instance, inside the lock.
     */
    public static ResponseDispatcher getInstance() {
        if (INSTANCE == null) {
            synchronized (ResponseDispatcher.class) {
                if(INSTANCE == null) {
                    INSTANCE = new ResponseDispatcher();
                    INSTANCE.startDispatchResponse();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Collects the repull entries that are due for seqs in [startSeq, endSeq). Returns null, not
     * an empty list, when the range is empty or no seq in it is due.
     */
    private List<RepullSeqId> getSubSeqIds(int startSeq, int endSeq) {
        List<RepullSeqId> rtnSubSeqs = null;
        if (startSeq < endSeq) {
            for (int i = startSeq; i < endSeq; i++) {
                RepullSeqId subSeqId = tryAddRepullSeqId(i);
                if(subSeqId != null) {
                    if (rtnSubSeqs == null) {
                        rtnSubSeqs = new ArrayList<>();
                    }
                    rtnSubSeqs.add(subSeqId);
                }
            }
        }
        return rtnSubSeqs;
    }

    /**
     * Due only when more than TIMEOUT ms have passed since the last attempt and fewer than
     * MAX_TRY_TIME retries have been made.
     */
    private boolean isNeedTryPull(RepullSeqId id) {
        if (rePullingSeqIds != null && ((id.getLastTryTime() + TIMEOUT) < System.currentTimeMillis())) {
            if (id.getRetryCount() < MAX_TRY_TIME) {
                return true;
            }
        }
        return false;
    }

    private void removevFromRpl(int seqId) {
        int i = findInRplBySeqId(seqId);
        if(i != INVALID_SEQ) {
            rePullingSeqIds.remove(i);
        }
    }

    /**
     * 开始dispatch
     */
    private void startDispatchResponse() {
        BlkLogUtil.i(TAG, "startDispatchResponse");
        // A single worker thread, so dispatchRunnable never runs concurrently with itself.
        es = Executors.newSingleThreadExecutor();
        es.submit(dispatchRunnable);
    }

    /**
     * Returns the entry to request now, or null. A new seq gets an entry stamped with the current
     * time and count 0. An existing entry is returned again, with its count raised, only when
     * isNeedTryPull allows it. So each seq is returned at most four times: once when first listed,
     * then at counts 1, 2 and 3.
     */
    private RepullSeqId tryAddRepullSeqId(int seqId) {
        RepullSeqId result = null;
        int i = findInRplBySeqId(seqId);
        if(i == INVALID_SEQ) {
            result = generateRePullSeqId(seqId);
            result.setLastTryTime(System.currentTimeMillis());
            result.setRetryCount(result.getRetryCount());
            rePullingSeqIds.add(result);
        } else {
            if (i > INVALID_SEQ) {
                RepullSeqId id = rePullingSeqIds.get(i);
                if (isNeedTryPull(id)) {
                    id.setRetryCount(id.getRetryCount() + 1);
                    id.setLastTryTime(System.currentTimeMillis());
                    rePullingSeqIds.set(i, id);
                    result = id;
                } else {
                    // Retries are exhausted here. The entry is dropped once expectNext has reached
                    // or passed it. If it is exactly the expected seq, expectNext moves past the
                    // gap so later buffered responses can be popped.
                    if (id.getRetryCount() >= MAX_TRY_TIME) {
                        if ((seqId - expectNext.get()) <= 0) {
                            rePullingSeqIds.remove(i);
                        }
                        // and try inc the expect seq
                        if ((seqId - expectNext.get()) == 0) {
                            expectNext.incrementAndGet();
                        }
                    }
                    return null;
                }
            }
        }
        BlkLogUtil.i(TAG, " will repullSeqId on receive seq Id:" + result);
        return result;
    }

    /**
     * From the unset state this sets expectNext to 1 whatever seqId is. Otherwise it advances only
     * on an exact match, so a repeated or out-of-order seq leaves it unchanged.
     */
    public void checkAndIncrement(int seqId) {
        synchronized (synObj) {
            // 如果当前expectNext为-1，设置为1
            if (expectNext.get() == INVALID_SEQ) {
                expectNext.set(1);
            } else {
                // 如果要加入的seqId和预期的seqId相符，预期seqId增加1
                if ((seqId - expectNext.get()) == 0) {
                    expectNext.incrementAndGet();
                }
            }
        }
    }

    /**
     * Clears the worker's flag and shuts the executor down without interrupting a running task. It
     * then clears the buffers and drops the singleton, so the next getInstance builds and starts a
     * new one.
     */
    public void destory() {
        if(dispatchRunnable != null) {
            dispatchRunnable.setContinueDispatching(false);
        }
        if(es != null) {
            es.shutdown();
        }
        reset();
        synchronized(ResponseDispatcher.class) {
            INSTANCE = null;
        }
    }

    public AtomicInteger getExpectNext() {
        return expectNext;
    }

    /**
     * Trace: with expectNext 5 and buffered seqs {8, 10}, the ranges are [5, 8) and [9, 10), so 5,
     * 6, 7 and 9 are candidates. Each passes through tryAddRepullSeqId, so a second call within
     * 1.5 s returns null for the same gaps. Returns null when nothing is due.
     */
    public List<RepullSeqId> getNeedRepullSeqIds() {
        List<RepullSeqId> needRepullSeqIds = null;
        synchronized (synObj) {
            int currentExpect = expectNext.get();
            int sortedSeqsSize = sortedSeqs.size();
            if (sortedSeqsSize > 0) {
                sortedSeqs.sortAscending();
                // 用预期seq和队列中的最小seq做比较
                int smallestQueSeqId = sortedSeqs.getFirst();
                // [预期要收到的seq号, 收包队列中最小的seq号)的seq列表
                List<RepullSeqId> subSeqs = getSubSeqIds(currentExpect, smallestQueSeqId);
                if(subSeqs != null) {
                    needRepullSeqIds = new ArrayList<>();
                    needRepullSeqIds.addAll(subSeqs);
                }
                // Starts one past the smallest buffered seq; each loop step scans the gap up to
                // the next buffered seq.
                int lastQueSeqId = smallestQueSeqId + 1;
                int currentQueSeqId;
                for(int i = 1; i < sortedSeqs.size(); i++) {
                    currentQueSeqId = sortedSeqs.get(i);
                    subSeqs = getSubSeqIds(lastQueSeqId, currentQueSeqId);
                    if (subSeqs != null) {
                        if (needRepullSeqIds == null) {
                            needRepullSeqIds = new ArrayList<>();
                        }
                        needRepullSeqIds.addAll(subSeqs);
                    }
                    lastQueSeqId = (currentQueSeqId + 1);
                }
            }
        }
        return needRepullSeqIds;
    }

    /**
     * 返回需要重拉的列表
     *
     * @return
     */
    public List<RepullSeqId> getRePullingSeqIds() {
        return rePullingSeqIds;
    }

    /**
     * 返回当前正在dispatch状态
     *
     * @return
     */
    public boolean isContinueDispatching() {
        return isContinueDispatching;
    }

    /**
     * 摘下一个收包
     *
     * @return
     */
    public BLinkBaseResponse popResponse() {
        // Only the response whose seq equals expectNext is released. Anything buffered beyond a
        // gap stays until the gap is filled or tryAddRepullSeqId gives up on it.
        synchronized (synObj) {
            BLinkBaseResponse baseResponse = null;
            if (responseMap.get(expectNext.get()) != null) {
                baseResponse = responseMap.remove(expectNext.get());
                sortedSeqs.remove(sortedSeqs.indexOf(expectNext.get()));
                // 处理完一个包之后，预期的下一个seqId加1
                expectNext.incrementAndGet();
            }
            return baseResponse;
        }
    }

    /**
     * 放收包到缓存
     *
     * @param response
     */
    public boolean pushResponse(BLinkBaseResponse response) {
        if (response == null || response.sourcePacket == null
                || response.sourcePacket.packetHead == null) {
            return false;
        }
        int seqId = response.sourcePacket.packetHead.getSeqId();
        // 如果预期的下一个seqId是-1，证明还没有数据进来。
        if(expectNext.get() == INVALID_SEQ) {
            expectNext.set(seqId);
        }

        if ((expectNext.get() + EXCEPTION_SPAN) < seqId) {
            return false;
        }
        // 判断即将入队的seqId小于预期的seqId,则丢弃
        if (seqId < expectNext.get()) {
            return false;
        }
        synchronized (synObj) {
            // 放进map中
            responseMap.put(seqId, response);
            // Wakes one thread waiting on synObj, the lock object given to DispatchRunnable.
            synObj.notify();
            // 把seqId放进seqs中，seqs需要保证seq的有序性和唯一性
            if (!sortedSeqs.contains(seqId)) {
                sortedSeqs.add(seqId);
            }
            // 从重pull队列中删除
            removevFromRpl(seqId);
            return true;
        }
    }

    /**
     * 重置数据，不关闭工作线程
     */
    public void reset() {
        BlkLogUtil.i(TAG, TAG + " reset");
        responseMap.clear();
        sortedSeqs.clear();
        rePullingSeqIds.clear();
        // 将当前的SeqId期望值变成-1，即有直接来的包就可以进
        expectNext.set(INVALID_SEQ);
    }

    /**
     * 设置当前状态,用来管理工作线程的生命周期
     *
     * @param continueDispatching
     */
    public void setContinueDispatching(boolean continueDispatching) {
        // Forwarded because DispatchRunnable holds its own copy of the flag.
        isContinueDispatching = continueDispatching;
        if(dispatchRunnable != null) {
            dispatchRunnable.setContinueDispatching(isContinueDispatching);
        }
    }

    /**
     * Replaces the counter object itself; references obtained earlier from getExpectNext keep
     * pointing to the old one.
     */
    public void setExpectNext(AtomicInteger expectNext) {
        this.expectNext = expectNext;
    }
}
