package com.baidu.blink.db;

import android.content.Context;

/**
 * The context the databases of the remote process are opened with (set by NetworkService).
 */
public class DbContenxt {
    public static Context dbContext;
}
