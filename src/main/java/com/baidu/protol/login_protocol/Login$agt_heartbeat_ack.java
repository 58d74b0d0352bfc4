/*
 * Holds a reply with a fixed 32-bit result as field 1 and an optional nested user as field 2, read
 * and written in protobuf wire form. result is always written, the user only when it is non-null,
 * and computeSerializedSize checks the same conditions as writeTo.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_heartbeat_ack extends f {
    private static volatile Login$agt_heartbeat_ack[] _emptyArray;
    public int result;
    public CgTypes$User user;

    public Login$agt_heartbeat_ack() {
        clear();
    }

    public static Login$agt_heartbeat_ack[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_heartbeat_ack[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_heartbeat_ack parseFrom(a input) {
        return new Login$agt_heartbeat_ack().mergeFrom(input);
    }

    public static Login$agt_heartbeat_ack parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_heartbeat_ack(), data);
    }

    public Login$agt_heartbeat_ack clear() {
        this.result = 0;
        this.user = null;
        this.cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize() + b.e(1, this.result);
        return this.user != null ? computeSerializedSize + b.b(2, this.user) : computeSerializedSize;
    }

    public Login$agt_heartbeat_ack mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            // A zero tag ends the message and returns what has been read so far.
            if (tag == 0) {
                return this;
            }
            // 13 = 1 << 3 | 5 is field 1 fixed 32-bit, and 18 = 2 << 3 | 2 is field 2
            // length-delimited.
            if (tag == 13) {
                this.result = input.e();
            } else if (tag == 18) {
                // An existing user is reused, so a second field 2 is read into the same object
                // rather than a new one.
                if (this.user == null) {
                    this.user = new CgTypes$User();
                }
                input.a(this.user);
            } else if (!h.a(input, tag)) {
                return this;
            }
        }
    }

    public void writeTo(b output) throws c {
        output.b(1, this.result);
        if (this.user != null) {
            output.a(2, this.user);
        }
        super.writeTo(output);
    }
}
