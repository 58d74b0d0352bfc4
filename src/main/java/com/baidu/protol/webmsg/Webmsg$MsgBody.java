/*
 * Holds a web message body (message bytes, an auth type, an optional user, optional fixed-width
 * eid and siteid, repeated tab byte strings and an optional type) and converts it to and from a
 * tagged binary form. mergeFrom reads tags until 0 or one h.a rejects, writeTo emits fields in
 * ascending number order before super.writeTo, and computeSerializedSize must count exactly what
 * writeTo emits. Presence of eid, siteid and type is kept in bitField0_ bits 1, 2 and 4; msg and
 * authtype carry no presence bit and are always written.
 */
package com.baidu.protol.webmsg;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Webmsg$MsgBody extends f {

    private static volatile Webmsg$MsgBody[] _emptyArray;
    /**
     * Value 1 marks eid, 2 siteid and 4 type; the clear methods mask with -2, -3 and -5, the
     * complements of those bits, so 7 & -3 gives 5.
     */
    private int bitField0_;
    public int authtype;
    private int eid_;
    public byte[] msg;
    private int siteid_;
    public byte[][] tabs;
    private int type_;
    public CgTypes$User user;

    public Webmsg$MsgBody() {
        this.clear();
    }

    public static Webmsg$MsgBody[] emptyArray() {
        if(Webmsg$MsgBody._emptyArray == null) {
            synchronized(d.a) {
                if(Webmsg$MsgBody._emptyArray == null) {
                    Webmsg$MsgBody._emptyArray = new Webmsg$MsgBody[0];
                }
            }
        }

        return Webmsg$MsgBody._emptyArray;
    }

    public static Webmsg$MsgBody parseFrom(a input) {
        return new Webmsg$MsgBody().mergeFrom(input);
    }

    public static Webmsg$MsgBody parseFrom(byte[] data) {
        return (Webmsg$MsgBody)f.mergeFrom(new Webmsg$MsgBody(), data);
    }

    public Webmsg$MsgBody clear() {
        this.bitField0_ = 0;
        this.msg = h.h;
        this.authtype = 0;
        this.user = null;
        this.eid_ = 0;
        this.siteid_ = 0;
        this.tabs = h.g;
        this.type_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public Webmsg$MsgBody clearEid() {
        this.eid_ = 0;
        this.bitField0_ &= -2;
        return this;
    }

    public Webmsg$MsgBody clearSiteid() {
        this.siteid_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public Webmsg$MsgBody clearType() {
        this.type_ = 0;
        this.bitField0_ &= -5;
        return this;
    }

    protected int computeSerializedSize() {
        int index = 0;
        // msg and authtype are counted unconditionally because writeTo writes them
        // unconditionally.
        int size = super.computeSerializedSize() + b.b(1, this.msg) + b.d(2, this.authtype);
        if(this.user != null) {
            size += b.b(3, this.user);
        }

        if((this.bitField0_ & 1) != 0) {
            // b.e sizes the fixed-width form that matches output.b in writeTo and wire type 5 in
            // tags 37 and 45.
            size += b.e(4, this.eid_);
        }

        if((this.bitField0_ & 2) != 0) {
            size += b.e(5, this.siteid_);
        }

        // Tag 50 is below 128, so each field 6 tag is one varint byte; three non-null tabs add 3
        // tag bytes on top of their own sizes.
        if(this.tabs != null && this.tabs.length > 0) {
            int count;
            // index starts at 0 from its declaration; count tallies only non-null tabs, since null
            // ones are neither sized here nor written.
            for(count = 0; index < this.tabs.length; ++index) {
                byte[] tab = this.tabs[index];
                if(tab != null) {
                    ++count;
                    size += b.b(tab);
                }
            }

            // one tag byte per non-null entry
            size = size + count * 1;
        }

        if((this.bitField0_ & 4) != 0) {
            size += b.d(7, this.type_);
        }

        return size;
    }

    public int getEid() {
        return this.eid_;
    }

    public int getSiteid() {
        return this.siteid_;
    }

    public int getType() {
        return this.type_;
    }

    public boolean hasEid() {
        boolean present = (this.bitField0_ & 1) == 0 ? false : true;
        return present;
    }

    public boolean hasSiteid() {
        boolean present = (this.bitField0_ & 2) == 0 ? false : true;
        return present;
    }

    public boolean hasType() {
        boolean present = (this.bitField0_ & 4) == 0 ? false : true;
        return present;
    }

    public Webmsg$MsgBody mergeFrom(a input) {
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    break;
                }
                case 10: {
                    this.msg = input.h();
                    continue;
                }
                case 16: {
                    // Values outside 0 to 5 leave the previous authtype in place.
                    int value = input.c();
                    // unknown auth types are skipped
                    switch(value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5: {
                            this.authtype = value;
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
                }
                case 26: {
                    // An existing user is reused, so repeated field 3 entries are read into one
                    // instance.
                    if(this.user == null) {
                        this.user = new CgTypes$User();
                    }

                    input.a(this.user);
                    continue;
                }
                // Tags 37 and 45 are fields 4 and 5 with wire type 5, (4 << 3) | 5 and (5 << 3) |
                // 5, read by input.e(); each also sets its presence bit.
                case 37: {
                    this.eid_ = input.e();
                    this.bitField0_ |= 1;
                    continue;
                }
                case 45: {
                    this.siteid_ = input.e();
                    this.bitField0_ |= 2;
                    continue;
                }
                case 50: {
                    // number of consecutive entries with this tag
                    int count = h.b(input, 50);
                    // Appends rather than replaces: with 1 tab held and a count of 2, newTabs has
                    // 3 slots and slots 1 and 2 come from input.
                    int index = this.tabs == null ? 0 : this.tabs.length;
                    byte[][] newTabs = new byte[count + index][];
                    if(index != 0) {
                        System.arraycopy(this.tabs, 0, newTabs, 0, index);
                    }

                    // All but the last new tab are read with the following tag consumed by
                    // input.a(); the last is read alone so the outer loop reads the tag after the
                    // run.
                    while(index < newTabs.length - 1) {
                        newTabs[index] = input.h();
                        input.a();
                        ++index;
                    }

                    newTabs[index] = input.h();
                    this.tabs = newTabs;
                    continue;
                }
                case 56: {
                    // Only 0 and 1 are kept, the values of Webmsg$MsgBody$NtfType; others leave
                    // type_ and its bit untouched.
                    int value = input.c();
                    // unknown notification types are skipped
                    switch(value) {
                        case 0:
                        case 1: {
                            this.type_ = value;
                            this.bitField0_ |= 4;
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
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

    public Webmsg$MsgBody setEid(int eid) {
        this.eid_ = eid;
        this.bitField0_ |= 1;
        return this;
    }

    public Webmsg$MsgBody setSiteid(int siteid) {
        this.siteid_ = siteid;
        this.bitField0_ |= 2;
        return this;
    }

    public Webmsg$MsgBody setType(int type) {
        this.type_ = type;
        this.bitField0_ |= 4;
        return this;
    }

    public void writeTo(b output) throws c {
        output.a(1, this.msg);
        output.a(2, this.authtype);
        if(this.user != null) {
            output.a(3, this.user);
        }

        if((this.bitField0_ & 1) != 0) {
            output.b(4, this.eid_);
        }

        if((this.bitField0_ & 2) != 0) {
            output.b(5, this.siteid_);
        }

        // Null tabs are skipped, so writing and then reading a body with a null tab yields a
        // shorter tabs array.
        if(this.tabs != null && this.tabs.length > 0) {
            int index;
            for(index = 0; index < this.tabs.length; ++index) {
                byte[] tab = this.tabs[index];
                if(tab != null) {
                    output.a(6, tab);
                }
            }
        }

        if((this.bitField0_ & 4) != 0) {
            output.a(7, this.type_);
        }

        super.writeTo(output);
    }
}
