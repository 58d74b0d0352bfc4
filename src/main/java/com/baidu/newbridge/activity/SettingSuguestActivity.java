/*
 * Shows a screen of device-specific setup guidance. onCreate first picks one text from a string
 * array by matching Build.MANUFACTURER and Build.BRAND. It then appends one or more instruction
 * blocks to a container, choosing them from the brand, a system property read through the getprop
 * shell command, and whether particular vendor packages are installed. Each block pairs a label
 * with a clickable "去设置" text that tries an explicit vendor activity, falls back to that package's
 * launcher activity, and shows a Toast if every attempt fails. The static needsSettingsGuide and
 * has* helpers run the same kind of checks without an Activity.
 */
package com.baidu.newbridge.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.blink.utils.DensityUtil;
import com.baidu.newbridge.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class SettingSuguestActivity extends Activity {
    /**
     * Static so that the static getSysProp can log with it.
     */
    static String TAG = SettingSuguestActivity.class.getSimpleName();
    /**
     * Receives every instruction block built at runtime; each show method appends its label and
     * then its button, so blocks stack in the order onCreate calls them.
     */
    LinearLayout   container;
    /**
     * Shows the array text picked in onCreate; the vivo and meizu branches, showSamsungBatteryTip
     * and showMeizuTip set it to GONE.
     */
    TextView       suggestionView;
    /**
     * Opens the system settings screen; it is hidden in the same cases as suggestionView.
     */
    TextView       settingView;

    /**
     * Returns the first line printed by "getprop <key>", or null if the command printed nothing or
     * an IOException occurred; onCreate compares the result with "V7".equals so a null result
     * simply fails the check.
     */
    public static String getSysProp(String key) {
        String line = null;

        BufferedReader input = null;
        try {
            // Runs the command in a separate process and reads only its standard output.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + key);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only one line is read; readLine gives null when the process writes nothing, and that
            // null is returned as is.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            // A failed exec or read is reported as null, the same result as an empty output, so
            // callers cannot tell the two apart.
            line = null;
            Log.e(TAG, "Unable to read sysprop " + key, ex);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e(TAG, "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }

    /**
     * Appends a block whose button opens the general system settings screen rather than a vendor
     * package; onCreate calls it only when the MIUI version property reads exactly "V7".
     */
    private void showMiuiHint() {
        TextView textView = new TextView(this);
        TextView button = new TextView(this);
        textView.setTextColor(Color.BLACK);
        button.setText("去设置");
        // The same padding value is used on the left, right and top of the label, half of it at
        // the label's bottom, and none above the button, so label and button read as one unit; for
        // example a padding of 24 gives a bottom of 12.
        int padding = DensityUtil.dip2px(this, 8);
        textView.setPadding(padding, padding, padding, padding/2);
        // setLineSpacing adds the first argument as extra spacing and multiplies line height by
        // 1.2, which separates the numbered steps of the text.
        textView.setLineSpacing(DensityUtil.dip2px(this, 5) ,1.2f);
        button.setTextColor(Color.BLUE);
        button.setPadding(padding, 0, padding, padding);

        // Label before button, so the button sits under its own instructions.
        container.addView(textView);
        container.addView(button);
        // The leading newline leaves a blank line above each block's heading.
        String text = "\n关闭神隐模式: \n" +
                " 其他高级设置 > 电量和性能 > 神隐模式 > 应用配置 > 找到商桥2016关闭";
        textView.setText(text);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the platform settings action, so no vendor package is needed for this
                // button.
                Intent setting = new Intent(Settings.ACTION_SETTINGS);

                try{
                    startActivity(setting);
                }catch(Exception e){
                    Toast.makeText(getApplicationContext(), "界面跳转失败，需要手动在手机桌面开启", Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide views with ids container, ttt and setting; the casts below
        // assume a LinearLayout and two TextViews.
        setContentView(R.layout.activity_setting_sugeust);
        container = (LinearLayout) findViewById(R.id.container);
        suggestionView = (TextView) findViewById(R.id.ttt);
        settingView = (TextView) findViewById(R.id.setting);

        // No try/catch here, unlike the tip buttons.
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent setting = new Intent(Settings.ACTION_SETTINGS);
                startActivity(setting);
            }
        });



        // The chain below reads indexes 0 to 6, so the array resource needs at least seven entries
        // in this order.
        String[] suggestions = getResources().getStringArray(R.array.setting_suguess);
        // Stays empty when no branch matches, so suggestionView then shows no text.
        String sug = "";
        // Manufacturer is upper-cased and matched exactly, while brand is lower-cased and matched
        // by substring; for example a manufacturer of "Xiaomi" becomes "XIAOMI" and takes index 0.
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        String brand = Build.BRAND.toLowerCase();
        // An else-if chain, so only the first matching vendor sets the text even if both fields
        // match different vendors.
        if (manufacturer.equals("XIAOMI") || brand.contains("xiaomi")) {
            sug = suggestions[0];
        } else if (manufacturer.equals("HUAWEI") || brand.contains("huawei")) {
            sug = suggestions[1];
        } else if (manufacturer.equals("OPPO") || brand.contains("oppo")) {
            sug = suggestions[2];
        } else if (manufacturer.equals("SAMSUNG") || brand.contains("samsung")) {
            sug = suggestions[3];
        } else if (manufacturer.equals("VIVO") || brand.contains("vivo")) {
            sug = suggestions[4];
            // For this vendor the array text and the settings link are hidden and only the blocks
            // added below remain visible.
            suggestionView.setVisibility(View.GONE);
            settingView.setVisibility(View.GONE);
        } else if (manufacturer.equals("SMARTISAN")) {
            sug = suggestions[5];
        } else if (manufacturer.equals("MEIZU") || brand.contains("meizu")) {
            sug = suggestions[6];
            suggestionView.setVisibility(View.GONE);
            settingView.setVisibility(View.GONE);
        }
        // Set even when the view was just hidden, so making it visible again shows the chosen
        // text.
        suggestionView.setText(sug);

        // This second chain mostly checks brand alone, so a device whose manufacturer is "XIAOMI"
        // but whose brand lacks "xiaomi" gets index 0 text above but no blocks here.
        if (brand.contains("xiaomi")) {
            // Added first, so the general app-details block sits above the MIUI-specific blocks.
            showGeneralTip();
            // String literal first keeps the comparison valid when getSysProp returns null.
            if ("V7".equals(getSysProp("ro.miui.ui.version.name"))) {
                showMiuiHint();
            }
            // The security-center block is only offered when that package is installed, because
            // its button launches that package.
            if (hasMiuiSecurityCenter(this)) {
                showMiuiSecurityTip();
            }
        } else if ((manufacturer.equals("HUAWEI") || brand.contains("huawei")) && hasHuaweiSystemManager(this)) {
            showHuaweiTip();
        } else if (brand.contains("samsung") && hasSamsungSmartManager(this)) {
            showSamsungBatteryTip();
        } else if (brand.contains("oppo") && hasOppoSafeCenter(this)) {
            // Three separate blocks are stacked, one per settings area, and each button opens the
            // same safe-center activity.
            showOppoTip();
            showOppoBackgroundTip();
            showOppoBatteryTip();
        } else if (brand.contains("meizu")) {
            showGeneralTip();
            if (hasMeizuSafe(this)){
                showMeizuTip();
            }
        } else if (brand.contains("vivo")) {
            // Without the installed package this branch adds nothing, and the first chain has
            // already hidden the text and settings link.
            if (hasVivoSecure(this)){
                showVivoTip();
            }
        }
    }

    /**
     * Appends a two-step block for the MIUI security center; the button relies only on
     * launchPackage, with no explicit activity tried first.
     */
    private void showMiuiSecurityTip() {
        TextView textView = new TextView(this);
        TextView button = new TextView(this);
        textView.setTextColor(Color.BLACK);
        button.setText("去设置");
        int padding = DensityUtil.dip2px(this, 8);
        textView.setPadding(padding, padding, padding, padding/2);
        textView.setLineSpacing(DensityUtil.dip2px(this, 5) ,1.2f);
        button.setTextColor(Color.BLUE);
        button.setPadding(padding, 0, padding, padding);

        container.addView(textView);
        container.addView(button);
        String text = "\n点击下方\"去设置\"进入手机\"安全中心\"：\n" +
                "1. 授权管理 > 自启动管理 > 找到商桥2016打开\n" +
                "2. 应用权限管理 > 找到商桥2016 > 打开显示悬浮窗";
        textView.setText(text);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // launchPackage reports false rather than throwing, so the Toast is the only
                // signal of failure.
                boolean isSuccess = launchPackage("com.miui.securitycenter");
                if (!isSuccess) {
                    Toast.makeText(getApplicationContext(), "界面跳转失败，需要手动在手机桌面开启", Toast.LENGTH_LONG).show();
                }

            }

        });
    }

    /**
     * Appends a three-step block for the Huawei system manager package; like the MIUI tip, it
     * starts that package's launcher activity instead of a named activity.
     */
    private void showHuaweiTip() {
        TextView textView = new TextView(this);
        TextView button = new TextView(this);
        textView.setTextColor(Color.BLACK);
        button.setText("去设置");
        int padding = DensityUtil.dip2px(this, 8);
        textView.setPadding(padding, padding, padding, padding/2);
        textView.setLineSpacing(DensityUtil.dip2px(this, 5) ,1.2f);
        button.setTextColor(Color.BLUE);
        button.setPadding(padding, 0, padding, padding);

        container.addView(textView);
        container.addView(button);
        String text = "\n点击下方\"去设置\"进入手机\"手机管家\"：\n" +
                "1. 省电管理（电池管理） > 受保护后台应用 > 找到商桥2016勾上\n" +
                "2. 省电管理（电池管理） > 后台耗电应用（耗电排行） > 找到商桥2016勾上所有权限\n" +
                "3. 权限管理 > 找到商桥2016 > 信任此应用程序";
        textView.setText(text);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSuccess = launchPackage("com.huawei.systemmanager");
                if (!isSuccess) {
                    Toast.makeText(getApplicationContext(), "界面跳转失败，需要手动在手机桌面开启", Toast.LENGTH_LONG).show();
                }

            }

        });
    }

    /**
     * Appends a block for the Samsung smart manager and hides the array text and settings link, so
     * this block replaces them on screen.
     */
    private void showSamsungBatteryTip() {
        TextView textView = new TextView(this);
        TextView button = new TextView(this);
        textView.setTextColor(Color.BLACK);
        button.setText("去设置");
        int padding = DensityUtil.dip2px(this, 8);
        textView.setPadding(padding, padding, padding, padding/2);
        textView.setLineSpacing(DensityUtil.dip2px(this, 5) ,1.2f);
        button.setTextColor(Color.BLUE);
        button.setPadding(padding, 0, padding, padding);

        container.addView(textView);
        container.addView(button);

        String text = "\n点击下方\"去设置\"进入手机\"智能管理器\"：\n" +
                    "内存 > 自动运行应用程序 > 找到商桥2016打开";
        textView.setText(text);
        // Hidden here rather than in onCreate's first chain, so Samsung devices without the
        // package keep both views.
        suggestionView.setVisibility(View.GONE);
        settingView.setVisibility(View.GONE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Targets a named dashboard activity inside the package; if that class is missing
                // or not exported, startActivity throws and the catch below falls back.
                intent.setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity"));

                try {
                    startActivity(intent);
                }catch (Exception ee){
                    boolean isSuccess = launchPackage("com.samsung.android.sm");
                    if (!isSuccess) {
                        Toast.makeText(getApplicationContext(), "界面跳转失败，需要手动在手机桌面开启", Toast.LENGTH_LONG).show();
                    }
                }

            }

        });
    }

    /**
     * Appends the auto-start block for OPPO and is the only OPPO block whose fallback tries a
     * second package name.
     */
    private void showOppoTip() {

        TextView textView = new TextView(this);
        TextView button = new TextView(this);
        textView.setTextColor(Color.BLACK);
        button.setText("去设置");
        int padding = DensityUtil.dip2px(this, 8);
        textView.setPadding(padding, padding, padding, padding/2);
        textView.setLineSpacing(DensityUtil.dip2px(this, 5) ,1.2f);
        button.setTextColor(Color.BLUE);
        button.setPadding(padding, 0, padding, padding);

        container.addView(textView);
        container.addView(button);

        String text = "\n点击下方\"去设置\"进入手机\"安全中心\"：\n" +
                        "权限隐私 > 自启动管理 > 找到商桥2016打开";
                textView.setText(text);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The explicit activity is looked up under the older package name first.
                intent.setComponent(new ComponentName("com.color.safecenter", "com.color.safecenter.SecureSafeMainActivity"));

                try {
                    startActivity(intent);
                }catch (Exception ee){
                    // Fallback order is the launcher of "com.color.safecenter", then the launcher
                    // of "com.coloros.safecenter", then the Toast; the second name matches the
                    // alternative hasOppoSafeCenter also accepts.
                    boolean isSuccess = launchPackage("com.color.safecenter");

                    if (!isSuccess) {
                        isSuccess = launchPackage("com.coloros.safecenter");
                    }

                    if (!isSuccess) {
                        Toast.makeText(getApplicationContext(), "界面跳转失败，需要手动在手机桌面开启", Toast.LENGTH_LONG).show();
                    }
                }

            }

        });
    }

    /**
     * Appends the background-control block; its button opens the same activity as showOppoTip.
     */
    private void showOppoBackgroundTip() {
        TextView textView = new TextView(this);
        TextView button = new TextView(this);
        textView.setTextColor(Color.BLACK);
        button.setText("去设置");
        int padding = DensityUtil.dip2px(this, 8);
        textView.setPadding(padding, padding, padding, padding/2);
        textView.setLineSpacing(DensityUtil.dip2px(this, 5) ,1.2f);
        button.setTextColor(Color.BLUE);
        button.setPadding(padding, 0, padding, padding);

        container.addView(textView);
        container.addView(button);

        String text = "\n点击下方\"去设置\"进入手机\"安全中心\"：\n" +
                "设置 > 电量节省 > 纯净后台应用管控 > 找到商桥2016关闭";
        textView.setText(text);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.color.safecenter", "com.color.safecenter.SecureSafeMainActivity"));

                try {
                    startActivity(intent);
                }catch (Exception ee){
                    // Only the older package name is tried here, so a device with just
                    // "com.coloros.safecenter" reaches the Toast after the explicit activity
                    // fails.
                    boolean isSuccess = launchPackage("com.color.safecenter");

                    if (!isSuccess) {
                        Toast.makeText(getApplicationContext(), "界面跳转失败，需要手动在手机桌面开启", Toast.LENGTH_LONG).show();
                    }
                }

            }

        });
    }

    /**
     * Appends the battery-optimisation block, with the same launch and single-package fallback as
     * showOppoBackgroundTip.
     */
    private void showOppoBatteryTip() {
        TextView textView = new TextView(this);
        TextView button = new TextView(this);
        textView.setTextColor(Color.BLACK);
        button.setText("去设置");
        int padding = DensityUtil.dip2px(this, 8);
        textView.setPadding(padding, padding, padding, padding/2);
        textView.setLineSpacing(DensityUtil.dip2px(this, 5) ,1.2f);
        button.setTextColor(Color.BLUE);
        button.setPadding(padding, 0, padding, padding);

        container.addView(textView);
        container.addView(button);

        String text = "\n点击下方\"去设置\"进入手机\"安全中心\"：\n" +
                "电量 > 智能省电模式 > 耗电异常优化 > 找到商桥2016打开";
        textView.setText(text);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.color.safecenter", "com.color.safecenter.SecureSafeMainActivity"));

                try {
                    startActivity(intent);
                }catch (Exception ee){
                    boolean isSuccess = launchPackage("com.color.safecenter");

                    if (!isSuccess) {
                        Toast.makeText(getApplicationContext(), "界面跳转失败，需要手动在手机桌面开启", Toast.LENGTH_LONG).show();
                    }
                }

            }

        });
    }

    /**
     * Appends a two-step block for the vivo secure package, trying its guide activity first and
     * its launcher activity second.
     */
    private void showVivoTip() {
        TextView textView = new TextView(this);
        TextView button = new TextView(this);
        textView.setTextColor(Color.BLACK);
        button.setText("去设置");
        int padding = DensityUtil.dip2px(this, 8);
        textView.setPadding(padding, padding, padding, padding/2);
        textView.setLineSpacing(DensityUtil.dip2px(this, 5) ,1.2f);
        button.setTextColor(Color.BLUE);
        button.setPadding(padding, 0, padding, padding);

        container.addView(textView);
        container.addView(button);

        String text = "\n点击下方\"去设置\"进入手机\"I管家\"：\n" +
                "1. 软件管理(或手机加速) > 自启动管理 > 找到商桥2016打开 \n" +
                "2. 省电管理 > 后台高耗电 > 找到商桥2016允许运行";
        textView.setText(text);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.MainGuideActivity"));

                try {
                    startActivity(intent);
                }catch (Exception ee){
                    boolean isSuccess = launchPackage("com.iqoo.secure");

                    if (!isSuccess) {
                        Toast.makeText(getApplicationContext(), "界面跳转失败，需要手动在手机桌面开启", Toast.LENGTH_LONG).show();
                    }
                }

            }

        });
    }
    /**
     * Appends the Meizu security-center block, then hides the array text and settings link as the
     * vivo and meizu branch of onCreate already did.
     */
    private void showMeizuTip() {
        TextView textView = new TextView(this);
        TextView button = new TextView(this);
        textView.setTextColor(Color.BLACK);
        button.setText("去设置");
        int padding = DensityUtil.dip2px(this, 8);
        textView.setPadding(padding, padding, padding, padding/2);
        textView.setLineSpacing(DensityUtil.dip2px(this, 5) ,1.2f);
        button.setTextColor(Color.BLUE);
        button.setPadding(padding, 0, padding, padding);

        container.addView(textView);
        container.addView(button);

        String text = "\n点击下方\"去设置\"进入手机\"安全中心\"：\n"
                        + "权限隐私 > 自启动管理 > 找到商桥2016打开";
                textView.setText(text);

                button.setOnClickListener(new View.OnClickListener() {
                        @Override
                                        public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.meizu.safe", "com.meizu.safe.SecurityCenterActivity"));

                        try {
                                startActivity(intent);
                            }catch (Exception ee){
                                boolean isSuccess = launchPackage("com.meizu.safe");

                                if (!isSuccess) {
                                        Toast.makeText(getApplicationContext(), "界面跳转失败，需要手动在手机桌面开启", Toast.LENGTH_LONG).show();
                                    }
                            }

                        }

                    });
        // Runs after the listener is attached, so the block is already in the container when the
        // two views are hidden.
        suggestionView.setVisibility(View.GONE);
        settingView.setVisibility(View.GONE);
    }
    /**
     * Appends a block whose button opens this app's own details page in system settings, so it
     * works without any vendor package.
     */
    private void showGeneralTip() {
        TextView textView = new TextView(this);
        TextView button = new TextView(this);
        textView.setTextColor(Color.BLACK);
        button.setText("去设置");
        int padding = DensityUtil.dip2px(this, 8);
        textView.setPadding(padding, padding, padding, padding/2);
        textView.setLineSpacing(DensityUtil.dip2px(this, 5) ,1.2f);
        button.setTextColor(Color.BLUE);
        button.setPadding(padding, 0, padding, padding);

        container.addView(textView);
        container.addView(button);

        // A new TextView starts with empty text, so the result is just the appended line with its
        // leading newline; the second append then adds the auto-start and floating-window hint
        // below it.
        String text = textView.getText() + "\n点击下方\"去设置\"进入商桥设置";
        textView.setText(text);

        text = textView.getText() + "\n如果有权限管理开关，将“自启动”/“悬浮窗”打开";
        textView.setText(text);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "package:" scheme with this app's package name is the form
                // ACTION_APPLICATION_DETAILS_SETTINGS expects to select which app to show.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent uninstallIntent =
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);

                try {
                    startActivity(uninstallIntent);
                }catch (Exception ee){
                    // This Toast points to the app list in settings instead of the home screen,
                    // because the target is a settings page.
                    Toast.makeText(getApplicationContext(), "界面跳转失败，需要手动在设置>应用中开启", Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    /**
     * Starts the first launcher activity of the given package and returns true only when
     * startActivity returned without throwing; every failure path yields false.
     */
    private  boolean launchPackage(String packageName) {
        boolean isSuccess = false;

        try {
            PackageManager packageManager = this.getPackageManager();

            PackageInfo packageInfo = null;

            try {
                // Throws NameNotFoundException when the package is not installed; the stack trace
                // is printed and packageInfo stays null.
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Returns early for a missing package, before any activity query.
            if (packageInfo == null) {
                return false;
            }

            // Queries MAIN activities in the LAUNCHER category restricted to that package, the
            // same entries a home screen would list.
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageInfo.packageName);

            List<ResolveInfo> resolveInfoList = packageManager
                    .queryIntentActivities(resolveIntent, 0);

            // Only the first result is used; an empty list makes next() throw
            // NoSuchElementException, which the outer catch turns into false.
            ResolveInfo resolveInfo = resolveInfoList.iterator().next();
            if (resolveInfo != null) {
                String pkgName = resolveInfo.activityInfo.packageName;
                // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packageName参数2.mainActivityname]
                String className = resolveInfo.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // An explicit component makes startActivity open exactly the resolved activity
                // rather than resolving the intent again.
                ComponentName cn = new ComponentName(pkgName, className);
                intent.setComponent(cn);
                startActivity(intent);
                isSuccess = true;

            }

        } catch (Exception ex) {
            // Catches any runtime failure, such as an activity that cannot be started, so callers
            // only see a boolean.
            isSuccess = false;
        }

        return isSuccess;

    }

    /**
     * Reports whether the device matches any vendor this screen has guidance for: xiaomi, meizu,
     * vivo, huawei and smartisan by name alone, and samsung and oppo only when their manager
     * package is installed; otherwise false.
     */
    public static boolean needsSettingsGuide(Context context) {
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        String brand = Build.BRAND.toLowerCase();
        // Same normalisation as onCreate: upper-cased manufacturer compared exactly, lower-cased
        // brand matched by substring.
        if (manufacturer.equals("XIAOMI") || brand.contains("xiaomi")) {
            return true;
        }
        // Both the name match and the installed package are required, mirroring the samsung branch
        // that adds a block in onCreate.
        if ((manufacturer.equals("SAMSUNG") || brand.contains("samsung")) && hasSamsungSmartManager(context)) {
            return true;
        }
        if ((manufacturer.equals("OPPO") || brand.contains("oppo")) && hasOppoSafeCenter(context)) {
            return true;
        }
        // Returns true without checking for the package, although onCreate only adds the
        // meizu-specific block when hasMeizuSafe is true.
        if (manufacturer.equals("MEIZU")
                || brand.contains("meizu")) {
            return true;
        }
        if (manufacturer.equals("VIVO")
                || brand.contains("vivo")) {
            return true;
        }
        if (manufacturer.equals("HUAWEI")
                || brand.contains("huawei")) {
            return true;
        }
        // This check also accepts the brand field, while onCreate's first chain matches the
        // manufacturer only.
        if (manufacturer.equals("SMARTISAN")
                || brand.contains("smartisan")) {
            return true;
        }
        return false;
    }

    /**
     * Scans every installed package for an exact name match and stops at the first hit; a null
     * list is treated as not installed.
     */
    public static boolean hasMeizuSafe(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        // The flag becomes true only inside the loop on an exact match, so an empty list returns
        // false.
        boolean has91Helper = false;
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals("com.meizu.safe")) {
                    has91Helper = true;
                    break;
                }
            }
        }
        return has91Helper;
    }

    /**
     * Returns true if either the older or the newer safe-center package name is installed,
     * whichever appears first in the list.
     */
    public static boolean hasOppoSafeCenter(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        boolean has91Helper = false;
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                String pkg = packageInfo.packageName;
                if (pkg.equals("com.color.safecenter")) {
                    has91Helper = true;
                    break;
                }

                // Checked on the same package entry, so a single pass covers both names.
                if (pkg.equals("com.coloros.safecenter")) {
                    has91Helper = true;
                    break;
                }
            }
        }
        return has91Helper;
    }

    /**
     * Exact-name scan for the MIUI security center; onCreate uses it to decide whether to add
     * showMiuiSecurityTip.
     */
    public static boolean hasMiuiSecurityCenter(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        boolean has91Helper = false;
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals("com.miui.securitycenter")) {
                    has91Helper = true;
                    break;
                }
            }
        }
        return has91Helper;
    }

    /**
     * Exact-name scan for the Huawei system manager; onCreate requires it before calling
     * showHuaweiTip.
     */
    public static boolean hasHuaweiSystemManager(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        boolean has91Helper = false;
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals("com.huawei.systemmanager")) {
                    has91Helper = true;
                    break;
                }
            }
        }
        return has91Helper;
    }

    /**
     * Exact-name scan for the Samsung smart manager, used by both onCreate and needsSettingsGuide.
     */
    public static boolean hasSamsungSmartManager(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        boolean has91Helper = false;
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals("com.samsung.android.sm")) {
                    has91Helper = true;
                    break;
                }
            }
        }
        return has91Helper;
    }

    /**
     * Exact-name scan for the vivo secure package whose activity and launcher showVivoTip opens.
     */
    public static boolean hasVivoSecure(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        boolean has91Helper = false;
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals("com.iqoo.secure")) {
                    has91Helper = true;
                    break;
                }
            }
        }
        return has91Helper;
    }
}
