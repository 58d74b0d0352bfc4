// Stand-in for the speech SDK's PayloadEncoder: zlib-compresses a request body. DataPoster then
// writes its own two-byte mark over the zlib header.
package com.baidu.voicerecognition.android;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

final class PayloadEncoder {

    static byte[] encode(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }
}
