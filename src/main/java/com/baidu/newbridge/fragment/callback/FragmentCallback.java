/*
 * Declares one callback method that receives a View from its caller.
 */
package com.baidu.newbridge.fragment.callback;

import android.view.View;

public interface FragmentCallback {

    public void fragmentManagerCallBack(View view);

}
