/*
 * Resolves files inside the app's external files directory, which is named by the app-name string
 * resource. getDataFile builds a child path there and runs FileUtil.ensureDir on it, as on the
 * parent.
 */
package com.baidu.newbridge.application;

import android.content.Context;

import com.baidu.newbridge.R;
import com.baidu.newbridge.utils.FileUtil;

import java.io.File;

public class AppFileDirectory
{
	private static File getAppDataDirectory()
	{
		Context context = ResourceHelper.getContext();
		String appName = context.getString(R.string.bridge_app_name);
		File appDir = NewBridgeApplication.getInstance().getApplicationContext().getExternalFilesDir(appName);

		FileUtil.ensureDir(appDir);

		return appDir;
	}

	public static File getDataFile(String filename)
	{
		File file = new File(getAppDataDirectory(), filename);
		FileUtil.ensureDir(file);

		return file;
	}
}
