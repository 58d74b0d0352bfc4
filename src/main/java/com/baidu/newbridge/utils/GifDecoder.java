/*
 * Decodes an animated GIF held in a byte array into full-size bitmaps with per-frame delays.
 * decode walks the block stream by readPosition, using small parser classes that each measure one
 * block. For each image it rebuilds a one-image GIF from the screen descriptor, any pending
 * control block, the image block and a trailer, and hands it to BitmapFactory. Each result is
 * drawn over the previous composite, or over an older frame after a disposal-3 frame. endFrame
 * carries that state forward, and getFrame reads the list once decode has run.
 */
package com.baidu.newbridge.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GifDecoder {
	private static final String TAG = "m";

	protected int width; // full image width
	protected int height; // full image height

	/**
	 * Result of decode: 0 after a full parse, 1 when the signature is not "GIF", 2 when the input
	 * is null.
	 */
	protected int status;

	protected int frameCount;
	protected ArrayList<Frame> frames; // frames read from current file
	protected Bitmap frame; // current frame

	protected int pendingDisposal = 0; // disposal to be applied to previous frame

	protected int previousDisposal = 0; // disposal of previous frame
	/**
	 * Also the base each new image is drawn on, holding the last composite rather than the raw
	 * image.
	 */
	protected Bitmap previousFrame; // previous frame for disposal if previousDisposal = 3
	protected int frameDelay = 0; // delay in milliseconds

	private final GifDecoder self = this;

	private LogicalScreenDescriptor screenDescriptor; // the screen descriptor of the data
	private GraphicControlExtension controlExtension;
	private ImageDescriptor imageDescriptor;

	/**
	 * Offset of the next unread block; each parser starts here and decode advances it by that
	 * block's size.
	 */
	private int readPosition = 0;

	private class LogicalScreenDescriptor {
		public byte[] data;
		public int size;

		public LogicalScreenDescriptor(byte[] data, int offset) {

			// Bit 7 of the packed byte flags a global color table, and its low 3 bits N give
			// 2^(N+1) entries of 3 bytes each.
			final boolean globalClorTable = (data[offset + 10] & 0x80) != 0;
			final int globalTableSize = (data[offset + 10] & 0x07);
			// 13 bytes cover the 6-byte header and the 7-byte screen descriptor. With N = 7 the
			// table adds 3 * 256 = 768 bytes, so size becomes 781.
			size = 13;
			if (globalClorTable) {
				size += 3 * Math.pow(2, globalTableSize + 1);
			}

			this.data = new byte[size];
			System.arraycopy(data, offset, this.data, 0, size);
		}

		public String getSignature() {
			return new String(data, 0, 3);
		}

		public int getWidth() {

			// Little-endian: bytes 0x40, 0x01 give 64 + 256 = 320.
			return (data[6] & 0xFF) + ((data[7] & 0xFF) << 8);
		}

		public int getHeight() {

			return (data[8] & 0xFF) + ((data[9] & 0xFF) << 8);
		}
	}

	private class GraphicControlExtension {
		public byte[] data;
		/**
		 * Eight bytes: introducer, label, block size, packed byte, two delay bytes, transparent
		 * index and terminator.
		 */
		public int size = 8;

		public GraphicControlExtension(byte[] data, int offset) {
			this.data = new byte[size];
			System.arraycopy(data, offset, this.data, 0, size);
		}

		/**
		 * The packed byte at index 3 holds reserved bits 5–7, disposal bits 2–4, user input bit 1
		 * and transparency bit 0, and each getter masks and shifts one field out.
		 */
		public int getReserved() {
			// Reserved
			return (data[3] & 0xE0) >> 5;
		}

		public int getDisposalMethod() {
			// Disposal Method
			return (data[3] & 0x1C) >> 2;
		}

		public int getUserInputFlag() {
			// User Input Flag
			return (data[3] & 0x02) >> 1;
		}

		public int getTransparentFlag() {
			// Transparency Flag
			return data[3] & 0x01;
		}

		public int getDelayTime() {
			return ((data[4] & 0xFF) + ((data[5] & 0xFF) << 8));
		}

		public void enableTransparency() {
			// Rebuilds the packed byte with bit 0 forced on; disposal 2 and no other bits gives
			// 0x09.
			int flag = (getReserved() << 5) | (getDisposalMethod() << 2) | 0x01 | (getUserInputFlag() << 1);

			// The hex round trip keeps the low 8 bits, so 0x09 becomes "09" and parses back to 9.
			data[3] = (byte) Integer.parseInt(HexUtils.toPaddedHex(flag, 2), 16);

		}

	}

	private class ImageDescriptor {

		public byte[] data;
		public int size;

		public ImageDescriptor(byte[] data, int offset) {

			final boolean localClorTable = (data[offset + 9] & 0x80) != 0;
			final int localTableSize = (data[offset + 9] & 0x07);
			// The 0x2C separator plus the 9-byte descriptor; a local color table is sized like the
			// global one.
			size = 10; // Image descriptor size. 10
			if (localClorTable) {
				size += 3 * Math.pow(2, localTableSize + 1);
			}

			// image Data
			size++;
			// After the LZW code-size byte, each sub-block is a length byte L plus L data bytes,
			// and a zero byte ends the list. With no table and one 5-byte sub-block, size goes 11,
			// 17, then 18 with the terminator.
			while ((data[offset + size]) != 0) {
				size += ((data[offset + size]) & 0xFF);
				size++;
			}
			size++;
			this.data = new byte[size];
			System.arraycopy(data, offset, this.data, 0, size);
		}

		public int getWidth() {
			return ((data[5] & 0xFF) + ((data[6] & 0xFF) << 8));
		}

		public int getHeight() {
			return ((data[7] & 0xFF) + ((data[8] & 0xFF) << 8));
		}

	}

	private class PlainTextExtension {
		public byte[] data;
		public int size;

		public PlainTextExtension(byte[] data, int offset) {
			// Introducer, label, block size 12 and its 12 bytes come before the text sub-blocks.
			size = 15;

			while ((data[offset + size]) != 0) {
				size += ((data[offset + size]) & 0xFF);
				size++;
			}
			size++;
			this.data = new byte[size];
			System.arraycopy(data, offset, this.data, 0, size);
		}

	}

	private class CommentExtension {
		public byte[] data;
		public int size;

		public CommentExtension(byte[] data, int offset) {
			size = 2;

			while ((data[offset + size]) != 0) {
				size += ((data[offset + size]) & 0xFF);
				size++;
			}
			size++;
			this.data = new byte[size];
			System.arraycopy(data, offset, this.data, 0, size);
		}

	}

	private class ApplicationExtension {
		public byte[] data;
		public int size;

		public ApplicationExtension(byte[] data, int offset) {
			// Introducer, label, block size 11 and its 11 identifier bytes come before the data
			// sub-blocks.
			size = 14;

			while ((data[offset + size]) != 0) {
				size += ((data[offset + size]) & 0xFF);
				size++;
			}
			size++;
			this.data = new byte[size];
			System.arraycopy(data, offset, this.data, 0, size);
		}

	}

	private static class Frame {
		public Bitmap bitmap;
		public int delay;

		public Frame(Bitmap bitmap, int delay) {
			this.bitmap = bitmap;
			this.delay = delay;
		}
	}

	@SuppressLint("NewApi")
	private Bitmap decodeFrame() {

		ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
		try {

			byteArray.write(screenDescriptor.data);

			if (controlExtension != null) {

				// An image smaller than the canvas with no transparency flag gets the flag set in
				// controlExtension itself before it is written.
				if ((width != imageDescriptor.getWidth() || height != imageDescriptor.getHeight())
						&& controlExtension.getTransparentFlag() == 0) { // If it
					// is not full screen and has no transparency
					// component
					controlExtension.enableTransparency();
				}

				byteArray.write(controlExtension.data);
			}
			byteArray.write(imageDescriptor.data);

			// 0x3B
			byteArray.write(59);

			byteArray.flush();

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inMutable = true;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			Bitmap bitmap = BitmapFactory.decodeStream(
					new BufferedInputStream(new ByteArrayInputStream(byteArray.toByteArray())), null, options);

			if (bitmap != null) {

				if (previousFrame != null) {

					// The new image is drawn at 0,0 over the previous composite on a fresh
					// canvas-sized bitmap, so earlier pixels stay visible where it is transparent.
					Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

					Canvas canvas = new Canvas(b);
					canvas.drawBitmap(previousFrame, 0, 0, null);
					canvas.drawBitmap(bitmap, 0, 0, null);

					bitmap = b;
				}
			} else {
				// If BitmapFactory cannot decode the image, the previous composite is repeated, or
				// null is stored when there is none.
				if (previousFrame != null) {
					bitmap = previousFrame;
				} else {
					bitmap = null;
				}
			}

			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				byteArray.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public int getFrameCount() {
		return frameCount;
	}

	public static class HexUtils {

		public static String toPaddedHex(int i, int padToByteLengthOf) {
			String hex = Integer.toHexString(i).toUpperCase();

			int currentLength = hex.length();
			if (currentLength < padToByteLengthOf) {
				while (hex.length() < padToByteLengthOf) {
					hex = "0" + hex;
				}
			} else if (currentLength > padToByteLengthOf) {

				// Keeps only the last digits: toPaddedHex(5, 2) is "05", toPaddedHex(0x1AB, 2) is
				// "AB".
				hex = hex.substring(hex.length() - padToByteLengthOf);

			}

			return hex;
		}
	}

	public int decode(byte[] data) throws IOException {
		// Clears counters, the frame list and disposal state, so one instance can decode several
		// files in turn.
		reset();

		if (data != null) {
			try {
				screenDescriptor = new LogicalScreenDescriptor(data, readPosition);
				readPosition += screenDescriptor.size;

				width = screenDescriptor.getWidth();
				height = screenDescriptor.getHeight();
				// Only the three signature bytes are checked; width and height are already read by
				// then.
				if (!screenDescriptor.getSignature().equals("GIF"))
					return 1;

				// Main decoding loop
				// Read till the trailer byte
				while (data[readPosition] != 0x3B) {

					// Java bytes are signed, so 0x2C, 0x21 and 0x3B compare directly, while labels
					// above 0x7F need a byte cast.
					if (data[readPosition] == 0x2C) { // Image Separator
						// Image Descriptor
						imageDescriptor = new ImageDescriptor(data, readPosition);
						readPosition += imageDescriptor.size;
						frameCount++;

						// When the previous frame asked for disposal 3, the base rewinds to the
						// frame before it. With frameCount 3 the base becomes frame 0; with
						// frameCount 2 it becomes empty.
						if (previousDisposal > 0 && previousDisposal == 3) {

							int frameStart = frameCount - 2;

							previousFrame = null;
							if (frameStart > 0) {
								previousFrame = getFrame(frameStart - 1);
							}
						}

						frame = decodeFrame();

						// frameDelay comes from the control block read before this image, so this
						// must run before endFrame clears it.
						frames.add(new Frame(frame, frameDelay)); // add frame to list
																// of frames

						endFrame();

					} else if (data[readPosition] == 0x21) { // Extension Introducer

						if (data[readPosition + 1] == (byte) 0xF9) {
							// Graphic Control Extension
							controlExtension = new GraphicControlExtension(data, readPosition);
							readPosition += controlExtension.size;

							// The disposal waits in pendingDisposal until endFrame moves it to
							// previousDisposal for the next image.
							pendingDisposal = controlExtension.getDisposalMethod();
							if (pendingDisposal == 0) {
								pendingDisposal = 1; // elect to keep old image if
														// discretionary
							}
							frameDelay = controlExtension.getDelayTime() * 10; // delay in milliseconds

						} else if (data[readPosition + 1] == (byte) 0xFF) {
							// Application, comment and plain-text extensions are measured and
							// skipped; their contents are unused.
							ApplicationExtension appExt = new ApplicationExtension(data, readPosition);

							readPosition += appExt.size;

						} else if (data[readPosition + 1] == (byte) 0xFE) {
							CommentExtension comment = new CommentExtension(data, readPosition);

							readPosition += comment.size;
						} else if (data[readPosition + 1] == (byte) 0x01) {
							PlainTextExtension plainText = new PlainTextExtension(data, readPosition);

							readPosition += plainText.size;
						} else {
							// An unknown label, or any other byte at a block start, raises
							// IOException. Frames decoded so far stay in the list until the next
							// reset.
							throw new IOException();
						}

					} else {
						throw new IOException();
					}
				}
			} catch (IndexOutOfBoundsException e) {
				// Truncated data makes a block parser read past the array, which surfaces here as
				// IOException with the cause attached.
				throw new IOException("Truncated or malformed GIF data", e);
			}

		} else {
			status = 2;
		}

		return status;
	}

	public Bitmap getFrame(int n) {

		// With no frames, getFrame and getLastFrame both return null.
		if (frameCount <= 0) {
			return null;
		}

		// n wraps around the frame count: 5 with 3 frames gives frame 2.
		int frame = n % frameCount;
		return frames.get(frame).bitmap;
	}

	public Bitmap getLastFrame() {
		return getFrame(getFrameCount() - 1);
	}

	protected void reset() {
		status = 0;
		frameCount = 0;
		frames = new ArrayList<Frame>();
		readPosition = 0;
		previousFrame = null;
		controlExtension = null;
		previousDisposal = 0;
		pendingDisposal = 0;
	}

	/**
	 * 一帧读取完毕后准备下一帧
	 */
	protected void endFrame() {
		// The finished composite becomes the next base, and its disposal decides whether the next
		// image rewinds that base.
		previousDisposal = pendingDisposal;
		previousFrame = frame;

		pendingDisposal = 0;
		frameDelay = 0;
		controlExtension = null;
	}
}
