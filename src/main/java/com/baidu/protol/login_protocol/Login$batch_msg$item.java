/*
 * Holds a pair of byte arrays, msghead as field 1 and msg as field 2. Both are always counted and
 * written in protobuf wire form, even when they hold the default set by clear.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$batch_msg$item extends f {
    private static volatile Login$batch_msg$item[] _emptyArray;
    public byte[] msg;
    public byte[] msghead;

    public Login$batch_msg$item() {
        clear();
    }

    public static Login$batch_msg$item[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$batch_msg$item[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$batch_msg$item parseFrom(a input) {
        return new Login$batch_msg$item().mergeFrom(input);
    }

    public static Login$batch_msg$item parseFrom(byte[] data) {
        return f.mergeFrom(new Login$batch_msg$item(), data);
    }

    public Login$batch_msg$item clear() {
        this.msghead = h.h;
        this.msg = h.h;
        this.cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        // Both fields are counted with no presence check, matching writeTo, which writes fields 1
        // and 2 every time.
        return (super.computeSerializedSize() + b.b(1, this.msghead)) + b.b(2, this.msg);
    }

    public Login$batch_msg$item mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            if (tag == 0) {
                return this;
            }
            // Tags 10 and 18 are fields 1 and 2 with the length-delimited wire type (field << 3 |
            // 2). A repeated tag overwrites the earlier bytes.
            if (tag == 10) {
                this.msghead = input.h();
            } else if (tag == 18) {
                this.msg = input.h();
            } else if (!h.a(input, tag)) {
                // Parsing stops, keeping what was read, when the call on an unrecognised tag
                // returns false.
                return this;
            }
        }
    }

    public void writeTo(b output) throws c {
        output.a(1, this.msghead);
        output.a(2, this.msg);
        super.writeTo(output);
    }
}
