/*
 * Holds a request made of a receiver user, two repeated entry lists (senders of the $sender type
 * and sids of the $sid type), eid, role and an optional tab. clear() installs each entry class's
 * shared empty array and runs from the constructor. mergeFrom appends parsed entries to whatever
 * each list already holds. computeSerializedSize and writeTo emit fields 1 to 6 in order, skipping
 * null list entries. Only tab has a presence bit, bit 1; receiver counts as present when non-null.
 */
package com.baidu.protol.offline_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Offline$get_offline_list_by_sid extends f {
    private static volatile Offline$get_offline_list_by_sid[] _emptyArray;
    private int bitField0_;
    public int eid;
    public CgTypes$User receiver;
    public int role;
    public Offline$get_offline_list_by_sid$sender[] senders;
    public Offline$get_offline_list_by_sid$sid[] sids;
    private byte[] tab_;

    public Offline$get_offline_list_by_sid() {
        clear();
    }

    public static Offline$get_offline_list_by_sid[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Offline$get_offline_list_by_sid[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Offline$get_offline_list_by_sid parseFrom(a input) {
        return new Offline$get_offline_list_by_sid().mergeFrom(input);
    }

    public static Offline$get_offline_list_by_sid parseFrom(byte[] data) {
        return f.mergeFrom(new Offline$get_offline_list_by_sid(), data);
    }

    /**
     * The lists reset to shared zero-length arrays rather than null, so the later loops see length
     * 0.
     */
    public Offline$get_offline_list_by_sid clear() {
        this.bitField0_ = 0;
        this.receiver = null;
        this.senders = Offline$get_offline_list_by_sid$sender.emptyArray();
        this.sids = Offline$get_offline_list_by_sid$sid.emptyArray();
        this.eid = 0;
        this.role = 0;
        this.tab_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    public Offline$get_offline_list_by_sid clearTab() {
        this.tab_ = h.h;
        // -2 clears the single tab bit.
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * Null entries in senders or sids add nothing, and a null list is skipped. receiver is counted
     * only when non-null; eid and role are always counted.
     */
    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.receiver != null) {
            computeSerializedSize += b.b(1, this.receiver);
        }
        if (this.senders != null && this.senders.length > 0) {
            for (int i = 0; i < this.senders.length; i++) {
                Offline$get_offline_list_by_sid$sender senderEntry = this.senders[i];
                if (senderEntry != null) {
                    computeSerializedSize += b.b(2, senderEntry);
                }
            }
        }
        if (this.sids != null && this.sids.length > 0) {
            for (int i2 = 0; i2 < this.sids.length; i2++) {
                Offline$get_offline_list_by_sid$sid sidEntry = this.sids[i2];
                if (sidEntry != null) {
                    computeSerializedSize += b.b(3, sidEntry);
                }
            }
        }
        int total = computeSerializedSize + b.e(4, this.eid) + b.d(5, this.role);
        return (this.bitField0_ & 1) != 0 ? total + b.b(6, this.tab_) : total;
    }

    public byte[] getTab() {
        return this.tab_;
    }

    public boolean hasTab() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Tags 10, 18, 26, 37, 40 and 50 are fields 1 to 6 (the tag divided by 8): receiver, senders,
     * sids, eid, role and tab.
     */
    @Override
    public Offline$get_offline_list_by_sid mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    if (this.receiver == null) {
                        this.receiver = new CgTypes$User();
                    }
                    input.a(this.receiver);
                    continue;
                case 18:
                    // The new senders array is count plus the old length, and old entries are
                    // copied in first, so a second batch is appended. For example, 1 old sender
                    // and a count of 2 gives 3 slots: index 1 is read in the loop and index 2
                    // after it.
                    int count = h.b(input, 18);
                    int length = this.senders == null ? 0 : this.senders.length;
                    Offline$get_offline_list_by_sid$sender[] senderArray = new Offline$get_offline_list_by_sid$sender[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.senders, 0, senderArray, 0, length);
                    }
                    // input.a() runs after every entry except the last, whose follow-up call is
                    // the outer loop's own.
                    while (length < senderArray.length - 1) {
                        senderArray[length] = new Offline$get_offline_list_by_sid$sender();
                        input.a(senderArray[length]);
                        input.a();
                        length++;
                    }
                    senderArray[length] = new Offline$get_offline_list_by_sid$sender();
                    input.a(senderArray[length]);
                    this.senders = senderArray;
                    continue;
                case 26:
                    // Uses the same append pattern for sids: count2 plus the old length, with old
                    // entries kept in front.
                    int count2 = h.b(input, 26);
                    int length2 = this.sids == null ? 0 : this.sids.length;
                    Offline$get_offline_list_by_sid$sid[] sidArray = new Offline$get_offline_list_by_sid$sid[(count2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(this.sids, 0, sidArray, 0, length2);
                    }
                    while (length2 < sidArray.length - 1) {
                        sidArray[length2] = new Offline$get_offline_list_by_sid$sid();
                        input.a(sidArray[length2]);
                        input.a();
                        length2++;
                    }
                    sidArray[length2] = new Offline$get_offline_list_by_sid$sid();
                    input.a(sidArray[length2]);
                    this.sids = sidArray;
                    continue;
                case 37:
                    this.eid = input.e();
                    continue;
                case 40:
                    int roleValue = input.c();
                    // role stays unchanged unless the parsed value is 0 to 5.
                    switch (roleValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.role = roleValue;
                            break;
                    }
                    continue;
                case 50:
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
     * Rejects null, stores the array as given and sets bit 1.
     */
    public Offline$get_offline_list_by_sid setTab(byte[] tab) {
        if (tab == null) {
            throw new NullPointerException();
        }
        this.tab_ = tab;
        this.bitField0_ |= 1;
        return this;
    }

    /**
     * Each non-null sender goes out as field 2 and each non-null sid as field 3, in array order.
     * eid and role are always written.
     */
    @Override
    public void writeTo(b output) throws c {
        if (this.receiver != null) {
            output.a(1, this.receiver);
        }
        if (this.senders != null && this.senders.length > 0) {
            for (int i = 0; i < this.senders.length; i++) {
                Offline$get_offline_list_by_sid$sender senderEntry = this.senders[i];
                if (senderEntry != null) {
                    output.a(2, senderEntry);
                }
            }
        }
        if (this.sids != null && this.sids.length > 0) {
            for (int i2 = 0; i2 < this.sids.length; i2++) {
                Offline$get_offline_list_by_sid$sid sidEntry = this.sids[i2];
                if (sidEntry != null) {
                    output.a(3, sidEntry);
                }
            }
        }
        output.b(4, this.eid);
        output.a(5, this.role);
        if ((this.bitField0_ & 1) != 0) {
            output.a(6, this.tab_);
        }
        super.writeTo(output);
    }
}
