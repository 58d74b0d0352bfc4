/*
 * Holds a repeated list of raw byte arrays as field 1 and an optional nested batch_msg as field 2,
 * in protobuf wire form. The msghead entries are bare byte arrays rather than messages, so
 * computeSerializedSize sums their sizes by hand. mergeFrom appends to the entries already held
 * and reuses an existing msg object.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$batch_user_msg extends f {
    private static volatile Login$batch_user_msg[] _emptyArray;
    public Login$batch_msg msg;
    public byte[][] msghead;

    public Login$batch_user_msg() {
        clear();
    }

    public static Login$batch_user_msg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$batch_user_msg[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$batch_user_msg parseFrom(a input) {
        return new Login$batch_user_msg().mergeFrom(input);
    }

    public static Login$batch_user_msg parseFrom(byte[] data) {
        return f.mergeFrom(new Login$batch_user_msg(), data);
    }

    public Login$batch_user_msg clear() {
        this.msghead = h.g;
        this.msg = null;
        this.cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int i = 0;
        int computeSerializedSize = super.computeSerializedSize();
        // Null entries are skipped in both the size count and writeTo, so they leave nothing on
        // the wire. For example, heads {A, null, B} give a count of 2 and add 2 tag bytes.
        if (this.msghead != null && this.msghead.length > 0) {
            int dataSize = 0;
            int count = 0;
            while (i < this.msghead.length) {
                byte[] head = this.msghead[i];
                if (head != null) {
                    count++;
                    dataSize += b.b(head);
                }
                i++;
            }
            // one tag byte per non-null entry
            computeSerializedSize = (computeSerializedSize + dataSize) + (count * 1);
        }
        return this.msg != null ? computeSerializedSize + b.b(2, this.msg) : computeSerializedSize;
    }

    public Login$batch_user_msg mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            int count;
            byte[][] heads;
            int length;
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // The array grows by count slots after the heads already held. Each new slot
                // except the last is followed by the tag-reading call, which consumes the next
                // field 1 tag.
                count = h.b(input, 10);
                length = this.msghead == null ? 0 : this.msghead.length;
                heads = new byte[(count + length)][];
                if (length != 0) {
                    System.arraycopy(this.msghead, 0, heads, 0, length);
                }
                while (length < heads.length - 1) {
                    heads[length] = input.h();
                    input.a();
                    length++;
                }
                // The last head is read with no tag read after it, so the outer loop reads the
                // next tag itself.
                heads[length] = input.h();
                this.msghead = heads;
            } else if (tag == 18) {
                // msg is created only if it is absent, so a second field 2 is read into the same
                // batch_msg.
                if (this.msg == null) {
                    this.msg = new Login$batch_msg();
                }
                input.a(this.msg);
            } else if (!h.a(input, tag)) {
                return this;
            }
        }
    }

    public void writeTo(b output) throws c {
        if (this.msghead != null && this.msghead.length > 0) {
            for (byte[] head : this.msghead) {
                if (head != null) {
                    output.a(1, head);
                }
            }
        }
        if (this.msg != null) {
            output.a(2, this.msg);
        }
        super.writeTo(output);
    }
}
