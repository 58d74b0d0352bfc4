/*
 * Holds a user, an eid, a device code and an optional siteid, and reads and writes them field by
 * field. Bit 0 of bitField0_ records whether siteid_ was given. setSiteid and a parsed siteid set
 * that bit, while clearSiteid and clear drop it. Both writeTo and computeSerializedSize test the
 * bit, so a siteid set to 0 is still sent while an unset one is not.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomstat$vst_node extends f {
    private static volatile Login$agt_getcomstat$vst_node[] _emptyArray;
    /**
     * Bit 0 is the presence flag for siteid_, and no other bit is used in this class.
     */
    private int bitField0_;
    public int device;
    public int eid;
    private int siteid_;
    public CgTypes$User user;

    public Login$agt_getcomstat$vst_node() {
        clear();
    }

    public static Login$agt_getcomstat$vst_node[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_getcomstat$vst_node[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_getcomstat$vst_node parseFrom(a input) {
        return new Login$agt_getcomstat$vst_node().mergeFrom(input);
    }

    public static Login$agt_getcomstat$vst_node parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_getcomstat$vst_node(), data);
    }

    public Login$agt_getcomstat$vst_node clear() {
        this.bitField0_ = 0;
        this.user = null;
        this.eid = 0;
        this.device = 0;
        this.siteid_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public Login$agt_getcomstat$vst_node clearSiteid() {
        this.siteid_ = 0;
        // The mask -2 has every bit set except bit 0, so only the siteid flag is cleared: a value
        // of 1 becomes 0.
        this.bitField0_ &= -2;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.user != null) {
            computeSerializedSize += b.b(1, this.user);
        }
        int size = computeSerializedSize + b.e(2, this.eid) + b.d(3, this.device);
        // siteid is added only when its flag is set, matching the test in writeTo. The two methods
        // must stay in step.
        return (this.bitField0_ & 1) != 0 ? size + b.e(4, this.siteid_) : size;
    }

    public int getSiteid() {
        return this.siteid_;
    }

    public boolean hasSiteid() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public Login$agt_getcomstat$vst_node mergeFrom(a input) {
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
                case 24: {
                    // unknown enum values are ignored
                    int value = input.c();
                    // device accepts only 0 and 1 here, so a 2 is dropped and device keeps its
                    // earlier value.
                    switch (value) {
                        case 0:
                        case 1:
                            this.device = value;
                            break;
                    }
                    break;
                }
                // Reading siteid also sets the flag, so a parsed message reports hasSiteid true
                // even when the value is 0.
                case 37:
                    this.siteid_ = input.e();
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

    public Login$agt_getcomstat$vst_node setSiteid(int siteid) {
        this.siteid_ = siteid;
        this.bitField0_ |= 1;
        return this;
    }

    @Override
    public void writeTo(b output) throws c {
        if (this.user != null) {
            output.a(1, this.user);
        }
        output.b(2, this.eid);
        output.a(3, this.device);
        // siteid is written after device and before super.writeTo, matching the order of the size
        // sum.
        if ((this.bitField0_ & 1) != 0) {
            output.b(4, this.siteid_);
        }
        super.writeTo(output);
    }
}
