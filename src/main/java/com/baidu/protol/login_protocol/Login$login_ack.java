/*
 * Holds a login reply and turns it into, and back from, a stream of tagged fields. result, user,
 * eid and nickname are public and are written on every call; user is written only when it is
 * non-null. token, authfailinfo, tab, role, reserved and status are private. Each of these has a
 * presence bit in bitField0_, which its setter or mergeFrom sets and its clear method removes.
 * computeSerializedSize and writeTo test the same bits in the same field order, so the size they
 * compute matches the bytes they write.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$login_ack extends f
{
    /**
     * Shared zero-length array, built on first use. It is volatile, so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile Login$login_ack[] _emptyArray;
    private byte[] authfailinfo_;
    /**
     * Presence bits: 0x1 token, 0x2 authfailinfo, 0x4 tab, 0x8 role, 0x10 reserved, 0x20 status. A
     * field whose bit is off is neither counted nor written.
     */
    private int bitField0_;
    public int eid;
    public byte[] nickname;
    private byte[] reserved_;
    public int result;
    private int role_;
    private int status_;
    private byte[] tab_;
    private byte[] token_;
    public CgTypes$User user;

    public Login$login_ack()
    {
        clear();
    }

    /**
     * Double-checked locking on d.a. The outer check skips the lock once the array exists. The
     * inner check stops two threads that both saw null from each building an array.
     */
    public static Login$login_ack[] emptyArray()
    {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$login_ack[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Fills a new instance. mergeFrom returns at tag 0, or at an unknown tag that h.a cannot skip.
     */
    public static Login$login_ack parseFrom(a input)
    {
        return new Login$login_ack().mergeFrom(input);
    }

    public static Login$login_ack parseFrom(byte[] data)
    {
        return f.mergeFrom(new Login$login_ack(), data);
    }

    /**
     * Resets every field and drops all presence bits, so no optional field is written afterward.
     * Returns this for chaining.
     */
    public Login$login_ack clear()
    {
        this.bitField0_ = 0;
        this.result = 0;
        this.user = null;
        this.eid = 0;
        this.nickname = h.h;
        this.token_ = h.h;
        this.authfailinfo_ = h.h;
        this.tab_ = h.h;
        this.role_ = 0;
        this.reserved_ = h.h;
        this.status_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public Login$login_ack clearAuthfailinfo()
    {
        this.authfailinfo_ = h.h;
        // -3 is ~0x2 in two's complement, so only the authfailinfo bit is cleared; for example,
        // 0x7 becomes 0x5. In the same way, -17, -9, -33, -5 and -2 below clear 0x10, 0x8, 0x20,
        // 0x4 and 0x1.
        this.bitField0_ &= -3;
        return this;
    }

    public Login$login_ack clearReserved()
    {
        this.reserved_ = h.h;
        this.bitField0_ &= -17;
        return this;
    }

    public Login$login_ack clearRole()
    {
        this.role_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    public Login$login_ack clearStatus()
    {
        this.status_ = 0;
        this.bitField0_ &= -33;
        return this;
    }

    public Login$login_ack clearTab()
    {
        this.tab_ = h.h;
        this.bitField0_ &= -5;
        return this;
    }

    public Login$login_ack clearToken()
    {
        this.token_ = h.h;
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * Adds each field's size under the same conditions and field numbers that writeTo uses. A
     * change to one method must be copied to the other, or the size will disagree with the bytes
     * written.
     */
    @Override
    protected int computeSerializedSize()
    {
        int i = super.computeSerializedSize() + b.e(1, this.result);
        if (this.user != null) {
            i += b.b(2, this.user);
        }
        int j = i + b.e(3, this.eid) + b.b(4, this.nickname);
        if ((0x1 & this.bitField0_) != 0) {
            j += b.b(5, this.token_);
        }
        if ((0x2 & this.bitField0_) != 0) {
            j += b.b(6, this.authfailinfo_);
        }
        if ((0x4 & this.bitField0_) != 0) {
            j += b.b(7, this.tab_);
        }
        if ((0x8 & this.bitField0_) != 0) {
            j += b.d(8, this.role_);
        }
        if ((0x10 & this.bitField0_) != 0) {
            j += b.b(9, this.reserved_);
        }
        if ((0x20 & this.bitField0_) != 0) {
            j += b.d(10, this.status_);
        }
        return j;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getAuthfailinfo()
    {
        return this.authfailinfo_;
    }

    public byte[] getReserved()
    {
        return this.reserved_;
    }

    public int getRole()
    {
        return this.role_;
    }

    public int getStatus()
    {
        return this.status_;
    }

    public byte[] getTab()
    {
        return this.tab_;
    }

    public byte[] getToken()
    {
        return this.token_;
    }

    /**
     * Tests the presence bit, not the contents. A value set equal to the default still counts as
     * present.
     */
    public boolean hasAuthfailinfo()
    {
        return (0x2 & this.bitField0_) != 0;
    }

    public boolean hasReserved()
    {
        return (0x10 & this.bitField0_) != 0;
    }

    public boolean hasRole()
    {
        return (0x8 & this.bitField0_) != 0;
    }

    public boolean hasStatus()
    {
        return (0x20 & this.bitField0_) != 0;
    }

    public boolean hasTab()
    {
        return (0x4 & this.bitField0_) != 0;
    }

    public boolean hasToken()
    {
        return (0x1 & this.bitField0_) != 0;
    }

    /**
     * Each tag shifted right by three gives the field number that writeTo uses: 13 >> 3 is 1
     * (result) and 42 >> 3 is 5 (token). Nothing is reset first, so fields missing from the stream
     * keep their current values.
     */
    @Override
    public Login$login_ack mergeFrom(a input)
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
                // Reuses an existing user object, so a second field-2 occurrence is read into the
                // same instance.
                if (this.user == null) {
                    this.user = new CgTypes$User();
                }
                input.a(this.user);
                break;
            case 29: 
                this.eid = input.e();
                break;
            case 34: 
                this.nickname = input.h();
                break;
            case 42: 
                this.token_ = input.h();
                this.bitField0_ = (0x1 | this.bitField0_);
                break;
            case 50: 
                this.authfailinfo_ = input.h();
                this.bitField0_ = (0x2 | this.bitField0_);
                break;
            case 58: 
                this.tab_ = input.h();
                this.bitField0_ = (0x4 | this.bitField0_);
                break;
            case 64: 
                // Only values 0 through 5 are kept. Any other value is read and discarded, and
                // role_ and bit 0x8 stay as they were.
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
                    this.bitField0_ |= 8;
                    break;
                }
                break;
            case 74: 
                this.reserved_ = input.h();
                this.bitField0_ |= 16;
                break;
            case 80: 
                // Same filter for status with range 0 through 3; for example, 7 is dropped and bit
                // 0x20 is left unchanged.
                int statusValue = input.c();
                switch (statusValue)
                {
                case 0: 
                case 1: 
                case 2: 
                case 3: 
                    this.status_ = statusValue;
                    this.bitField0_ |= 32;
                    break;
                }
                break;
            }
        }
    }

    /**
     * Null is rejected, so a present field never holds a null array. The caller's array is stored
     * by reference.
     */
    public Login$login_ack setAuthfailinfo(byte[] value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.authfailinfo_ = value;
        this.bitField0_ = (0x2 | this.bitField0_);
        return this;
    }

    public Login$login_ack setReserved(byte[] value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.reserved_ = value;
        this.bitField0_ |= 16;
        return this;
    }

    /**
     * Accepts any int; the 0 through 5 filter applies only when reading.
     */
    public Login$login_ack setRole(int value)
    {
        this.role_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public Login$login_ack setStatus(int value)
    {
        this.status_ = value;
        this.bitField0_ |= 32;
        return this;
    }

    public Login$login_ack setTab(byte[] value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tab_ = value;
        this.bitField0_ = (0x4 | this.bitField0_);
        return this;
    }

    public Login$login_ack setToken(byte[] value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.token_ = value;
        this.bitField0_ = (0x1 | this.bitField0_);
        return this;
    }

    /**
     * Writes fields in ascending field number and lets the base class append its part last.
     * result, eid and nickname go out even when they hold default values.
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
        output.a(4, this.nickname);
        if ((0x1 & this.bitField0_) != 0) {
            output.a(5, this.token_);
        }
        if ((0x2 & this.bitField0_) != 0) {
            output.a(6, this.authfailinfo_);
        }
        if ((0x4 & this.bitField0_) != 0) {
            output.a(7, this.tab_);
        }
        if ((0x8 & this.bitField0_) != 0) {
            output.a(8, this.role_);
        }
        if ((0x10 & this.bitField0_) != 0) {
            output.a(9, this.reserved_);
        }
        if ((0x20 & this.bitField0_) != 0) {
            output.a(10, this.status_);
        }
        super.writeTo(output);
    }
}
