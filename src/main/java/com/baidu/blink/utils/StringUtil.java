/*
 * Static string helpers for message text and user input. They escape XML-style entities, strip
 * control-character references, check and filter input with regexes, format zero-padded and joined
 * numbers, and build random codes and stack-trace text. The class holds no state and its
 * constructor is private.
 */
package com.baidu.blink.utils;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	private static final String TAG = "StringUtil";

	private StringUtil() {
	}

	public static String addzero(int value, int width) {
		// Builds a format such as "%03d". addzero(7, 3) gives "007" and addzero(-7, 3) gives
		// "-07". A value wider than width is kept whole.
		return String.format("%0" + width + "d", new Object[] { Integer
				.valueOf(value) });
	}

	public static String byteToString(byte value) {
		// Writes the signed decimal with a trailing comma, so byte -1 gives "-1,". The array form
		// gives "1,-2," for {1, -2}.
		return new StringBuffer().append(value).append(",").toString();
	}

	public static String byteToString(byte[] bytes) {
		StringBuffer buffer = new StringBuffer();
		try {
			for (byte digit : bytes) {
				buffer.append(digit);
				buffer.append(",");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	public static String changeMessage(String message) {
		if (message == null) {
			return null;
		} else {
			// replaceAll takes a regex, but these patterns contain no special characters, so they
			// match literally. Each listed entity gets an "&amp;" prefix.
			message = message.replaceAll("&quot;", "&amp;quot;");
			message = message.replaceAll("&amp;", "&amp;amp;");
			message = message.replaceAll("&lt;", "&amp;lt;");
			message = message.replaceAll("&apos;", "&amp;apos;");
			message = message.replaceAll("&gt;", "&amp;gt;");
			return message;
		}
	}

	public static String changeMessageForSend(String message) {
		if (message == null) {
			return null;
		} else {
			// & is escaped first so that the ampersands added by the later replacements are not
			// escaped again. "a<b" becomes "a&lt;b", not "a&amp;lt;b".
			message = message.replaceAll("&", "&amp;");
			message = message.replaceAll("\"", "&quot;");
			message = message.replaceAll("<", "&lt;");
			message = message.replaceAll("'", "&apos;");
			message = message.replaceAll(">", "&gt;");
			// Line breaks become CRLF only after all escaping is done.
			message = message.replaceAll("\n", "\r\n");
			return message;
		}
	}

	public static boolean checkMobileNumber(String mobileNumber) {
		Pattern p;
		// Requires eleven digits in all: a 13, 15 or 18 prefix, then exactly eight more digits.
		// Spaces, a plus sign or a country code make it fail.
		p = Pattern
				.compile("^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
		
	
		Matcher m = p.matcher(mobileNumber);
		BlkLogUtil.i(TAG, "chekcMobileNumber::::m.matches():"+m.matches());
		return m.matches();
	}

	public static boolean chekcTimeMS(String text) {
		// Accepts one or more ASCII digits only. An empty string, a sign or a decimal point fails.
		Pattern p = Pattern.compile("^[0-9]+$");
		Matcher m = p.matcher(text);
		BlkLogUtil.i(TAG, "chekcTimeMS::::m.matches()::"+m.matches());
		return m.matches();
	}

	public static String filterSignText(String text) {
		Pattern p;
		// Deletes every character except ASCII letters, digits, underscore and CJK ideographs from
		// U+4E00 to U+9FA5. For example, "a-b 中" becomes "ab中".
		p = Pattern.compile("[^a-zA-Z0-9_\u4E00-\u9FA5]");
		Matcher m = p.matcher(text);
	 	text = m.replaceAll("");
	 	BlkLogUtil.i(TAG, "filterSignText::::m.matches()::"+m.matches());
		return text;
	}

	public static String filterSignTextPassword(String text) {
		Pattern p;
		// The same filter without the CJK range, so only ASCII letters, digits and underscore
		// remain.
		p = Pattern.compile("[^a-zA-Z0-9_]");
		Matcher m = p.matcher(text);
	 	text = m.replaceAll("");
	 	BlkLogUtil.i(TAG, "filterSignText_password::::m.matches()::"+m.matches());
		return text;
	}
	
	public static String filtrationString(String message) {
		if (message == null) {
			return null;
		} else {
			// Each call deletes one literal five-character prefix of a hex character reference.
			// Only the matched text is removed. Matching is case-sensitive, which is why several
			// codes are listed in both spellings.
			message = message.replaceAll("&#x00", "");
			message = message.replaceAll("&#x01", "");
			message = message.replaceAll("&#x02", "");
			message = message.replaceAll("&#x03", "");
			message = message.replaceAll("&#x04", "");
			message = message.replaceAll("&#x05", "");
			message = message.replaceAll("&#x06", "");
			message = message.replaceAll("&#x07", "");
			message = message.replaceAll("&#x08", "");
			message = message.replaceAll("&#x0b", "");
			message = message.replaceAll("&#x0B", "");
			message = message.replaceAll("&#x0c", "");
			message = message.replaceAll("&#x0C", "");
			message = message.replaceAll("&#x0e", "");
			message = message.replaceAll("&#x0E", "");
			message = message.replaceAll("&#x0f", "");
			message = message.replaceAll("&#x0F", "");
			message = message.replaceAll("&#x10", "");
			message = message.replaceAll("&#x11", "");
			message = message.replaceAll("&#x12", "");
			message = message.replaceAll("&#x13", "");
			message = message.replaceAll("&#x14", "");
			message = message.replaceAll("&#x15", "");
			message = message.replaceAll("&#x16", "");
			message = message.replaceAll("&#x17", "");
			message = message.replaceAll("&#x18", "");
			message = message.replaceAll("&#x19", "");
			message = message.replaceAll("&#x1a", "");
			message = message.replaceAll("&#x1b", "");
			message = message.replaceAll("&#x1B", "");
			message = message.replaceAll("&#x1c", "");
			message = message.replaceAll("&#x1C", "");
			message = message.replaceAll("&#x1d", "");
			message = message.replaceAll("&#x1D", "");
			message = message.replaceAll("&#x1e", "");
			message = message.replaceAll("&#x1E", "");
			message = message.replaceAll("&#x1f", "");
			message = message.replaceAll("&#x1F", "");
			message = message.replaceAll("&#x0d", "");
			message = message.replaceAll("&#x0a", "");
			message = message.replaceAll("&#x1A", "");
			return message;
		}
	}

	public static String genRandomString8() {
		char list[] = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
				'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W',
				'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9' };
		int index;
		StringBuffer shortBuffer = new StringBuffer("");
		Random random = new Random();
		for (int i = 0; i < 8;) {
			// nextInt(36) yields 0 to 35, matching the 36 entries of list. The result is eight
			// uppercase letters or digits.
			index = random.nextInt(36);
			index = Math.abs(index);// ensure index>=0
			if (index >= 0 && index < list.length) {
				shortBuffer.append(list[index]);
				i++;
			}
		}
		return shortBuffer.toString();
	}

	public static String getErrorInfo(Throwable message) {
		Writer writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		// Captures the full trace, including any causes, as printStackTrace prints it.
		message.printStackTrace(pw);

		pw.close();
		return writer.toString();
	}

	public static String getStringFromIntArray(String separator,
			int[] values) {
		StringBuffer joined = new StringBuffer();
		int i = values.length;
		for (int j = 0; j < i; j++) {
			joined.append(values[j]).append(separator);
		}
		// With "," and {1, 2, 3}, the buffer "1,2,3," loses its last character to give "1,2,3". An
		// empty array gives "". Only one character is removed, which is the whole separator when
		// it is one character long.
		if (joined.length() > 0)
			joined.deleteCharAt(-1 + joined.length());
		return joined.toString();
	}

	public static String getStringFromList(String separator,
			Collection<?> items) {
		StringBuffer joined = new StringBuffer();
		Iterator<?> iterator = items.iterator();
		while (iterator.hasNext()) {
			Object item = iterator.next();
			// Joins the same way as getStringFromIntArray. Items go in through their toString, and
			// a null item is written as "null".
			joined.append(item).append(separator);
		}
		if (joined.length() > 0)
			joined.deleteCharAt(-1 + joined.length());
		return joined.toString();
	}

	public static String getStringFromStringArray(String separator,
			String[] values) {
		StringBuffer joined = new StringBuffer();
		for (int i = 0;; i++) {
			// The loop has no condition and ends only here, once every value has been appended.
			if (i >= values.length) {
				if (joined.length() > 0)
					joined.deleteCharAt(-1 + joined
							.length());
				return joined.toString();
			}
			joined.append(values[i]).append(separator);
		}
	}
	public static void setOnEditorActionListener(EditText editText) {
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v,
					int actionId, KeyEvent event) {
				// soft keyboard actions deliver a null event
				BlkLogUtil.i(TAG, "v::"+v+"::actionId::"+actionId+"::event::"+(event == null ? "null" : String.valueOf(event.getKeyCode())));
				// Returning true consumes every editor action, so the platform's default handling
				// for it does not run. The listener only logs.
				return true;
			}
		});
	}
}
