package com.baidu.newbridge.entity;

import com.baidu.newbridge.client.bean.BaseListItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * The guestbook list handed to the detail screen: the position shown (one ahead of the list
 * index), the dispose filter and the rows. Posted back once an item changes or is deleted.
 */
public class ItemList implements Serializable {

    private static final long serialVersionUID = 1L;

    private int position;
    private int dispose;
    private List<BaseListItemBean> list;
    private boolean isdeleted;

    public ItemList(int position, int dispose, List<BaseListItemBean> list) {
        this.position = position;
        this.dispose = dispose;
        this.list = list;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDispose() {
        return dispose;
    }

    public List<BaseListItemBean> getList() {
        return list;
    }

    public boolean isIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(boolean isdeleted) {
        this.isdeleted = isdeleted;
    }
}
