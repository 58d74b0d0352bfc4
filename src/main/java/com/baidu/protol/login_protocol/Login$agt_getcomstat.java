/*
 * Holds a user, an eid, lists of visitor and csr entries, and an optional token, and reads and
 * writes them field by field. The two lists take their entry types' emptyArray values as defaults,
 * so after clear they are empty arrays, not null. Parsing appends to the lists rather than
 * replacing them. Writing skips null slots, so a list with null entries comes back shorter after a
 * round trip. The token's presence is tracked in bit 0 of bitField0_, which the set, clear, size
 * and write paths all check.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomstat extends f {
    private static volatile Login$agt_getcomstat[] _emptyArray;
    /**
     * Bit 0 marks that token_ was set or parsed.
     */
    private int bitField0_;
    public Login$agt_getcomstat$csr_node[] csrs;
    public int eid;
    private byte[] token_;
    public CgTypes$User user;
    public Login$agt_getcomstat$vst_node[] visitors;

    public Login$agt_getcomstat() {
        clear();
    }

    public static Login$agt_getcomstat[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_getcomstat[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_getcomstat parseFrom(a input) {
        return new Login$agt_getcomstat().mergeFrom(input);
    }

    public static Login$agt_getcomstat parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_getcomstat(), data);
    }

    public Login$agt_getcomstat clear() {
        this.bitField0_ = 0;
        this.user = null;
        this.eid = 0;
        this.visitors = Login$agt_getcomstat$vst_node.emptyArray();
        this.csrs = Login$agt_getcomstat$csr_node.emptyArray();
        // h.h is the default token value. Keeping the token out of the output depends on the
        // cleared flag, not on this value.
        this.token_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    public Login$agt_getcomstat clearToken() {
        this.token_ = h.h;
        this.bitField0_ &= -2;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.user != null) {
            computeSerializedSize += b.b(1, this.user);
        }
        int size = computeSerializedSize + b.e(2, this.eid);
        // Each non-null visitor adds its size under field 3. Null slots add nothing, just as
        // writeTo skips them.
        if (this.visitors != null && this.visitors.length > 0) {
            int i = size;
            for (int i2 = 0; i2 < this.visitors.length; i2++) {
                Login$agt_getcomstat$vst_node login$agt_getcomstat$vst_node = this.visitors[i2];
                if (login$agt_getcomstat$vst_node != null) {
                    i += b.b(3, login$agt_getcomstat$vst_node);
                }
            }
            size = i;
        }
        if (this.csrs != null && this.csrs.length > 0) {
            for (int i3 = 0; i3 < this.csrs.length; i3++) {
                Login$agt_getcomstat$csr_node login$agt_getcomstat$csr_node = this.csrs[i3];
                if (login$agt_getcomstat$csr_node != null) {
                    size += b.b(4, login$agt_getcomstat$csr_node);
                }
            }
        }
        // The token counts only when its flag is set, mirroring the check in writeTo.
        return (this.bitField0_ & 1) != 0 ? size + b.b(5, this.token_) : size;
    }

    /**
     * Returns the stored array itself, so a caller who changes it also changes what later writes
     * send.
     */
    public byte[] getToken() {
        return this.token_;
    }

    public boolean hasToken() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public Login$agt_getcomstat mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                case 21:
                    this.eid = input.e();
                    break;
                case 26: {
                    // count is added to the current length, so entries from earlier visitor tags
                    // are kept and new ones are appended. Example: with 2 visitors held and a
                    // count of 3, the new array has 5 slots. Slots 0 and 1 are copied, then slots
                    // 2, 3 and 4 are read in turn.
                    int count = h.b(input, 26);
                    int length = this.visitors == null ? 0 : this.visitors.length;
                    Login$agt_getcomstat$vst_node[] login$agt_getcomstat_vst_nodeArr = new Login$agt_getcomstat$vst_node[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.visitors, 0, login$agt_getcomstat_vst_nodeArr, 0, length);
                    }
                    // Every slot except the last is followed by input.a(), the same call the outer
                    // loop uses to fetch a tag, to step past the tag of the next element. The last
                    // slot is read without it, so the outer loop fetches the tag that follows.
                    while (length < login$agt_getcomstat_vst_nodeArr.length - 1) {
                        login$agt_getcomstat_vst_nodeArr[length] = new Login$agt_getcomstat$vst_node();
                        input.a(login$agt_getcomstat_vst_nodeArr[length]);
                        input.a();
                        length++;
                    }
                    login$agt_getcomstat_vst_nodeArr[length] = new Login$agt_getcomstat$vst_node();
                    input.a(login$agt_getcomstat_vst_nodeArr[length]);
                    this.visitors = login$agt_getcomstat_vst_nodeArr;
                    break;
                }
                case 34: {
                    // csrs grow the same way as visitors: existing entries are copied and count
                    // new ones are read after them.
                    int count2 = h.b(input, 34);
                    int length2 = this.csrs == null ? 0 : this.csrs.length;
                    Login$agt_getcomstat$csr_node[] login$agt_getcomstat_csr_nodeArr = new Login$agt_getcomstat$csr_node[(count2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(this.csrs, 0, login$agt_getcomstat_csr_nodeArr, 0, length2);
                    }
                    while (length2 < login$agt_getcomstat_csr_nodeArr.length - 1) {
                        login$agt_getcomstat_csr_nodeArr[length2] = new Login$agt_getcomstat$csr_node();
                        input.a(login$agt_getcomstat_csr_nodeArr[length2]);
                        input.a();
                        length2++;
                    }
                    login$agt_getcomstat_csr_nodeArr[length2] = new Login$agt_getcomstat$csr_node();
                    input.a(login$agt_getcomstat_csr_nodeArr[length2]);
                    this.csrs = login$agt_getcomstat_csr_nodeArr;
                    break;
                }
                case 42:
                    // Reading a token sets its flag, so hasToken reports true after any parse that
                    // included it.
                    this.token_ = input.h();
                    this.bitField0_ |= 1;
                    break;
                default:
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public Login$agt_getcomstat setToken(byte[] token) {
        // null is refused up front, so token_ is never null after a successful set.
        if (token == null) {
            throw new NullPointerException();
        }
        this.token_ = token;
        this.bitField0_ |= 1;
        return this;
    }

    @Override
    public void writeTo(b output) throws c {
        if (this.user != null) {
            output.a(1, this.user);
        }
        output.b(2, this.eid);
        // Fields are written in number order from 1 to 5, then super.writeTo.
        // computeSerializedSize must add the same fields under the same conditions.
        if (this.visitors != null && this.visitors.length > 0) {
            for (int i = 0; i < this.visitors.length; i++) {
                Login$agt_getcomstat$vst_node login$agt_getcomstat$vst_node = this.visitors[i];
                if (login$agt_getcomstat$vst_node != null) {
                    output.a(3, login$agt_getcomstat$vst_node);
                }
            }
        }
        if (this.csrs != null && this.csrs.length > 0) {
            for (int i2 = 0; i2 < this.csrs.length; i2++) {
                Login$agt_getcomstat$csr_node login$agt_getcomstat$csr_node = this.csrs[i2];
                if (login$agt_getcomstat$csr_node != null) {
                    output.a(4, login$agt_getcomstat$csr_node);
                }
            }
        }
        if ((this.bitField0_ & 1) != 0) {
            output.a(5, this.token_);
        }
        super.writeTo(output);
    }
}
