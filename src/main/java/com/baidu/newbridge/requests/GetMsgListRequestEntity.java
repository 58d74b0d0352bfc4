package com.baidu.newbridge.requests;

/**
 * reqParam of the guestbook list and count requests, written by Gson. dispose -1 asks for every
 * message; site id -1 for every site.
 */
public class GetMsgListRequestEntity {

    private int dispose;
    private PageInforEntity pageInfo;
    private TimeSaveEntity timeSave;
    private int[] siteIds;

    public void setDispose(int dispose) {
        this.dispose = dispose;
    }

    public void setPageInfo(PageInforEntity pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setTimeSave(TimeSaveEntity timeSave) {
        this.timeSave = timeSave;
    }

    public void setSiteIds(int[] siteIds) {
        this.siteIds = siteIds;
    }
}
