/*
 * Carries the result of loading a list of CommLanguageNodeEnty items, together with its outcome,
 * to any receiver that implements the nested callback interface. CommListEvent holds the list and
 * the status fields, and CommLanguageEventEngine declares the single method that accepts it.
 */
package com.baidu.newbridge.client.event;

import com.baidu.newbridge.entity.CommLanguageNodeEnty;

import java.util.List;

public class CommLanguageEvent {

    /**
     * 语料Event
     */
    public static class CommListEvent {

        /**
         * Starts true, so an event built only from a list reads as successful until
         * setSuccess(false) is called.
         */
        private boolean isSuccess = true;
        private int fromNative;
        private List<CommLanguageNodeEnty> items;
        private int status;
        private String statusInfo;
        private boolean isNetError;

        /**
         * Only the list is set here, so fromNative and status stay 0, statusInfo stays null and
         * isNetError stays false until their setters run.
         */
        public CommListEvent(List<CommLanguageNodeEnty> items) {
            this.items = items;
        }

        public int getFromNative() {
            return fromNative;
        }

        public List<CommLanguageNodeEnty> getItems() {
            return items;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusInfo() {
            return statusInfo;
        }

        public boolean isNetError() {
            return isNetError;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setFromNative(int fromNative) {
            this.fromNative = fromNative;
        }

        public void setItems(List<CommLanguageNodeEnty> items) {
            this.items = items;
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

    /**
     * 语料Event的回调
     */
    public interface CommLanguageEventEngine {
        /**
         * Receives the whole event object, so the list and its outcome fields arrive together in
         * one call.
         */
        public void onEventMainThread(CommListEvent channelEvent);
    }

}
