/*
 * Holds one group message body and converts it to and from the protobuf wire form. mergeFrom reads
 * tagged fields into the instance, and computeSerializedSize and writeTo walk the same fields in
 * the same order to size and emit them. Seven optional fields record their presence in bitField0_,
 * which their set, clear and has methods and both output paths consult. from, fromtype and the two
 * repeated message arrays are public and carry no presence bit. A new instance starts from
 * clear(), and parsing merges into whatever state the instance already holds.
 */
package com.baidu.protol.grp;

import com.baidu.protol.cg.CgTypes$User;
import com.baidu.protol.sess.SessBody$MsgBody$Content;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$GrpBody extends f {
    /**
     * Shared zero-length array that emptyArray creates lazily; volatile, so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile OuterClassGrp$GrpBody[] _emptyArray;
    private byte[] adata_;
    /**
     * Presence bits are 1 gid, 2 reason, 4 sinfo, 8 fromTab, 16 adata, 0x20 systime and 0x40
     * servicetype; each is set by its setter or by parsing its field, and removed by its clear
     * method or clear().
     */
    private int bitField0_;
    public OuterClassGrp$GrpBody$ChangeGrpNode[] changeNode;
    /**
     * Repeated field 5; null entries are skipped by both the size and write paths, as are null
     * changeNode entries for field 9.
     */
    public SessBody$MsgBody$Content[] content;
    /**
     * Field 1, written only when non-null; parsing merges into an existing instance instead of
     * replacing it.
     */
    public CgTypes$User from;
    private byte[] fromTab_;
    /**
     * Field 2, written on every serialization even when 0; parsing stores only values 0 through 5.
     */
    public int fromtype;
    private byte[] gid_;
    private byte[] reason_;
    private int servicetype_;
    private byte[] sinfo_;
    private long systime_;

    public OuterClassGrp$GrpBody() {
        clear();
    }

    public static OuterClassGrp$GrpBody[] emptyArray() {
        // Double-checked locking: the outer check avoids taking the d.a lock once the array
        // exists, and the inner check stops two threads that both saw null from each building one.
        if (OuterClassGrp$GrpBody._emptyArray == null) {
            synchronized (d.a) {
                if (OuterClassGrp$GrpBody._emptyArray == null) {
                    OuterClassGrp$GrpBody._emptyArray = new OuterClassGrp$GrpBody[0];
                }
            }
        }
        return OuterClassGrp$GrpBody._emptyArray;
    }

    /**
     * Starts from a freshly cleared instance, so fields absent from the input keep their clear()
     * defaults.
     */
    public static OuterClassGrp$GrpBody parseFrom(a input) {
        return new OuterClassGrp$GrpBody().mergeFrom(input);
    }

    public static OuterClassGrp$GrpBody parseFrom(byte[] data) {
        return f.mergeFrom(new OuterClassGrp$GrpBody(), data);
    }

    /**
     * Restores every field to its default and drops all presence bits, so every has method returns
     * false afterwards; cachedSize is reset to -1 as well. Returns this for chaining.
     */
    public OuterClassGrp$GrpBody clear() {
        this.bitField0_ = 0;
        this.from = null;
        this.fromtype = 0;
        this.gid_ = h.h;
        this.reason_ = h.h;
        this.content = SessBody$MsgBody$Content.emptyArray();
        this.sinfo_ = h.h;
        this.fromTab_ = h.h;
        this.adata_ = h.h;
        this.changeNode = OuterClassGrp$GrpBody$ChangeGrpNode.emptyArray();
        this.systime_ = 0L;
        this.servicetype_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public OuterClassGrp$GrpBody clearAdata() {
        this.adata_ = h.h;
        // -17 is ~16, so only the adata bit is removed; the other clear methods use the matching
        // complements: -9 for 8, -2 for 1, -3 for 2, -65 for 0x40, -5 for 4 and -33 for 0x20.
        this.bitField0_ &= -17;
        return this;
    }

    public OuterClassGrp$GrpBody clearFromTab() {
        this.fromTab_ = h.h;
        this.bitField0_ &= -9;
        return this;
    }

    public OuterClassGrp$GrpBody clearGid() {
        this.gid_ = h.h;
        this.bitField0_ &= -2;
        return this;
    }

    public OuterClassGrp$GrpBody clearReason() {
        this.reason_ = h.h;
        this.bitField0_ &= -3;
        return this;
    }

    public OuterClassGrp$GrpBody clearServicetype() {
        this.servicetype_ = 0;
        this.bitField0_ &= -65;
        return this;
    }

    public OuterClassGrp$GrpBody clearSinfo() {
        this.sinfo_ = h.h;
        this.bitField0_ &= -5;
        return this;
    }

    public OuterClassGrp$GrpBody clearSystime() {
        this.systime_ = 0L;
        this.bitField0_ &= -33;
        return this;
    }

    /**
     * Adds each field's share in the same order and under the same tests as writeTo; a field added
     * to one method needs the same test in the other, or the computed size will not match the
     * bytes written.
     */
    @Override
    protected int computeSerializedSize() {
        int i = 0;
        int index;
        int size = super.computeSerializedSize();
        if(this.from != null) {
            size += b.b(1, this.from);
        }

        // Counted unconditionally, matching the unconditional write of field 2.
        size += b.d(2, this.fromtype);
        if((this.bitField0_ & 1) != 0) {
            size += b.b(3, this.gid_);
        }

        if((this.bitField0_ & 2) != 0) {
            size += b.b(4, this.reason_);
        }

        if(this.content != null && this.content.length > 0) {
            for(index = 0; index < this.content.length; ++index) {
                SessBody$MsgBody$Content item = this.content[index];
                if(item != null) {
                    size += b.b(5, item);
                }
            }
        }

        if((this.bitField0_ & 4) != 0) {
            size += b.b(6, this.sinfo_);
        }

        if((this.bitField0_ & 8) != 0) {
            size += b.b(7, this.fromTab_);
        }

        if((this.bitField0_ & 16) != 0) {
            size += b.b(8, this.adata_);
        }

        if(this.changeNode != null && this.changeNode.length > 0) {
            for(index = i; index < this.changeNode.length; ++index) {
                OuterClassGrp$GrpBody$ChangeGrpNode node = this.changeNode[index];
                if(node != null) {
                    size += b.b(9, node);
                }
            }
        }

        if((this.bitField0_ & 0x20) != 0) {
            size += b.c(10, this.systime_);
        }

        return (this.bitField0_ & 0x40) == 0 ? size : size + b.e(12, this.servicetype_);
    }

    /**
     * Getters return the stored array itself, not a copy, so writing into it changes this message.
     */
    public byte[] getAdata() {
        return this.adata_;
    }

    public byte[] getFromTab() {
        return this.fromTab_;
    }

    public byte[] getGid() {
        return this.gid_;
    }

    public byte[] getReason() {
        return this.reason_;
    }

    public int getServicetype() {
        return this.servicetype_;
    }

    public byte[] getSinfo() {
        return this.sinfo_;
    }

    public long getSystime() {
        return this.systime_;
    }

    /**
     * Has methods test the same bits that gate serialization, so a true result means that field
     * will be written.
     */
    public boolean hasAdata() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasFromTab() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasGid() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasReason() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasServicetype() {
        return (this.bitField0_ & 0x40) != 0;
    }

    public boolean hasSinfo() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasSystime() {
        return (this.bitField0_ & 0x20) != 0;
    }

    /**
     * Reads tags until tag 0, or until an unhandled tag for which h.a returns false. Each case
     * value is the field number times 8 plus the protobuf wire type; for example, 26 = 3*8+2 is
     * the length-delimited gid. Scalar and byte fields are overwritten, and repeated fields are
     * appended.
     */
    @Override
    public OuterClassGrp$GrpBody mergeFrom(a input) {
        do {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                // A second field-1 occurrence merges into the existing from object rather than
                // starting a new one.
                case 10: {
                    if(this.from == null) {
                        this.from = new CgTypes$User();
                    }

                    input.a(this.from);
                    continue;
                }
                case 16: {
                    int value = input.c();
                    // only known sender types are accepted
                    switch(value) {
                        case 0: 
                        case 1: 
                        case 2: 
                        case 3: 
                        case 4: 
                        // Values outside 0–5 fall through without assignment, so fromtype keeps
                        // its previous value, which is 0 after clear().
                        case 5: {
                            this.fromtype = value;
                        }
                    }

                    continue;
                }
                case 26: {
                    this.gid_ = input.h();
                    this.bitField0_ |= 1;
                    continue;
                }
                case 34: {
                    this.reason_ = input.h();
                    this.bitField0_ |= 2;
                    continue;
                }
                case 42: {
                    // The new array holds the existing entries plus repeatedCount new ones; for
                    // example, with 2 stored and repeatedCount 3 it has length 5, indices 0–1 are
                    // copied and 2–4 are parsed.
                    int repeatedCount = h.b(input, 42);
                    int index = this.content == null ? 0 : this.content.length;
                    SessBody$MsgBody$Content[] contents = new SessBody$MsgBody$Content[repeatedCount + index];
                    if(index != 0) {
                        System.arraycopy(this.content, 0, contents, 0, index);
                    }

                    // Every entry but the last is followed by input.a(), the call that supplies
                    // each tag at the loop top, which consumes the next field-5 tag; the last
                    // entry is parsed without it, so the outer loop reads the tag that follows.
                    while(index < contents.length - 1) {
                        contents[index] = new SessBody$MsgBody$Content();
                        input.a(contents[index]);
                        input.a();
                        ++index;
                    }

                    contents[index] = new SessBody$MsgBody$Content();
                    input.a(contents[index]);
                    this.content = contents;
                    continue;
                }
                case 50: {
                    this.sinfo_ = input.h();
                    this.bitField0_ |= 4;
                    continue;
                }
                case 58: {
                    this.fromTab_ = input.h();
                    this.bitField0_ |= 8;
                    continue;
                }
                case 66: {
                    this.adata_ = input.h();
                    this.bitField0_ |= 16;
                    continue;
                }
                case 74: {
                    // Same growth and read pattern as field 5, applied to changeNode entries under
                    // tag 74 (field 9).
                    int repeatedCount = h.b(input, 74);
                    int index = this.changeNode == null ? 0 : this.changeNode.length;
                    OuterClassGrp$GrpBody$ChangeGrpNode[] nodes = new OuterClassGrp$GrpBody$ChangeGrpNode[repeatedCount + index];
                    if(index != 0) {
                        System.arraycopy(this.changeNode, 0, nodes, 0, index);
                    }

                    while(index < nodes.length - 1) {
                        nodes[index] = new OuterClassGrp$GrpBody$ChangeGrpNode();
                        input.a(nodes[index]);
                        input.a();
                        ++index;
                    }

                    nodes[index] = new OuterClassGrp$GrpBody$ChangeGrpNode();
                    input.a(nodes[index]);
                    this.changeNode = nodes;
                    continue;
                }
                // Tag 81 is field 10 with the 64-bit fixed wire type.
                case 81: {
                    this.systime_ = input.d();
                    this.bitField0_ |= 0x20;
                    continue;
                }
                // Tag 101 is field 12 with the 32-bit fixed wire type.
                case 101: {
                    this.servicetype_ = input.e();
                    this.bitField0_ |= 0x40;
                    continue;
                }
            }

            // For any other tag, continue when h.a returns true; otherwise stop and return the
            // message as filled so far.
            if(h.a(input, tag)) {
                continue;
            }

            return this;
        }
        while(true);
    }

    /**
     * Rejects null, so a set presence bit always pairs with a non-null array; the array is stored
     * without copying.
     */
    public OuterClassGrp$GrpBody setAdata(byte[] data) {
        if(data == null) {
            throw new NullPointerException();
        }

        this.adata_ = data;
        this.bitField0_ |= 16;
        return this;
    }

    public OuterClassGrp$GrpBody setFromTab(byte[] data) {
        if(data == null) {
            throw new NullPointerException();
        }

        this.fromTab_ = data;
        this.bitField0_ |= 8;
        return this;
    }

    public OuterClassGrp$GrpBody setGid(byte[] data) {
        if(data == null) {
            throw new NullPointerException();
        }

        this.gid_ = data;
        this.bitField0_ |= 1;
        return this;
    }

    public OuterClassGrp$GrpBody setReason(byte[] data) {
        if(data == null) {
            throw new NullPointerException();
        }

        this.reason_ = data;
        this.bitField0_ |= 2;
        return this;
    }

    public OuterClassGrp$GrpBody setServicetype(int servicetype) {
        this.servicetype_ = servicetype;
        this.bitField0_ |= 0x40;
        return this;
    }

    public OuterClassGrp$GrpBody setSinfo(byte[] data) {
        if(data == null) {
            throw new NullPointerException();
        }

        this.sinfo_ = data;
        this.bitField0_ |= 4;
        return this;
    }

    public OuterClassGrp$GrpBody setSystime(long systime) {
        this.systime_ = systime;
        this.bitField0_ |= 0x20;
        return this;
    }

    /**
     * Emits fields in ascending field-number order under the same tests computeSerializedSize
     * uses, and calls super.writeTo last.
     */
    @Override
    public void writeTo(b output) throws c {
        int index;
        if(this.from != null) {
            output.a(1, this.from);
        }

        // Written even when 0, unlike the bit-gated fields.
        output.a(2, this.fromtype);
        if((this.bitField0_ & 1) != 0) {
            output.a(3, this.gid_);
        }

        if((this.bitField0_ & 2) != 0) {
            output.a(4, this.reason_);
        }

        if(this.content != null && this.content.length > 0) {
            for(index = 0; index < this.content.length; ++index) {
                SessBody$MsgBody$Content item = this.content[index];
                if(item != null) {
                    output.a(5, item);
                }
            }
        }

        if((this.bitField0_ & 4) != 0) {
            output.a(6, this.sinfo_);
        }

        if((this.bitField0_ & 8) != 0) {
            output.a(7, this.fromTab_);
        }

        if((this.bitField0_ & 16) != 0) {
            output.a(8, this.adata_);
        }

        if(this.changeNode != null && this.changeNode.length > 0) {
            for(index = 0; index < this.changeNode.length; ++index) {
                OuterClassGrp$GrpBody$ChangeGrpNode node = this.changeNode[index];
                if(node != null) {
                    output.a(9, node);
                }
            }
        }

        if((this.bitField0_ & 0x20) != 0) {
            output.a(10, this.systime_);
        }

        if((this.bitField0_ & 0x40) != 0) {
            output.b(12, this.servicetype_);
        }

        super.writeTo(output);
    }
}
