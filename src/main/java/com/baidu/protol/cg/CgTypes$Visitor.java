/*
 * Describes a visitor as a protocol-buffer message with a nested User and a single nested login
 * record. writeTo and computeSerializedSize apply the same rules: nested messages only when
 * non-null, checkinfo and servicetype only when flagged in bitField0_, and notifytype and sid
 * always. sid starts as a copy of a static default built once by d.a("-1"). The constructor must
 * set up that default before calling clear.
 */
package com.baidu.protol.cg;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;
import java.io.IOException;

public final class CgTypes$Visitor extends f
{
  private static volatile CgTypes$Visitor[] _emptyArray;
  public CgTypes$User user;
  public int notifytype;
  public byte[] sid;
  /**
   * Optional field 4, tracked by bit 0x1 of bitField0_.
   */
  private byte[] checkinfo_;
  public CgTypes$Visitor$Loginnode logininfo;
  private int servicetype_;
  /**
   * Bit 0x1 marks checkinfo and bit 0x2 marks servicetype.
   */
  private int bitField0_;
  /**
   * Filled on first construction and then only read; each message gets its own clone of it.
   */
  private static byte[] _sidDefault;
  /**
   * Checked both outside and inside the lock on d.a, so _sidDefault is set up once even when
   * constructors run concurrently.
   */
  private static volatile boolean _classInitialized;

  public CgTypes$Visitor()
  {
    if (!_classInitialized) {
      synchronized (d.a) {
        if (!_classInitialized) {
          _sidDefault = d.a("-1");
          _classInitialized = true;
        }
      }
    }
    // clear must run after the default exists, because it clones _sidDefault.
    clear();
  }

  public static CgTypes$Visitor[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (d.a) {
        if (_emptyArray == null) {
          _emptyArray = new CgTypes$Visitor[0];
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
    output.b(2, this.notifytype);
    // sid is written even when it still equals the default.
    output.a(3, this.sid);
    if ((this.bitField0_ & 0x1) != 0) {
      output.a(4, this.checkinfo_);
    }
    if (this.logininfo != null) {
      output.a(5, this.logininfo);
    }
    if ((this.bitField0_ & 0x2) != 0) {
      output.b(6, this.servicetype_);
    }
    super.writeTo(output);
  }

  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.user != null) {
      size += b.b(1, this.user);
    }
    size += b.e(2, this.notifytype);
    size += b.b(3, this.sid);
    if ((this.bitField0_ & 0x1) != 0) {
      size += b.b(4, this.checkinfo_);
    }
    if (this.logininfo != null) {
      size += b.b(5, this.logininfo);
    }
    if ((this.bitField0_ & 0x2) != 0) {
      size += b.e(6, this.servicetype_);
    }
    return size;
  }

  public CgTypes$Visitor mergeFrom(a input) throws IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
      case 0:
        return this;
      case 10:
        // A repeated field 1 merges into the same User instead of replacing it.
        if (this.user == null) {
          this.user = new CgTypes$User();
        }
        input.a(this.user);
        continue;
      case 21:
        // Tags 21 and 53 are fields 2 and 6 with wire type 5, so these ints are fixed 32-bit.
        this.notifytype = input.e();
        continue;
      case 26:
        this.sid = input.h();
        continue;
      case 34:
        this.checkinfo_ = input.h();
        this.bitField0_ |= 1;
        continue;
      case 42:
        // logininfo is a single nested field 5, not a repeated one, so a second occurrence merges
        // into the same Loginnode.
        if (this.logininfo == null) {
          this.logininfo = new CgTypes$Visitor$Loginnode();
        }
        input.a(this.logininfo);
        continue;
      case 53:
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

  public static CgTypes$Visitor parseFrom(byte[] data) throws IOException {
    return f.mergeFrom(new CgTypes$Visitor(), data);
  }

  public static CgTypes$Visitor parseFrom(a input) throws IOException {
    return new CgTypes$Visitor().mergeFrom(input);
  }

  public boolean hasCheckinfo() {
    return (this.bitField0_ & 0x1) != 0;
  }
  public byte[] getCheckinfo() {
    return this.checkinfo_;
  }
  public CgTypes$Visitor setCheckinfo(byte[] value) {
    // Null is rejected; the array is stored by reference.
    if (value == null) {
      throw new NullPointerException();
    }
    this.checkinfo_ = value;
    this.bitField0_ |= 1;
    return this;
  }

  public CgTypes$Visitor clearCheckinfo() {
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
  public CgTypes$Visitor setServicetype(int value) {
    this.servicetype_ = value;
    this.bitField0_ |= 2;
    return this;
  }

  public CgTypes$Visitor clearServicetype() {
    this.servicetype_ = 0;
    // -3 is ~0x2, clearing only the servicetype bit.
    this.bitField0_ &= -3;
    return this;
  }

  public CgTypes$Visitor clear() {
    this.bitField0_ = 0;
    this.user = null;
    this.notifytype = 0;
    // Cloning on each clear keeps messages from sharing one array, so editing one sid cannot
    // change the default.
    this.sid = ((byte[])_sidDefault.clone());
    this.checkinfo_ = h.h;
    this.logininfo = null;
    this.servicetype_ = 0;
    this.cachedSize = -1;
    return this;
  }
}
