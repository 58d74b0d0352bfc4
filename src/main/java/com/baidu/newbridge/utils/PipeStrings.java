package com.baidu.newbridge.utils;

/**
 * Pipe separated strings.
 */
public class PipeStrings {
	/**
	 * Get the first part of a pipe separated string like "gdfa|fjskdfd".
	 */
	public static String getFirstPart(String pipeString){
		// The pipe is escaped because split takes a regex.
		String[] parts = pipeString.split("\\|");
		return parts[0];
	}
	
	/**
	 * Throws when there is no pipe or nothing after it, since split drops trailing empty parts.
	 */
	public static String getSecondPart(String pipeString){
		String[] parts = pipeString.split("\\|");
		return parts[1];
	}
	
	public static String join(String part1, String part2){
		return part1 + "|" + part2;
	}
}
