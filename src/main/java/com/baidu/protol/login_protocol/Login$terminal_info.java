/*
 * Holds an optional nested Login$location plus seven optional fields, each tracked by one bit of
 * bitField0_, from 1 (cbit) to 64 (os). Nothing is written unconditionally: a fresh or cleared
 * instance, with loc null, contributes no fields of its own to writeTo or computeSerializedSize.
 * Setters raise a bit, clear methods lower it, and mergeFrom raises it as fields arrive. parseFrom
 * runs mergeFrom on a fresh instance.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$terminal_info extends f {
    private static volatile Login$terminal_info[] _emptyArray;
    /**
     * Bits: 1 cbit, 2 fsl, 4 coding, 8 lang, 16 tz, 32 curtime, 64 os. loc has no bit and counts
     * as present when non-null.
     */
    private int bitField0_;
    private int cbit_;
    private byte[] coding_;
    private int curtime_;
    private byte[] fsl_;
    private byte[] lang_;
    public Login$location loc;
    private byte[] os_;
    private byte[] tz_;

    /**
     * Check, lock d.a, check again, so at most one array is stored even when first calls race.
     */
    public static Login$terminal_info[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$terminal_info[0];
                }
            }
        }
        return _emptyArray;
    }

    public Login$terminal_info() {
        clear();
    }

    /**
     * cbit has no range check here or in mergeFrom; any int is stored and written as field 2.
     */
    public Login$terminal_info setCbit(int value) {
        this.cbit_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public int getCbit() {
        return this.cbit_;
    }

    public boolean hasCbit() {
        return (this.bitField0_ & 1) != 0;
    }

    public Login$terminal_info clearCbit() {
        this.cbit_ = 0;
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * Null is rejected, so this setter cannot raise bit 2 without bytes for writeTo to emit.
     */
    public Login$terminal_info setFsl(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.fsl_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public byte[] getFsl() {
        return this.fsl_;
    }

    public boolean hasFsl() {
        return (this.bitField0_ & 2) != 0;
    }

    public Login$terminal_info clearFsl() {
        this.fsl_ = h.h;
        // -3 is ~2; e.g. bitField0_ 7 becomes 5, leaving cbit and coding flagged.
        this.bitField0_ &= -3;
        return this;
    }

    public Login$terminal_info setCoding(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.coding_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public byte[] getCoding() {
        return this.coding_;
    }

    public boolean hasCoding() {
        return (this.bitField0_ & 4) != 0;
    }

    public Login$terminal_info clearCoding() {
        this.coding_ = h.h;
        this.bitField0_ &= -5;
        return this;
    }

    public Login$terminal_info setLang(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.lang_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public byte[] getLang() {
        return this.lang_;
    }

    public boolean hasLang() {
        return (this.bitField0_ & 8) != 0;
    }

    public Login$terminal_info clearLang() {
        this.lang_ = h.h;
        this.bitField0_ &= -9;
        return this;
    }

    public Login$terminal_info setTz(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tz_ = value;
        this.bitField0_ |= 16;
        return this;
    }

    public byte[] getTz() {
        return this.tz_;
    }

    public boolean hasTz() {
        return (this.bitField0_ & 16) != 0;
    }

    public Login$terminal_info clearTz() {
        this.tz_ = h.h;
        this.bitField0_ &= -17;
        return this;
    }

    /**
     * curtime is handled like cbit: output.b, b.e and input.e, under tag 61 (field 7 shifted left
     * by three, plus 5).
     */
    public Login$terminal_info setCurtime(int value) {
        this.curtime_ = value;
        this.bitField0_ |= 32;
        return this;
    }

    public int getCurtime() {
        return this.curtime_;
    }

    public boolean hasCurtime() {
        return (this.bitField0_ & 32) != 0;
    }

    public Login$terminal_info clearCurtime() {
        this.curtime_ = 0;
        this.bitField0_ &= -33;
        return this;
    }

    public Login$terminal_info setOs(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.os_ = value;
        this.bitField0_ |= 64;
        return this;
    }

    public byte[] getOs() {
        return this.os_;
    }

    public boolean hasOs() {
        return (this.bitField0_ & 64) != 0;
    }

    public Login$terminal_info clearOs() {
        this.os_ = h.h;
        this.bitField0_ &= -65;
        return this;
    }

    /**
     * Drops every bit and sets loc to null, so writeTo skips field 1 until mergeFrom or a caller
     * assigns a location.
     */
    public Login$terminal_info clear() {
        this.bitField0_ = 0;
        this.loc = null;
        this.cbit_ = 0;
        this.fsl_ = h.h;
        this.coding_ = h.h;
        this.lang_ = h.h;
        this.tz_ = h.h;
        this.curtime_ = 0;
        this.os_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    /**
     * Fields go out in order 1 to 8; each is guarded either by loc being non-null or by its own
     * bit.
     */
    public void writeTo(b output) throws c {
        if (this.loc != null) {
            output.a(1, this.loc);
        }
        if ((this.bitField0_ & 1) != 0) {
            output.b(2, this.cbit_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(3, this.fsl_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.a(4, this.coding_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.a(5, this.lang_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.a(6, this.tz_);
        }
        if ((this.bitField0_ & 32) != 0) {
            output.b(7, this.curtime_);
        }
        if ((this.bitField0_ & 64) != 0) {
            output.a(8, this.os_);
        }
        super.writeTo(output);
    }

    /**
     * Each guard copies the one in writeTo, so the sum matches the bytes writeTo produces.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.loc != null) {
            size += b.b(1, this.loc);
        }
        if ((this.bitField0_ & 1) != 0) {
            size += b.e(2, this.cbit_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += b.b(3, this.fsl_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += b.b(4, this.coding_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += b.b(5, this.lang_);
        }
        if ((this.bitField0_ & 16) != 0) {
            size += b.b(6, this.tz_);
        }
        if ((this.bitField0_ & 32) != 0) {
            size += b.e(7, this.curtime_);
        }
        if ((this.bitField0_ & 64) != 0) {
            return size + b.b(8, this.os_);
        }
        return size;
    }

    /**
     * Tags map to fields by tag >> 3: 10 is field 1 (loc), 21 is 2, 26 is 3, and so on up to 66
     * for field 8. The byte fields are all read with input.h, the two ints with input.e.
     */
    public Login$terminal_info mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // loc is created only when null, so a second field-1 entry is read into the
                    // existing location.
                    if (this.loc == null) {
                        this.loc = new Login$location();
                    }
                    input.a(this.loc);
                    break;
                case 21:
                    this.cbit_ = input.e();
                    this.bitField0_ |= 1;
                    break;
                case 26:
                    this.fsl_ = input.h();
                    this.bitField0_ |= 2;
                    break;
                case 34:
                    this.coding_ = input.h();
                    this.bitField0_ |= 4;
                    break;
                case 42:
                    this.lang_ = input.h();
                    this.bitField0_ |= 8;
                    break;
                case 50:
                    this.tz_ = input.h();
                    this.bitField0_ |= 16;
                    break;
                case 61:
                    this.curtime_ = input.e();
                    this.bitField0_ |= 32;
                    break;
                case 66:
                    this.os_ = input.h();
                    this.bitField0_ |= 64;
                    break;
                // Unknown tags go to h.a; false ends the loop and returns this with whatever was
                // merged.
                default:
                    if (h.a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static Login$terminal_info parseFrom(a input) {
        return new Login$terminal_info().mergeFrom(input);
    }

    /**
     * Same as the stream form but over a byte array, through f.mergeFrom and a cast.
     */
    public static Login$terminal_info parseFrom(byte[] data) {
        return (Login$terminal_info) f.mergeFrom(new Login$terminal_info(), data);
    }
}
