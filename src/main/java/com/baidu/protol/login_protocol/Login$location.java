/*
 * Holds a record of two optional byte fields and an optional device type, reading and writing them
 * as tagged binary fields. Every field here has a presence bit in bitField0_, so an instance with
 * nothing set or parsed writes nothing of its own and its computed size is only the superclass
 * part. The bits change only in clear, mergeFrom, the setters and the single-field clear methods.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$location extends f
{
  private static volatile Login$location[] _emptyArray;
  private byte[] bdChannelId_;
  private byte[] bdUid_;
  /**
   * Presence bits: 0x1 bdUid_, 0x2 bdChannelId_, 0x4 deviceType_.
   */
  private int bitField0_;
  private int deviceType_;

  public Login$location()
  {
    clear();
  }

  public static Login$location[] emptyArray()
  {
    if (_emptyArray == null)
    {
      synchronized (d.a)
      {
        if (_emptyArray == null)
          _emptyArray = new Login$location[0];
      }
    }
    return _emptyArray;
  }

  public static Login$location parseFrom(a input)
  {
    return new Login$location().mergeFrom(input);
  }

  public static Login$location parseFrom(byte[] data)
  {
    return f.mergeFrom(new Login$location(), data);
  }

  public Login$location clear()
  {
    this.bitField0_ = 0;
    this.bdUid_ = h.h;
    this.bdChannelId_ = h.h;
    this.deviceType_ = 0;
    this.cachedSize = -1;
    return this;
  }

  public Login$location clearBdChannelId()
  {
    this.bdChannelId_ = h.h;
    this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
    return this;
  }

  public Login$location clearBdUid()
  {
    this.bdUid_ = h.h;
    this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
    return this;
  }

  public Login$location clearDeviceType()
  {
    this.deviceType_ = 0;
    // 0xFFFFFFFB keeps every bit but 0x4, dropping only the deviceType_ flag.
    this.bitField0_ = (0xFFFFFFFB & this.bitField0_);
    return this;
  }

  protected int computeSerializedSize()
  {
    // Starts from the superclass size alone; each optional field adds its encoded size only when
    // its bit is set.
    int i = super.computeSerializedSize();
    if ((0x1 & this.bitField0_) != 0)
      i += b.b(1, this.bdUid_);
    if ((0x2 & this.bitField0_) != 0)
      i += b.b(2, this.bdChannelId_);
    if ((0x4 & this.bitField0_) != 0)
      i += b.e(3, this.deviceType_);
    return i;
  }

  public byte[] getBdChannelId()
  {
    return this.bdChannelId_;
  }

  public byte[] getBdUid()
  {
    return this.bdUid_;
  }

  public int getDeviceType()
  {
    return this.deviceType_;
  }

  public boolean hasBdChannelId()
  {
    return (0x2 & this.bitField0_) != 0;
  }

  public boolean hasBdUid()
  {
    return (0x1 & this.bitField0_) != 0;
  }

  public boolean hasDeviceType()
  {
    return (0x4 & this.bitField0_) != 0;
  }

  public Login$location mergeFrom(a input)
  {
    while (true)
    {
      int tag = input.a();
      // 10 = 1*8+2 and 18 = 2*8+2 are the byte fields; 29 = 3*8+5 is deviceType_, read with
      // input.e() to pair with the output.b(3, ...) call in writeTo.
      switch (tag)
      {
      case 0:
        return this;
      case 10:
        this.bdUid_ = input.h();
        this.bitField0_ = (0x1 | this.bitField0_);
        break;
      case 18:
        this.bdChannelId_ = input.h();
        this.bitField0_ = (0x2 | this.bitField0_);
        break;
      case 29:
        this.deviceType_ = input.e();
        this.bitField0_ = (0x4 | this.bitField0_);
        break;
      default:
        // skip unknown fields; stop when the field cannot be skipped
        if (!h.a(input, tag))
          return this;
        break;
      }
    }
  }

  public Login$location setBdChannelId(byte[] bdChannelId)
  {
    if (bdChannelId == null)
      throw new NullPointerException();
    this.bdChannelId_ = bdChannelId;
    this.bitField0_ = (0x2 | this.bitField0_);
    return this;
  }

  public Login$location setBdUid(byte[] bdUid)
  {
    if (bdUid == null)
      throw new NullPointerException();
    this.bdUid_ = bdUid;
    this.bitField0_ = (0x1 | this.bitField0_);
    return this;
  }

  public Login$location setDeviceType(int deviceType)
  {
    // Setting 0 still sets bit 0x4, so hasDeviceType turns true and field 3 is written.
    this.deviceType_ = deviceType;
    this.bitField0_ = (0x4 | this.bitField0_);
    return this;
  }

  public void writeTo(b output)
    throws c
  {
    // Field order 1, 2, 3 matches computeSerializedSize; super.writeTo follows the own fields.
    if ((0x1 & this.bitField0_) != 0)
      output.a(1, this.bdUid_);
    if ((0x2 & this.bitField0_) != 0)
      output.a(2, this.bdChannelId_);
    if ((0x4 & this.bitField0_) != 0)
      output.b(3, this.deviceType_);
    super.writeTo(output);
  }
}
