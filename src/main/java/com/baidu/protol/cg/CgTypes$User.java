/*
 * Identifies a user by id bytes and an authentication code, with an optional eid, as a
 * protocol-buffer message. id and authtype are always written. eid is written only while bit 0x1
 * of bitField0_ is set; setEid and parsing of field 3 set that bit, and clearEid removes it.
 * computeSerializedSize follows the same rule.
 */
package com.baidu.protol.cg;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;
import java.io.IOException;

public final class CgTypes$User extends f
{
  private static volatile CgTypes$User[] _emptyArray;
  public byte[] id;
  public int authtype;
  private int eid_;
  /**
   * Only bit 0x1 is used, marking eid as present.
   */
  private int bitField0_;

  public CgTypes$User()
  {
    clear();
  }

  public static CgTypes$User[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (d.a) {
        if (_emptyArray == null) {
          _emptyArray = new CgTypes$User[0];
        }
      }
    }
    return _emptyArray;
  }

  public void writeTo(b output)
    throws c
  {
    output.a(1, this.id);
    output.a(2, this.authtype);
    // Tag 29 (3<<3|5) shows that eid is a fixed 32-bit field.
    if ((this.bitField0_ & 0x1) != 0) {
      output.b(3, this.eid_);
    }
    super.writeTo(output);
  }

  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += b.b(1, this.id);
    size += b.d(2, this.authtype);
    if ((this.bitField0_ & 0x1) != 0) {
      size += b.e(3, this.eid_);
    }
    return size;
  }

  public CgTypes$User mergeFrom(a input) throws IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
      case 0:
        return this;
      case 10:
        this.id = input.h();
        continue;
      case 16:
        int value = input.c();
        // values outside the enum are ignored
        switch (value)
        {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
          // Accepted codes are 0–5, the AuthType values; any other code leaves authtype unchanged,
          // which is 0 for a fresh message.
          this.authtype = value;
        }
        continue;
      case 29:
        this.eid_ = input.e();
        // Setting the bit while parsing makes a parsed eid, even 0, get written back.
        this.bitField0_ |= 1;
        continue;
      default:
        if (!h.a(input, tag)) {
          return this;
        }
      }
    }
  }

  public static CgTypes$User parseFrom(byte[] data) throws IOException {
    return f.mergeFrom(new CgTypes$User(), data);
  }

  public static CgTypes$User parseFrom(a input) throws IOException {
    return new CgTypes$User().mergeFrom(input);
  }

  public boolean hasEid() {
    return (this.bitField0_ & 0x1) != 0;
  }
  public int getEid() {
    return this.eid_;
  }
  public CgTypes$User setEid(int value) {
    this.eid_ = value;
    this.bitField0_ |= 1;
    return this;
  }

  public CgTypes$User clearEid() {
    this.eid_ = 0;
    // -2 is ~0x1, so eid stops being written.
    this.bitField0_ &= -2;
    return this;
  }

  public CgTypes$User clear() {
    this.bitField0_ = 0;
    this.id = h.h;
    this.authtype = 0;
    this.eid_ = 0;
    this.cachedSize = -1;
    return this;
  }
}
