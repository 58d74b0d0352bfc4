/*
 * Maps file extensions, given without the dot, to a small set of category strings. The map is
 * filled once in a static block. getTypeByExtension looks an extension up and returns null when it
 * is not listed.
 */
package com.baidu.newbridge.utils;

import java.util.HashMap;
import java.util.Map;

public class FileTypes {
	public static String excelType = "excel";
	public static String audioType = "audio";
	public static String videoType = "video";
	public static String photoType = "photo";
	
	public static String pdfType = "pdf";
	
	public static String pptType = "ppt";
	
	public static String rarType = "rar";
	
	public static String txtType = "txt";
	
	public static String wordType = "word";
	
	/**
	 * Keys are lowercase, and each key keeps only the last category put for it.
	 */
	private static Map<String, String> extensionTypes = new HashMap<String, String>();

	static{
		// 音频
		extensionTypes.put("mp3", audioType);
		extensionTypes.put("mid", audioType);
		extensionTypes.put("midi", audioType);
		extensionTypes.put("asf", audioType);
		extensionTypes.put("wm", audioType);
		extensionTypes.put("wma", audioType);
		extensionTypes.put("wmd", audioType);
		extensionTypes.put("amr", audioType);
		extensionTypes.put("wav", audioType);
		extensionTypes.put("3gp", audioType);
		extensionTypes.put("mod", audioType);
		extensionTypes.put("mpc", audioType);

		// 视频
		extensionTypes.put("fla", videoType);
		extensionTypes.put("flv", videoType);
		// This replaces the audio entry put above, so wav maps to video.
		extensionTypes.put("wav", videoType);
		extensionTypes.put("wmv", videoType);
		extensionTypes.put("avi", videoType);
		extensionTypes.put("rm", videoType);
		extensionTypes.put("rmvb", videoType);
		// Likewise 3gp ends up as video rather than audio.
		extensionTypes.put("3gp", videoType);
		extensionTypes.put("mp4", videoType);
		extensionTypes.put("mov", videoType);
		extensionTypes.put("swf", videoType);
		
		// 图片
		extensionTypes.put("jpg", photoType);
		extensionTypes.put("jpeg", photoType);
		extensionTypes.put("png", photoType);
		extensionTypes.put("bmp", photoType);
		extensionTypes.put("gif", photoType);
		
		// pdf
		extensionTypes.put("pdf", pdfType);
		
		// excel
		extensionTypes.put("xls", excelType);
		extensionTypes.put("xlsx", excelType);
		
		// word
		extensionTypes.put("doc", wordType);
		extensionTypes.put("docx", wordType);
		
		// ppt
		extensionTypes.put("ppt", pptType);
		extensionTypes.put("pptx", pptType);
		extensionTypes.put("pps", pptType);
		
		// rar
		extensionTypes.put("jar", rarType);
		extensionTypes.put("zip", rarType);
		extensionTypes.put("rar", rarType);
		extensionTypes.put("7z", rarType);
		extensionTypes.put("tar", rarType);
		extensionTypes.put("gzip", rarType);
		extensionTypes.put("bz2", rarType);
		
		// txt
		extensionTypes.put("txt", txtType);
	}

	/**
	 * 获得文件类型
	 */
	public static String getTypeByExtension(String extension){
		// Tries the exact key first, then a lowercase retry: "JPG" misses, then "jpg" gives photo.
		// A null extension skips the retry and returns null, since HashMap allows null lookups.
		String type = extensionTypes.get(extension);
		if(type == null && extension != null){
			type = extensionTypes.get(extension.toLowerCase());
		}
		
		return type;
	}
}
