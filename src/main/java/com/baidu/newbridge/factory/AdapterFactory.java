/*
 * Maps an AdapterType value to a new list adapter built over the given context and item list.
 */
package com.baidu.newbridge.factory;

import android.content.Context;

import com.baidu.newbridge.adapter.BaseBeanAdapter;
import com.baidu.newbridge.adapter.MsgListAdapter;
import com.baidu.newbridge.client.bean.BaseListItemBean;

import java.util.List;

/**
 * 获取Adapter
 */
public class AdapterFactory {

    public static BaseBeanAdapter createAdapter(Context context, List<BaseListItemBean> itemlist, BaseBeanAdapter.AdapterType adapterType) {
        BaseBeanAdapter adapter = null;
        // Only MSG_LIST_ADAPTER is handled, so any other value returns null, and a null
        // adapterType throws NullPointerException in the switch.
        switch (adapterType) {
            case MSG_LIST_ADAPTER:
                adapter = new MsgListAdapter(context, itemlist);
                break;
        }
        return adapter;
    }
}
