// Stand-in for the speech SDK's NoProGuard: a marker for classes kept under their names.
package com.baidu.voicerecognition.android;

public interface NoProGuard {
}
