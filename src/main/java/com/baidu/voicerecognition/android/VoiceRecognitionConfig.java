/*
 * Holds every setting for one recognition request. Most values are package-private fields that
 * other classes in the package read directly, and callers change them through public setters.
 * getUrl picks the URL from speechMode, getResourceId falls back to a mode-and-language table, and
 * computeResourceTypeCode folds resourceType, speechModeCode, nluEnabled and text into a code.
 * Several setters change more than one field: setProp switches speechMode, setSpeechMode updates
 * speechModeCode, setParam with txt also sets text, and the VAD and compression setters never
 * leave both off.
 */
package com.baidu.voicerecognition.android;

import android.media.AudioRecord;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设置语音识别参数
 */
public class VoiceRecognitionConfig implements com.baidu.voicerecognition.android.NoProGuard {

    private String inputUrl = ResourceIds.DEFAULT_INPUT_URL;
    private String searchUrl = ResourceIds.DEFAULT_SEARCH_URL;
    private String accessToken;

    public static final String LANGUAGE_CHINESE = "cmn-Hans-CN";// 中文
    public static final String LANGUAGE_ENGLISH = "en-GB";// 英语
    public static final String LANGUAGE_SICHUAN = "sichuan-Hans-CN";// 四川话
    public static final String LANGUAGE_CANTONESE = "yue-Hans-CN";// 粤语

    private static final String TAG = "VoiceRecognitionConfig";// 调试用标记

    /**
     * Static, so the last file name set by any config is shared process-wide. getFileName cuts
     * everything from the last ".bv" on, unless it sits at index 0, and writes the result back;
     * "a/rec.bv" becomes "a/rec".
     */
    private static String mockFileName = "";

    public static String getFileName() {
        if (mockFileName != null && mockFileName.lastIndexOf(".bv") > 0) {
            mockFileName = mockFileName.substring(0, mockFileName.lastIndexOf(".bv"));
        }
        return mockFileName;
    }

    String getUrl() {
        // Only single-sentence mode (0) uses searchUrl; any other mode uses inputUrl.
        if (speechMode == 0) {
            return searchUrl;
        }
        return inputUrl;
    }

    public static final int PROP_MUSIC = 10001;// 音乐
    public static final int PROP_VIDEO = 10002;// 视频
    public static final int PROP_APP = 10003;// 应用
    public static final int PROP_WEB = 10004;// 网页
    public static final int PROP_SEARCH = 10005;// 搜索
    public static final int PROP_SHOPPING = 10006;// 购物
    public static final int PROP_HEALTH = 10007;// 健康
    public static final int PROP_PHONE = 10008;// 打电话
    public static final int PROP_SONG = 10009;// 点歌
    public static final int PROP_ASSISTANT = 10058;// 语音助手
    public static final int PROP_CAR = 10053; // 汽车
    public static final int PROP_MEDICAL = 10052;
    public static final int PROP_CATERING = 10054; // 餐饮
    public static final int PROP_MAP = 10060; // 导航
    public static final int PROP_FINANCE = 10055; // 理财
    public static final int PROP_GAME = 10056; // 游戏
    public static final int PROP_RECIPES = 10057; // 菜谱

    public static final int PROP_INPUT = 20000;// 输入，单独设置时切换为多句模式

    public static final int SPEECHMODE_SINGLE_SENTENCE = 0; //单句模式
    public static final int SPEECHMODE_MULTIPLE_SENTENCE = 1; //多句模式

    /**
     * Starts as multiple-sentence, but the constructor switches it to single-sentence.
     */
    int speechMode = SPEECHMODE_MULTIPLE_SENTENCE;

    public static final int MFE_NO_COMPRESS = 0; // 禁用压缩
    public static final int MFE_IS_COMPRESS = 1; // 启用压缩

    public static final int MFE_NO_VAD = 0; // 禁用vad
    public static final int MFE_IS_VAD = 1; // 启用vad

    public static final int MFE_VAD_LIB = 1;
    public static final int LW_VAD_LIB = 2;
    public static final int NO_VAD_LIB = 3;

    public static final int RESOURCE_TYPE_NONE = 0;
    public static final int RESOURCE_TYPE_NLU = 1;
    public static final int RESOURCE_TYPE_WISE = 2;
    public static final int RESOURCE_TYPE_WISE_NLU = 3;
    public static final int RESOURCE_TYPE_POST = 4;

    public static final int RESOURCE_TYPE_AUDIO_DA = 8;
    public static final int RESOURCE_TYPE_TALK = 9;

    private int cachedResourceId = -1;

    public static final int SAMPLE_RATE_8K = 8000;
    public static final int SAMPLE_RATE_16K = 16000;

    public static final int CITYID_MIN = 1;
    public static final int CITYID_MAX = 10000;

    ArrayList<Integer> props = new ArrayList<Integer>();

    /**
     * -1 means unset; setmCityid clamps out-of-range input to 1.
     */
    int cityId = -1;
    int sampleRate;
    String language;
    int resourceId;
    String text = "";

    int resourceType;
    /**
     * Sentinel value: while resourceType equals it, computeResourceTypeCode derives the type from
     * speechModeCode and nluEnabled.
     */
    int defaultResourceType = 10000;

    String modelPath;
    @Deprecated
    public Integer mAudioSource;
    AudioRecord mockRecord;
    String filename;
    boolean beginSoundEffectEnabled;
    int beginSoundEffectId;
    boolean endSoundEffectEnabled;
    int endSoundEffectId;
    boolean voicePowerEnabled;
    String exportDirectory;
    boolean useDefaultAudioSource;
    private boolean useBlueTooth;
    boolean nluEnabled;
    String lightAppParam;
    boolean lightAppEnabled;
    boolean punctuationEnabled;
    boolean resultEnabled;
    boolean compressFlag;
    boolean contactsEnabled;
    int resourceTypeCode;
    String defaultUrl;
    int speechModeCode;

    int vadVersion;

    String statistics;
    String outputFormat;

    int vadEnabled;

    int compressEnabled;
    HashMap<String, String> params;

    ArrayList<String> allowedParams;

    boolean externalRecordEnabled;


    public VoiceRecognitionConfig() {
        // Resource id -1 makes getResourceId choose one from mode and language.
        this(-1);
    }

    public VoiceRecognitionConfig(int resourceId) {
        super();
        this.sampleRate = SAMPLE_RATE_8K;
        beginSoundEffectEnabled = false;
        endSoundEffectEnabled = false;
        voicePowerEnabled = true;
        this.useDefaultAudioSource = true;
        this.useBlueTooth = false;
        nluEnabled = false;
        language = LANGUAGE_CHINESE;
        lightAppEnabled = false;
        punctuationEnabled = true;
        resultEnabled = true;
        compressFlag = false;
        contactsEnabled = false;
        resourceTypeCode = ResourceIds.DEFAULT_RESOURCE_TYPE_CODE;
        defaultUrl = ResourceIds.DEFAULT_URL;
        // Starts at the sentinel so the first computeResourceTypeCode derives the type.
        // speechModeCode copied below is a placeholder that setSpeechMode replaces.
        resourceType = defaultResourceType;
        speechModeCode = resourceType;
        vadVersion = MFE_VAD_LIB;
        vadEnabled = MFE_IS_VAD;
        compressEnabled = MFE_IS_COMPRESS;
        params = new HashMap<String, String>();
        allowedParams = new ArrayList<String>();
        initAllowedParams();
        this.externalRecordEnabled = false;
        this.resourceId = resourceId;
        boolean isHighPerformance = DeviceUtils.isHighPerformance();
        // Overrides the 8 kHz set above: high-performance devices get 16 kHz.
        setSampleRate(isHighPerformance ? SAMPLE_RATE_16K : SAMPLE_RATE_8K);
        setSpeechMode(SPEECHMODE_SINGLE_SENTENCE);
    }

    private void initAllowedParams() {
        allowedParams.add("pam");
        allowedParams.add("txt");
        allowedParams.add("stc");
        allowedParams.add("for_naserver");
    }

    /**
     * 根据资源类型（未设置时按识别模式和nlu开关确定）和文本计算资源类型编码
     */
    int computeResourceTypeCode() {
        // The derived type is written back into resourceType, so later calls keep it even if mode
        // or NLU change. Example: single-sentence (code 0) without NLU gives NONE and code 1. With
        // NLU and empty text it gives type 3 and code 305. Multiple-sentence (code 4) gives type
        // 4, which hits default and yields 101.
        if (resourceType == defaultResourceType) {
            resourceType = speechModeCode;
            if (nluEnabled) {
                resourceType = RESOURCE_TYPE_WISE_NLU;
            }
        }
        int rt = resourceType;
        switch (rt) {
            case RESOURCE_TYPE_NONE:
                resourceTypeCode = 1;
                break;

            case RESOURCE_TYPE_NLU:
                // Non-empty text selects one code; null or empty text selects the other.
                if (text != null && text.length() > 0) {
                    resourceTypeCode = 304;
                } else {
                    resourceTypeCode = 303;
                }
                break;

            case RESOURCE_TYPE_AUDIO_DA:
                resourceTypeCode = 302;
                break;

            case RESOURCE_TYPE_WISE:
                if (text != null && text.length() > 0) {
                    resourceTypeCode = 301;
                } else {
                    resourceTypeCode = 300;
                }
                break;
            case RESOURCE_TYPE_WISE_NLU:
                if (text != null && text.length() > 0) {
                    resourceTypeCode = 304;
                } else {
                    resourceTypeCode = 305;
                }
                break;
            case RESOURCE_TYPE_TALK:
                resourceTypeCode = 306;
                break;
            default:
                resourceTypeCode = 101;
        }
        return resourceTypeCode;
    }

    boolean isUseBlueTooth() {
        return useBlueTooth;
    }

    /**
     * 未指定资源id时，按识别模式和语言选择资源id
     */
    int getResourceId() {
        // An explicit id is returned unchanged; only -1 triggers the lookup. Example:
        // single-sentence English gives 1736 and multiple-sentence English gives 1737. An unlisted
        // language falls back to the mode's default constant, and a mode other than 0 or 1 leaves
        // -1.
        int retRes = resourceId;
        if (retRes == -1) {
            if (speechMode == SPEECHMODE_SINGLE_SENTENCE) {
                if (language.equals(LANGUAGE_CHINESE)) {
                    retRes = ResourceIds.SINGLE_SENTENCE_CHINESE_RESOURCE_ID;
                } else if (language.equals(LANGUAGE_SICHUAN)) {
                    retRes = 1836;
                } else if (language.equals(LANGUAGE_CANTONESE)) {
                    retRes = 1636;
                } else if (language.equals(LANGUAGE_ENGLISH)) {
                    retRes = 1736;
                } else {
                    retRes = ResourceIds.SINGLE_SENTENCE_DEFAULT_RESOURCE_ID;
                }
            } else if (speechMode == SPEECHMODE_MULTIPLE_SENTENCE) {
                if (language.equals(LANGUAGE_CHINESE)) {
                    retRes = ResourceIds.MULTIPLE_SENTENCE_RESOURCE_ID;
                } else if (language.equals(LANGUAGE_SICHUAN)) {
                    retRes = 1837;
                } else if (language.equals(LANGUAGE_CANTONESE)) {
                    retRes = 1637;
                } else if (language.equals(LANGUAGE_ENGLISH)) {
                    retRes = 1737;
                } else {
                    retRes = ResourceIds.MULTIPLE_SENTENCE_RESOURCE_ID;
                }
            }
        }
        return retRes;
    }

    /**
     * 关闭开始录音提示音
     */
    public void disableBeginSoundEffect() {
        beginSoundEffectEnabled = false;
        beginSoundEffectId = 0;
    }

    /**
     * 关闭结束录音提示音
     */
    public void disableEndSoundEffect() {
        endSoundEffectEnabled = false;
        endSoundEffectId = 0;
    }

    /**
     * 关闭标点
     */
    public void disablePunctuation() {
        punctuationEnabled = false;
    }

    /**
     * 获取accesstoken
     */
    String getAccessToken() {
        return accessToken;
    }

    /**
     * 打开开始录音提示音
     */
    public void enableBeginSoundEffect(int soundId) {
        beginSoundEffectEnabled = true;
        beginSoundEffectId = soundId;
    }

    /**
     * 开启联系人信息
     */
    public void enableContacts() {
        contactsEnabled = true;
    }

    /**
     * 打开结束录音提示音
     */
    public void enableEndSoundEffect(int soundId) {
        endSoundEffectEnabled = true;
        endSoundEffectId = soundId;
    }

    public void enableExtenalRecord() {
        this.externalRecordEnabled = true;
    }

    /**
     * 开启nlu词条解析
     */
    public void enableNLU() {
        this.nluEnabled = true;
    }

    /**
     * 开启音量变化通知
     */
    public void enableVoicePower(boolean voicePower) {
        voicePowerEnabled = voicePower;
    }


    public String getExportDirectroyName() {
        return exportDirectory;
    }

    /**
     * 获取采样率
     */
    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * 设置accesstoken
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setFilename(String fn) {
        filename = fn;
    }

    /**
     * 设置内部请求的地址
     */
    public void setInputUrl(String inputUrl) {
        this.inputUrl = inputUrl;
    }

    /**
     * 设置识别的语言
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * 设置轻应用参数
     */
    public void setLightAppParam(String lightAppParam) {
        this.lightAppParam = lightAppParam;
        lightAppEnabled = true;
    }

    /**
     * 设置数据源模拟器
     */
    public void setMockRecord(AudioRecord mockRecord) {
        this.mockRecord = mockRecord;
        // Only a FileAudioRecord updates the shared mockFileName; other mocks keep the previous
        // name.
        if (this.mockRecord instanceof FileAudioRecord) {
            mockFileName = ((FileAudioRecord) this.mockRecord).getFilePath();


        }
    }

    /**
     * 设置pam参数
     */
    public void setParam(String param) {
        // pam is in the allow-list, so this matches setParam("pam", param).
        this.params.put("pam", param);
    }

    /**
     * 设置其他参数
     *
     * @param key   仅接受 pam、txt、stc、for_naserver；txt 同时作为上次识别的文本
     * @param value 参数值
     */
    public void setParam(String key, String value) {
        // Keys outside the allow-list are logged and dropped.
        if (allowedParams.contains(key)) {
            params.put(key, value);
        } else {
            Log.e("ParamError", "Invalid param!!");
        }

        // Updating text changes the code computeResourceTypeCode picks, for example 300 to 301 for
        // the WISE type.
        if (key.equals("txt")) {
            this.text = value;
        }
    }

    /**
     * 设置属性
     */
    public void setProp(int prop) {
        // The mode is reset to single-sentence first, so only PROP_INPUT ends in
        // multiple-sentence. The bounds are inclusive: any value from 10001 to 20000 is stored,
        // and anything else leaves props empty.
        props.clear();
        setSpeechMode(SPEECHMODE_SINGLE_SENTENCE);
        if (prop >= PROP_MUSIC && prop <= PROP_INPUT) {
            props.add(prop);
            if (prop == PROP_INPUT) {
                setSpeechMode(SPEECHMODE_MULTIPLE_SENTENCE);
            }
        }
    }


    /**
     * 设置多个属性，其中{@link VoiceRecognitionConfig#PROP_INPUT} 会单独使用
     */
    public void setProp(int[] props) {
        // Unlike setProp(int), this leaves speechMode alone. PROP_INPUT discards earlier props and
        // stops the loop: {10001, 20000, 10002} leaves just 20000.
        this.props.clear();
        for (int prop : props) {
            if (prop == PROP_INPUT) {
                this.props.clear();
                this.props.add(prop);
                break;
            }
            if (prop >= PROP_MUSIC && prop < PROP_INPUT) {
                this.props.add(prop);
            }
        }
    }

    /**
     * 设置资源类型
     */
    public void setResourceType(int rt) {
        // Setting the sentinel 10000 brings back derivation in computeResourceTypeCode; values
        // without a case map to code 101.
        this.resourceType = rt;
    }

    /**
     * 设置采样率（可选8000或者16000）
     *
     * @param sampleRate 采样率为 {@link com.baidu.voicerecognition.android.VoiceRecognitionConfig#SAMPLE_RATE_8K} or {@link com.baidu.voicerecognition.android.VoiceRecognitionConfig#SAMPLE_RATE_16K}
     */
    public void setSampleRate(int sampleRate) {
        // Example: 44100 throws IllegalArgumentException and keeps the current rate.
        if (sampleRate != 8000 && sampleRate != 16000) {
            throw new IllegalArgumentException("the sample rate can only be set to 8000 or 16000");
        }
        this.sampleRate = sampleRate;
    }


    /**
     * 设置内部请求的地址
     */
    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    /**
     * 设置识别模式
     *
     * @param mode {@link com.baidu.voicerecognition.android.VoiceRecognitionConfig#SPEECHMODE_SINGLE_SENTENCE} 或 {@link com.baidu.voicerecognition.android.VoiceRecognitionConfig#SPEECHMODE_MULTIPLE_SENTENCE}
     */
    public void setSpeechMode(int mode) {
        this.speechMode = mode;
        // Any other mode value is stored, but the previous speechModeCode is kept.
        if (speechMode == SPEECHMODE_SINGLE_SENTENCE) {
            speechModeCode = 0;
        } else if (speechMode == SPEECHMODE_MULTIPLE_SENTENCE) {
            speechModeCode = 4;
        }
    }

    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }


    /**
     * 设置上一次的文本结果
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 设置是否使用蓝牙
     */
    public void setUseBlueTooth(boolean useBlueTooth) {
        this.useBlueTooth = useBlueTooth;
    }

    /**
     * 设置是否采用默认的音频源
     *
     * @param useDefaultAudioSource 只要不调用本方法则为true
     */
    public void setUseDefaultAudioSource(boolean useDefaultAudioSource) {
        this.useDefaultAudioSource = useDefaultAudioSource;
    }

    /**
     * 设置vad的版本
     */
    public void setVad_version(int vad_version) {
        this.vadVersion = vad_version;
    }


    /**
     * 设置城市id，超出范围时使用1
     */
    public void setmCityid(int cityid) {
        // Example: 0 and 10001 become 1, while 10000 is kept.
        if (cityid < CITYID_MIN || cityid > CITYID_MAX) {
            this.cityId = 1;
        } else {
            this.cityId = cityid;
        }
    }

    /**
     * 设置是否采用压缩flag
     */
    public void setmEnableCompress(boolean enable) {
        // Turning compression off forces VAD on, so these setters never leave both off.
        if (enable) {
            this.compressEnabled = MFE_IS_COMPRESS;
        } else {
            if (vadEnabled == MFE_NO_VAD)//1 是启用
            {
                vadEnabled = MFE_IS_VAD;
            }
            this.compressEnabled = MFE_NO_COMPRESS;
        }
    }

    /**
     * 设置vadflag
     *
     * @param enable 关闭时若压缩也已关闭，则强制启用压缩
     */
    public void setmEnableVAD(boolean enable) {
        if (enable) {
            this.vadEnabled = MFE_IS_VAD;
        } else {
            if (compressEnabled == MFE_NO_COMPRESS) {
                this.compressEnabled = MFE_IS_COMPRESS;
            }
            this.vadEnabled = MFE_NO_VAD;
        }
    }
}
