/*
 * Holds one entry that groups a sid byte array, a repeated list of SessBody$MsgBody and a more
 * value, with no optional fields. The constructor runs clear(). mergeFrom overwrites sid and more
 * and appends to msgs. computeSerializedSize and writeTo emit fields 1 to 3 in order. Instances
 * fill the sidMsgs list of get_offline_list_by_sid_ack.
 */
package com.baidu.protol.offline_protocol;

import com.baidu.protol.sess.SessBody$MsgBody;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Offline$get_offline_list_by_sid_ack$sid_msg extends f {
    private static volatile Offline$get_offline_list_by_sid_ack$sid_msg[] _emptyArray;
    public int more;
    public SessBody$MsgBody[] msgs;
    public byte[] sid;

    public Offline$get_offline_list_by_sid_ack$sid_msg() {
        clear();
    }

    /**
     * Created once under a lock on d.a and returned to every caller; it is the default sidMsgs of
     * the ack.
     */
    public static Offline$get_offline_list_by_sid_ack$sid_msg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Offline$get_offline_list_by_sid_ack$sid_msg[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Offline$get_offline_list_by_sid_ack$sid_msg parseFrom(a input) {
        return new Offline$get_offline_list_by_sid_ack$sid_msg().mergeFrom(input);
    }

    public static Offline$get_offline_list_by_sid_ack$sid_msg parseFrom(byte[] data) {
        return f.mergeFrom(new Offline$get_offline_list_by_sid_ack$sid_msg(), data);
    }

    public Offline$get_offline_list_by_sid_ack$sid_msg clear() {
        this.sid = h.h;
        this.msgs = SessBody$MsgBody.emptyArray();
        this.more = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // sid is always counted. The loop adds each non-null message and skips nulls; for example,
        // two messages and one null add two sizes.
        int computeSerializedSize = super.computeSerializedSize() + b.b(1, this.sid);
        if (this.msgs != null && this.msgs.length > 0) {
            int i = 0;
            while (true) {
                int current = computeSerializedSize;
                int index = i;
                if (index >= this.msgs.length) {
                    break;
                }
                SessBody$MsgBody body = this.msgs[index];
                if (body != null) {
                    computeSerializedSize = current + b.b(2, body);
                } else {
                    computeSerializedSize = current;
                }
                i = index + 1;
            }
        }
        return computeSerializedSize + b.e(3, this.more);
    }

    /**
     * Tags 10, 18 and 29 are fields 1 to 3. Any other tag goes to h.a, and a false result ends
     * parsing.
     */
    @Override
    public Offline$get_offline_list_by_sid_ack$sid_msg mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    this.sid = input.h();
                    continue;
                case 18:
                    // Appends: the new array holds count plus the old length, old messages are
                    // copied first, and the last new slot is read after the loop without the
                    // trailing input.a().
                    int count = h.b(input, 18);
                    int length = this.msgs == null ? 0 : this.msgs.length;
                    SessBody$MsgBody[] bodies = new SessBody$MsgBody[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.msgs, 0, bodies, 0, length);
                    }
                    while (length < bodies.length - 1) {
                        bodies[length] = new SessBody$MsgBody();
                        input.a(bodies[length]);
                        input.a();
                        length++;
                    }
                    bodies[length] = new SessBody$MsgBody();
                    input.a(bodies[length]);
                    this.msgs = bodies;
                    continue;
                case 29:
                    this.more = input.e();
                    continue;
                default:
                    if (!h.a(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    /**
     * sid and more are written even when unset; nulls in msgs are skipped.
     */
    @Override
    public void writeTo(b output) throws c {
        output.a(1, this.sid);
        if (this.msgs != null && this.msgs.length > 0) {
            for (int i = 0; i < this.msgs.length; i++) {
                SessBody$MsgBody body = this.msgs[i];
                if (body != null) {
                    output.a(2, body);
                }
            }
        }
        output.b(3, this.more);
        super.writeTo(output);
    }
}
