// Stand-in for the client-update SDK's download states (patch merging never happens here: the
// update endpoint offers no patches).
package com.baidu.c.f;

public enum m {
    DOWNLOADING, PAUSE, FINISH, CANCEL, FAILED, UNKNOWN, MEAGESTART, MEAGEEND
}
