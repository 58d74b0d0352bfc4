/*
 * Holds a logout request and turns it into, and back from, a stream of tagged fields. user, eid,
 * device and role are public and written on every call; user is written only when it is non-null.
 * mac and ip are public lists of byte arrays, written as one field per non-null element.
 * servicetype, token, publicip, tab and crossinfo are private, and each has a presence bit in
 * bitField0_. mergeFrom appends incoming mac and ip entries to the existing lists but overwrites
 * single-valued fields, and computeSerializedSize and writeTo share field numbers, conditions and
 * order.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$logout
        extends f
{
    /**
     * Shared zero-length array, built once under the lock in emptyArray. It is volatile, so the
     * finished array is visible to any thread that sees it non-null.
     */
    private static volatile Login$logout[] _emptyArray;
    /**
     * Presence bits: 0x1 servicetype, 0x2 token, 0x4 publicip, 0x8 tab, 0x10 crossinfo. mac and ip
     * need no bit, because a null or empty list is simply skipped.
     */
    private int bitField0_;
    private byte[] crossinfo_;
    public int device;
    public int eid;
    /**
     * Either list may be null or hold null elements. Size and write code skip both, so null
     * entries never reach the output.
     */
    public byte[][] ip;
    public byte[][] mac;
    private byte[] publicip_;
    public int role;
    private int servicetype_;
    private byte[] tab_;
    private byte[] token_;
    public CgTypes$User user;

    public Login$logout()
    {
        clear();
    }

    /**
     * Double-checked locking on d.a: the outer check avoids the lock after first use, and the
     * inner check keeps a second thread from building another array.
     */
    public static Login$logout[] emptyArray()
    {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$logout[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$logout parseFrom(a input)
    {
        return new Login$logout().mergeFrom(input);
    }

    public static Login$logout parseFrom(byte[] data)
    {
        return f.mergeFrom(new Login$logout(), data);
    }

    /**
     * Sets mac and ip to h.g and the byte fields to h.h, and drops all presence bits. Returns
     * this.
     */
    public Login$logout clear()
    {
        this.bitField0_ = 0;
        this.user = null;
        this.eid = 0;
        this.device = 0;
        this.role = 0;
        this.servicetype_ = 0;
        this.token_ = h.h;
        this.mac = h.g;
        this.ip = h.g;
        this.publicip_ = h.h;
        this.tab_ = h.h;
        this.crossinfo_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    public Login$logout clearCrossinfo()
    {
        this.crossinfo_ = h.h;
        // -17 is ~0x10, so only the crossinfo bit is cleared; for example, 0x1F becomes 0x0F. The
        // other clear methods use -5, -2, -9 and -3 for 0x4, 0x1, 0x8 and 0x2.
        this.bitField0_ &= -17;
        return this;
    }

    public Login$logout clearPublicip()
    {
        this.publicip_ = h.h;
        this.bitField0_ &= -5;
        return this;
    }

    public Login$logout clearServicetype()
    {
        this.servicetype_ = 0;
        this.bitField0_ &= -2;
        return this;
    }

    public Login$logout clearTab()
    {
        this.tab_ = h.h;
        this.bitField0_ &= -9;
        return this;
    }

    public Login$logout clearToken()
    {
        this.token_ = h.h;
        this.bitField0_ &= -3;
        return this;
    }

    /**
     * Must mirror writeTo. eid (2), device (3) and role (4) are always counted, user (1) only when
     * non-null, and fields 5, 6, 9, 10 and 11 only when their bits are set.
     */
    @Override
    protected int computeSerializedSize()
    {
        int i = super.computeSerializedSize();
        if (this.user != null) {
            i += b.b(1, this.user);
        }
        int m = i + b.e(2, this.eid) + b.d(3, this.device) + b.d(4, this.role);
        if ((0x1 & this.bitField0_) != 0) {
            m += b.e(5, this.servicetype_);
        }
        if ((0x2 & this.bitField0_) != 0) {
            m += b.b(6, this.token_);
        }
        int dataSize;
        int count;
        // For each list, sums the entry sizes and adds one tag byte per non-null entry. For
        // example, mac = {x, null, y} gives count 2 and adds b.b(x) + b.b(y) + 2.
        if ((this.mac != null) && (this.mac.length > 0))
        {
            dataSize = 0;
            count = 0;
            for (int i2 = 0; i2 < this.mac.length; i2++)
            {
                byte[] entry = this.mac[i2];
                if (entry != null)
                {
                    count++;
                    dataSize += b.b(entry);
                }
            }
            m = m + dataSize + count * 1;
        }
        if ((this.ip != null) && (this.ip.length > 0))
        {
            dataSize = 0;
            count = 0;
            for (int n = 0; n < this.ip.length; n++)
            {
                byte[] entry = this.ip[n];
                if (entry != null)
                {
                    count++;
                    dataSize += b.b(entry);
                }
            }
            m = m + dataSize + count * 1;
        }
        if ((0x4 & this.bitField0_) != 0) {
            m += b.b(9, this.publicip_);
        }
        if ((0x8 & this.bitField0_) != 0) {
            m += b.b(10, this.tab_);
        }
        if ((0x10 & this.bitField0_) != 0) {
            m += b.b(11, this.crossinfo_);
        }
        return m;
    }

    public byte[] getCrossinfo()
    {
        return this.crossinfo_;
    }

    public byte[] getPublicip()
    {
        return this.publicip_;
    }

    public int getServicetype()
    {
        return this.servicetype_;
    }

    public byte[] getTab()
    {
        return this.tab_;
    }

    public byte[] getToken()
    {
        return this.token_;
    }

    public boolean hasCrossinfo()
    {
        return (0x10 & this.bitField0_) != 0;
    }

    public boolean hasPublicip()
    {
        return (0x4 & this.bitField0_) != 0;
    }

    public boolean hasServicetype()
    {
        return (0x1 & this.bitField0_) != 0;
    }

    public boolean hasTab()
    {
        return (0x8 & this.bitField0_) != 0;
    }

    public boolean hasToken()
    {
        return (0x2 & this.bitField0_) != 0;
    }

    /**
     * A tag shifted right by three gives the field number that writeTo uses: 10 is user (1), 58 is
     * mac (7), 66 is ip (8), 90 is crossinfo (11). A single-valued field that appears again is
     * overwritten; mac and ip grow.
     */
    @Override
    public Login$logout mergeFrom(a input)
    {
        int tag;
        while (true)
        {
            tag = input.a();
            switch (tag)
            {
            default:
                // Unknown field: skip it, stop if it cannot be skipped
                if (!h.a(input, tag)) {
                    return this;
                }
                break;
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
            case 24:
                // Keeps device only for values 0 through 2. device has no presence bit, so a value
                // outside that range leaves the previous one in place.
                int deviceValue = input.c();
                switch (deviceValue)
                {
                case 0:
                case 1:
                case 2:
                    this.device = deviceValue;
                    break;
                }
                break;
            case 32:
                // Same filter for role with range 0 through 5.
                int roleValue = input.c();
                switch (roleValue)
                {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    this.role = roleValue;
                    break;
                }
                break;
            case 45:
                this.servicetype_ = input.e();
                this.bitField0_ = (0x1 | this.bitField0_);
                break;
            case 50:
                this.token_ = input.h();
                this.bitField0_ = (0x2 | this.bitField0_);
                break;
            case 58:
                // Consecutive entries: each but the last is followed by the next tag
                int macAdded = h.b(input, 58);
                int macOld;
                byte[][] macs;
                int macIndex;
                if (this.mac == null) {
                    macOld = 0;
                } else {
                    macOld = this.mac.length;
                }
                // The new array holds the old entries followed by macAdded slots. For example, 2
                // stored entries and macAdded 3 give length 5, with indices 2 to 4 to fill.
                macs = new byte[macOld + macAdded][];
                if (macOld != 0) {
                    System.arraycopy(this.mac, 0, macs, 0, macOld);
                }
                // Reads every new entry but the last, each followed by input.a(), which consumes
                // the next entry's tag. The last entry is read without consuming a tag, so the
                // outer loop reads the following tag itself. In the example, indices 2 and 3 come
                // from this loop and index 4 from the line below.
                for (macIndex = macOld; macIndex < -1 + macs.length; macIndex++)
                {
                    macs[macIndex] = input.h();
                    input.a();
                }
                macs[macIndex] = input.h();
                // The old array is copied, never changed, so a reference the caller still holds
                // keeps its old contents.
                this.mac = macs;
                break;
            case 66:
                // Same growth and read pattern as mac, for tag 66 (field 8).
                int ipAdded = h.b(input, 66);
                int ipOld;
                byte[][] ips;
                int ipIndex;
                if (this.ip == null) {
                    ipOld = 0;
                } else {
                    ipOld = this.ip.length;
                }
                ips = new byte[ipOld + ipAdded][];
                if (ipOld != 0) {
                    System.arraycopy(this.ip, 0, ips, 0, ipOld);
                }
                for (ipIndex = ipOld; ipIndex < -1 + ips.length; ipIndex++)
                {
                    ips[ipIndex] = input.h();
                    input.a();
                }
                ips[ipIndex] = input.h();
                this.ip = ips;
                break;
            case 74:
                this.publicip_ = input.h();
                this.bitField0_ = (0x4 | this.bitField0_);
                break;
            case 82:
                this.tab_ = input.h();
                this.bitField0_ = (0x8 | this.bitField0_);
                break;
            // This is the last case, so falling out of the switch needs no break.
            case 90:
                this.crossinfo_ = input.h();
                this.bitField0_ = (0x10 | this.bitField0_);
            }
        }
    }

    public Login$logout setCrossinfo(byte[] value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.crossinfo_ = value;
        this.bitField0_ = (0x10 | this.bitField0_);
        return this;
    }

    public Login$logout setPublicip(byte[] value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.publicip_ = value;
        this.bitField0_ = (0x4 | this.bitField0_);
        return this;
    }

    /**
     * Accepts any int and marks servicetype as present.
     */
    public Login$logout setServicetype(int value)
    {
        this.servicetype_ = value;
        this.bitField0_ = (0x1 | this.bitField0_);
        return this;
    }

    public Login$logout setTab(byte[] value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tab_ = value;
        this.bitField0_ = (0x8 | this.bitField0_);
        return this;
    }

    /**
     * Null is rejected, so a present token is never a null array. The array is stored by
     * reference.
     */
    public Login$logout setToken(byte[] value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.token_ = value;
        this.bitField0_ = (0x2 | this.bitField0_);
        return this;
    }

    /**
     * Writes in ascending field number: eid, device and role always, then mac and ip, then the
     * bit-gated fields, and the base class last.
     */
    @Override
    public void writeTo(b output)
            throws c
    {
        if (this.user != null) {
            output.a(1, this.user);
        }
        output.b(2, this.eid);
        output.a(3, this.device);
        output.a(4, this.role);
        if ((0x1 & this.bitField0_) != 0) {
            output.b(5, this.servicetype_);
        }
        if ((0x2 & this.bitField0_) != 0) {
            output.a(6, this.token_);
        }
        // Each non-null entry goes out as its own field 7 in array order. This matches the
        // one-tag-per-entry count in computeSerializedSize.
        if ((this.mac != null) && (this.mac.length > 0)) {
            for (int j = 0; j < this.mac.length; j++)
            {
                byte[] entry = this.mac[j];
                if (entry != null) {
                    output.a(7, entry);
                }
            }
        }
        if ((this.ip != null) && (this.ip.length > 0)) {
            for (int i = 0; i < this.ip.length; i++)
            {
                byte[] entry = this.ip[i];
                if (entry != null) {
                    output.a(8, entry);
                }
            }
        }
        if ((0x4 & this.bitField0_) != 0) {
            output.a(9, this.publicip_);
        }
        if ((0x8 & this.bitField0_) != 0) {
            output.a(10, this.tab_);
        }
        if ((0x10 & this.bitField0_) != 0) {
            output.a(11, this.crossinfo_);
        }
        super.writeTo(output);
    }
}
