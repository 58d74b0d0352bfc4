/*
 * Holds one message body of a session exchange and moves it to and from a field-numbered binary
 * encoding. mergeFrom reads tagged values from an input of type a into the fields.
 * computeSerializedSize and writeTo walk the same fields in field-number order, 1 to 26, to size
 * them and emit them through b. The private fields share bitField0_, one bit per field, which the
 * set, clear and has methods and both output passes consult, so a private field is written only
 * when its bit is set. Public fields carry no bit: message fields and arrays are written when
 * non-null, and fromtype, siteid and eid are written on every call.
 */
package com.baidu.protol.sess;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class SessBody$MsgBody extends f {
    /**
     * Shared zero-length array handed out by emptyArray; being volatile, a thread that sees it
     * non-null also sees a fully built array.
     */
    private static volatile SessBody$MsgBody[] _emptyArray;
    private byte[] adata_;
    /**
     * Presence flags for the private fields: 1 totype_, 2 sessionid_, 4 reason_, 8 push_, 16
     * sinfo_, 32 inviterefer_, 64 fromTab_, 128 toTab_, 256 adata_, 512 joinAction_, 1024
     * joinRight_, 2048 joinType_, 4096 systime_, 8192 servicetype_, 16384 readtype_. No code here
     * sets a bit above 16384.
     */
    private int bitField0_;
    /**
     * Field 22; null entries are skipped by both output passes, and mergeFrom appends to this
     * array rather than replacing it.
     */
    public SessBody$MsgBody$ChangeSessionNode[] changeNode;
    /**
     * Field 17, written only when non-null.
     */
    public SessBody$MsgBody$ChangeParty changeParty;
    /**
     * Field 9, handled like changeNode: null entries skipped on output, new entries appended on
     * input.
     */
    public SessBody$MsgBody$Content[] content;
    public SessBody$MsgBody$Device[] device;
    /**
     * Field 8, written on every call even when 0, since it has no presence bit; mergeFrom reads it
     * at tag 69.
     */
    public int eid;
    /**
     * Field 1, written only when non-null; a repeat in the input is read into this same object
     * rather than a new one.
     */
    public CgTypes$User from;
    private byte[] fromTab_;
    /**
     * Field 2, written on every call; mergeFrom keeps only values 0 to 5.
     */
    public int fromtype;
    /**
     * Field 12, written only when non-null and reused across repeats on input.
     */
    public SessBody$MsgBody$LightAppInfo info;
    private byte[] inviterefer_;
    private int joinAction_;
    private int joinRight_;
    private int joinType_;
    private int push_;
    private int readtype_;
    private byte[] reason_;
    private int servicetype_;
    private byte[] sessionid_;
    private byte[] sinfo_;
    /**
     * Field 5, written on every call and read at tag 41.
     */
    public long siteid;
    private long systime_;
    public CgTypes$User to;
    /**
     * Field 23, an array of users with the same append and null-skip rules as content.
     */
    public CgTypes$User[] toOther;
    private byte[] toTab_;
    private int totype_;

    /**
     * Runs clear so a new instance starts with every field at its empty value and no presence
     * bits.
     */
    public SessBody$MsgBody() {
        clear();
    }

    /**
     * The unlocked null test avoids taking the lock on d.a after the first call. The second test
     * inside the lock stops two threads that both saw null from each creating an array, so every
     * caller gets the same zero-length instance.
     */
    public static SessBody$MsgBody[] emptyArray() {
        if (_emptyArray == null) {
            synchronized(d.a) {
                if(_emptyArray == null) {
                    _emptyArray = new SessBody$MsgBody[0];
                }
            }
        }

        return _emptyArray;
    }

    /**
     * Parses into a fresh instance, so nothing from earlier state is merged; the returned object
     * is that new instance.
     */
    public static SessBody$MsgBody parseFrom(a input) {
        return (new SessBody$MsgBody()).mergeFrom(input);
    }

    /**
     * Hands a fresh instance and the bytes to f.mergeFrom and returns its result.
     */
    public static SessBody$MsgBody parseFrom(byte[] data) {
        return f.mergeFrom(new SessBody$MsgBody(), data);
    }

    /**
     * Zeroing bitField0_ drops every presence bit at once. Byte-array fields get h.h and arrays
     * get each type's shared empty array rather than null, so the loops in the output passes see
     * length 0. Returns this for chaining.
     */
    public SessBody$MsgBody clear() {
        this.bitField0_ = 0;
        this.from = null;
        this.fromtype = 0;
        this.to = null;
        this.totype_ = 0;
        this.siteid = 0L;
        this.sessionid_ = h.h;
        this.reason_ = h.h;
        this.eid = 0;
        this.content = SessBody$MsgBody$Content.emptyArray();
        this.push_ = 0;
        this.device = SessBody$MsgBody$Device.emptyArray();
        this.info = null;
        this.sinfo_ = h.h;
        this.inviterefer_ = h.h;
        this.fromTab_ = h.h;
        this.toTab_ = h.h;
        this.changeParty = null;
        this.adata_ = h.h;
        this.joinAction_ = 0;
        this.joinRight_ = 0;
        this.joinType_ = 0;
        this.changeNode = SessBody$MsgBody$ChangeSessionNode.emptyArray();
        this.toOther = CgTypes$User.emptyArray();
        this.systime_ = 0L;
        this.servicetype_ = 0;
        this.readtype_ = 0;
        // cachedSize is inherited from f and is reset to -1 together with the fields.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Each clear method restores one private field and removes its bit with an AND of the bit's
     * complement. -257 is ~256, so only the adata_ bit falls: 0x1FF & -257 gives 0xFF.
     */
    public SessBody$MsgBody clearAdata() {
        this.adata_ = h.h;
        this.bitField0_ &= -257;
        return this;
    }

    /**
     * -65 is ~64, removing just the fromTab_ bit and leaving the others as they were.
     */
    public SessBody$MsgBody clearFromTab() {
        this.fromTab_ = h.h;
        this.bitField0_ &= -65;
        return this;
    }

    public SessBody$MsgBody clearInviterefer() {
        this.inviterefer_ = h.h;
        this.bitField0_ &= -33;
        return this;
    }

    public SessBody$MsgBody clearJoinAction() {
        this.joinAction_ = 0;
        this.bitField0_ &= -513;
        return this;
    }

    public SessBody$MsgBody clearJoinRight() {
        this.joinRight_ = 0;
        this.bitField0_ &= -1025;
        return this;
    }

    public SessBody$MsgBody clearJoinType() {
        this.joinType_ = 0;
        this.bitField0_ &= -2049;
        return this;
    }

    public SessBody$MsgBody clearPush() {
        this.push_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    public SessBody$MsgBody clearReadtype() {
        this.readtype_ = 0;
        // -16385 is ~16384, the highest bit in use, which belongs to readtype_.
        this.bitField0_ &= -16385;
        return this;
    }

    public SessBody$MsgBody clearReason() {
        this.reason_ = h.h;
        this.bitField0_ &= -5;
        return this;
    }

    public SessBody$MsgBody clearServicetype() {
        this.servicetype_ = 0;
        this.bitField0_ &= -8193;
        return this;
    }

    public SessBody$MsgBody clearSessionid() {
        this.sessionid_ = h.h;
        this.bitField0_ &= -3;
        return this;
    }

    public SessBody$MsgBody clearSinfo() {
        this.sinfo_ = h.h;
        this.bitField0_ &= -17;
        return this;
    }

    public SessBody$MsgBody clearSystime() {
        this.systime_ = 0L;
        this.bitField0_ &= -4097;
        return this;
    }

    public SessBody$MsgBody clearToTab() {
        this.toTab_ = h.h;
        this.bitField0_ &= -129;
        return this;
    }

    public SessBody$MsgBody clearTotype() {
        this.totype_ = 0;
        // -2 is ~1, so only bit 1 for totype_ is cleared.
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * Starts from the superclass size and adds b's size for each field writeTo would emit, with
     * the same field numbers and the same conditions. The two methods must change together,
     * because a field counted here but not written, or the reverse, gives a size that disagrees
     * with the output.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if(this.from != null) {
            size += b.b(1, this.from);
        }

        // fromtype, siteid and eid have no presence test, so they are counted even at 0.
        size += b.d(2, this.fromtype);
        if(this.to != null) {
            size += b.b(3, this.to);
        }

        if((this.bitField0_ & 1) != 0) {
            size += b.d(4, this.totype_);
        }

        size += b.c(5, this.siteid);
        if((this.bitField0_ & 2) != 0) {
            size += b.b(6, this.sessionid_);
        }

        if((this.bitField0_ & 4) != 0) {
            size += b.b(7, this.reason_);
        }

        size += b.e(8, this.eid);
        // The running sum moves back and forth between total and size. Each block reads one and
        // writes the other, and whichever the next block reads holds the full sum so far.
        int total;
        // Null entries add nothing: for three Content items with one null, two field-9 sizes are
        // added.
        if(this.content != null && this.content.length > 0) {
            for(int i = 0; i < this.content.length; ++i) {
                SessBody$MsgBody$Content item = this.content[i];
                total = size;
                if(item != null) {
                    total = size + b.b(9, item);
                }

                size = total;
            }
        }

        total = size;
        if((this.bitField0_ & 8) != 0) {
            total = size + b.d(10, this.push_);
        }

        size = total;
        if(this.device != null) {
            size = total;
            if(this.device.length > 0) {
                for(int i = 0; i < this.device.length; ++i) {
                    SessBody$MsgBody$Device item = this.device[i];
                    if(item != null) {
                        total += b.b(11, item);
                    }
                }

                size = total;
            }
        }

        total = size;
        if(this.info != null) {
            total = size + b.b(12, this.info);
        }

        size = total;
        if((this.bitField0_ & 16) != 0) {
            size = total + b.b(13, this.sinfo_);
        }

        total = size;
        if((this.bitField0_ & 32) != 0) {
            total = size + b.b(14, this.inviterefer_);
        }

        size = total;
        if((this.bitField0_ & 64) != 0) {
            size = total + b.b(15, this.fromTab_);
        }

        total = size;
        if((this.bitField0_ & 128) != 0) {
            total = size + b.b(16, this.toTab_);
        }

        size = total;
        if(this.changeParty != null) {
            size = total + b.b(17, this.changeParty);
        }

        total = size;
        if((this.bitField0_ & 256) != 0) {
            total = size + b.b(18, this.adata_);
        }

        size = total;
        if((this.bitField0_ & 512) != 0) {
            size = total + b.d(19, this.joinAction_);
        }

        total = size;
        if((this.bitField0_ & 1024) != 0) {
            total = size + b.d(20, this.joinRight_);
        }

        size = total;
        if((this.bitField0_ & 2048) != 0) {
            size = total + b.d(21, this.joinType_);
        }

        total = size;
        // Here size is the accumulator inside the loop and total takes the result afterward, the
        // reverse of the device and toOther loops.
        if(this.changeNode != null) {
            total = size;
            if(this.changeNode.length > 0) {
                for(int i = 0; i < this.changeNode.length; ++i) {
                    SessBody$MsgBody$ChangeSessionNode item = this.changeNode[i];
                    if(item != null) {
                        size += b.b(22, item);
                    }
                }

                total = size;
            }
        }

        size = total;
        if(this.toOther != null) {
            size = total;
            if(this.toOther.length > 0) {
                for(int i = 0; i < this.toOther.length; ++i) {
                    CgTypes$User item = this.toOther[i];
                    if(item != null) {
                        total += b.b(23, item);
                    }
                }

                size = total;
            }
        }

        total = size;
        if((this.bitField0_ & 4096) != 0) {
            total = size + b.c(24, this.systime_);
        }

        size = total;
        if((this.bitField0_ & 8192) != 0) {
            size = total + b.e(25, this.servicetype_);
        }

        total = size;
        if((this.bitField0_ & 16384) != 0) {
            total = size + b.d(26, this.readtype_);
        }

        // total holds the sum after the readtype_ step, whether or not bit 16384 was set.
        return total;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes what writeTo emits
     * without touching the presence bit.
     */
    public byte[] getAdata() {
        return this.adata_;
    }

    public byte[] getFromTab() {
        return this.fromTab_;
    }

    public byte[] getInviterefer() {
        return this.inviterefer_;
    }

    public int getJoinAction() {
        return this.joinAction_;
    }

    public int getJoinRight() {
        return this.joinRight_;
    }

    public int getJoinType() {
        return this.joinType_;
    }

    public int getPush() {
        return this.push_;
    }

    public int getReadtype() {
        return this.readtype_;
    }

    public byte[] getReason() {
        return this.reason_;
    }

    public int getServicetype() {
        return this.servicetype_;
    }

    public byte[] getSessionid() {
        return this.sessionid_;
    }

    public byte[] getSinfo() {
        return this.sinfo_;
    }

    public long getSystime() {
        return this.systime_;
    }

    public byte[] getToTab() {
        return this.toTab_;
    }

    public int getTotype() {
        return this.totype_;
    }

    /**
     * True only when bit 256 is set, whatever bytes adata_ holds.
     */
    public boolean hasAdata() {
        boolean result;
        if((this.bitField0_ & 256) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasFromTab() {
        boolean result;
        if((this.bitField0_ & 64) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasInviterefer() {
        boolean result;
        if((this.bitField0_ & 32) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasJoinAction() {
        boolean result;
        if((this.bitField0_ & 512) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasJoinRight() {
        boolean result;
        if((this.bitField0_ & 1024) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasJoinType() {
        boolean result;
        if((this.bitField0_ & 2048) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Reports only the bit: after setPush(0) this is true and field 10 is written with 0, while
     * after clearPush it is false and nothing is written.
     */
    public boolean hasPush() {
        boolean result;
        if((this.bitField0_ & 8) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasReadtype() {
        boolean result;
        if((this.bitField0_ & 16384) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasReason() {
        boolean result;
        if((this.bitField0_ & 4) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasServicetype() {
        boolean result;
        if((this.bitField0_ & 8192) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasSessionid() {
        boolean result;
        if((this.bitField0_ & 2) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasSinfo() {
        boolean result;
        if((this.bitField0_ & 16) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasSystime() {
        boolean result;
        if((this.bitField0_ & 4096) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasToTab() {
        boolean result;
        if((this.bitField0_ & 128) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasTotype() {
        boolean result;
        if((this.bitField0_ & 1) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    // Reads tags until the end of input or an unknown field that cannot be skipped.
    public SessBody$MsgBody mergeFrom(a input) {
        // Each pass reads one tag with input.a() and dispatches on it. Each case value is the
        // field number times eight plus a three-bit code, so 74 = 9*8+2 for content and 41 = 5*8+1
        // for siteid. Single values are overwritten by a later occurrence, and arrays are appended
        // to.
        while (true) {
            int tag = input.a();
            switch (tag) {
                // A tag of 0 returns this with all fields read so far.
                case 0: {
                    return this;
                }
                // Reuses an existing from object, so a repeated field 1 is read into the same
                // instance.
                case 10: {
                    if (this.from == null) {
                        this.from = new CgTypes$User();
                    }
                    input.a(this.from);
                    break;
                }
                // Values outside 0 to 5 are read and dropped, and fromtype keeps its old value;
                // with no presence bit, nothing else changes.
                case 16: {
                    int value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.fromtype = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 26: {
                    if (this.to == null) {
                        this.to = new CgTypes$User();
                    }
                    input.a(this.to);
                    break;
                }
                // Same range check as fromtype, but a kept value also sets bit 1 so that writeTo
                // emits field 4; a rejected value sets no bit.
                case 32: {
                    int value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.totype_ = value;
                            this.bitField0_ |= 1;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 41: {
                    this.siteid = input.d();
                    break;
                }
                // The result of input.h() replaces sessionid_ outright and sets bit 2; a later tag
                // 50 in the same input overwrites it.
                case 50: {
                    this.sessionid_ = input.h();
                    this.bitField0_ |= 2;
                    break;
                }
                case 58: {
                    this.reason_ = input.h();
                    this.bitField0_ |= 4;
                    break;
                }
                case 69: {
                    this.eid = input.e();
                    break;
                }
                // Grows content by count entries, where count comes from h.b(input, 74), and
                // copies existing entries to the front. Two old items and count 3 give an array of
                // five, with new items at indices 2, 3 and 4.
                case 74: {
                    int count = h.b(input, 74);
                    int i = this.content == null ? 0 : this.content.length;
                    SessBody$MsgBody$Content[] contents = new SessBody$MsgBody$Content[count + i];
                    if (i != 0) {
                        System.arraycopy(this.content, 0, contents, 0, i);
                    }
                    // Fills all but the last new slot, calling input.a() after each to step past
                    // the tag before the next entry. The last slot is filled after the loop, so
                    // the tag that follows it is left for the outer while. With count 1 the loop
                    // does not run.
                    while (i < contents.length - 1) {
                        contents[i] = new SessBody$MsgBody$Content();
                        input.a(contents[i]);
                        input.a();
                        ++i;
                    }
                    contents[i] = new SessBody$MsgBody$Content();
                    input.a(contents[i]);
                    this.content = contents;
                    break;
                }
                // push_ keeps only 0, 1 or 2, and sets bit 8 only then.
                case 80: {
                    int value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.push_ = value;
                            this.bitField0_ |= 8;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Same growth and fill steps as content, for field 11; device is replaced only
                // after the last entry is read.
                case 90: {
                    int count = h.b(input, 90);
                    int i = this.device == null ? 0 : this.device.length;
                    SessBody$MsgBody$Device[] devices = new SessBody$MsgBody$Device[count + i];
                    if (i != 0) {
                        System.arraycopy(this.device, 0, devices, 0, i);
                    }
                    while (i < devices.length - 1) {
                        devices[i] = new SessBody$MsgBody$Device();
                        input.a(devices[i]);
                        input.a();
                        ++i;
                    }
                    devices[i] = new SessBody$MsgBody$Device();
                    input.a(devices[i]);
                    this.device = devices;
                    break;
                }
                // info is read into the existing object when one is present.
                case 98: {
                    if (this.info == null) {
                        this.info = new SessBody$MsgBody$LightAppInfo();
                    }
                    input.a(this.info);
                    break;
                }
                case 106: {
                    this.sinfo_ = input.h();
                    this.bitField0_ |= 16;
                    break;
                }
                case 114: {
                    this.inviterefer_ = input.h();
                    this.bitField0_ |= 32;
                    break;
                }
                case 122: {
                    this.fromTab_ = input.h();
                    this.bitField0_ |= 64;
                    break;
                }
                case 130: {
                    this.toTab_ = input.h();
                    this.bitField0_ |= 128;
                    break;
                }
                // changeParty is likewise reused across repeats of field 17.
                case 138: {
                    if (this.changeParty == null) {
                        this.changeParty = new SessBody$MsgBody$ChangeParty();
                    }
                    input.a(this.changeParty);
                    break;
                }
                case 146: {
                    this.adata_ = input.h();
                    this.bitField0_ |= 256;
                    break;
                }
                // joinAction_ accepts 0 to 2, joinRight_ below accepts 0 to 3 and joinType_
                // accepts 0 or 1; each sets its bit only when the value is accepted.
                case 152: {
                    int value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.joinAction_ = value;
                            this.bitField0_ |= 512;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 160: {
                    int value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.joinRight_ = value;
                            this.bitField0_ |= 1024;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 168: {
                    int value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                            this.joinType_ = value;
                            this.bitField0_ |= 2048;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Field 22, built like content: old nodes first, count new ones after, with
                // input.a() between entries.
                case 178: {
                    int count = h.b(input, 178);
                    int i = this.changeNode == null ? 0 : this.changeNode.length;
                    SessBody$MsgBody$ChangeSessionNode[] nodes = new SessBody$MsgBody$ChangeSessionNode[count + i];
                    if (i != 0) {
                        System.arraycopy(this.changeNode, 0, nodes, 0, i);
                    }
                    while (i < nodes.length - 1) {
                        nodes[i] = new SessBody$MsgBody$ChangeSessionNode();
                        input.a(nodes[i]);
                        input.a();
                        ++i;
                    }
                    nodes[i] = new SessBody$MsgBody$ChangeSessionNode();
                    input.a(nodes[i]);
                    this.changeNode = nodes;
                    break;
                }
                // Field 23, with the same append steps, filling CgTypes$User entries.
                case 186: {
                    int count = h.b(input, 186);
                    int i = this.toOther == null ? 0 : this.toOther.length;
                    CgTypes$User[] users = new CgTypes$User[count + i];
                    if (i != 0) {
                        System.arraycopy(this.toOther, 0, users, 0, i);
                    }
                    while (i < users.length - 1) {
                        users[i] = new CgTypes$User();
                        input.a(users[i]);
                        input.a();
                        ++i;
                    }
                    users[i] = new CgTypes$User();
                    input.a(users[i]);
                    this.toOther = users;
                    break;
                }
                // Tag 193 is 24*8+1, the same code as siteid's 41, and is read with input.d() like
                // siteid before bit 4096 is set.
                case 193: {
                    this.systime_ = input.d();
                    this.bitField0_ |= 4096;
                    break;
                }
                // Tag 205 is 25*8+5, read with input.e() like eid at tag 69, then bit 8192 is set.
                case 205: {
                    this.servicetype_ = input.e();
                    this.bitField0_ |= 8192;
                    break;
                }
                // readtype_ keeps only 0 or 1, and sets bit 16384 only then.
                case 208: {
                    int value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                            this.readtype_ = value;
                            this.bitField0_ |= 16384;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Any other tag goes to h.a(input, tag): a true result continues the loop, a false
                // one returns with the fields read so far.
                default: {
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Byte-array setters reject null with NullPointerException before any change, so value and bit
     * stay as they were. On success they store the caller's array itself and set the bit.
     */
    public SessBody$MsgBody setAdata(byte[] adata) {
        if(adata == null) {
            throw new NullPointerException();
        } else {
            this.adata_ = adata;
            this.bitField0_ |= 256;
            return this;
        }
    }

    public SessBody$MsgBody setFromTab(byte[] fromTab) {
        if(fromTab == null) {
            throw new NullPointerException();
        } else {
            this.fromTab_ = fromTab;
            this.bitField0_ |= 64;
            return this;
        }
    }

    public SessBody$MsgBody setInviterefer(byte[] inviterefer) {
        if(inviterefer == null) {
            throw new NullPointerException();
        } else {
            this.inviterefer_ = inviterefer;
            this.bitField0_ |= 32;
            return this;
        }
    }

    /**
     * Int setters take any value and set the bit with no range check, unlike mergeFrom, so
     * setJoinAction(7) stores 7 and writeTo emits it as field 19.
     */
    public SessBody$MsgBody setJoinAction(int joinAction) {
        this.joinAction_ = joinAction;
        this.bitField0_ |= 512;
        return this;
    }

    public SessBody$MsgBody setJoinRight(int joinRight) {
        this.joinRight_ = joinRight;
        this.bitField0_ |= 1024;
        return this;
    }

    public SessBody$MsgBody setJoinType(int joinType) {
        this.joinType_ = joinType;
        this.bitField0_ |= 2048;
        return this;
    }

    public SessBody$MsgBody setPush(int push) {
        this.push_ = push;
        this.bitField0_ |= 8;
        return this;
    }

    public SessBody$MsgBody setReadtype(int readtype) {
        this.readtype_ = readtype;
        this.bitField0_ |= 16384;
        return this;
    }

    public SessBody$MsgBody setReason(byte[] reason) {
        if(reason == null) {
            throw new NullPointerException();
        } else {
            this.reason_ = reason;
            this.bitField0_ |= 4;
            return this;
        }
    }

    public SessBody$MsgBody setServicetype(int servicetype) {
        this.servicetype_ = servicetype;
        this.bitField0_ |= 8192;
        return this;
    }

    public SessBody$MsgBody setSessionid(byte[] sessionid) {
        if(sessionid == null) {
            throw new NullPointerException();
        } else {
            this.sessionid_ = sessionid;
            this.bitField0_ |= 2;
            return this;
        }
    }

    public SessBody$MsgBody setSinfo(byte[] sinfo) {
        if(sinfo == null) {
            throw new NullPointerException();
        } else {
            this.sinfo_ = sinfo;
            this.bitField0_ |= 16;
            return this;
        }
    }

    /**
     * setSystime(0) still sets bit 4096, so field 24 is written with 0.
     */
    public SessBody$MsgBody setSystime(long systime) {
        this.systime_ = systime;
        this.bitField0_ |= 4096;
        return this;
    }

    public SessBody$MsgBody setToTab(byte[] toTab) {
        if(toTab == null) {
            throw new NullPointerException();
        } else {
            this.toTab_ = toTab;
            this.bitField0_ |= 128;
            return this;
        }
    }

    /**
     * Sets bit 1 for any value; mergeFrom would have kept only 0 to 5.
     */
    public SessBody$MsgBody setTotype(int totype) {
        this.totype_ = totype;
        this.bitField0_ |= 1;
        return this;
    }

    /**
     * Emits fields in ascending number, 1 to 26, using the same tests as computeSerializedSize,
     * and lets the superclass write last. from, to, info and changeParty are written only when
     * non-null.
     */
    public void writeTo(b output) throws c {
        if(this.from != null) {
            output.a(1, this.from);
        }

        // fromtype here, and siteid and eid below, are written unconditionally.
        output.a(2, this.fromtype);
        if(this.to != null) {
            output.a(3, this.to);
        }

        if((this.bitField0_ & 1) != 0) {
            output.a(4, this.totype_);
        }

        output.a(5, this.siteid);
        if((this.bitField0_ & 2) != 0) {
            output.a(6, this.sessionid_);
        }

        if((this.bitField0_ & 4) != 0) {
            output.a(7, this.reason_);
        }

        // eid and servicetype_ go through output.b, not output.a, matching the b.e size calls for
        // fields 8 and 25 and the tags 69 and 205 that mergeFrom reads them at.
        output.b(8, this.eid);
        int i;
        // Writes one field-9 entry per non-null element, in array order; an empty array writes
        // nothing.
        if(this.content != null && this.content.length > 0) {
            for(i = 0; i < this.content.length; ++i) {
                SessBody$MsgBody$Content item = this.content[i];
                if(item != null) {
                    output.a(9, item);
                }
            }
        }

        if((this.bitField0_ & 8) != 0) {
            output.a(10, this.push_);
        }

        if(this.device != null && this.device.length > 0) {
            for(i = 0; i < this.device.length; ++i) {
                SessBody$MsgBody$Device item = this.device[i];
                if(item != null) {
                    output.a(11, item);
                }
            }
        }

        if(this.info != null) {
            output.a(12, this.info);
        }

        if((this.bitField0_ & 16) != 0) {
            output.a(13, this.sinfo_);
        }

        if((this.bitField0_ & 32) != 0) {
            output.a(14, this.inviterefer_);
        }

        if((this.bitField0_ & 64) != 0) {
            output.a(15, this.fromTab_);
        }

        if((this.bitField0_ & 128) != 0) {
            output.a(16, this.toTab_);
        }

        if(this.changeParty != null) {
            output.a(17, this.changeParty);
        }

        if((this.bitField0_ & 256) != 0) {
            output.a(18, this.adata_);
        }

        if((this.bitField0_ & 512) != 0) {
            output.a(19, this.joinAction_);
        }

        if((this.bitField0_ & 1024) != 0) {
            output.a(20, this.joinRight_);
        }

        if((this.bitField0_ & 2048) != 0) {
            output.a(21, this.joinType_);
        }

        if(this.changeNode != null && this.changeNode.length > 0) {
            for(i = 0; i < this.changeNode.length; ++i) {
                SessBody$MsgBody$ChangeSessionNode item = this.changeNode[i];
                if(item != null) {
                    output.a(22, item);
                }
            }
        }

        if(this.toOther != null && this.toOther.length > 0) {
            for(i = 0; i < this.toOther.length; ++i) {
                CgTypes$User item = this.toOther[i];
                if(item != null) {
                    output.a(23, item);
                }
            }
        }

        if((this.bitField0_ & 4096) != 0) {
            output.a(24, this.systime_);
        }

        if((this.bitField0_ & 8192) != 0) {
            output.b(25, this.servicetype_);
        }

        if((this.bitField0_ & 16384) != 0) {
            output.a(26, this.readtype_);
        }

        // Runs after field 26, so anything the superclass adds follows this class's fields.
        super.writeTo(output);
    }
}
