/*
 * Holds one entry that groups a sender user, a repeated list of SessBody$MsgBody, a more value and
 * senderRole, with no presence bits. The constructor runs clear(). mergeFrom merges sender,
 * appends to msgs, and overwrites more and senderRole. computeSerializedSize and writeTo emit
 * fields 1 to 4 in order. Instances fill the senderMsgs list of get_offline_list_by_sid_ack.
 */
package com.baidu.protol.offline_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.baidu.protol.sess.SessBody$MsgBody;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Offline$get_offline_list_by_sid_ack$sender_msg extends f {
    private static volatile Offline$get_offline_list_by_sid_ack$sender_msg[] _emptyArray;
    public int more;
    public SessBody$MsgBody[] msgs;
    public CgTypes$User sender;
    public int senderRole;

    public Offline$get_offline_list_by_sid_ack$sender_msg() {
        clear();
    }

    /**
     * Returns a shared zero-length array, created once under a lock on d.a; it is the default
     * senderMsgs of the ack.
     */
    public static Offline$get_offline_list_by_sid_ack$sender_msg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Offline$get_offline_list_by_sid_ack$sender_msg[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Offline$get_offline_list_by_sid_ack$sender_msg parseFrom(a input) {
        return new Offline$get_offline_list_by_sid_ack$sender_msg().mergeFrom(input);
    }

    public static Offline$get_offline_list_by_sid_ack$sender_msg parseFrom(byte[] data) {
        return f.mergeFrom(new Offline$get_offline_list_by_sid_ack$sender_msg(), data);
    }

    /**
     * There is no bitField0_ here, so clear resets values only; msgs becomes the shared empty
     * array from SessBody$MsgBody.
     */
    public Offline$get_offline_list_by_sid_ack$sender_msg clear() {
        this.sender = null;
        this.msgs = SessBody$MsgBody.emptyArray();
        this.more = 0;
        this.senderRole = 0;
        this.cachedSize = -1;
        return this;
    }

    /**
     * The while loop over msgs adds the size of each non-null body and skips nulls; more and
     * senderRole are added unconditionally.
     */
    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.sender != null) {
            computeSerializedSize += b.b(1, this.sender);
        }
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
        return computeSerializedSize + b.e(3, this.more) + b.d(4, this.senderRole);
    }

    /**
     * Tags 10, 18, 29 and 32 are fields 1 to 4: sender, msgs, more and senderRole.
     */
    @Override
    public Offline$get_offline_list_by_sid_ack$sender_msg mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    if (this.sender == null) {
                        this.sender = new CgTypes$User();
                    }
                    input.a(this.sender);
                    continue;
                case 18:
                    // msgs is extended to count plus its old length, keeping the old messages
                    // first. Every new entry except the last is followed by input.a(), and for the
                    // last one that call is left to the outer loop.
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
                case 32:
                    int roleValue = input.c();
                    // Values outside 0 to 5 leave senderRole unchanged.
                    switch (roleValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.senderRole = roleValue;
                            break;
                    }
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
     * Writes sender only when non-null and each non-null message as field 2, then more and
     * senderRole always.
     */
    @Override
    public void writeTo(b output) throws c {
        if (this.sender != null) {
            output.a(1, this.sender);
        }
        if (this.msgs != null && this.msgs.length > 0) {
            for (int i = 0; i < this.msgs.length; i++) {
                SessBody$MsgBody body = this.msgs[i];
                if (body != null) {
                    output.a(2, body);
                }
            }
        }
        output.b(3, this.more);
        output.a(4, this.senderRole);
        super.writeTo(output);
    }
}
