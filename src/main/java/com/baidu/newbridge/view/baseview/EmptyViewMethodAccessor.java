/*
 * Two entry points for the same empty view, split by where it gets attached.
 */
package com.baidu.newbridge.view.baseview;

import android.view.View;

/**
 * 列表的空视图设置：setEmptyView交给外层处理，setEmptyViewInternal直接设置到列表本身
 */
public interface EmptyViewMethodAccessor {

    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);
}
