/*
 * Top-level message: a result code, an optional reason, token and tab tracked in bitField0_, a
 * user, and two lists of nested nodes, visitors (vst_node) and csrs (csr_node). mergeFrom builds
 * it by tag and appends to a list each time that list's field recurs. writeTo emits fields 1 to 7
 * in order, and computeSerializedSize counts the same fields under the same conditions. Nested
 * nodes are created fresh for each list entry and handed to input.a to be filled.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomliststat_ack extends f {
    private static volatile Login$agt_getcomliststat_ack[] _emptyArray;
    /**
     * Bit values: 1 is reason, 2 token and 4 tab. Both writing and sizing check these bits before
     * touching the matching field.
     */
    private int bitField0_;
    public Login$agt_getcomliststat_ack$csr_node[] csrs;
    private byte[] reason_;
    /**
     * Written unconditionally as field 1, with tag 13 (1×8+5), even when it is 0.
     */
    public int result;
    private byte[] tab_;
    private byte[] token_;
    public CgTypes$User user;
    public Login$agt_getcomliststat_ack$vst_node[] visitors;

    public Login$agt_getcomliststat_ack() {
        clear();
    }

    public static Login$agt_getcomliststat_ack[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_getcomliststat_ack[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_getcomliststat_ack parseFrom(a input) {
        return new Login$agt_getcomliststat_ack().mergeFrom(input);
    }

    public static Login$agt_getcomliststat_ack parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_getcomliststat_ack(), data);
    }

    /**
     * visitors and csrs point at the shared empty arrays of the node classes, so a reset message
     * has zero-length lists instead of null. All three optional bits are dropped.
     */
    public Login$agt_getcomliststat_ack clear() {
        this.bitField0_ = 0;
        this.result = 0;
        this.reason_ = h.h;
        this.user = null;
        this.visitors = Login$agt_getcomliststat_ack$vst_node.emptyArray();
        this.csrs = Login$agt_getcomliststat_ack$csr_node.emptyArray();
        this.token_ = h.h;
        this.tab_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    /**
     * -2 clears only bit 1. clearTab (-5, ~4) and clearToken (-3, ~2) likewise leave the other
     * flags intact.
     */
    public Login$agt_getcomliststat_ack clearReason() {
        this.reason_ = h.h;
        this.bitField0_ &= -2;
        return this;
    }

    public Login$agt_getcomliststat_ack clearTab() {
        this.tab_ = h.h;
        this.bitField0_ &= -5;
        return this;
    }

    public Login$agt_getcomliststat_ack clearToken() {
        this.token_ = h.h;
        this.bitField0_ &= -3;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // result is counted unconditionally. reason, token and tab are counted only with their
        // bits, user only when non-null, and each non-null list entry once. The early return after
        // tab simply adds the last term.
        int size = super.computeSerializedSize() + b.e(1, this.result);
        if ((this.bitField0_ & 1) != 0) {
            size += b.b(2, this.reason_);
        }
        if (this.user != null) {
            size += b.b(3, this.user);
        }
        if (this.visitors != null && this.visitors.length > 0) {
            for (Login$agt_getcomliststat_ack$vst_node element : this.visitors) {
                if (element != null) {
                    size += b.b(4, element);
                }
            }
        }
        if (this.csrs != null && this.csrs.length > 0) {
            for (Login$agt_getcomliststat_ack$csr_node element2 : this.csrs) {
                if (element2 != null) {
                    size += b.b(5, element2);
                }
            }
        }
        if ((this.bitField0_ & 2) != 0) {
            size += b.b(6, this.token_);
        }
        if ((this.bitField0_ & 4) != 0) {
            return size + b.b(7, this.tab_);
        }
        return size;
    }

    public byte[] getReason() {
        return this.reason_;
    }

    public byte[] getTab() {
        return this.tab_;
    }

    public byte[] getToken() {
        return this.token_;
    }

    public boolean hasReason() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasTab() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasToken() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public Login$agt_getcomliststat_ack mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            // Tag 13 is field 1 (1×8+5), 18 field 2, 26 field 3, 34 field 4, 42 field 5, 50 field
            // 6 and 58 field 7.
            switch (tag) {
                case 0:
                    return this;
                case 13:
                    this.result = input.e();
                    break;
                case 18:
                    this.reason_ = input.h();
                    this.bitField0_ |= 1;
                    break;
                case 26:
                    // An existing user is reused, so a repeated field 3 goes into the same object.
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                case 34: {
                    // For example, with 1 visitor held and a count of 2 from h.b, the new array
                    // has 3 slots. Slot 0 is copied, and slots 1 and 2 get fresh vst_node objects
                    // passed to input.a.
                    int arrayLength = h.b(input, 34);
                    int i = this.visitors == null ? 0 : this.visitors.length;
                    Login$agt_getcomliststat_ack$vst_node[] newArray = new Login$agt_getcomliststat_ack$vst_node[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.visitors, 0, newArray, 0, i);
                    }
                    int i2;
                    // input.a(), the call that yields each tag at the loop head, runs after each
                    // new entry except the last one.
                    for (i2 = i; i2 < newArray.length - 1; i2++) {
                        newArray[i2] = new Login$agt_getcomliststat_ack$vst_node();
                        input.a(newArray[i2]);
                        input.a();
                    }
                    newArray[i2] = new Login$agt_getcomliststat_ack$vst_node();
                    input.a(newArray[i2]);
                    this.visitors = newArray;
                    break;
                }
                case 42: {
                    // csrs uses the same append scheme under tag 42, so earlier csr_node entries
                    // are kept ahead of the new ones.
                    int arrayLength = h.b(input, 42);
                    int i3 = this.csrs == null ? 0 : this.csrs.length;
                    Login$agt_getcomliststat_ack$csr_node[] newArray2 = new Login$agt_getcomliststat_ack$csr_node[(arrayLength + i3)];
                    if (i3 != 0) {
                        System.arraycopy(this.csrs, 0, newArray2, 0, i3);
                    }
                    int i4;
                    for (i4 = i3; i4 < newArray2.length - 1; i4++) {
                        newArray2[i4] = new Login$agt_getcomliststat_ack$csr_node();
                        input.a(newArray2[i4]);
                        input.a();
                    }
                    newArray2[i4] = new Login$agt_getcomliststat_ack$csr_node();
                    input.a(newArray2[i4]);
                    this.csrs = newArray2;
                    break;
                }
                case 50:
                    this.token_ = input.h();
                    this.bitField0_ |= 2;
                    break;
                case 58:
                    this.tab_ = input.h();
                    this.bitField0_ |= 4;
                    break;
                default:
                    // If h.a returns false for an unhandled tag, parsing ends and the message is
                    // returned as built so far.
                    if (h.a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Null is rejected. The bit makes writeTo emit field 2 whatever the value.
     */
    public Login$agt_getcomliststat_ack setReason(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.reason_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public Login$agt_getcomliststat_ack setTab(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tab_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    /**
     * Sets bit 2, which is tested by hasToken(), writeTo and computeSerializedSize.
     */
    public Login$agt_getcomliststat_ack setToken(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.token_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    @Override
    public void writeTo(b output) throws c {
        output.b(1, this.result);
        if ((this.bitField0_ & 1) != 0) {
            output.a(2, this.reason_);
        }
        if (this.user != null) {
            output.a(3, this.user);
        }
        if (this.visitors != null && this.visitors.length > 0) {
            for (Login$agt_getcomliststat_ack$vst_node element : this.visitors) {
                if (element != null) {
                    output.a(4, element);
                }
            }
        }
        if (this.csrs != null && this.csrs.length > 0) {
            for (Login$agt_getcomliststat_ack$csr_node element2 : this.csrs) {
                if (element2 != null) {
                    output.a(5, element2);
                }
            }
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(6, this.token_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.a(7, this.tab_);
        }
        super.writeTo(output);
    }
}
