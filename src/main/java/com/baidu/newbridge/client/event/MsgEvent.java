/*
 * Packs a list of BaseListItemBean message entries, together with the outcome of producing it,
 * into ItemListEvent. MsgEventEngine declares the one callback that receives such an event. The
 * class holds data only, with no logic beyond getters and setters.
 */
package com.baidu.newbridge.client.event;

import com.baidu.newbridge.client.bean.BaseListItemBean;

import java.util.List;

/**
 * 消息列表处理Event
 */
public class MsgEvent {

    public static class ItemListEvent {

        /**
         * Defaults to true. Every other flag here (isMore, isNetError, isLocal, isChange) defaults
         * to false, so a sender only has to set the flags that apply.
         */
        private boolean isSuccess = true;
        private boolean isMore;
        private List<BaseListItemBean> items;
        private int status;
        private String statusInfo;
        private boolean isNetError;
        private boolean isLocal;
        private boolean isChange;

        /**
         * Stores only the list. status stays 0 and statusInfo stays null, so a failure must be
         * reported through the setters after construction.
         */
        public ItemListEvent(List<BaseListItemBean> items) {
            this.items = items;
        }

        public List<BaseListItemBean> getItems() {
            return items;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusInfo() {
            return statusInfo;
        }

        public boolean isChange() {
            return isChange;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public boolean isMore() {
            return isMore;
        }

        public boolean isNetError() {
            return isNetError;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setChange(boolean isChange) {
            this.isChange = isChange;
        }

        public void setItems(List<BaseListItemBean> items) {
            this.items = items;
        }

        public void setLocal(boolean isLocal) {
            this.isLocal = isLocal;
        }

        public void setMore(boolean isMore) {
            this.isMore = isMore;
        }

        public void setNetError(boolean isNetError) {
            this.isNetError = isNetError;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusInfo(String statusInfo) {
            this.statusInfo = statusInfo;
        }

        public void setSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

    }

    public interface MsgEventEngine {
        /**
         * A single callback method takes the whole event, so the items and their flags are
         * delivered in one call.
         */
        public void onEventMainThread(ItemListEvent channelEvent);
    }
}
