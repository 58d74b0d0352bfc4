/*
 * Holds one timer info record with a byte id, an optional status and an optional user, and
 * converts it to and from a tagged binary form. Reading runs through mergeFrom, which fills fields
 * tag by tag until tag 0 or a tag that h.a rejects. Writing runs through writeTo, whose conditions
 * computeSerializedSize mirrors. Status presence lives in bit 1 of bitField0_ and is kept in step
 * by setStatus, clearStatus, clear and mergeFrom, while user presence is just a non-null
 * reference.
 */
package com.baidu.protol.timer;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class TimerBody$MsgBody$Info extends f {

    /**
     * Shared zero-length array built lazily; volatile plus the second null check under the lock on
     * d.a make every caller get the same single instance.
     */
    private static volatile TimerBody$MsgBody$Info[] _emptyArray;
    private int bitField0_;
    public byte[] id;
    private int status_;
    public CgTypes$User user;

    public TimerBody$MsgBody$Info() {
        this.clear();
    }

    public static TimerBody$MsgBody$Info[] emptyArray() {
        if(TimerBody$MsgBody$Info._emptyArray == null) {
            synchronized(d.a) {
                if(TimerBody$MsgBody$Info._emptyArray == null) {
                    TimerBody$MsgBody$Info._emptyArray = new TimerBody$MsgBody$Info[0];
                }
            }
        }

        return TimerBody$MsgBody$Info._emptyArray;
    }

    public static TimerBody$MsgBody$Info parseFrom(a input) {
        return new TimerBody$MsgBody$Info().mergeFrom(input);
    }

    public static TimerBody$MsgBody$Info parseFrom(byte[] data) {
        return (TimerBody$MsgBody$Info)f.mergeFrom(new TimerBody$MsgBody$Info(), data);
    }

    public TimerBody$MsgBody$Info clear() {
        this.bitField0_ = 0;
        this.id = h.h;
        this.status_ = 0;
        this.user = null;
        this.cachedSize = -1;
        return this;
    }

    public TimerBody$MsgBody$Info clearStatus() {
        this.status_ = 0;
        // -2 is the complement of 1, so only the status presence bit is cleared; for example
        // bitField0_ 1 becomes 0.
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * id is always counted, status only when its bit is set and user only when non-null, exactly
     * as writeTo decides; a change to one method must be made in the other or the size will not
     * match the bytes written.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize() + b.b(1, this.id);
        if((this.bitField0_ & 1) != 0) {
            size += b.d(2, this.status_);
        }

        if(this.user != null) {
            size += b.b(3, this.user);
        }

        return size;
    }

    public int getStatus() {
        return this.status_;
    }

    public boolean hasStatus() {
        boolean present = (this.bitField0_ & 1) != 0 ? true : false;
        return present;
    }

    public TimerBody$MsgBody$Info mergeFrom(a input) {
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    break;
                }
                // Tags follow (field number << 3) | wire type: 10 is field 1 length-delimited, 16
                // is field 2 varint and 26 is field 3 length-delimited, the numbers writeTo uses.
                case 10: {
                    this.id = input.h();
                    continue;
                }
                case 16: {
                    int value = input.c();
                    // unknown status values are skipped
                    switch(value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6: {
                            this.status_ = value;
                            this.bitField0_ |= 1;
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
                }
                case 26: {
                    if(this.user == null) {
                        this.user = new CgTypes$User();
                    }

                    // An existing user object is reused, so a second field 3 entry is read into
                    // the same instance.
                    input.a(this.user);
                    continue;
                }
                default: {
                    if(h.a(input, tag)) {
                        continue;
                    }

                    break;
                }
            }

            return this;
        }
    }

    public TimerBody$MsgBody$Info setStatus(int status) {
        this.status_ = status;
        this.bitField0_ |= 1;
        return this;
    }

    public void writeTo(b output) throws c {
        output.a(1, this.id);
        if((this.bitField0_ & 1) != 0) {
            output.a(2, this.status_);
        }

        if(this.user != null) {
            output.a(3, this.user);
        }

        super.writeTo(output);
    }
}
