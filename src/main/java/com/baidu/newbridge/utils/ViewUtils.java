/*
 * Returns the direct parent of a view only when that parent is a ListView or ScrollView, otherwise
 * null. Only the immediate parent is checked, so a view nested in a layout inside a ScrollView
 * gets null.
 */
package com.baidu.newbridge.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.ScrollView;

public class ViewUtils {
    public static ViewGroup getScrollParent(View view){
        ViewParent parent = view.getParent();
        if(parent == null) {
            return null;
        }
        if(!(parent instanceof View)){
            return null;
        }
        View viewGroup = (View)parent;
        if(!(viewGroup instanceof ListView)
                && !(viewGroup instanceof ScrollView) ){
            return null;
        }
        return (ViewGroup) viewGroup;
    }
}
