/*
 * Page number and page size of a query's pageInfo.
 */
package com.baidu.newbridge.requests;

public class PageInforEntity {

    private int page;
    private int size;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
