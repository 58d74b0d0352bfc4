/*
 * Holds one entry made of a user, an eid and a device code, and moves it to and from a stream.
 * mergeFrom fills the fields from a, writeTo emits them to b, and computeSerializedSize adds up
 * sizes for the same fields under the same conditions. clear sets the defaults, and both the
 * constructor and the parse helpers start from that cleared state.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomstat$csr_node extends f {
    /**
     * A single zero-length array shared by every caller, built on first use. It is volatile so
     * that the unlocked first check in emptyArray sees a fully set value.
     */
    private static volatile Login$agt_getcomstat$csr_node[] _emptyArray;
    public int device;
    public int eid;
    public CgTypes$User user;

    public Login$agt_getcomstat$csr_node() {
        clear();
    }

    public static Login$agt_getcomstat$csr_node[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_getcomstat$csr_node[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_getcomstat$csr_node parseFrom(a input) {
        return new Login$agt_getcomstat$csr_node().mergeFrom(input);
    }

    public static Login$agt_getcomstat$csr_node parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_getcomstat$csr_node(), data);
    }

    public Login$agt_getcomstat$csr_node clear() {
        this.user = null;
        this.eid = 0;
        this.device = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // user is left out of the size while it is null, just as writeTo skips it. eid and device
        // always count, even at 0.
        if (this.user != null) {
            computeSerializedSize += b.b(1, this.user);
        }
        return computeSerializedSize + b.e(2, this.eid) + b.d(3, this.device);
    }

    @Override
    public Login$agt_getcomstat$csr_node mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated user tag merges into the user already present instead of
                    // replacing it.
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                case 21:
                    this.eid = input.e();
                    break;
                case 24: {
                    // unknown enum values are ignored
                    int value = input.c();
                    // Only 0, 1 and 2 are stored. For example, a value of 5 leaves device at
                    // whatever it held before.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.device = value;
                            break;
                    }
                    break;
                }
                default:
                    // Any other tag is passed to h.a. A false result ends parsing and returns what
                    // was read so far.
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(b output) throws c {
        if (this.user != null) {
            output.a(1, this.user);
        }
        output.b(2, this.eid);
        output.a(3, this.device);
        super.writeTo(output);
    }
}
