/*
 * Holds a device record of an auth type and two optional byte fields, and reads or writes it as
 * tagged binary fields. mergeFrom and the setters set presence bits that writeTo and
 * computeSerializedSize consult, while authtype is public, has no bit and is always written.
 * clear, run from the constructor, puts every field back to its default.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$device_info extends f
{
  private static volatile Login$device_info[] _emptyArray;
  public int authtype;
  /**
   * Bit 0x1 marks userId_ present and 0x2 marks channelId_; the clear methods drop a bit with
   * masks 0xFFFFFFFE and 0xFFFFFFFD.
   */
  private int bitField0_;
  private byte[] channelId_;
  private byte[] userId_;

  public Login$device_info()
  {
    clear();
  }

  public static Login$device_info[] emptyArray()
  {
    if (_emptyArray == null)
    {
      synchronized (d.a)
      {
        if (_emptyArray == null)
          _emptyArray = new Login$device_info[0];
      }
    }
    return _emptyArray;
  }

  public static Login$device_info parseFrom(a input)
  {
    return new Login$device_info().mergeFrom(input);
  }

  public static Login$device_info parseFrom(byte[] data)
  {
    return f.mergeFrom(new Login$device_info(), data);
  }

  public Login$device_info clear()
  {
    this.bitField0_ = 0;
    this.authtype = 0;
    this.userId_ = h.h;
    this.channelId_ = h.h;
    this.cachedSize = -1;
    return this;
  }

  public Login$device_info clearChannelId()
  {
    this.channelId_ = h.h;
    this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
    return this;
  }

  public Login$device_info clearUserId()
  {
    this.userId_ = h.h;
    this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
    return this;
  }

  protected int computeSerializedSize()
  {
    // authtype counts toward the size whatever its value, matching the unconditional write of
    // field 1 in writeTo.
    int i = super.computeSerializedSize() + b.d(1, this.authtype);
    if ((0x1 & this.bitField0_) != 0)
      i += b.b(2, this.userId_);
    if ((0x2 & this.bitField0_) != 0)
      i += b.b(3, this.channelId_);
    return i;
  }

  public byte[] getChannelId()
  {
    return this.channelId_;
  }

  public byte[] getUserId()
  {
    return this.userId_;
  }

  public boolean hasChannelId()
  {
    return (0x2 & this.bitField0_) != 0;
  }

  public boolean hasUserId()
  {
    return (0x1 & this.bitField0_) != 0;
  }

  public Login$device_info mergeFrom(a input)
  {
    while (true)
    {
      int tag = input.a();
      // Tags are field number times 8 plus wire type: 8 is field 1, 18 = 2*8+2 and 26 = 3*8+2.
      switch (tag)
      {
      case 0:
        return this;
      case 8:
        int value = input.c();
        // unknown enum values are ignored
        switch (value)
        {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
          // Only 0..5 are stored; for an input of 9, authtype keeps its prior value.
          this.authtype = value;
          break;
        default:
          break;
        }
        break;
      case 18:
        this.userId_ = input.h();
        this.bitField0_ = (0x1 | this.bitField0_);
        break;
      case 26:
        this.channelId_ = input.h();
        this.bitField0_ = (0x2 | this.bitField0_);
        break;
      default:
        // skip unknown fields; stop when the field cannot be skipped
        if (!h.a(input, tag))
          return this;
        break;
      }
    }
  }

  public Login$device_info setChannelId(byte[] channelId)
  {
    // Null is refused before the bit is set, so a set bit always comes with an array.
    if (channelId == null)
      throw new NullPointerException();
    this.channelId_ = channelId;
    this.bitField0_ = (0x2 | this.bitField0_);
    return this;
  }

  public Login$device_info setUserId(byte[] userId)
  {
    if (userId == null)
      throw new NullPointerException();
    this.userId_ = userId;
    this.bitField0_ = (0x1 | this.bitField0_);
    return this;
  }

  public void writeTo(b output)
    throws c
  {
    // Written before the optional fields, in the same field order that computeSerializedSize
    // counts.
    output.a(1, this.authtype);
    if ((0x1 & this.bitField0_) != 0)
      output.a(2, this.userId_);
    if ((0x2 & this.bitField0_) != 0)
      output.a(3, this.channelId_);
    super.writeTo(output);
  }
}
