/*
 * Holds one message of eleven numbered fields and converts it to and from protocol-buffer wire
 * bytes. parseFrom builds a fresh instance and passes it to mergeFrom, which reads tags in a loop
 * and fills fields until it meets tag 0 or a tag it cannot handle. writeTo emits fields 1 to 11 in
 * ascending order, and computeSerializedSize counts them under the same conditions, so the two
 * must change together. eid, device and status are public and always sent. user is sent when
 * non-null, and toids entries when non-null. The six private fields each own a presence bit in
 * bitField0_, shared by their set, clear and has methods and by both output methods.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$vst_changestat extends f {
    /**
     * Shared zero-length array made lazily by emptyArray; volatile so the double-checked creation
     * is seen fully built by other threads.
     */
    private static volatile Login$vst_changestat[] _emptyArray;
    private byte[] adata_;
    /**
     * Presence bits: 0x1 lststatus_, 0x2 siteid_, 0x4 sessionid_, 0x8 info_, 0x10 reason_, 0x20
     * adata_. A field is written only when its bit is set, so a 0 or an empty array stored through
     * a setter is still sent.
     */
    private int bitField0_;
    public int device;
    public int eid;
    private byte[] info_;
    private int lststatus_;
    private byte[] reason_;
    private byte[] sessionid_;
    private int siteid_;
    public int status;
    /**
     * Repeated field 7: mergeFrom appends to it rather than replacing it, and null elements are
     * left out of both the size and the output.
     */
    public CgTypes$User[] toids;
    public CgTypes$User user;

    public Login$vst_changestat() {
        // Starting from clear gives a new instance the same defaults clear restores, including an
        // empty toids array rather than null.
        clear();
    }

    public static Login$vst_changestat[] emptyArray() {
        // The unlocked test avoids taking the lock once the array exists; the second test inside
        // the lock stops two threads from each creating one.
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$vst_changestat[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$vst_changestat parseFrom(a input) {
        // A fresh instance means the result holds only what this input carries.
        return new Login$vst_changestat().mergeFrom(input);
    }

    public static Login$vst_changestat parseFrom(byte[] data) {
        return f.mergeFrom(new Login$vst_changestat(), data);
    }

    public Login$vst_changestat clear() {
        this.bitField0_ = 0;
        this.user = null;
        this.eid = 0;
        this.device = 0;
        this.status = 0;
        this.lststatus_ = 0;
        this.siteid_ = 0;
        this.toids = CgTypes$User.emptyArray();
        this.sessionid_ = h.h;
        this.info_ = h.h;
        this.reason_ = h.h;
        this.adata_ = h.h;
        // cachedSize goes back to -1 along with the fields, so no size worked out before clear is
        // kept.
        this.cachedSize = -1;
        return this;
    }

    public Login$vst_changestat clearAdata() {
        this.adata_ = h.h;
        // XOR with all ones leaves every bit but 0x20, so the AND clears only adata's bit; e.g.
        // 0x2C (adata, info, sessionid) becomes 0x0C.
        this.bitField0_ &= (0xFFFFFFFF ^ 0x20);
        return this;
    }

    public Login$vst_changestat clearInfo() {
        this.info_ = h.h;
        this.bitField0_ &= (0xFFFFFFFF ^ 0x8);
        return this;
    }

    public Login$vst_changestat clearLststatus() {
        this.lststatus_ = 0;
        this.bitField0_ &= (0xFFFFFFFF ^ 0x1);
        return this;
    }

    public Login$vst_changestat clearReason() {
        this.reason_ = h.h;
        this.bitField0_ &= (0xFFFFFFFF ^ 0x10);
        return this;
    }

    public Login$vst_changestat clearSessionid() {
        this.sessionid_ = h.h;
        this.bitField0_ &= (0xFFFFFFFF ^ 0x4);
        return this;
    }

    public Login$vst_changestat clearSiteid() {
        this.siteid_ = 0;
        this.bitField0_ &= (0xFFFFFFFF ^ 0x2);
        return this;
    }

    protected int computeSerializedSize() {
        // Starts from the base class size and adds each field under exactly the condition writeTo
        // uses; i and j only hand the running total from step to step.
        int j = super.computeSerializedSize();
        int i = j;
        if (this.user != null) {
            i = j + b.b(1, this.user);
        }
        // eid, device and status are counted on every call, even at 0, because writeTo always
        // writes them.
        i = i + b.e(2, this.eid) + b.d(3, this.device) + b.d(4, this.status);
        if ((this.bitField0_ & 0x1) != 0) {
            i += b.d(5, this.lststatus_);
        }
        if ((this.bitField0_ & 0x2) != 0) {
            i += b.e(6, this.siteid_);
        }
        j = i;
        if (this.toids != null) {
            j = i;
            if (this.toids.length > 0) {
                // j is borrowed as the loop index here, which is why the total in i is copied back
                // into j once the loop ends.
                for (j = 0; j < this.toids.length; j++) {
                    CgTypes$User toid = this.toids[j];
                    // Null entries add nothing, matching writeTo, which skips them too.
                    if (toid != null) {
                        i += b.b(7, toid);
                    }
                }
                j = i;
            }
        }
        if ((this.bitField0_ & 0x4) != 0) {
            j += b.b(8, this.sessionid_);
        }
        i = j;
        if ((this.bitField0_ & 0x8) != 0) {
            i = j + b.b(9, this.info_);
        }
        j = i;
        if ((this.bitField0_ & 0x10) != 0) {
            j = i + b.b(10, this.reason_);
        }
        i = j;
        if ((this.bitField0_ & 0x20) != 0) {
            i = j + b.b(11, this.adata_);
        }
        return i;
    }

    /**
     * Returns the stored array itself, so changing its contents changes the message without
     * touching the presence bit.
     */
    public byte[] getAdata() {
        return this.adata_;
    }

    public byte[] getInfo() {
        return this.info_;
    }

    /**
     * Gives 0 both when unset and when set to 0; hasLststatus tells the two apart.
     */
    public int getLststatus() {
        return this.lststatus_;
    }

    public byte[] getReason() {
        return this.reason_;
    }

    public byte[] getSessionid() {
        return this.sessionid_;
    }

    public int getSiteid() {
        return this.siteid_;
    }

    public boolean hasAdata() {
        return (this.bitField0_ & 0x20) != 0;
    }

    public boolean hasInfo() {
        return (this.bitField0_ & 0x8) != 0;
    }

    public boolean hasLststatus() {
        return (this.bitField0_ & 0x1) != 0;
    }

    public boolean hasReason() {
        return (this.bitField0_ & 0x10) != 0;
    }

    public boolean hasSessionid() {
        return (this.bitField0_ & 0x4) != 0;
    }

    public boolean hasSiteid() {
        return (this.bitField0_ & 0x2) != 0;
    }

    public Login$vst_changestat mergeFrom(a input) {
        // Each pass reads one tag with the no-argument input.a(). A protocol-buffer tag is field
        // number times 8 plus wire type, so 10 is field 1 with type 2, 21 is field 2 with type 5,
        // and 53 is field 6 with type 5.
        for (; ; ) {
            int i = input.a();
            switch (i) {
                default:
                    // A tag with no case goes to h.a. A true result keeps reading; a false one
                    // falls through into case 0 and ends the merge, as tag 0 does.
                    if (h.a(input, i)) {
                        continue;
                    }
                case 0:
                    return this;
                case 10:
                    // An existing user is reused, so a second field 1 is read into the same object
                    // instead of replacing it.
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                case 21:
                    this.eid = input.e();
                    break;
                case 24: {
                    // Only 0 and 1 are kept; any other value is read and dropped, leaving device
                    // unchanged.
                    int value = input.c();
                    switch (value) {
                        default:
                            break;
                        case 0:
                        case 1:
                            this.device = value;
                    }
                    break;
                }
                case 32: {
                    // Values 0 to 6 are kept; e.g. 9 is consumed and ignored, so status keeps its
                    // earlier value.
                    int value = input.c();
                    switch (value) {
                        default:
                            break;
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.status = value;
                    }

                    break;
                }
                case 40: {
                    int value = input.c();
                    // The presence bit is set only for an accepted value, so an out-of-range
                    // lststatus leaves hasLststatus as it was.
                    switch (value) {
                        default:
                            break;
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.lststatus_ = value;
                            this.bitField0_ |= 1;
                            break;
                    }
                    break;
                }
                case 53:
                    this.siteid_ = input.e();
                    this.bitField0_ |= 2;
                    break;
                case 58:
                    // Repeated field: extend the existing array by the number of consecutive entries
                    int j = h.b(input, 58);
                    // i is reused to hold the current length, with a null toids counted as 0.
                    if (this.toids == null) {
                        i = 0;
                    } else {
                        i = this.toids.length;
                    }
                    // With 2 existing entries and a count of 3, the new array has 5 slots: slots 0
                    // and 1 are copied and slots 2 to 4 are read from the input.
                    CgTypes$User[] users = new CgTypes$User[j + i];
                    j = i;
                    if (i != 0) {
                        System.arraycopy(this.toids, 0, users, 0, i);
                        j = i;
                    }
                    // Every entry but the last is followed by a tag read that is discarded. The
                    // last entry skips it, so the tag after the run is left for the outer loop.
                    while (j < users.length - 1) {
                        users[j] = new CgTypes$User();
                        input.a(users[j]);
                        input.a();
                        j++;
                    }
                    users[j] = new CgTypes$User();
                    input.a(users[j]);
                    this.toids = users;
                    break;
                case 66:
                    // Byte fields replace the old value outright and set their presence bit.
                    this.sessionid_ = input.h();
                    this.bitField0_ |= 4;
                    break;
                case 74:
                    this.info_ = input.h();
                    this.bitField0_ |= 8;
                    break;
                case 82:
                    this.reason_ = input.h();
                    this.bitField0_ |= 16;
                    break;
                case 90:
                    this.adata_ = input.h();
                    this.bitField0_ |= 32;
            }

        }
    }

    public Login$vst_changestat setAdata(byte[] value) {
        // A null value throws before anything changes, so value and bit stay as they were; a
        // non-null array is kept by reference, not copied.
        if (value == null) {
            throw new NullPointerException();
        }
        this.adata_ = value;
        this.bitField0_ |= 32;
        return this;
    }

    public Login$vst_changestat setInfo(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.info_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    /**
     * No range check here, unlike mergeFrom, so a value outside 0 to 6 can be set and will be
     * written.
     */
    public Login$vst_changestat setLststatus(int value) {
        this.lststatus_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public Login$vst_changestat setReason(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.reason_ = value;
        this.bitField0_ |= 16;
        return this;
    }

    public Login$vst_changestat setSessionid(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sessionid_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public Login$vst_changestat setSiteid(int value) {
        this.siteid_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public void writeTo(b output) throws c {
        // user is left out when null; fields 2 to 4 follow unconditionally, even at 0.
        if (this.user != null) {
            output.a(1, this.user);
        }
        output.b(2, this.eid);
        output.a(3, this.device);
        output.a(4, this.status);
        if ((this.bitField0_ & 0x1) != 0) {
            output.a(5, this.lststatus_);
        }
        if ((this.bitField0_ & 0x2) != 0) {
            output.b(6, this.siteid_);
        }
        if ((this.toids != null) && (this.toids.length > 0)) {
            for (int i = 0; i < this.toids.length; i++) {
                CgTypes$User toid = this.toids[i];
                if (toid != null) {
                    // Null elements are skipped, so fewer entries than toids.length can be
                    // written.
                    output.a(7, toid);
                }
            }
        }
        if ((this.bitField0_ & 0x4) != 0) {
            output.a(8, this.sessionid_);
        }
        if ((this.bitField0_ & 0x8) != 0) {
            output.a(9, this.info_);
        }
        if ((this.bitField0_ & 0x10) != 0) {
            output.a(10, this.reason_);
        }
        if ((this.bitField0_ & 0x20) != 0) {
            output.a(11, this.adata_);
        }
        // Output from the base class comes after all the declared fields.
        super.writeTo(output);
    }
}
