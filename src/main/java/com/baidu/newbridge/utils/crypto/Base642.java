/*
 * Encodes bytes to Base64 text using the standard alphabet and '=' padding, with a space after
 * each 60 output characters. Decoding reverses this: it skips whitespace before each
 * four-character group and stops at the first group that carries padding.
 */
package com.baidu.newbridge.utils.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base642 {

    private static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    private static int charToIndex(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        } else if (c >= 'a' && c <= 'z') {
            return c - 'a' + 26;
        } else if (c >= '0' && c <= '9') {
            return c - '0' + 52;
        } else if (c == '+') {
            return 62;
        } else if (c == '/') {
            return 63;
        } else if (c == '=') {
            return 0;
        } else {
            throw new RuntimeException("unexpected code: " + c);
        }
    }

    public static String encode(byte[] buf) {
        int size = buf.length;
        int i = 0;
       
		StringBuffer sb = new StringBuffer(size * 3/2);
		// The outer loop restarts the 15-triplet inner loop, so a space can follow each full run
		// of 60 characters.
		while (i <= size - 3)
		{

			for (int k = 0; k < 15; ++k) {
				if (i <= size - 3) {
					// Packs three bytes into 24 bits and emits four 6-bit indices; e.g. 0x4D 0x61
					// 0x6E gives 19, 22, 5, 46, which is TWFu.
					int d = ((buf[i] & 0xFF) << 16)
							| ((buf[i + 1] & 0xFF) << 8) | (buf[i + 2] & 0xFF);
					sb.append(ALPHABET[(d >> 18) & 0x3F]);
					sb.append(ALPHABET[(d >> 12) & 0x3F]);
					sb.append(ALPHABET[(d >> 6) & 0x3F]);
					sb.append(ALPHABET[(d >> 0) & 0x3F]);
					i += 3;
					// a space follows every full group of 15 triplets
					if (k == 14) {
						sb.append(" ");
					}
				} else {
					break;
				}
			}
		}

		int i2 = 0 + size;

		// Two leftover bytes give three characters plus one '=', and one leftover byte gives two
		// characters plus '=='; e.g. 0x4D alone encodes as TQ==.
		if (i == i2 - 2) {
			int d = ((buf[i] & 0xFF) << 16) | ((buf[i + 1] & 0xFF) << 8);
			sb.append(ALPHABET[(d >> 18) & 0x3F]);
			sb.append(ALPHABET[(d >> 12) & 0x3F]);
			sb.append(ALPHABET[(d >> 6) & 0x3F]);

			sb.append("=");
		} else if (i == i2 - 1) {
			int d = ((buf[i] & 0xFF) << 16);
			sb.append(ALPHABET[(d >> 18) & 0x3F]);
			sb.append(ALPHABET[(d >> 12) & 0x3F]);
			sb.append("==");
		}
		return (sb.toString());
    }

    private static void decodeToStream(String s, OutputStream os)
            throws IOException {
        int size = s.length();
        int pos = 0;
        char c;
        int d;
        int w;

        while (true) {
            // Characters up to and including space are skipped, which removes the spaces that
            // encode inserts.
            while (pos < size && s.charAt(pos) <= ' ') {
                ++pos;
            }
            if (pos == size) {
                break;
            }

            d = 0;
            for (int i = 0; i < 4; ++i) {
                c = s.charAt(pos + i);
                // '=' counts as 0 here, so padding adds only zero bits, and the breaks below leave
                // those bits unwritten.
                w = charToIndex(c);
                d = d << 6;
                d = d + w;
            }

            os.write((d >> 16) & 0xFF);
            // A '=' in the third or fourth place ends decoding, so anything after a padded group
            // is ignored.
            if (s.charAt(pos + 2) == '=') {
                break;
            }
            os.write((d >> 8) & 0xFF);
            if (s.charAt(pos + 3) == '=') {
                break;
            }
            os.write((d >> 0) & 0xFF);

            pos = pos + 4;
        }
    }

    public static byte[] decode(String s) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            decodeToStream(s, os);
        } catch (IOException e) {
            // Writing to a ByteArrayOutputStream does not throw IOException, so this only wraps
            // the declared exception.
            throw new RuntimeException();
        }
        byte[] decoded = os.toByteArray();
        try {
            os.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return decoded;
    }

}
