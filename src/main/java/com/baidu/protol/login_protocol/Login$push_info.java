/*
 * Holds a type plus two optional byte fields, userId and channelId, whose presence lives in bits 1
 * and 2 of bitField0_. type defaults to 1 rather than 0 and is written without a presence check,
 * so an untouched instance still emits field 1. The setters, clear methods, writeTo,
 * computeSerializedSize and mergeFrom share the same bits and must stay in step. parseFrom merges
 * into a new instance.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$push_info extends f {
    private static volatile Login$push_info[] _emptyArray;
    /**
     * Bit 1 marks userId_, bit 2 channelId_.
     */
    private int bitField0_;
    private byte[] channelId_;
    public int type;
    private byte[] userId_;

    public static Login$push_info[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$push_info[0];
                }
            }
        }
        return _emptyArray;
    }

    public Login$push_info() {
        clear();
    }

    /**
     * Null is rejected, so this setter never leaves bit 1 set over a null userId_ that writeTo
     * would emit.
     */
    public Login$push_info setUserId(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.userId_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public byte[] getUserId() {
        return this.userId_;
    }

    public boolean hasUserId() {
        return (this.bitField0_ & 1) != 0;
    }

    public Login$push_info clearUserId() {
        this.userId_ = h.h;
        // -2 is ~1, so only the userId_ bit is cleared; e.g. 3 becomes 2.
        this.bitField0_ &= -2;
        return this;
    }

    public Login$push_info setChannelId(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.channelId_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public byte[] getChannelId() {
        return this.channelId_;
    }

    public boolean hasChannelId() {
        return (this.bitField0_ & 2) != 0;
    }

    public Login$push_info clearChannelId() {
        this.channelId_ = h.h;
        this.bitField0_ &= -3;
        return this;
    }

    /**
     * type returns to 1, the lowest value mergeFrom accepts, not 0.
     */
    public Login$push_info clear() {
        this.bitField0_ = 0;
        this.type = 1;
        this.userId_ = h.h;
        this.channelId_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    /**
     * type is written with no presence check; userId_ and channelId_ are written only when their
     * bits are set.
     */
    public void writeTo(b output) throws c {
        output.a(1, this.type);
        if ((this.bitField0_ & 1) != 0) {
            output.a(2, this.userId_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(3, this.channelId_);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize() + b.d(1, this.type);
        if ((this.bitField0_ & 1) != 0) {
            size += b.b(2, this.userId_);
        }
        if ((this.bitField0_ & 2) != 0) {
            return size + b.b(3, this.channelId_);
        }
        return size;
    }

    /**
     * Tag 8 is field 1 (8 >> 3), 18 is field 2 and 26 is field 3. Only type values 1 to 4 are
     * stored: 0 or 5 are consumed, and type keeps its current value, which is 1 on a fresh
     * instance.
     */
    public Login$push_info mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    int value = input.c();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.type = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 18:
                    this.userId_ = input.h();
                    this.bitField0_ |= 1;
                    break;
                case 26:
                    this.channelId_ = input.h();
                    this.bitField0_ |= 2;
                    break;
                // Any other tag is passed to h.a; a false result stops reading and returns what
                // has been merged so far.
                default:
                    if (h.a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static Login$push_info parseFrom(a input) {
        return new Login$push_info().mergeFrom(input);
    }

    public static Login$push_info parseFrom(byte[] data) {
        return (Login$push_info) f.mergeFrom(new Login$push_info(), data);
    }
}
