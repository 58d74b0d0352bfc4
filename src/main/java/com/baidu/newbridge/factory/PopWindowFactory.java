/*
 * Maps a PopWindowStytle value to a newly constructed popup window that is bound to the given
 * activity. Each call returns a fresh window, and a style that is not listed yields null.
 */
package com.baidu.newbridge.factory;

import android.app.Activity;

import com.baidu.newbridge.view.bridgepopwindow.HandlerPopWindow;
import com.baidu.newbridge.view.bridgepopwindow.MsgDetailScrollPopwindow;
import com.baidu.newbridge.view.bridgepopwindow.MsgSelectPopWindow;
import com.baidu.newbridge.view.bridgepopwindow.StaicsSlectPopWindow;
import com.baidu.newbridge.view.popwindow.BasePopWindow;

public class PopWindowFactory {
    public static BasePopWindow createPopWindow(Activity activity, BasePopWindow.PopWindowStytle popWindowStytle) {
        BasePopWindow popWindow = null;
        // Four styles are handled. Any other value returns null, and a null style throws
        // NullPointerException here.
        switch (popWindowStytle) {

            case STATICS_SELECT_POP:
                popWindow = new StaicsSlectPopWindow(activity);
                break;
            case MSG_DETAIL_POP:
                popWindow = new MsgDetailScrollPopwindow(activity);
                break;
            case MSG_SELECT_POP:
                popWindow = new MsgSelectPopWindow(activity);
                break;
            case HANDLER_POP:
                popWindow = new HandlerPopWindow(activity);
                break;
        }
        return popWindow;
    }
}
