/*
 * Holds one list entry with an optional nested user plus siteid, device, status, reason, entertime
 * and enterip, read and written in protobuf wire form. mergeFrom fills the fields tag by tag.
 * computeSerializedSize and writeTo emit every scalar field whether or not it is zero, and emit
 * the user only when it is non-null, so the two must stay in step.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getvst_ack$vst_node extends f {
    private static volatile Login$agt_getvst_ack$vst_node[] _emptyArray;
    public int device;
    public int enterip;
    public long entertime;
    public int reason;
    public int siteid;
    public int status;
    public CgTypes$User user;

    public Login$agt_getvst_ack$vst_node() {
        clear();
    }

    public static Login$agt_getvst_ack$vst_node[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_getvst_ack$vst_node[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_getvst_ack$vst_node parseFrom(a input) {
        return new Login$agt_getvst_ack$vst_node().mergeFrom(input);
    }

    public static Login$agt_getvst_ack$vst_node parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_getvst_ack$vst_node(), data);
    }

    public Login$agt_getvst_ack$vst_node clear() {
        this.user = null;
        this.siteid = 0;
        this.device = 0;
        this.status = 0;
        this.reason = 0;
        this.entertime = 0;
        this.enterip = 0;
        this.cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.user != null) {
            computeSerializedSize += b.b(1, this.user);
        }
        return ((((((computeSerializedSize + b.e(2, this.siteid)) + b.d(3, this.device)) + b.d(4, this.status)) + b.f(5, this.reason)) + b.c(6, this.entertime)) + b.e(7, this.enterip));
    }

    public Login$agt_getvst_ack$vst_node mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            int value;
            // A zero tag ends the message. Parsing also stops, keeping what has been read, when
            // the call given an unrecognised tag returns false.
            if (tag == 0) {
                return this;
            }
            // Tag values are field << 3 | wire type. For example, 24 = 3 << 3 | 0 is field 3 as a
            // varint, and 49 = 6 << 3 | 1 is field 6 as fixed 64-bit.
            if (tag == 10) {
                if (this.user == null) {
                    this.user = new CgTypes$User();
                }
                input.a(this.user);
            } else if (tag == 21) {
                this.siteid = input.e();
            } else if (tag == 24) {
                value = input.c();
                // Only device values 0 and 1 are taken. Any other value is dropped and device
                // keeps what it held before; for example, 5 leaves it at 0 after clear.
                switch (value) {
                    case 0:
                    case 1:
                        this.device = value;
                        break;
                    default:
                        break;
                }
            } else if (tag == 32) {
                value = input.c();
                // status accepts only 0 through 6, and out-of-range values are ignored in the same
                // way.
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        this.status = value;
                        break;
                    default:
                        break;
                }
            } else if (tag == 45) {
                // reason (tag 45 = 5 << 3 | 5) and enterip (tag 61) use the fixed 32-bit wire
                // type. reason is read and written through different calls than the other 32-bit
                // fields.
                this.reason = input.i();
            } else if (tag == 49) {
                this.entertime = input.d();
            } else if (tag == 61) {
                this.enterip = input.e();
            } else if (!h.a(input, tag)) {
                return this;
            }
        }
    }

    public void writeTo(b output) throws c {
        if (this.user != null) {
            output.a(1, this.user);
        }
        output.b(2, this.siteid);
        output.a(3, this.device);
        output.a(4, this.status);
        output.c(5, this.reason);
        output.a(6, this.entertime);
        output.b(7, this.enterip);
        super.writeTo(output);
    }
}
