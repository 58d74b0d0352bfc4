/*
 * Holds one message made of a nested CgTypes$User, four optional small integer codes and an
 * always-written type code, encoded with protocol buffer style tags. mergeFrom loops over tags
 * until it meets 0 or a tag that h.a rejects, writeTo emits fields 1 to 6 in order, and
 * computeSerializedSize applies the same conditions so the size and the output agree. bitField0_
 * is the shared state: the parser and the setters set one bit per optional code, and writeTo and
 * computeSerializedSize read those bits.
 */
package com.baidu.protol.sess;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class SessBody$MsgBody$ChangeSessionNode extends f {

  public CgTypes$User user;
  private int preStat_;
  private int curStat_;
  private int preRight_;
  private int curRight_;
  /**
   * type has no presence bit and no accessor methods; callers read and assign it directly, and it
   * is always serialized, even when it is 0.
   */
  public int type;

  /**
   * Bits 0x1, 0x2, 0x4 and 0x8 mark preStat_, curStat_, preRight_ and curRight_; for example,
   * setting both rights gives 0xC.
   */
  private int bitField0_;

  public static SessBody$MsgBody$ChangeSessionNode parseFrom(final a input) {
    return new SessBody$MsgBody$ChangeSessionNode().mergeFrom(input);
  }

  public static SessBody$MsgBody$ChangeSessionNode parseFrom(final byte[] data) {
    return f.<SessBody$MsgBody$ChangeSessionNode>mergeFrom(new SessBody$MsgBody$ChangeSessionNode(), data);
  }

  public static SessBody$MsgBody$ChangeSessionNode[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (d.a) {
        if (_emptyArray == null) {
          _emptyArray = new SessBody$MsgBody$ChangeSessionNode[0];
        }
      }
    }
    return _emptyArray;
  }

  private static volatile SessBody$MsgBody$ChangeSessionNode[] _emptyArray;

  public SessBody$MsgBody$ChangeSessionNode() {
    clear();
  }

  /**
   * Resets all five codes and the user reference; mergeFrom does not call it, so parsing into a
   * used instance keeps earlier fields that are absent from the new input.
   */
  public SessBody$MsgBody$ChangeSessionNode clear() {
    bitField0_ = 0;
    user = null;
    preStat_ = 0;
    curStat_ = 0;
    preRight_ = 0;
    curRight_ = 0;
    type = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(final b output)
        throws c {
    if (user != null) {
      output.a(1, user);
    }
    if ((bitField0_ & 0x00000001) != 0) {
      output.a(2, preStat_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      output.a(3, curStat_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      output.a(4, preRight_);
    }
    if ((bitField0_ & 0x00000008) != 0) {
      output.a(5, curRight_);
    }
    // Written unconditionally, so every encoding carries field 6, which costs bytes even for the
    // default 0.
    output.a(6, type);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (user != null) {
      size += b.b(1, user);
    }
    if ((bitField0_ & 0x00000001) != 0) {
      size += b.d(2, preStat_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      size += b.d(3, curStat_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      size += b.d(4, preRight_);
    }
    if ((bitField0_ & 0x00000008) != 0) {
      size += b.d(5, curRight_);
    }
    size += b.d(6, type);
    return size;
  }

  @Override
  public SessBody$MsgBody$ChangeSessionNode mergeFrom(final a input) {
    // Each tag is field number times 8 plus wire type: 10 (field 1) is length-delimited, while 16,
    // 24, 32, 40 and 48 are varints for fields 2 to 6.
    while (true) {
      final int tag = input.a();
      switch (tag) {
      case 0:
        return this;
      default: {
        if (!h.a(input, tag)) {
          return this;
        }
        break;
      }
      case 10: {
        if (user == null) {
          user = new CgTypes$User();
        }
        input.a(user);
        break;
      }
      case 16: {
        // enum values outside the known range are ignored
        final int value = input.c();
        // Status codes accept 0 to 7; any other value leaves preStat_ and bit 0x1 unchanged.
        switch (value) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
          {
            preStat_ = value;
            bitField0_ |= 0x00000001;
            break;
          }
        default: {
          break;
        }
        }
        break;
      }
      case 24: {
        final int value = input.c();
        // Uses the same 0 to 7 range as preStat_, and a rejected value does not set bit 0x2.
        switch (value) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
          {
            curStat_ = value;
            bitField0_ |= 0x00000002;
            break;
          }
        default: {
          break;
        }
        }
        break;
      }
      case 32: {
        final int value = input.c();
        // Rights accept only 0 to 3, a narrower range than the status codes, so a value of 4 is
        // dropped here.
        switch (value) {
        case 0:
        case 1:
        case 2:
        case 3:
          {
            preRight_ = value;
            bitField0_ |= 0x00000004;
            break;
          }
        default: {
          break;
        }
        }
        break;
      }
      case 40: {
        final int value = input.c();
        switch (value) {
        case 0:
        case 1:
        case 2:
        case 3:
          {
            curRight_ = value;
            bitField0_ |= 0x00000008;
            break;
          }
        default: {
          break;
        }
        }
        break;
      }
      case 48: {
        final int value = input.c();
        // type accepts 0 to 4; since it has no presence bit, a rejected value simply keeps
        // whatever type already held.
        switch (value) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
          {
            type = value;
            break;
          }
        default: {
          break;
        }
        }
        break;
      }
      }
    }
  }

  public int getPreStat() {
    return preStat_;
  }
  public boolean hasPreStat() {
    return (bitField0_ & 0x00000001) != 0;
  }
  /**
   * The setters skip the range check that the parser applies, so any int is stored and then
   * written.
   */
  public SessBody$MsgBody$ChangeSessionNode setPreStat(final int value) {
    bitField0_ |= 0x00000001;
    preStat_ = value;
    return this;
  }
  public SessBody$MsgBody$ChangeSessionNode clearPreStat() {
    bitField0_ = (bitField0_ & ~0x00000001);
    preStat_ = 0;

    return this;
  }

  public int getCurStat() {
    return curStat_;
  }
  public boolean hasCurStat() {
    return (bitField0_ & 0x00000002) != 0;
  }
  public SessBody$MsgBody$ChangeSessionNode setCurStat(final int value) {
    bitField0_ |= 0x00000002;
    curStat_ = value;
    return this;
  }
  public SessBody$MsgBody$ChangeSessionNode clearCurStat() {
    bitField0_ = (bitField0_ & ~0x00000002);
    curStat_ = 0;

    return this;
  }

  public int getPreRight() {
    return preRight_;
  }
  public boolean hasPreRight() {
    return (bitField0_ & 0x00000004) != 0;
  }
  public SessBody$MsgBody$ChangeSessionNode setPreRight(final int value) {
    bitField0_ |= 0x00000004;
    preRight_ = value;
    return this;
  }
  public SessBody$MsgBody$ChangeSessionNode clearPreRight() {
    bitField0_ = (bitField0_ & ~0x00000004);
    preRight_ = 0;

    return this;
  }

  public int getCurRight() {
    return curRight_;
  }
  public boolean hasCurRight() {
    return (bitField0_ & 0x00000008) != 0;
  }
  public SessBody$MsgBody$ChangeSessionNode setCurRight(final int value) {
    bitField0_ |= 0x00000008;
    curRight_ = value;
    return this;
  }
  public SessBody$MsgBody$ChangeSessionNode clearCurRight() {
    bitField0_ = (bitField0_ & ~0x00000008);
    curRight_ = 0;

    return this;
  }
}
