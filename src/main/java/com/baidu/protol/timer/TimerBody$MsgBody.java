/*
 * Holds a repeated list of timer info records and converts it to and from the same tagged binary
 * form each record uses. mergeFrom appends every field 1 entry it reads to infos, growing the
 * array one run at a time. writeTo and computeSerializedSize walk infos in order and skip null
 * entries, so those are lost on a round trip.
 */
package com.baidu.protol.timer;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class TimerBody$MsgBody extends f {

    private static volatile TimerBody$MsgBody[] _emptyArray;
    public TimerBody$MsgBody$Info[] infos;

    public TimerBody$MsgBody() {
        this.clear();
    }

    public static TimerBody$MsgBody[] emptyArray() {
        if(TimerBody$MsgBody._emptyArray == null) {
            synchronized(d.a) {
                if(TimerBody$MsgBody._emptyArray == null) {
                    TimerBody$MsgBody._emptyArray = new TimerBody$MsgBody[0];
                }
            }
        }

        return TimerBody$MsgBody._emptyArray;
    }

    public static TimerBody$MsgBody parseFrom(a input) {
        return new TimerBody$MsgBody().mergeFrom(input);
    }

    public static TimerBody$MsgBody parseFrom(byte[] data) {
        return (TimerBody$MsgBody)f.mergeFrom(new TimerBody$MsgBody(), data);
    }

    public TimerBody$MsgBody clear() {
        // Starts from the shared zero-length array, so a new message holds no records and
        // allocates nothing.
        this.infos = TimerBody$MsgBody$Info.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if(this.infos != null && this.infos.length > 0) {
            int index;
            for(index = 0; index < this.infos.length; ++index) {
                TimerBody$MsgBody$Info info = this.infos[index];
                if(info != null) {
                    size += b.b(1, info);
                }
            }
        }

        return size;
    }

    public TimerBody$MsgBody mergeFrom(a input) {
        while(true) {
            int tag = input.a();
            switch(tag) {
                // Tag 0, or a tag that h.a rejects below, leaves the switch and returns this.
                case 0: {
                    break;
                }
                case 10: {
                    // number of consecutive entries with this tag
                    int count = h.b(input, 10);
                    // Grows from the current length: with 2 records held and a count of 3,
                    // newInfos has 5 slots, old entries stay at 0 and 1, and slots 2 to 4 are
                    // filled from input.
                    int index = this.infos == null ? 0 : this.infos.length;
                    TimerBody$MsgBody$Info[] newInfos = new TimerBody$MsgBody$Info[count + index];
                    if(index != 0) {
                        System.arraycopy(this.infos, 0, newInfos, 0, index);
                    }

                    // All but the last new entry are read here, each followed by input.a() to
                    // consume the next tag of the run; the last is read after the loop so the tag
                    // that follows it is left for the outer loop's input.a().
                    while(index < newInfos.length - 1) {
                        newInfos[index] = new TimerBody$MsgBody$Info();
                        input.a(newInfos[index]);
                        input.a();
                        ++index;
                    }

                    newInfos[index] = new TimerBody$MsgBody$Info();
                    input.a(newInfos[index]);
                    this.infos = newInfos;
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

    public void writeTo(b output) throws c {
        if(this.infos != null && this.infos.length > 0) {
            int index;
            for(index = 0; index < this.infos.length; ++index) {
                TimerBody$MsgBody$Info info = this.infos[index];
                if(info != null) {
                    output.a(1, info);
                }
            }
        }

        super.writeTo(output);
    }
}
