// Stand-in for the speech SDK's ResourceIds: the default server addresses and resource ids (the
// app sets both addresses itself).
package com.baidu.voicerecognition.android;

final class ResourceIds {

    static final String DEFAULT_URL = "http://vop.baidu.com/echo.fcgi";
    static final String DEFAULT_INPUT_URL = DEFAULT_URL;
    static final String DEFAULT_SEARCH_URL = DEFAULT_URL;
    static final int DEFAULT_RESOURCE_TYPE_CODE = 101;
    static final int SINGLE_SENTENCE_CHINESE_RESOURCE_ID = 1536;
    static final int SINGLE_SENTENCE_DEFAULT_RESOURCE_ID = 1536;
    static final int MULTIPLE_SENTENCE_RESOURCE_ID = 1537;
}
