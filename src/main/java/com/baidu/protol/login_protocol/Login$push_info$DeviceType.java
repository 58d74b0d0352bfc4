/*
 * Constants matching the type values 1 to 4 that Login$push_info.mergeFrom accepts.
 */
package com.baidu.protol.login_protocol;

public interface Login$push_info$DeviceType {
    public static final int ANDROID = 3;
    public static final int IOS = 4;
    public static final int PC = 1;
    public static final int WINDOWSPHONE = 2;
}
