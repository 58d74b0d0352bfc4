/*
 * Holds one message record: an optional SessBody$MsgBody, a repeated list of
 * SessBody$Session$Party entries and an optional int read_ tracked by bit value 1 of bitField0_.
 * mergeFrom fills these members case by case from input. computeSerializedSize and writeTo walk
 * the same members in the same order, under field numbers 1, 2 and 3, so a change to one of the
 * three must be mirrored in the others. The constructor runs clear(), so a new record and a
 * cleared one hold the same state.
 */
package com.baidu.protol.sess;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class SessBody$MsgRecord extends f {
    /**
     * Shared zero-length array, created lazily by emptyArray(). It is volatile so the
     * double-checked lock on d.a in emptyArray() publishes it to other threads.
     */
    private static volatile SessBody$MsgRecord[] _emptyArray;
    /**
     * Presence bits for optional scalars; only bit value 1 is used here, for read_.
     */
    private int bitField0_;
    public SessBody$Session$Party[] cParties;
    public SessBody$MsgBody msg;
    private int read_;

    public SessBody$MsgRecord() {
        clear();
    }

    public static SessBody$MsgRecord[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new SessBody$MsgRecord[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SessBody$MsgRecord parseFrom(a input) {
        return new SessBody$MsgRecord().mergeFrom(input);
    }

    public static SessBody$MsgRecord parseFrom(byte[] data) {
        return f.mergeFrom(new SessBody$MsgRecord(), data);
    }

    public SessBody$MsgRecord clear() {
        this.bitField0_ = 0;
        this.msg = null;
        // cParties starts as the shared empty array rather than null, so the loops in writeTo and
        // computeSerializedSize see length 0.
        this.cParties = SessBody$Session$Party.emptyArray();
        this.read_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public SessBody$MsgRecord clearRead() {
        this.read_ = 0;
        // -2 is ~1, so only the read bit is cleared and hasRead() turns false.
        this.bitField0_ &= -2;
        return this;
    }

    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.msg != null) {
            computeSerializedSize += b.b(1, this.msg);
        }
        // Null entries inside cParties are skipped, as in writeTo, so the size counts only the
        // parties that are actually written.
        if (this.cParties != null && this.cParties.length > 0) {
            for (int i = 0; i < this.cParties.length; i++) {
                SessBody$Session$Party party = this.cParties[i];
                if (party != null) {
                    computeSerializedSize += b.b(2, party);
                }
            }
        }
        // read_ counts only when its bit is set: a 0 set through setRead still adds to the size,
        // while an unset 0 adds nothing.
        return (this.bitField0_ & 1) != 0 ? computeSerializedSize + b.f(3, this.read_) : computeSerializedSize;
    }

    public int getRead() {
        return this.read_;
    }

    public boolean hasRead() {
        return (this.bitField0_ & 1) != 0;
    }

    public SessBody$MsgRecord mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            // Each case value packs a field number with a three-bit code: 10 = 1*8+2 for msg, 18 =
            // 2*8+2 for cParties and 29 = 3*8+5 for read. Case 0 leaves the loop and returns this.
            switch (tag) {
                case 0:
                    break;
                case 10:
                    // An existing msg is reused, so a repeated field 1 merges into the same object
                    // instead of replacing it.
                    if (this.msg == null) {
                        this.msg = new SessBody$MsgBody();
                    }
                    input.a(this.msg);
                    continue;
                case 18:
                    // Entries are appended after the existing ones. With 2 parties and count 3 the
                    // new array has 5 slots: slots 2 and 3 are filled inside the loop, each
                    // followed by input.a(). Slot 4 is filled after the loop without that call,
                    // which leaves the next input.a() to the top of the outer loop.
                    int count = h.b(input, 18);
                    int length = this.cParties == null ? 0 : this.cParties.length;
                    SessBody$Session$Party[] parties = new SessBody$Session$Party[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.cParties, 0, parties, 0, length);
                    }
                    while (length < parties.length - 1) {
                        parties[length] = new SessBody$Session$Party();
                        input.a(parties[length]);
                        input.a();
                        length++;
                    }
                    parties[length] = new SessBody$Session$Party();
                    input.a(parties[length]);
                    this.cParties = parties;
                    continue;
                case 29:
                    this.read_ = input.i();
                    this.bitField0_ |= 1;
                    continue;
                default:
                    // Any other value goes to h.a, and a false result ends parsing the same way as
                    // 0.
                    if (!h.a(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    public SessBody$MsgRecord setRead(int value) {
        this.read_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public void writeTo(b output) throws c {
        if (this.msg != null) {
            output.a(1, this.msg);
        }
        if (this.cParties != null && this.cParties.length > 0) {
            for (int i = 0; i < this.cParties.length; i++) {
                SessBody$Session$Party party = this.cParties[i];
                if (party != null) {
                    output.a(2, party);
                }
            }
        }
        // read_ is written only when flagged. Fields go out in ascending number order before
        // super.writeTo runs.
        if ((this.bitField0_ & 1) != 0) {
            output.c(3, this.read_);
        }
        super.writeTo(output);
    }
}
