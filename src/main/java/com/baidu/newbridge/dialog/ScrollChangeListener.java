/*
 * Callback for scroll changes of an ObservableScrollView, with new and previous x and y.
 */
package com.baidu.newbridge.dialog;

import com.baidu.newbridge.view.component.ObservableScrollView;

public interface ScrollChangeListener {

    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
}
