/*
 * Formats file data for chat display. It gives a progress percentage, a drawable chosen from the
 * file's FileTypes category, a localized status string built from local and source status codes,
 * and a human-readable size.
 */
package com.baidu.newbridge.utils;

import android.content.Context;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.NewBridgeApplication;
import com.baidu.newbridge.entity.Message;

import java.text.DecimalFormat;

public class FileUtils {

	/**
	 * value 占 total的百分比
	 * 
	 * @return 当total为0的时候，返回0
	 */
	public static int percent(long value, long total) {
		// A zero total gives 0 instead of dividing by zero.
		if (total == 0) {
			return 0;
		}
		// Integer division truncates: percent(1, 3) is 33 and percent(50, 200) is 25.
		return (int) ((value * 100) / total);
	}

	public static int getFileIconRes(String fileName) {
		String ext = null;
		// fileName must not be null. Lowercasing first lets the extension match the lowercase map
		// keys.
		fileName = fileName.toLowerCase();
		try {
			// With no dot, lastIndexOf returns -1, so the whole name becomes the extension and
			// "readme" matches nothing. "a.tar.gz" yields "gz", which is not listed either.
			ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String type = FileTypes.getTypeByExtension(ext);
		if (FileTypes.audioType.equals(type)) {
			return R.drawable.chat_item_file_type_music;
		} else if (FileTypes.excelType.equals(type)) {
			return R.drawable.chat_item_file_type_excel;
		} else if (FileTypes.photoType.equals(type)) {
			return R.drawable.chat_item_file_type_image;
		} else if (FileTypes.pdfType.equals(type)) {
			return R.drawable.chat_item_file_type_pdf;
		} else if (FileTypes.videoType.equals(type)) {
			return R.drawable.chat_item_file_type_video;
		} else if (FileTypes.pptType.equals(type)) {
			return R.drawable.chat_item_file_type_ppt;
		} else if (FileTypes.rarType.equals(type)) {
			return R.drawable.chat_item_file_type_rar;
		} else if (FileTypes.txtType.equals(type)) {
			return R.drawable.chat_item_file_type_txt;
		} else if (FileTypes.wordType.equals(type)) {
			return R.drawable.chat_item_file_type_word;
		} else {
			// Unlisted or null types fall back to the generic icon.
			return R.drawable.chat_item_file_type_other;
		}
	}

	public static String getFileStatusText(int talkType, int localStatus, int sourceStatus) {
		StringBuilder status = new StringBuilder();
		Context context = NewBridgeApplication.getInstance();

		// The four download states are handled first, and each maps to its own string.
		if (localStatus == Message.FileStatus.STATUS_DOWNLOAD_ING
				|| localStatus == Message.FileStatus.STATUS_DOWNLOAD_FAIL
				|| localStatus == Message.FileStatus.STATUS_DOWNLOAD_UNSTART
				|| localStatus == Message.FileStatus.STATUS_DOWNLOAD_FINISHED) {

			if (localStatus == Message.FileStatus.STATUS_DOWNLOAD_UNSTART) {
				status.append(context.getString(R.string.bridge_file_unstart));
			} else if (localStatus == Message.FileStatus.STATUS_DOWNLOAD_ING) {
				status.append(context.getString(R.string.bridge_file_downloading));
			} else if (localStatus == Message.FileStatus.STATUS_DOWNLOAD_FINISHED) {
				status.append(context.getString(R.string.bridge_file_finished));
			} else if (localStatus == Message.FileStatus.STATUS_DELETE) {
				status.append(context.getString(R.string.bridge_file_delete));
			} else if (localStatus == Message.FileStatus.STATUS_DOWNLOAD_FAIL) {
				status.append(context.getString(R.string.bridge_file_failed));
			} else if (talkType == 4) {
				status.append(context.getString(R.string.bridge_file_unstart));
			}
		} else if (localStatus == Message.FileStatus.STATUS_SEND_ING) {
			// 发送中
			status.append(context.getString(R.string.bridge_file_sending));

		} else if (localStatus == Message.FileStatus.STATUS_SEND_FAIL) {
			// 发送失败
			status.append(context.getString(R.string.bridge_file_send_fail));

		} else if (localStatus == Message.FileStatus.STATUS_SEND_SUCCESS) {

			// A sent file shows success for source status 1 and failure for 2; any other source
			// status yields an empty string.
			if (sourceStatus == 1) {// 已发送
				status.append(context.getString(R.string.bridge_file_send_success));

			} else if (sourceStatus == 2) {// 发送失败
				status.append(context.getString(R.string.bridge_file_send_fail));
			}

		} else if (localStatus == Message.FileStatus.STATUS_DELETE) {
			// 已删除
			status.append(context.getString(R.string.bridge_file_delete));
		} else {
			// Any local status not matched above shows the send-failure text.
			if (status.length() == 0) {
				status.append(context.getString(R.string.bridge_file_send_fail));
			}
		}

		return status.toString();
	}

	public static String formatSize(long size) {
		String unit = "B";
		String _size = "0B";
		// Below 1024 the raw count is used, so 1023 gives "1023B".
		if (size < 1024) {
			return String.valueOf(size) + unit;
		} else {
			float f = size;
			if (f >= 1024) {
				unit = "KB";
				f = f / 1024;
			}
			// Division stops at MB, so 2 GiB shows as "2048MB".
			if (f >= 1024) {
				unit = "MB";
				f = f / 1024;
			}
			DecimalFormat df = new DecimalFormat("##0.00");
			_size = df.format(f);
			// strip trailing zeros of the fraction only
			while (_size.contains(".") && (_size.endsWith("0") || _size.endsWith("."))) {
				// Trailing zeros and then the dot are cut from the fraction only. 1536 goes
				// "1.50", "1.5", giving "1.5KB". 2048 goes "2.00", "2.0", "2.", "2", giving "2KB".
				// 10240 keeps "10" because the loop stops once the dot is gone.
				_size = _size.substring(0, _size.length() - 1);
			}
			_size += unit;
		}
		return _size;
	}
}
