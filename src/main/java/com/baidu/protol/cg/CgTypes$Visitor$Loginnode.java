/*
 * Holds one visitor login record as a protocol-buffer message, including a repeated list of 64-bit
 * login ids. writeTo always emits fields 1–6, writes each loginid as its own field-7 record, and
 * adds field 8 only when bit 0x1 is set. mergeFrom accepts login ids either as separate tag-57
 * records or as one tag-58 block, and appends to the ids already held in both cases. clear sets
 * status to 5, uuid to -1 and loginid to h.b.
 */
package com.baidu.protol.cg;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;
import java.io.IOException;

public final class CgTypes$Visitor$Loginnode extends f
{
  private static volatile CgTypes$Visitor$Loginnode[] _emptyArray;
  public int device;
  public int status;
  public int reason;
  public long entertime;
  public int enterip;
  public long uuid;
  /**
   * Repeated field 7, held as a primitive array, so it has no null elements to skip.
   */
  public long[] loginid;
  private long timestamp_;
  /**
   * Only bit 0x1 is used, marking timestamp (field 8) as present.
   */
  private int bitField0_;

  public CgTypes$Visitor$Loginnode()
  {
    clear();
  }

  public static CgTypes$Visitor$Loginnode[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (d.a) {
        if (_emptyArray == null) {
          _emptyArray = new CgTypes$Visitor$Loginnode[0];
        }
      }
    }
    return _emptyArray;
  }

  public void writeTo(b output)
    throws c
  {
    output.a(1, this.device);
    output.a(2, this.status);
    output.c(3, this.reason);
    output.a(4, this.entertime);
    output.b(5, this.enterip);
    output.b(6, this.uuid);
    // Ids are written one record each, never as a packed block, though both forms are read.
    if ((this.loginid != null) && (this.loginid.length > 0)) {
      for (int i = 0; i < this.loginid.length; i++) {
        long element = this.loginid[i];
        output.b(7, element);
      }
    }
    if ((this.bitField0_ & 0x1) != 0) {
      output.a(8, this.timestamp_);
    }
    super.writeTo(output);
  }

  protected int computeSerializedSize() {
    int dataSize = 0;
    int size = super.computeSerializedSize();
    size += b.d(1, this.device);
    size += b.d(2, this.status);
    size += b.f(3, this.reason);
    size += b.c(4, this.entertime);
    size += b.e(5, this.enterip);
    size += b.d(6, this.uuid);
    if ((this.loginid != null) && (this.loginid.length > 0)) {
      // Each id costs 8 data bytes plus 1 tag byte, since tag 57 is below 128. For example, 3 ids
      // add 3*8 + 3 = 27.
      dataSize += 8 * this.loginid.length;
      size += dataSize + this.loginid.length * 1;
    }
    if ((this.bitField0_ & 0x1) != 0) {
      size += b.c(8, this.timestamp_);
    }
    return size;
  }

  public CgTypes$Visitor$Loginnode mergeFrom(a input) throws IOException {
    while (true) {
      int tag = input.a();
      int value;
      int oldLimit;
      int index;
      long[] newArray;
      switch (tag)
      {
      case 0:
        return this;
      case 8:
        value = input.c();
        // values outside the enum are ignored
        switch (value)
        {
        case 0:
        case 1:
          this.device = value;
        }
        continue;
      case 16:
        value = input.c();
        // Values 0–6 match the visitor status codes; any other value keeps the previous status.
        switch (value)
        {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
          this.status = value;
        }
        continue;
      case 29:
        this.reason = input.i();
        continue;
      case 33:
        this.entertime = input.d();
        continue;
      // Tag 45 is field 5 with wire type 5, so enterip is fixed 32-bit.
      case 45:
        this.enterip = input.e();
        continue;
      case 49:
        this.uuid = input.j();
        continue;
      case 57:
        // Here value holds the count of the run, not a field value. The array grows by that count,
        // old ids are copied first, and input.a() runs between ids but not after the last. For
        // example, with 2 held and a count of 3, the array has 5 slots.
        value = h.b(input, 57);
        index = this.loginid == null ? 0 : this.loginid.length;
        newArray = new long[index + value];
        if (index != 0) {
          System.arraycopy(this.loginid, 0, newArray, 0, index);
        }
        for (; index < newArray.length - 1; index++) {
          newArray[index] = input.j();
          input.a();
        }
        newArray[index] = input.j();
        this.loginid = newArray;
        continue;
      case 58:
        // packed form: a length-delimited run of fixed64 values
        value = input.k();
        // value is taken as the block length in bytes, and value / 8 ids are appended; for
        // example, a 24-byte block adds 3 ids.
        oldLimit = input.c(value);
        index = value / 8;
        newArray = new long[(this.loginid == null ? 0 : this.loginid.length) + index];
        if (this.loginid != null) {
          System.arraycopy(this.loginid, 0, newArray, 0, this.loginid.length);
        }
        // Reset to the old length so that only the new tail is filled.
        index = this.loginid == null ? 0 : this.loginid.length;
        for (; index < newArray.length; index++) {
          newArray[index] = input.j();
        }
        this.loginid = newArray;
        input.d(oldLimit);
        continue;
      case 65:
        this.timestamp_ = input.d();
        // Parsing field 8 sets its bit so the timestamp is written back out.
        this.bitField0_ |= 1;
        continue;
      default:
        if (!h.a(input, tag)) {
          return this;
        }
      }
    }
  }

  public boolean hasTimestamp()
  {
    return (this.bitField0_ & 0x1) != 0;
  }
  public long getTimestamp() {
    return this.timestamp_;
  }
  public CgTypes$Visitor$Loginnode setTimestamp(long value) {
    this.timestamp_ = value;
    this.bitField0_ |= 1;
    return this;
  }

  public CgTypes$Visitor$Loginnode clearTimestamp() {
    this.timestamp_ = 0L;
    this.bitField0_ &= -2;
    return this;
  }

  public static CgTypes$Visitor$Loginnode parseFrom(byte[] data) throws IOException {
    return f.mergeFrom(new CgTypes$Visitor$Loginnode(), data);
  }

  public static CgTypes$Visitor$Loginnode parseFrom(a input) throws IOException {
    return new CgTypes$Visitor$Loginnode().mergeFrom(input);
  }

  public CgTypes$Visitor$Loginnode clear() {
    this.bitField0_ = 0;
    this.device = 0;
    // Default status 5 equals LEAVE among the visitor status codes.
    this.status = 5;
    this.reason = 0;
    this.entertime = 0L;
    this.enterip = 0;
    this.uuid = -1L;
    this.loginid = h.b;
    this.timestamp_ = 0L;
    this.cachedSize = -1;
    return this;
  }
}
