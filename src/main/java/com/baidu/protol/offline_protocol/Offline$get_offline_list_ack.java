/*
 * Holds a response made of a result code, a repeated list of SessBody$MsgBody messages, a more
 * value, an optional tab and an optional sender user. clear() installs SessBody$MsgBody's shared
 * empty array and runs from the constructor. mergeFrom appends parsed messages to msgs, and
 * computeSerializedSize and writeTo walk fields 1 to 5 in the same order, skipping null entries.
 * Only tab uses a presence bit; sender counts as present when non-null.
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

public final class Offline$get_offline_list_ack extends f {
    private static volatile Offline$get_offline_list_ack[] _emptyArray;
    private int bitField0_;
    public int more;
    public SessBody$MsgBody[] msgs;
    public int result;
    public CgTypes$User sender;
    private byte[] tab_;

    public Offline$get_offline_list_ack() {
        clear();
    }

    public static Offline$get_offline_list_ack[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Offline$get_offline_list_ack[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Offline$get_offline_list_ack parseFrom(a input) {
        return new Offline$get_offline_list_ack().mergeFrom(input);
    }

    public static Offline$get_offline_list_ack parseFrom(byte[] data) {
        return f.mergeFrom(new Offline$get_offline_list_ack(), data);
    }

    /**
     * sender defaults to null and msgs to the shared empty array, so a new object writes only
     * result and more.
     */
    public Offline$get_offline_list_ack clear() {
        this.bitField0_ = 0;
        this.result = 0;
        this.msgs = SessBody$MsgBody.emptyArray();
        this.more = 0;
        this.tab_ = h.h;
        this.sender = null;
        this.cachedSize = -1;
        return this;
    }

    public Offline$get_offline_list_ack clearTab() {
        this.tab_ = h.h;
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * The while loop is a plain walk over msgs: each non-null body adds its size and each null
     * adds nothing. For example, [m, null, m] adds the sizes of two entries.
     */
    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize() + b.e(1, this.result);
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
        int total = computeSerializedSize + b.e(3, this.more);
        if ((this.bitField0_ & 1) != 0) {
            total += b.b(4, this.tab_);
        }
        return this.sender != null ? total + b.b(5, this.sender) : total;
    }

    public byte[] getTab() {
        return this.tab_;
    }

    public boolean hasTab() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Tags 13, 18, 29, 34 and 42 are fields 1 to 5 (the tag divided by 8): result, msgs, more, tab
     * and sender.
     */
    @Override
    public Offline$get_offline_list_ack mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 13:
                    this.result = input.e();
                    continue;
                case 18:
                    // msgs grows to count plus its old length, with the old messages copied first.
                    // With an empty msgs and a count of 1, the loop below does not run and only
                    // the final slot is read.
                    int count = h.b(input, 18);
                    int length = this.msgs == null ? 0 : this.msgs.length;
                    SessBody$MsgBody[] bodies = new SessBody$MsgBody[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.msgs, 0, bodies, 0, length);
                    }
                    // Each entry except the last is followed by input.a(). The last is left for
                    // the outer loop's own input.a() call.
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
                case 34:
                    this.tab_ = input.h();
                    this.bitField0_ |= 1;
                    continue;
                case 42:
                    // sender is created only if it is absent, so a second sender field merges into
                    // the same object.
                    if (this.sender == null) {
                        this.sender = new CgTypes$User();
                    }
                    input.a(this.sender);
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
     * Rejects null, keeps the caller's array by reference and sets bit 1.
     */
    public Offline$get_offline_list_ack setTab(byte[] tab) {
        if (tab == null) {
            throw new NullPointerException();
        }
        this.tab_ = tab;
        this.bitField0_ |= 1;
        return this;
    }

    /**
     * result and more are always written; sender goes last, after tab, and only when non-null.
     */
    @Override
    public void writeTo(b output) throws c {
        output.b(1, this.result);
        if (this.msgs != null && this.msgs.length > 0) {
            for (int i = 0; i < this.msgs.length; i++) {
                SessBody$MsgBody body = this.msgs[i];
                if (body != null) {
                    output.a(2, body);
                }
            }
        }
        output.b(3, this.more);
        if ((this.bitField0_ & 1) != 0) {
            output.a(4, this.tab_);
        }
        if (this.sender != null) {
            output.a(5, this.sender);
        }
        super.writeTo(output);
    }
}
