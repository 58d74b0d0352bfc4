/*
 * Holds a batch: a repeated list of item messages as field 1 and an optional 64-bit loginid as
 * field 2, whose presence is kept in bit 0 of bitField0_. mergeFrom appends items to those already
 * held. writeTo and computeSerializedSize skip null items and include loginid only when its bit is
 * set, so the two agree.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$batch_msg extends f {
    private static volatile Login$batch_msg[] _emptyArray;
    private int bitField0_;
    private long loginid_;
    public Login$batch_msg$item[] msg;

    public Login$batch_msg() {
        clear();
    }

    public static Login$batch_msg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$batch_msg[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$batch_msg parseFrom(a input) {
        return new Login$batch_msg().mergeFrom(input);
    }

    public static Login$batch_msg parseFrom(byte[] data) {
        return f.mergeFrom(new Login$batch_msg(), data);
    }

    public Login$batch_msg clear() {
        this.bitField0_ = 0;
        this.msg = Login$batch_msg$item.emptyArray();
        this.loginid_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public Login$batch_msg clearLoginid() {
        this.loginid_ = 0;
        // Clearing bit 0 keeps loginid out of writeTo and the size count; storing 0 alone would
        // not do that.
        this.bitField0_ &= -2;
        return this;
    }

    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.msg != null && this.msg.length > 0) {
            for (Login$batch_msg$item item : this.msg) {
                if (item != null) {
                    computeSerializedSize += b.b(1, item);
                }
            }
        }
        return (this.bitField0_ & 1) != 0 ? computeSerializedSize + b.d(2, this.loginid_) : computeSerializedSize;
    }

    public long getLoginid() {
        return this.loginid_;
    }

    public boolean hasLoginid() {
        return (this.bitField0_ & 1) != 0;
    }

    public Login$batch_msg mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            int count;
            Login$batch_msg$item[] items;
            int length;
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // The array grows by count slots after the items already present. For example, 1
                // item held and a count of 2 give 3 slots, with the old item copied to index 0.
                count = h.b(input, 10);
                length = this.msg == null ? 0 : this.msg.length;
                items = new Login$batch_msg$item[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.msg, 0, items, 0, length);
                }
                // Every slot except the last is followed by the tag-reading call, which consumes
                // the field 1 tag before the next item. The last item is read without it, so the
                // outer loop reads the next tag.
                while (length < items.length - 1) {
                    items[length] = new Login$batch_msg$item();
                    input.a(items[length]);
                    input.a();
                    length++;
                }
                items[length] = new Login$batch_msg$item();
                input.a(items[length]);
                this.msg = items;
            } else if (tag == 17) {
                this.loginid_ = input.j();
                this.bitField0_ |= 1;
            } else if (!h.a(input, tag)) {
                return this;
            }
        }
    }

    public Login$batch_msg setLoginid(long loginid) {
        // Setting the bit makes even a loginid of 0 count as present, so it is written.
        this.loginid_ = loginid;
        this.bitField0_ |= 1;
        return this;
    }

    public void writeTo(b output) throws c {
        if (this.msg != null && this.msg.length > 0) {
            for (Login$batch_msg$item item : this.msg) {
                if (item != null) {
                    output.a(1, item);
                }
            }
        }
        if ((this.bitField0_ & 1) != 0) {
            output.b(2, this.loginid_);
        }
        super.writeTo(output);
    }
}
