/*
 * Holds process-wide application state in static fields and runs start-up in initApplication,
 * which initBlinkContext calls before passing the context to the messaging controller. setContext
 * has to run first, because initApplication, isNetworkReady and several helpers read appContext. A
 * process whose name contains ":bdservice" stops right after the name check. Other processes bind
 * the remote session (except ":remote"), start the callback service, then initialize resources,
 * networking, preferences, folders, audio, images, the connectivity receiver and theme attributes
 * in that order. The two shouldNotify methods read the cached settings to decide the result for a
 * visitor or message event.
 */
package com.baidu.newbridge.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.WindowManager;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.msg.ipc.BlkClientBus;
import com.baidu.blink.utils.NetworkUtil;
import com.baidu.newbridge.R;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.constants.PathConstants;
import com.baidu.newbridge.entity.Settings;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.logic.LoginLogic2;
import com.baidu.newbridge.logic.SettingsLogic;
import com.baidu.newbridge.utils.DensityUtil2;
import com.baidu.newbridge.utils.FileUtil;
import com.baidu.newbridge.utils.GlobalState;
import com.baidu.newbridge.utils.LayoutState;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.NetworkStateReciever;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.newbridge.utils.SmileyManager;
import com.baidu.newbridge.utils.SoundManager;
import com.baidu.newbridge.view.dropview.CoverManager;
import com.baidu.newbridge.view.imageloader.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.baidu.newbridge.view.imageloader.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.baidu.newbridge.view.imageloader.ToCircleDisplayer;
import com.common.volley.http.RequestManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ApplicationInitializer
{
    /**
     * Shared instance; the public constructor also overwrites it, so the most recently constructed
     * object is what getInstance returns.
     */
    private static ApplicationInitializer instance;
    private static final Object instanceLock = new Object();
    public static int defaultFlags = 131080;
    public static int defaultMask = 131080;

    public static int originalVolume;
    public static AudioManager audioManager;
    public static Context appContext;

    public static List<String> serviceList;
    /**
     * Handler() binds to the looper of the thread that loads this class, so the class must first
     * be touched on a thread with a looper. DelayedTaskManager posts its timeouts here.
     */
    public static Handler mainHandler = new Handler();
    public static String appKey = "YOUR_APP_KEY";
    public static Settings settings;
    public static TypedArray styleAttributes;

    /**
     * Set in initApplication when registering for connectivity broadcasts on appContext.
     */
    NetworkStateReciever networkStateReceiver = null;

    public ApplicationInitializer()
    {
        instance = this;
    }

    /**
     * Creates lazily under instanceLock so concurrent first callers share one object; a direct
     * constructor call can still replace it later.
     */
    public static ApplicationInitializer getInstance()
    {
        synchronized ( instanceLock )
        {
            if ( null == instance )
                instance = new ApplicationInitializer();
        }
        return instance;
    }

    public Handler getMainHandler()
    {
        return mainHandler;
    }



    /**
     * Gives the same context to the messaging library's initializer and to the static appContext
     * read elsewhere in this class.
     */
    public static void setContext(Context applicationContext)
    {
        BlinkInitControler.setContext(applicationContext);
        appContext = applicationContext;

    }

    /**
     * TypedArray indices follow the order of this attribute array, so adding or reordering entries
     * shifts the index at which each attribute is read.
     */
    public void initStyleAttributes(Context context){
        styleAttributes = context.obtainStyledAttributes(
                new int[]{
                        R.attr.bridge_default_from_avatar,
                        R.attr.bridge_default_from_csr_avatar,
                        R.attr.bridge_icon_pause_blue,
                        R.attr.bridge_icon_play_blue,
                        R.attr.bridge_located_1,
                        R.attr.bridge_muti_avatar,
                        R.attr.bridge_rigel_commu_head_icon,
                        R.attr.bridge_team_avatar,
                        R.attr.bridge_voice_phone_mode,
                        R.attr.bridge_voice_speaker_mode,
                        R.attr.bridge_chat_btn_input_audio_normal,
                        R.attr.bridge_chat_btn_input_keyboard_normal,
                        R.attr.Bridge_ThemeColor
                });
    }

    /**
     * Application级别的初始化操作
     */
    public void initApplication()
    {
        // The process name decides the work: ":bdservice" returns at once, and a null name (pid
        // not found) skips the remote bind but continues with everything else.
        String pname = getProcessName(appContext);
        LogUtil.i("BridgeApplication", "onCreate"+"当前的程序 pid:"
                +android.os.Process.myPid()+ " process name:"+pname);
        if(pname != null && pname.contains(":bdservice")){
            return;
        }

        // The bus is cleared in every process that gets past the service check, including
        // ":remote", before binding in the others.
        BlkClientBus.getInstance().clear();
        if(pname != null && !pname.contains(":remote")){
            BlkClientBus.getInstance().doBindRemoteSession(appContext);
        }

        ClientCallbackService.launch(appContext, "blink初始化");
        try
        {
            // Blocks the calling thread for 200 ms after launching the service; an interruption is
            // only printed and start-up continues.
            Thread.sleep(200);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Must come before initImageLoader, because AppFileDirectory reads
        // ResourceHelper.getContext() to build the cache folder.
        ResourceHelper.init(appContext);
        CoverManager.init(appContext);
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        // Raw default-display width and height in pixels are stored in DensityUtil2's static
        // fields.
        DensityUtil2.sMaxCount = wm.getDefaultDisplay().getWidth();
        DensityUtil2.sPendingCount = wm.getDefaultDisplay().getHeight();

        LayoutState.mPendingCount = 0;
        LayoutState.mAblePendingCount = 0;


        RequestManager.init(appContext);

        PrefsUtils.init(appContext);
        // From here on, Java networking in this process prefers IPv4 addresses when resolving
        // hosts.
        System.setProperty("java.net.preferIPv6Addresses", "false");
        serviceList = GlobalState.getSessionList();
        // Creates the log and image folders listed in PathConstants.
        initSettingsItems();
        audioManager = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
        // Saves the ring stream volume as it is at start-up.
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        initImageLoader();
        SmileyManager.init(appContext);
        SoundManager.getInstance();

        // Copies the saved alert switches into preferences under fixed keys. When no settings
        // exist, the preferences keep earlier values and settings stays null, which makes both
        // shouldNotify methods return false.
        settings = SettingsLogic.getInstance().getCurrentSettings();
        if ( settings != null )
        {
            PrefsUtils.putBoolean("vibrator_setting", settings.newMsgShock);
            PrefsUtils.putBoolean("visitor_vibrator_setting", settings.newVisitorShock);

            PrefsUtils.putBoolean("sound_setting", settings.newMsgSound);
            PrefsUtils.putBoolean("visitor_sound_setting", settings.newVisitorSound);
            PrefsUtils.putBoolean("pcnotify_setting", settings.newMsgPcNotify);
            PrefsUtils.putBoolean("visitor_pcnotify_setting", settings.newVisitorPcNotify);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkStateReceiver = new NetworkStateReciever();
        appContext.registerReceiver(networkStateReceiver, filter);
        Visitor.options = new DisplayImageOptions.Builder().displayer(new ToCircleDisplayer()).build();
        initStyleAttributes(appContext);
    }


	/**
	 * bnsid 0 checks the sound switch and 1 the vibration switch; any other value leaves sound at
	 * 0. The result is true when that switch is false or pcnotify is 1. Example: settings with
	 * newVisitorSound false and bnsid 0 give sound 1, so true. A null settings gives sound 0 and
	 * pcnotify 0, so false.
	 */
	public static boolean shouldNotifyVisitor( int bnsid )
	{
		boolean result = true;
		int sound = 0;
		if ( 0 == bnsid )
		{
			sound = ( null == settings || settings.newVisitorSound ) ? 0 : 1;
		}
		else if ( 1 == bnsid )
		{
			sound = ( null == settings || settings.newVisitorShock ) ? 0 : 1;
		}
		// pcnotify is 1 only when LoginLogic2 says not to notify, settings is non-null and
		// newVisitorPcNotify is false.
		int pcnotify = ( LoginLogic2.getInstance().shouldNotify() ||
                null == settings || settings.newVisitorPcNotify ) ? 0 : 1;

		if (sound == 0 && pcnotify == 0)
		{
			result = false;
		}

		return result;
	}

    /**
     * True only when the device is connected and a user is logged in.
     */
    public static boolean isNetworkReady()
    {
        return NetworkUtil.isConnected(appContext) && UserManager.getInstance().isLogin();

    }

    /**
     * Same decision as shouldNotifyVisitor, using the message switches. Example: bnsid 1 with
     * newMsgShock false gives sound 1, so true whatever pcnotify is.
     */
    public static boolean shouldNotifyNewMsg(int bnsid)
    {
        boolean result = true;
        int sound = 0;
        if (0 == bnsid)
        {
            sound = (null == settings || settings.newMsgSound) ? 0 : 1;
        } else if (1 == bnsid)
        {
            sound = (null == settings || settings.newMsgShock) ? 0 : 1;
        }
        int pcnotify = (LoginLogic2.getInstance().shouldNotify() ||
                null == settings || settings.newMsgPcNotify) ? 0 : 1;

        if (sound == 0 && pcnotify == 0)
        {
            result = false;
        }
        return result;
    }
    
    /**
     * Full application init runs first, then startTime is recorded, then the controller receives
     * the context. These later steps run even in a ":bdservice" process, where initApplication
     * returned early.
     */
    public static void initBlinkContext(Context appContext)
    {
        ApplicationInitializer.getInstance().initApplication();

        NewBridgeApplication.startTime = System.currentTimeMillis();
        BlinkControler.getInstance().initContext(appContext);
    }


    /**
     * Matches this process's pid against the running app processes and returns that process's
     * name, or null if no entry matches.
     */
    static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processInfos = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }


    private void initSettingsItems()
    {
        FileUtil.createDir(PathConstants.logDirPath);
        FileUtil.createDir(PathConstants.imageDirPath);
        FileUtil.createDir(PathConstants.headDirPath);
        FileUtil.createDir(PathConstants.largeDirPath);
        FileUtil.createDir(PathConstants.middleDirPath);
        FileUtil.createDir(PathConstants.thumbnailDirPath);
    }

    public void initImageLoader()
    {
        // getDataFile has already passed this folder to ensureDir before the disk cache opens it.
        File cacheDir = AppFileDirectory.getDataFile("uil-images");
        ImageLoaderConfiguration config;
        try
        {
            // Disk cache limit is 100 * 1024 * 1024 = 104,857,600 bytes. If building the
            // LruDiskCache throws IOException, a default configuration without this cache or
            // downloader is used instead.
            config = new ImageLoaderConfiguration.Builder(appContext)
                    .diskCache(new LruDiskCache(cacheDir, DefaultConfigurationFactory.createFileNameGenerator(), 100 * 1024 * 1024))
                    .imageDownloader(DefaultConfigurationFactory.createImageDownloader(appContext))
                    .build();
        }
        catch ( IOException e )
        {
            config = new ImageLoaderConfiguration.Builder(appContext).build();
            e.printStackTrace();
        }
        ImageLoader.getInstance().init(config);
    }

    /**
     * Returns the absolute path of the "files" folder under the app data directory, or an empty
     * string when that folder does not exist.
     */
    public String getFilesPath()
    {
        File dataFile = AppFileDirectory.getDataFile("files");
        if (dataFile.exists())
        {
            return dataFile.getAbsolutePath();
        }
        return "";
    }
}
