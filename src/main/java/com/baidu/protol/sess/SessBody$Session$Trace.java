/*
 * Records one step in a party's history. It holds optional right_, queuetmo_, sinfo_, stat_ and a
 * long timestamp_, tracked by bits 1, 2, 4, 8 and 16 of bitField0_, plus an optional initiator
 * user. It mirrors the scalars of SessBody$Session$Party under different field numbers (right is 1
 * here and 3 there), and stat_ defaults to 0 instead of 1. mergeFrom fills the members from input.
 * computeSerializedSize and writeTo emit only flagged scalars and a non-null initiator, in field
 * order 1 to 6.
 */
package com.baidu.protol.sess;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class SessBody$Session$Trace extends f {
    private static volatile SessBody$Session$Trace[] _emptyArray;
    private int bitField0_;
    public CgTypes$User initiator;
    private int queuetmo_;
    private int right_;
    private byte[] sinfo_;
    private int stat_;
    /**
     * Set only by setTimestamp or by field 6 in mergeFrom; 0 with bit 16 clear means unset.
     */
    private long timestamp_;

    public SessBody$Session$Trace() {
        clear();
    }

    public static SessBody$Session$Trace[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new SessBody$Session$Trace[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SessBody$Session$Trace parseFrom(a input) {
        return new SessBody$Session$Trace().mergeFrom(input);
    }

    public static SessBody$Session$Trace parseFrom(byte[] data) {
        return f.mergeFrom(new SessBody$Session$Trace(), data);
    }

    public SessBody$Session$Trace clear() {
        this.bitField0_ = 0;
        this.right_ = 0;
        // queuetmo_ resets to -1 as in Party, but stat_ resets to 0 (NONE_STAT), not 1.
        this.queuetmo_ = -1;
        this.sinfo_ = h.h;
        this.stat_ = 0;
        this.initiator = null;
        this.timestamp_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public SessBody$Session$Trace clearQueuetmo() {
        this.queuetmo_ = -1;
        this.bitField0_ &= -3;
        return this;
    }

    public SessBody$Session$Trace clearRight() {
        this.right_ = 0;
        this.bitField0_ &= -2;
        return this;
    }

    public SessBody$Session$Trace clearSinfo() {
        this.sinfo_ = h.h;
        this.bitField0_ &= -5;
        return this;
    }

    public SessBody$Session$Trace clearStat() {
        this.stat_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    public SessBody$Session$Trace clearTimestamp() {
        this.timestamp_ = 0;
        // -17 is ~16, which clears only the timestamp bit.
        this.bitField0_ &= -17;
        return this;
    }

    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            computeSerializedSize += b.d(1, this.right_);
        }
        if ((this.bitField0_ & 2) != 0) {
            computeSerializedSize += b.f(2, this.queuetmo_);
        }
        if ((this.bitField0_ & 4) != 0) {
            computeSerializedSize += b.b(3, this.sinfo_);
        }
        if ((this.bitField0_ & 8) != 0) {
            computeSerializedSize += b.d(4, this.stat_);
        }
        if (this.initiator != null) {
            computeSerializedSize += b.b(5, this.initiator);
        }
        // timestamp_ counts only under bit 16. Every field here is optional, so a cleared Trace
        // with no initiator adds nothing beyond super.computeSerializedSize().
        return (this.bitField0_ & 16) != 0 ? computeSerializedSize + b.c(6, this.timestamp_) : computeSerializedSize;
    }

    public int getQueuetmo() {
        return this.queuetmo_;
    }

    public int getRight() {
        return this.right_;
    }

    public byte[] getSinfo() {
        return this.sinfo_;
    }

    public int getStat() {
        return this.stat_;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public boolean hasQueuetmo() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasRight() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasSinfo() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasStat() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasTimestamp() {
        return (this.bitField0_ & 16) != 0;
    }

    public SessBody$Session$Trace mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            int enumValue;
            // Case values: 8 = 1*8+0 right, 21 = 2*8+5 queuetmo, 26 = 3*8+2 sinfo, 32 = 4*8+0
            // stat, 42 = 5*8+2 initiator, 49 = 6*8+1 timestamp.
            switch (tag) {
                case 0:
                    break;
                case 8:
                    enumValue = input.c();
                    // right accepts only 0 to 3; any other value is read and ignored, leaving bit
                    // 1 unchanged.
                    switch (enumValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.right_ = enumValue;
                            this.bitField0_ |= 1;
                            continue;
                        default:
                            continue;
                    }
                case 21:
                    this.queuetmo_ = input.i();
                    this.bitField0_ |= 2;
                    continue;
                case 26:
                    this.sinfo_ = input.h();
                    this.bitField0_ |= 4;
                    continue;
                case 32:
                    enumValue = input.c();
                    // stat accepts 0 to 7; out-of-range values leave stat_ and bit 8 as they were.
                    switch (enumValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            this.stat_ = enumValue;
                            this.bitField0_ |= 8;
                            continue;
                        default:
                            continue;
                    }
                case 42:
                    // An existing initiator is reused, so a repeated field 5 merges into it.
                    if (this.initiator == null) {
                        this.initiator = new CgTypes$User();
                    }
                    input.a(this.initiator);
                    continue;
                case 49:
                    this.timestamp_ = input.d();
                    this.bitField0_ |= 16;
                    continue;
                default:
                    // Unlisted values go to h.a, and a false result ends parsing like 0.
                    if (!h.a(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    public SessBody$Session$Trace setQueuetmo(int value) {
        this.queuetmo_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public SessBody$Session$Trace setRight(int value) {
        this.right_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public SessBody$Session$Trace setSinfo(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sinfo_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public SessBody$Session$Trace setStat(int value) {
        this.stat_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    /**
     * Bit 16 is set even for 0, so an explicit 0 timestamp is still written by writeTo.
     */
    public SessBody$Session$Trace setTimestamp(long value) {
        this.timestamp_ = value;
        this.bitField0_ |= 16;
        return this;
    }

    public void writeTo(b output) throws c {
        if ((this.bitField0_ & 1) != 0) {
            output.a(1, this.right_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.c(2, this.queuetmo_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.a(3, this.sinfo_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.a(4, this.stat_);
        }
        if (this.initiator != null) {
            output.a(5, this.initiator);
        }
        // Fields go out in order 1 to 6, each gated exactly as in computeSerializedSize, so the
        // computed size matches what is written.
        if ((this.bitField0_ & 16) != 0) {
            output.a(6, this.timestamp_);
        }
        super.writeTo(output);
    }
}
