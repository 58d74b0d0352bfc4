/*
 * Base for list adapters backed by the public items list. Count, item and id come straight from
 * that list. Subclasses set context themselves and supply their rows, since getView here hands
 * back the recycled view unchanged. It also offers a comparison of two items' save times.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.newbridge.client.bean.BaseListItemBean;
import com.baidu.newbridge.utils.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseBeanAdapter extends BaseAdapter {
    /** Adapter 可能的类型 */
    public enum AdapterType {
            COMMUN_LIST_ADAPTER,
            MSG_LIST_ADAPTER,
            MESSAGE_LIST_ADAPTER;
    }

    /** 上下文 */
    public Context context;
    /** 数据集 */
    public List<BaseListItemBean> items = new ArrayList<BaseListItemBean>();

    /**
     * 相同保存时间
     * 
     * @throws ParseException 保存时间无法解析时抛出
     */
    protected boolean isSameSaveTime(BaseListItemBean bean1, BaseListItemBean bean2)
            throws ParseException {
        // Either bean being null gives false before any parsing is tried.
        if (null == bean1 || bean2 == null) {
            return false;
        }
        // Both save times are parsed with the same pattern and the resulting longs go to
        // DateUtil.isSameDay. A string that does not fit the pattern ends the call with the
        // declared ParseException.
        return DateUtil.isSameDay(DateUtil.parseTime("yyyy-MM-dd HH:mm:ss", bean1.getTimeSave()).longValue(),
                DateUtil.parseTime("yyyy-MM-dd HH:mm:ss", bean2.getTimeSave()).longValue());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
