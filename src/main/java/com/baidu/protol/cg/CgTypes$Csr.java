/*
 * Describes a Csr as a protocol-buffer message that nests a User, a Runtime and a list of
 * Loginnode records. writeTo and computeSerializedSize walk the same fields in field-number order.
 * Nested messages are included only when non-null, checkinfo and servicetype only when flagged in
 * bitField0_, and every other field always. mergeFrom creates a nested message the first time its
 * tag appears and merges later occurrences into that same object. Login records are appended to
 * the existing array, and clear resets user and runtime to null.
 */
package com.baidu.protol.cg;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;
import java.io.IOException;

public final class CgTypes$Csr extends f
{
  private static volatile CgTypes$Csr[] _emptyArray;
  /**
   * Field 1; when null it is neither written nor counted.
   */
  public CgTypes$User user;
  public byte[] nickname;
  public int eid;
  public byte[] gid;
  public int siteid;
  public int authtype;
  public int notifytype;
  private byte[] checkinfo_;
  public CgTypes$Csr$Runtime runtime;
  /**
   * Repeated field 10; clear sets it to the shared array from Loginnode.emptyArray, so it is not
   * null after construction.
   */
  public CgTypes$Csr$Loginnode[] logininfo;
  private int servicetype_;
  /**
   * Bit 0x1 marks checkinfo (field 8) and bit 0x2 marks servicetype (field 11).
   */
  private int bitField0_;

  public CgTypes$Csr()
  {
    clear();
  }

  public static CgTypes$Csr[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (d.a) {
        if (_emptyArray == null) {
          _emptyArray = new CgTypes$Csr[0];
        }
      }
    }
    return _emptyArray;
  }

  public void writeTo(b output)
    throws c
  {
    if (this.user != null) {
      output.a(1, this.user);
    }
    // nickname and gid are written even when empty, unlike checkinfo, which needs its presence
    // bit.
    output.a(2, this.nickname);
    output.b(3, this.eid);
    output.a(4, this.gid);
    output.b(5, this.siteid);
    output.b(6, this.authtype);
    output.b(7, this.notifytype);
    if ((this.bitField0_ & 0x1) != 0) {
      output.a(8, this.checkinfo_);
    }
    if (this.runtime != null) {
      output.a(9, this.runtime);
    }
    // One field-10 record is written per non-null login node; null entries are dropped.
    if ((this.logininfo != null) && (this.logininfo.length > 0)) {
      for (int i = 0; i < this.logininfo.length; i++) {
        CgTypes$Csr$Loginnode element = this.logininfo[i];
        if (element != null) {
          output.a(10, element);
        }
      }
    }
    if ((this.bitField0_ & 0x2) != 0) {
      output.b(11, this.servicetype_);
    }
    super.writeTo(output);
  }

  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.user != null) {
      size += b.b(1, this.user);
    }
    size += b.b(2, this.nickname);
    size += b.e(3, this.eid);
    size += b.b(4, this.gid);
    size += b.e(5, this.siteid);
    size += b.e(6, this.authtype);
    size += b.e(7, this.notifytype);
    if ((this.bitField0_ & 0x1) != 0) {
      size += b.b(8, this.checkinfo_);
    }
    if (this.runtime != null) {
      size += b.b(9, this.runtime);
    }
    if ((this.logininfo != null) && (this.logininfo.length > 0)) {
      for (int i = 0; i < this.logininfo.length; i++) {
        CgTypes$Csr$Loginnode element = this.logininfo[i];
        if (element != null) {
          size += b.b(10, element);
        }
      }
    }
    if ((this.bitField0_ & 0x2) != 0) {
      size += b.e(11, this.servicetype_);
    }
    return size;
  }

  public CgTypes$Csr mergeFrom(a input) throws IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
      case 0:
          return this;
      case 10:
        // A repeated field 1 merges into the existing user instead of replacing it, because a new
        // object is made only when user is null.
        if (this.user == null) {
          this.user = new CgTypes$User();
        }
        input.a(this.user);
        continue;
      case 18:
        this.nickname = input.h();
        continue;
      case 29:
        // Tags 29, 45, 53, 61 and 93 are fields 3, 5, 6, 7 and 11 with wire type 5, so these ints
        // are fixed 32-bit on the wire.
        this.eid = input.e();
        continue;
      case 34:
        this.gid = input.h();
        continue;
      case 45:
        this.siteid = input.e();
        continue;
      case 53:
        // Unlike User.authtype, no range check is applied here; any value read is kept.
        this.authtype = input.e();
        continue;
      case 61:
        this.notifytype = input.e();
        continue;
      case 66:
        this.checkinfo_ = input.h();
        this.bitField0_ |= 1;
        continue;
      case 74:
        // A second field 9 merges into the same Runtime, so counters it does not carry keep their
        // earlier values.
        if (this.runtime == null) {
          this.runtime = new CgTypes$Csr$Runtime();
        }
        input.a(this.runtime);
        continue;
      case 82:
        // Same append pattern as Runtime sessions: grow by arrayLength, copy the old nodes, then
        // build a fresh Loginnode for each new slot and merge into it. input.a() runs between
        // records but not after the last. For example, with 1 held and 2 incoming, the new array
        // has 3 slots.
        int arrayLength = h.b(input, 82);
        int i = this.logininfo == null ? 0 : this.logininfo.length;
        CgTypes$Csr$Loginnode[] newArray = new CgTypes$Csr$Loginnode[i + arrayLength];
        if (i != 0) {
          System.arraycopy(this.logininfo, 0, newArray, 0, i);
        }
        for (; i < newArray.length - 1; i++) {
          newArray[i] = new CgTypes$Csr$Loginnode();
          input.a(newArray[i]);
          input.a();
        }
        newArray[i] = new CgTypes$Csr$Loginnode();
        input.a(newArray[i]);
        this.logininfo = newArray;
        continue;
      case 93:
        this.servicetype_ = input.e();
        this.bitField0_ |= 2;
        continue;
      default:
        if (!h.a(input, tag)) {
          return this;
        }
      }
    }
  }

  public static CgTypes$Csr parseFrom(byte[] data) throws IOException {
    return f.mergeFrom(new CgTypes$Csr(), data);
  }

  public static CgTypes$Csr parseFrom(a input) throws IOException {
    return new CgTypes$Csr().mergeFrom(input);
  }

  public boolean hasCheckinfo() {
    return (this.bitField0_ & 0x1) != 0;
  }
  public byte[] getCheckinfo() {
    return this.checkinfo_;
  }
  public CgTypes$Csr setCheckinfo(byte[] value) {
    // Null is rejected; the array is stored by reference, not copied.
    if (value == null) {
      throw new NullPointerException();
    }
    this.checkinfo_ = value;
    this.bitField0_ |= 1;
    return this;
  }

  public CgTypes$Csr clearCheckinfo() {
    this.checkinfo_ = h.h;
    this.bitField0_ &= -2;
    return this;
  }

  public boolean hasServicetype() {
    return (this.bitField0_ & 0x2) != 0;
  }
  public int getServicetype() {
    return this.servicetype_;
  }
  public CgTypes$Csr setServicetype(int value) {
    this.servicetype_ = value;
    this.bitField0_ |= 2;
    return this;
  }

  public CgTypes$Csr clearServicetype() {
    this.servicetype_ = 0;
    // -3 is ~0x2, clearing only the servicetype bit.
    this.bitField0_ &= -3;
    return this;
  }

  public CgTypes$Csr clear() {
    this.bitField0_ = 0;
    this.user = null;
    this.nickname = h.h;
    this.eid = 0;
    this.gid = h.h;
    this.siteid = 0;
    this.authtype = 0;
    this.notifytype = 0;
    this.checkinfo_ = h.h;
    this.runtime = null;
    // Every cleared Csr points at the same zero-length array; mergeFrom builds a new array instead
    // of writing into it, so the shared one stays empty.
    this.logininfo = CgTypes$Csr$Loginnode.emptyArray();
    this.servicetype_ = 0;
    this.cachedSize = -1;
    return this;
  }
}
