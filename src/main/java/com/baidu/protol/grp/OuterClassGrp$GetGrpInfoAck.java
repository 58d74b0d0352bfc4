/*
 * Message carrying a gid, an optional count, a repeated list of GrpUserNode entries and optional
 * reason bytes, with the same read, size and write trio as its siblings. count and reason track
 * presence in bitField0_, gid is written unconditionally, and users produces one entry for each
 * non-null node. mergeFrom appends parsed users after any it already holds, so merging twice adds
 * nodes rather than replacing them.
 */
package com.baidu.protol.grp;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$GetGrpInfoAck extends f {
    private static volatile OuterClassGrp$GetGrpInfoAck[] _emptyArray;
    /**
     * Bit 1 marks count_ as present and bit 2 marks reason_ as present. hasCount and hasReason
     * read these bits, and each serializer tests them.
     */
    private int bitField0_;
    private int count_;
    public byte[] gid;
    private byte[] reason_;
    public OuterClassGrp$GetGrpInfoAck$GrpUserNode[] users;

    public OuterClassGrp$GetGrpInfoAck() {
        clear();
    }

    public static OuterClassGrp$GetGrpInfoAck[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$GetGrpInfoAck[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OuterClassGrp$GetGrpInfoAck parseFrom(a input) {
        return new OuterClassGrp$GetGrpInfoAck().mergeFrom(input);
    }

    public static OuterClassGrp$GetGrpInfoAck parseFrom(byte[] data) {
        return f.mergeFrom(new OuterClassGrp$GetGrpInfoAck(), data);
    }

    public OuterClassGrp$GetGrpInfoAck clear() {
        this.bitField0_ = 0;
        this.gid = h.h;
        this.count_ = 0;
        // users starts as the shared empty array, which both serializers skip through their length
        // check.
        this.users = OuterClassGrp$GetGrpInfoAck$GrpUserNode.emptyArray();
        this.reason_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    public OuterClassGrp$GetGrpInfoAck clearCount() {
        this.count_ = 0;
        // -2 clears only bit 1, the count flag.
        this.bitField0_ &= -2;
        return this;
    }

    public OuterClassGrp$GetGrpInfoAck clearReason() {
        this.reason_ = h.h;
        // -3 clears only bit 2, the reason flag.
        this.bitField0_ &= -3;
        return this;
    }

    @Override // com.google.a.a.f
    protected int computeSerializedSize() {
        int size;
        int computeSerializedSize = super.computeSerializedSize() + b.b(1, this.gid);
        if ((this.bitField0_ & 1) != 0) {
            // count is added only when flagged, so a cleared count costs nothing, while a count
            // explicitly set to 0 is still included.
            computeSerializedSize += b.e(2, this.count_);
        }
        if (this.users != null && this.users.length > 0) {
            int withUsers = computeSerializedSize;
            for (OuterClassGrp$GetGrpInfoAck$GrpUserNode node : this.users) {
                // Null nodes are skipped here just as in writeTo, so the size matches the written
                // output.
                if (node != null) {
                    withUsers += b.b(3, node);
                }
            }
            size = withUsers;
        } else {
            size = computeSerializedSize;
        }
        return (this.bitField0_ & 2) != 0 ? size + b.b(4, this.reason_) : size;
    }

    public int getCount() {
        return this.count_;
    }

    public byte[] getReason() {
        return this.reason_;
    }

    public boolean hasCount() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasReason() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.google.a.a.f
    public OuterClassGrp$GetGrpInfoAck mergeFrom(a input) {
        while (true) {
            // Tag 21 is 2*8+5, so count arrives with wire type 5, while 10, 26 and 34 are fields
            // 1, 3 and 4 with wire type 2.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.gid = input.h();
                    break;
                case 21:
                    this.count_ = input.e();
                    this.bitField0_ |= 1;
                    break;
                case 26:
                    // Existing users are copied first and new ones appended after them. For
                    // example, with 1 user held and added = 2, the array has 3 slots: slot 1 is
                    // filled in the loop and slot 2 after it.
                    int added = h.b(input, 26);
                    int length = this.users == null ? 0 : this.users.length;
                    OuterClassGrp$GetGrpInfoAck$GrpUserNode[] nodes = new OuterClassGrp$GetGrpInfoAck$GrpUserNode[(added + length)];
                    if (length != 0) {
                        System.arraycopy(this.users, 0, nodes, 0, length);
                    }
                    // every element but the last is followed by its repeated tag
                    while (length < nodes.length - 1) {
                        nodes[length] = new OuterClassGrp$GetGrpInfoAck$GrpUserNode();
                        input.a(nodes[length]);
                        input.a();
                        length++;
                    }
                    // The last node is read without the trailing input.a() call, which leaves the
                    // following tag for the outer loop.
                    nodes[length] = new OuterClassGrp$GetGrpInfoAck$GrpUserNode();
                    input.a(nodes[length]);
                    this.users = nodes;
                    break;
                case 34:
                    // A repeated field 4 replaces reason_, and its flag is set even when the value
                    // is empty.
                    this.reason_ = input.h();
                    this.bitField0_ |= 2;
                    break;
                default:
                    if (h.a(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    /**
     * setCount sets the flag even for 0, so hasCount becomes true and the zero is serialized.
     */
    public OuterClassGrp$GetGrpInfoAck setCount(int count) {
        this.count_ = count;
        this.bitField0_ |= 1;
        return this;
    }

    public OuterClassGrp$GetGrpInfoAck setReason(byte[] reason) {
        if (reason == null) {
            throw new NullPointerException();
        }
        this.reason_ = reason;
        this.bitField0_ |= 2;
        return this;
    }

    @Override // com.google.a.a.f
    public void writeTo(b output) throws c {
        output.a(1, this.gid);
        if ((this.bitField0_ & 1) != 0) {
            // count is written with output.b, the same call GUser uses for servicetype, which its
            // mergeFrom likewise reads under a wire-type-5 tag.
            output.b(2, this.count_);
        }
        if (this.users != null && this.users.length > 0) {
            for (OuterClassGrp$GetGrpInfoAck$GrpUserNode node : this.users) {
                if (node != null) {
                    output.a(3, node);
                }
            }
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(4, this.reason_);
        }
        super.writeTo(output);
    }
}
