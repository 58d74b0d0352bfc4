/*
 * Holds a response made of a result code, a repeated sidMsgs list, a repeated senderMsgs list and
 * an optional tab. clear() installs the shared empty arrays from the two entry classes and runs
 * from the constructor. mergeFrom appends parsed entries to the existing lists.
 * computeSerializedSize and writeTo emit result, sidMsgs, senderMsgs and tab in that order,
 * skipping null entries. tab is the only field with a presence bit.
 */
package com.baidu.protol.offline_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Offline$get_offline_list_by_sid_ack extends f {
    private static volatile Offline$get_offline_list_by_sid_ack[] _emptyArray;
    /**
     * Bit 1 marks tab_ as present; no other bits are used.
     */
    private int bitField0_;
    public int result;
    public Offline$get_offline_list_by_sid_ack$sender_msg[] senderMsgs;
    public Offline$get_offline_list_by_sid_ack$sid_msg[] sidMsgs;
    private byte[] tab_;

    public Offline$get_offline_list_by_sid_ack() {
        clear();
    }

    public static Offline$get_offline_list_by_sid_ack[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Offline$get_offline_list_by_sid_ack[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Offline$get_offline_list_by_sid_ack parseFrom(a input) {
        return new Offline$get_offline_list_by_sid_ack().mergeFrom(input);
    }

    public static Offline$get_offline_list_by_sid_ack parseFrom(byte[] data) {
        return f.mergeFrom(new Offline$get_offline_list_by_sid_ack(), data);
    }

    /**
     * The lists reset to the shared zero-length arrays so loops see length 0; tab_ returns to h.h
     * with its bit cleared.
     */
    public Offline$get_offline_list_by_sid_ack clear() {
        this.bitField0_ = 0;
        this.result = 0;
        this.sidMsgs = Offline$get_offline_list_by_sid_ack$sid_msg.emptyArray();
        this.senderMsgs = Offline$get_offline_list_by_sid_ack$sender_msg.emptyArray();
        this.tab_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    public Offline$get_offline_list_by_sid_ack clearTab() {
        this.tab_ = h.h;
        // -2 clears only bit 1.
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * Mirrors writeTo: result is counted always, each non-null list entry under field 2 or 3, and
     * tab only with bit 1.
     */
    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize() + b.e(1, this.result);
        if (this.sidMsgs != null && this.sidMsgs.length > 0) {
            for (int i = 0; i < this.sidMsgs.length; i++) {
                Offline$get_offline_list_by_sid_ack$sid_msg sidMsg = this.sidMsgs[i];
                if (sidMsg != null) {
                    computeSerializedSize += b.b(2, sidMsg);
                }
            }
        }
        if (this.senderMsgs != null && this.senderMsgs.length > 0) {
            for (int i2 = 0; i2 < this.senderMsgs.length; i2++) {
                Offline$get_offline_list_by_sid_ack$sender_msg senderMsg = this.senderMsgs[i2];
                if (senderMsg != null) {
                    computeSerializedSize += b.b(3, senderMsg);
                }
            }
        }
        return (this.bitField0_ & 1) != 0 ? computeSerializedSize + b.b(4, this.tab_) : computeSerializedSize;
    }

    public byte[] getTab() {
        return this.tab_;
    }

    public boolean hasTab() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Tags 13, 18, 26 and 34 are fields 1 to 4 (the tag divided by 8): result, sidMsgs, senderMsgs
     * and tab.
     */
    @Override
    public Offline$get_offline_list_by_sid_ack mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 13:
                    this.result = input.e();
                    continue;
                case 18:
                    // sidMsgs grows to count plus its old length, with old entries first. For
                    // example, 0 old entries and a count of 2 gives 2 slots: index 0 is read in
                    // the loop and followed by input.a(), and index 1 is read after it.
                    int count = h.b(input, 18);
                    int length = this.sidMsgs == null ? 0 : this.sidMsgs.length;
                    Offline$get_offline_list_by_sid_ack$sid_msg[] sidMsgArray = new Offline$get_offline_list_by_sid_ack$sid_msg[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.sidMsgs, 0, sidMsgArray, 0, length);
                    }
                    while (length < sidMsgArray.length - 1) {
                        sidMsgArray[length] = new Offline$get_offline_list_by_sid_ack$sid_msg();
                        input.a(sidMsgArray[length]);
                        input.a();
                        length++;
                    }
                    sidMsgArray[length] = new Offline$get_offline_list_by_sid_ack$sid_msg();
                    input.a(sidMsgArray[length]);
                    this.sidMsgs = sidMsgArray;
                    continue;
                case 26:
                    // Uses the same append scheme for senderMsgs, keeping earlier entries in
                    // front.
                    int count2 = h.b(input, 26);
                    int length2 = this.senderMsgs == null ? 0 : this.senderMsgs.length;
                    Offline$get_offline_list_by_sid_ack$sender_msg[] senderMsgArray = new Offline$get_offline_list_by_sid_ack$sender_msg[(count2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(this.senderMsgs, 0, senderMsgArray, 0, length2);
                    }
                    while (length2 < senderMsgArray.length - 1) {
                        senderMsgArray[length2] = new Offline$get_offline_list_by_sid_ack$sender_msg();
                        input.a(senderMsgArray[length2]);
                        input.a();
                        length2++;
                    }
                    senderMsgArray[length2] = new Offline$get_offline_list_by_sid_ack$sender_msg();
                    input.a(senderMsgArray[length2]);
                    this.senderMsgs = senderMsgArray;
                    continue;
                case 34:
                    this.tab_ = input.h();
                    this.bitField0_ |= 1;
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
     * Rejects null, keeps the array by reference and sets bit 1.
     */
    public Offline$get_offline_list_by_sid_ack setTab(byte[] tab) {
        if (tab == null) {
            throw new NullPointerException();
        }
        this.tab_ = tab;
        this.bitField0_ |= 1;
        return this;
    }

    /**
     * The conditions here have to match those in computeSerializedSize; null entries are skipped
     * in both.
     */
    @Override
    public void writeTo(b output) throws c {
        output.b(1, this.result);
        if (this.sidMsgs != null && this.sidMsgs.length > 0) {
            for (int i = 0; i < this.sidMsgs.length; i++) {
                Offline$get_offline_list_by_sid_ack$sid_msg sidMsg = this.sidMsgs[i];
                if (sidMsg != null) {
                    output.a(2, sidMsg);
                }
            }
        }
        if (this.senderMsgs != null && this.senderMsgs.length > 0) {
            for (int i2 = 0; i2 < this.senderMsgs.length; i2++) {
                Offline$get_offline_list_by_sid_ack$sender_msg senderMsg = this.senderMsgs[i2];
                if (senderMsg != null) {
                    output.a(3, senderMsg);
                }
            }
        }
        if ((this.bitField0_ & 1) != 0) {
            output.a(4, this.tab_);
        }
        super.writeTo(output);
    }
}
