/*
 * Holds a record made of an optional nested user, type and right codes, a repeated list of login
 * nodes, a service type and optional adata bytes, and converts it to and from the protocol-buffer
 * wire form. The constructor runs clear(), so a new instance starts at defaults and can be filled
 * by mergeFrom or sent by writeTo. computeSerializedSize and writeTo visit the same fields in the
 * same order under the same conditions, so a change to one must be copied to the other. Only adata
 * tracks presence, through bit 1 of bitField0_; type, right and servicetype are written whatever
 * their value.
 */
package com.baidu.protol.grp;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$GUser extends f {
    /**
     * Shared zero-length array that emptyArray() creates on first use. It is volatile so that the
     * unlocked first null check sees a fully published array, and the lock is taken only while it
     * is still null.
     */
    private static volatile OuterClassGrp$GUser[] _emptyArray;
    private byte[] adata_;
    /**
     * Bit 1 records that adata_ was set by setAdata or read from input. getAdata cannot tell an
     * explicitly set empty array apart from the default, but hasAdata can.
     */
    private int bitField0_;
    public OuterClassGrp$Grp$LoginNode[] lnodes;
    public int right;
    public int servicetype;
    public int type;
    public CgTypes$User user;

    public OuterClassGrp$GUser() {
        clear();
    }

    public static OuterClassGrp$GUser[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                // The second null check under the lock stops two threads that both passed the
                // first check from each creating their own array.
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$GUser[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OuterClassGrp$GUser parseFrom(a input) {
        return new OuterClassGrp$GUser().mergeFrom(input);
    }

    public static OuterClassGrp$GUser parseFrom(byte[] data) {
        return f.mergeFrom(new OuterClassGrp$GUser(), data);
    }

    public OuterClassGrp$GUser clear() {
        this.bitField0_ = 0;
        this.user = null;
        this.type = 0;
        this.right = 0;
        // lnodes starts as the shared empty array rather than null, so the length checks in both
        // serializers skip it; those checks also accept null.
        this.lnodes = OuterClassGrp$Grp$LoginNode.emptyArray();
        this.servicetype = 0;
        this.adata_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    public OuterClassGrp$GUser clearAdata() {
        this.adata_ = h.h;
        // -2 has every bit set except bit 1, so only the adata presence flag is cleared and any
        // other bits are kept.
        this.bitField0_ &= -2;
        return this;
    }

    @Override // com.google.a.a.f
    protected int computeSerializedSize() {
        int size;
        int computeSerializedSize = super.computeSerializedSize();
        if (this.user != null) {
            computeSerializedSize += b.b(1, this.user);
        }
        // type and right are added without any presence check, matching writeTo, which writes them
        // even when they are zero.
        int withEnums = computeSerializedSize + b.d(2, this.type) + b.d(3, this.right);
        if (this.lnodes != null && this.lnodes.length > 0) {
            int withNodes = withEnums;
            for (OuterClassGrp$Grp$LoginNode node : this.lnodes) {
                // Null slots are skipped here and in writeTo, which keeps the computed size equal
                // to what is actually written.
                if (node != null) {
                    withNodes += b.b(4, node);
                }
            }
            size = withNodes;
        } else {
            size = withEnums;
        }
        int total = size + b.e(5, this.servicetype);
        // adata is counted only when its flag is set, so an explicitly set empty array still adds
        // a field while the default adds nothing.
        return (this.bitField0_ & 1) != 0 ? total + b.b(6, this.adata_) : total;
    }

    public byte[] getAdata() {
        return this.adata_;
    }

    public boolean hasAdata() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.google.a.a.f
    public OuterClassGrp$GUser mergeFrom(a input) {
        while (true) {
            // The loop returns on a tag of 0. Other tags are the field number times 8 plus the
            // wire type: 34 = 4*8+2 is field 4, and 45 = 5*8+5 is field 5.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing user object is reused rather than replaced, so a second field-1
                    // entry is read into the same object.
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                case 16:
                    int typeValue = input.c();
                    // Only codes 0 to 5 are stored. Any other number is read and dropped, so type
                    // keeps its earlier value; for example, 7 leaves a prior 2 in place.
                    switch (typeValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.type = typeValue;
                            break;
                        default:
                            break;
                    }
                    break;
                case 24:
                    int rightValue = input.c();
                    // The same filter with the range 0 to 3. A right of 4 is read and ignored.
                    switch (rightValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.right = rightValue;
                            break;
                        default:
                            break;
                    }
                    break;
                case 34:
                    // The new array holds the existing nodes plus added, and earlier nodes are
                    // copied to the front so they survive. For example, with 2 nodes already held
                    // and added = 3, the array has 5 slots: slots 2 and 3 are filled in the loop
                    // and slot 4 after it.
                    int added = h.b(input, 34);
                    int length = this.lnodes == null ? 0 : this.lnodes.length;
                    OuterClassGrp$Grp$LoginNode[] nodes = new OuterClassGrp$Grp$LoginNode[(added + length)];
                    if (length != 0) {
                        System.arraycopy(this.lnodes, 0, nodes, 0, length);
                    }
                    // every element but the last is followed by its repeated tag
                    while (length < nodes.length - 1) {
                        nodes[length] = new OuterClassGrp$Grp$LoginNode();
                        input.a(nodes[length]);
                        input.a();
                        length++;
                    }
                    // The final node is filled after the loop without the extra input.a() call,
                    // which leaves the next tag to the outer loop.
                    nodes[length] = new OuterClassGrp$Grp$LoginNode();
                    input.a(nodes[length]);
                    this.lnodes = nodes;
                    break;
                case 45:
                    this.servicetype = input.e();
                    break;
                case 50:
                    this.adata_ = input.h();
                    this.bitField0_ |= 1;
                    break;
                default:
                    // Unmatched tags are passed to h.a. The loop continues when it returns true
                    // and, when it returns false, stops and returns the fields read so far.
                    if (h.a(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public OuterClassGrp$GUser setAdata(byte[] adata) {
        // A null argument is rejected here instead of being stored in adata_.
        if (adata == null) {
            throw new NullPointerException();
        }
        this.adata_ = adata;
        this.bitField0_ |= 1;
        return this;
    }

    @Override // com.google.a.a.f
    public void writeTo(b output) throws c {
        if (this.user != null) {
            output.a(1, this.user);
        }
        output.a(2, this.type);
        output.a(3, this.right);
        if (this.lnodes != null && this.lnodes.length > 0) {
            for (OuterClassGrp$Grp$LoginNode node : this.lnodes) {
                if (node != null) {
                    output.a(4, node);
                }
            }
        }
        output.b(5, this.servicetype);
        // Fields are written in ascending field-number order, the same order in which
        // computeSerializedSize counts them.
        if ((this.bitField0_ & 1) != 0) {
            output.a(6, this.adata_);
        }
        super.writeTo(output);
    }
}
