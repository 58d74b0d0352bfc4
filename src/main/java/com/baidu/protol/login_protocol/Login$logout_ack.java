/*
 * Holds a logout reply and turns it into, and back from, a stream of tagged fields. result, user
 * and eid are public and written on every call; user is written only when it is non-null.
 * webfailinfo, tab, role and servicetype are private, with presence bits in bitField0_ that decide
 * what computeSerializedSize counts and what writeTo writes. mergeFrom reads tags until a zero tag
 * or an unknown one it cannot skip, and overwrites fields as they appear.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$logout_ack extends f
{
    /**
     * Shared zero-length array; volatile so the array built under the lock is visible to other
     * threads.
     */
    private static volatile Login$logout_ack[] _emptyArray;
    /**
     * Presence bits: 0x1 webfailinfo, 0x2 tab, 0x4 role, 0x8 servicetype. This bit order differs
     * from the other login messages, so masks cannot be copied between them.
     */
    private int bitField0_;
    public int eid;
    public int result;
    private int role_;
    private int servicetype_;
    private byte[] tab_;
    public CgTypes$User user;
    private byte[] webfailinfo_;

    public Login$logout_ack()
    {
        clear();
    }

    /**
     * Double-checked locking on d.a, so at most one array is ever stored, even under concurrent
     * first calls.
     */
    public static Login$logout_ack[] emptyArray()
    {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$logout_ack[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$logout_ack parseFrom(a input)
    {
        return new Login$logout_ack().mergeFrom(input);
    }

    public static Login$logout_ack parseFrom(byte[] data)
    {
        return f.mergeFrom(new Login$logout_ack(), data);
    }

    /**
     * Restores every default and drops all presence bits. Returns this.
     */
    public Login$logout_ack clear()
    {
        this.bitField0_ = 0;
        this.result = 0;
        this.user = null;
        this.eid = 0;
        this.webfailinfo_ = h.h;
        this.tab_ = h.h;
        this.role_ = 0;
        this.servicetype_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public Login$logout_ack clearRole()
    {
        this.role_ = 0;
        // -5 is ~0x4, so only the role bit is cleared. Likewise -9, -3 and -2 below clear 0x8, 0x2
        // and 0x1.
        this.bitField0_ &= -5;
        return this;
    }

    public Login$logout_ack clearServicetype()
    {
        this.servicetype_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    public Login$logout_ack clearTab()
    {
        this.tab_ = h.h;
        this.bitField0_ &= -3;
        return this;
    }

    public Login$logout_ack clearWebfailinfo()
    {
        this.webfailinfo_ = h.h;
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * result (1) and eid (3) are always counted, user (2) only when non-null, then fields 4 to 7
     * by their bits. These are the same checks and order as in writeTo.
     */
    @Override
    protected int computeSerializedSize()
    {
        int i = super.computeSerializedSize() + b.e(1, this.result);
        if (this.user != null) {
            i += b.b(2, this.user);
        }
        int j = i + b.e(3, this.eid);
        if ((0x1 & this.bitField0_) != 0) {
            j += b.b(4, this.webfailinfo_);
        }
        if ((0x2 & this.bitField0_) != 0) {
            j += b.b(5, this.tab_);
        }
        if ((0x4 & this.bitField0_) != 0) {
            j += b.d(6, this.role_);
        }
        if ((0x8 & this.bitField0_) != 0) {
            j += b.e(7, this.servicetype_);
        }
        return j;
    }

    public int getRole()
    {
        return this.role_;
    }

    public int getServicetype()
    {
        return this.servicetype_;
    }

    public byte[] getTab()
    {
        return this.tab_;
    }

    public byte[] getWebfailinfo()
    {
        return this.webfailinfo_;
    }

    public boolean hasRole()
    {
        return (0x4 & this.bitField0_) != 0;
    }

    public boolean hasServicetype()
    {
        return (0x8 & this.bitField0_) != 0;
    }

    public boolean hasTab()
    {
        return (0x2 & this.bitField0_) != 0;
    }

    public boolean hasWebfailinfo()
    {
        return (0x1 & this.bitField0_) != 0;
    }

    /**
     * A tag shifted right by three gives writeTo's field number: 13 is result (1), 34 is
     * webfailinfo (4), 48 is role (6) and 61 is servicetype (7).
     */
    @Override
    public Login$logout_ack mergeFrom(a input)
    {
        while (true)
        {
            int tag = input.a();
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
            case 13:
                this.result = input.e();
                break;
            case 18:
                if (this.user == null) {
                    this.user = new CgTypes$User();
                }
                input.a(this.user);
                break;
            case 29:
                this.eid = input.e();
                break;
            case 34:
                this.webfailinfo_ = input.h();
                this.bitField0_ = (0x1 | this.bitField0_);
                break;
            case 42:
                this.tab_ = input.h();
                this.bitField0_ = (0x2 | this.bitField0_);
                break;
            case 48:
                // Keeps role only for 0 through 5. Any other value is discarded, and role_ and bit
                // 0x4 stay unchanged.
                int roleValue = input.c();
                switch (roleValue)
                {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    this.role_ = roleValue;
                    this.bitField0_ |= 4;
                    break;
                }
                break;
            // This is the last case, so it leaves the switch without a break.
            case 61:
                this.servicetype_ = input.e();
                this.bitField0_ |= 8;
            }
        }
    }

    /**
     * Accepts any int; the 0 through 5 filter applies only in mergeFrom.
     */
    public Login$logout_ack setRole(int value)
    {
        this.role_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public Login$logout_ack setServicetype(int value)
    {
        this.servicetype_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    /**
     * Null is rejected; the caller's array is stored by reference.
     */
    public Login$logout_ack setTab(byte[] value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tab_ = value;
        this.bitField0_ = (0x2 | this.bitField0_);
        return this;
    }

    public Login$logout_ack setWebfailinfo(byte[] value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.webfailinfo_ = value;
        this.bitField0_ = (0x1 | this.bitField0_);
        return this;
    }

    /**
     * Writes fields in ascending field number and lets the base class append its part last. result
     * and eid go out even when they are zero.
     */
    @Override
    public void writeTo(b output)
            throws c
    {
        output.b(1, this.result);
        if (this.user != null) {
            output.a(2, this.user);
        }
        output.b(3, this.eid);
        if ((0x1 & this.bitField0_) != 0) {
            output.a(4, this.webfailinfo_);
        }
        if ((0x2 & this.bitField0_) != 0) {
            output.a(5, this.tab_);
        }
        if ((0x4 & this.bitField0_) != 0) {
            output.a(6, this.role_);
        }
        if ((0x8 & this.bitField0_) != 0) {
            output.b(7, this.servicetype_);
        }
        super.writeTo(output);
    }
}
