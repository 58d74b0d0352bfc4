/*
 * Pairs a Login$vst_pack in field 1 and a Login$vst_ack in field 2 with a 64-bit touuid in field
 * 3, and converts them to and from protocol-buffer wire bytes. The nested messages are sent only
 * when non-null, while touuid has no presence bit and is sent on every call, 0 included.
 * mergeFrom, writeTo and computeSerializedSize all follow that rule.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$vst_pack_login2rmg extends f {
    private static volatile Login$vst_pack_login2rmg[] _emptyArray;
    public Login$vst_ack ack;
    public Login$vst_pack req;
    public long touuid;

    public Login$vst_pack_login2rmg() {
        clear();
    }

    public static Login$vst_pack_login2rmg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$vst_pack_login2rmg[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$vst_pack_login2rmg parseFrom(a input) {
        return new Login$vst_pack_login2rmg().mergeFrom(input);
    }

    public static Login$vst_pack_login2rmg parseFrom(byte[] data) {
        return f.mergeFrom(new Login$vst_pack_login2rmg(), data);
    }

    public Login$vst_pack_login2rmg clear() {
        // Both nested parts become null, so neither is sent until assigned again.
        this.req = null;
        this.ack = null;
        this.touuid = 0L;
        this.cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int j = super.computeSerializedSize();
        int i = j;
        if (this.req != null) {
            i = j + b.b(1, this.req);
        }
        j = i;
        if (this.ack != null) {
            j = i + b.b(2, this.ack);
        }
        // touuid is always counted, matching writeTo.
        return j + b.c(3, this.touuid);
    }

    public Login$vst_pack_login2rmg mergeFrom(a input) {
        for (; ; ) {
            // 10 and 18 are fields 1 and 2 with wire type 2; 25 is field 3 with wire type 1, the
            // 64-bit type, matching the long touuid.
            int i = input.a();
            switch (i) {
                default:
                    if (h.a(input, i)) {
                        continue;
                    }
                case 0:
                    return this;
                case 10:
                    // req and ack are reused when present, so a repeated field is read into the
                    // same object.
                    if (this.req == null) {
                        this.req = new Login$vst_pack();
                    }
                    input.a(this.req);
                    break;
                case 18:
                    if (this.ack == null) {
                        this.ack = new Login$vst_ack();
                    }
                    input.a(this.ack);
                    break;
                case 25:
                    this.touuid = input.d();
            }

        }
    }

    public void writeTo(b output) throws c {
        if (this.req != null) {
            output.a(1, this.req);
        }
        if (this.ack != null) {
            output.a(2, this.ack);
        }
        // Written even when 0, since touuid has no presence bit.
        output.a(3, this.touuid);
        super.writeTo(output);
    }
}
