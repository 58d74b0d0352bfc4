/*
 * Splits a 26-byte zlib block header into five fields at fixed offsets: type at 0, size at 2,
 * message id at 6, user id at 14 and sequence id at 22.
 */
package com.baidu.blink.msg.protocol;

/**
 * blink data,encoded by zlib
 * msgType       2
 * msgLen        4
 * msgId         8
 * userId        8
 * serverSeqId   4
 * 
 */
public class BLinkZlibHeader {
	private static String TAG = "BLinkZlibHeader";
	
	public static int ZLIBHEAD_LENGTH = 26;
	
	public byte[] messageType = new byte[2];
    public byte[] messageSize = new byte[4];
    public byte[] msgId = new byte[8];
    public byte[] userId=new byte[8];
    public byte[] seqId=new byte[4];
    
    /**
     * A headbyte shorter than 26 bytes makes arraycopy throw; extra bytes are ignored.
     */
    public BLinkZlibHeader(byte[] headbyte) {
    	System.arraycopy(headbyte, 0, messageType, 0, 2);
		System.arraycopy(headbyte, 2, messageSize, 0, 4);
		System.arraycopy(headbyte, 6, msgId, 0, 8);
		System.arraycopy(headbyte, 14, userId, 0, 8);
		System.arraycopy(headbyte, 22, seqId, 0, 4);
}

}
