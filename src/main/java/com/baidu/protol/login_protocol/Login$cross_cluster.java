/*
 * Holds one cross-cluster message record and converts it to and from tagged binary fields.
 * mergeFrom reads tags until tag 0 or an unskippable unknown field, and computeSerializedSize and
 * writeTo emit the same fields in the same order. The set, clear and has methods keep bitField0_
 * in step with the four optional fields. crosstype and servicetype are public and carry no
 * presence bit, so they are always written, even at 0.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$cross_cluster extends f
{
  private static volatile Login$cross_cluster[] _emptyArray;
  /**
   * Presence bits: 0x1 toCluster_, 0x2 routeinfo_, 0x4 msghead_, 0x8 msg_; writeTo and
   * computeSerializedSize emit an optional field only when its bit is set.
   */
  private int bitField0_;
  public int crosstype;
  private byte[] msg_;
  private byte[] msghead_;
  private byte[] routeinfo_;
  public int servicetype;
  private int toCluster_;

  public Login$cross_cluster()
  {
    clear();
  }

  public static Login$cross_cluster[] emptyArray()
  {
    // Double-checked creation: the volatile field plus the lock on d.a make every caller get the
    // same zero-length array once it exists.
    if (_emptyArray == null)
    {
      synchronized (d.a)
      {
        if (_emptyArray == null)
          _emptyArray = new Login$cross_cluster[0];
      }
    }
    return _emptyArray;
  }

  public static Login$cross_cluster parseFrom(a input)
  {
    return new Login$cross_cluster().mergeFrom(input);
  }

  public static Login$cross_cluster parseFrom(byte[] data)
  {
    return f.mergeFrom(new Login$cross_cluster(), data);
  }

  public Login$cross_cluster clear()
  {
    // Called by the constructor, so a new instance starts with all bits clear, numbers at 0 and
    // byte fields at h.h; cachedSize is reset to -1 along with them.
    this.bitField0_ = 0;
    this.crosstype = 0;
    this.servicetype = 0;
    this.toCluster_ = 0;
    this.routeinfo_ = h.h;
    this.msghead_ = h.h;
    this.msg_ = h.h;
    this.cachedSize = -1;
    return this;
  }

  public Login$cross_cluster clearMsg()
  {
    this.msg_ = h.h;
    // 0xFFFFFFF7 keeps every bit but 0x8, so only the msg presence flag is dropped.
    this.bitField0_ = (0xFFFFFFF7 & this.bitField0_);
    return this;
  }

  public Login$cross_cluster clearMsghead()
  {
    this.msghead_ = h.h;
    this.bitField0_ = (0xFFFFFFFB & this.bitField0_);
    return this;
  }

  public Login$cross_cluster clearRouteinfo()
  {
    this.routeinfo_ = h.h;
    this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
    return this;
  }

  public Login$cross_cluster clearToCluster()
  {
    this.toCluster_ = 0;
    this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
    return this;
  }

  protected int computeSerializedSize()
  {
    // Field numbers and order here must match writeTo; the two unconditional terms cover crosstype
    // and servicetype, which have no presence bit.
    int i = super.computeSerializedSize() + b.d(1, this.crosstype) + b.e(2, this.servicetype);
    if ((0x1 & this.bitField0_) != 0)
      i += b.e(3, this.toCluster_);
    if ((0x2 & this.bitField0_) != 0)
      i += b.b(4, this.routeinfo_);
    if ((0x4 & this.bitField0_) != 0)
      i += b.b(5, this.msghead_);
    if ((0x8 & this.bitField0_) != 0)
      i += b.b(6, this.msg_);
    return i;
  }

  public byte[] getMsg()
  {
    return this.msg_;
  }

  public byte[] getMsghead()
  {
    return this.msghead_;
  }

  public byte[] getRouteinfo()
  {
    return this.routeinfo_;
  }

  public int getToCluster()
  {
    return this.toCluster_;
  }

  public boolean hasMsg()
  {
    return (0x8 & this.bitField0_) != 0;
  }

  public boolean hasMsghead()
  {
    return (0x4 & this.bitField0_) != 0;
  }

  public boolean hasRouteinfo()
  {
    return (0x2 & this.bitField0_) != 0;
  }

  public boolean hasToCluster()
  {
    return (0x1 & this.bitField0_) != 0;
  }

  public Login$cross_cluster mergeFrom(a input)
  {
    while (true)
    {
      int tag = input.a();
      // Each tag is field number times 8 plus wire type, e.g. 21 = 2*8+5 and 34 = 4*8+2; tag 0
      // ends the input, and a later occurrence of a field overwrites an earlier one.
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
          // A value outside 0..4, such as 7, leaves crosstype at its prior value, which is 0 after
          // clear.
          this.crosstype = value;
          break;
        default:
          break;
        }
        break;
      case 21:
        this.servicetype = input.e();
        break;
      case 29:
        this.toCluster_ = input.e();
        this.bitField0_ = (0x1 | this.bitField0_);
        break;
      case 34:
        this.routeinfo_ = input.h();
        this.bitField0_ = (0x2 | this.bitField0_);
        break;
      case 42:
        this.msghead_ = input.h();
        this.bitField0_ = (0x4 | this.bitField0_);
        break;
      case 50:
        this.msg_ = input.h();
        this.bitField0_ = (0x8 | this.bitField0_);
        break;
      default:
        // skip unknown fields; stop when the field cannot be skipped
        if (!h.a(input, tag))
          return this;
        break;
      }
    }
  }

  public Login$cross_cluster setMsg(byte[] msg)
  {
    // Null is rejected so a set bit always comes with an array for writeTo; the caller's array is
    // stored as given, not copied.
    if (msg == null)
      throw new NullPointerException();
    this.msg_ = msg;
    this.bitField0_ = (0x8 | this.bitField0_);
    return this;
  }

  public Login$cross_cluster setMsghead(byte[] msghead)
  {
    if (msghead == null)
      throw new NullPointerException();
    this.msghead_ = msghead;
    this.bitField0_ = (0x4 | this.bitField0_);
    return this;
  }

  public Login$cross_cluster setRouteinfo(byte[] routeinfo)
  {
    if (routeinfo == null)
      throw new NullPointerException();
    this.routeinfo_ = routeinfo;
    this.bitField0_ = (0x2 | this.bitField0_);
    return this;
  }

  public Login$cross_cluster setToCluster(int toCluster)
  {
    // Any int, including 0, marks the field present, so writeTo will then emit field 3 even with
    // value 0.
    this.toCluster_ = toCluster;
    this.bitField0_ = (0x1 | this.bitField0_);
    return this;
  }

  public void writeTo(b output)
    throws c
  {
    // crosstype and servicetype are written first and unconditionally; super.writeTo runs after
    // all own fields.
    output.a(1, this.crosstype);
    output.b(2, this.servicetype);
    if ((0x1 & this.bitField0_) != 0)
      output.b(3, this.toCluster_);
    if ((0x2 & this.bitField0_) != 0)
      output.a(4, this.routeinfo_);
    if ((0x4 & this.bitField0_) != 0)
      output.a(5, this.msghead_);
    if ((0x8 & this.bitField0_) != 0)
      output.a(6, this.msg_);
    super.writeTo(output);
  }
}
