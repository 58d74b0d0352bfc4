/*
 * Holds one message of four optional fields, an integer type and three byte arrays, each present
 * only when its bit in bitField0_ is set. The parser, the setters and the clear methods set or
 * drop those bits, and writeTo and computeSerializedSize test the same bits, so no absent field is
 * written. mergeFrom reads tags until it meets 0 or a tag that h.a rejects, and each byte-array
 * occurrence replaces the previous array.
 */
package com.baidu.protol.sess;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class SessBody$MsgBody$Device extends f {

  private int type_;
  private byte[] mid_;
  private byte[] mchannelid_;
  private byte[] pushtoken_;

  /**
   * Bits 0x1 to 0x8 track type_, mid_, mchannelid_ and pushtoken_; for example, setMid followed by
   * setPushtoken gives 0xA, so writeTo emits only fields 2 and 4.
   */
  private int bitField0_;

  public static SessBody$MsgBody$Device parseFrom(final a input) {
    return new SessBody$MsgBody$Device().mergeFrom(input);
  }

  public static SessBody$MsgBody$Device parseFrom(final byte[] data) {
    return f.<SessBody$MsgBody$Device>mergeFrom(new SessBody$MsgBody$Device(), data);
  }

  public static SessBody$MsgBody$Device[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (d.a) {
        if (_emptyArray == null) {
          _emptyArray = new SessBody$MsgBody$Device[0];
        }
      }
    }
    return _emptyArray;
  }

  private static volatile SessBody$MsgBody$Device[] _emptyArray;

  public SessBody$MsgBody$Device() {
    clear();
  }

  /**
   * The byte arrays reset to h.h rather than null, so after clear the byte getters return h.h.
   */
  public SessBody$MsgBody$Device clear() {
    bitField0_ = 0;
    type_ = 0;
    mid_ = h.h;
    mchannelid_ = h.h;
    pushtoken_ = h.h;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(final b output)
        throws c {
    // Presence, not the value, decides the output: a type_ explicitly set to 0 is still written.
    if ((bitField0_ & 0x00000001) != 0) {
      output.b(1, type_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      output.a(2, mid_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      output.a(3, mchannelid_);
    }
    if ((bitField0_ & 0x00000008) != 0) {
      output.a(4, pushtoken_);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if ((bitField0_ & 0x00000001) != 0) {
      size += b.e(1, type_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      size += b.b(2, mid_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      size += b.b(3, mchannelid_);
    }
    if ((bitField0_ & 0x00000008) != 0) {
      size += b.b(4, pushtoken_);
    }
    return size;
  }

  @Override
  public SessBody$MsgBody$Device mergeFrom(final a input) {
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
      // Tag 13 is 1 times 8 plus 5, field 1 with wire type 5, and unlike the enum fields elsewhere
      // no range check is applied.
      case 13: {
        // type is carried as a fixed 32-bit value
        type_ = input.e();
        bitField0_ |= 0x00000001;
        break;
      }
      // Tags 18, 26 and 34 are fields 2, 3 and 4, all length-delimited, and each sets its own
      // presence bit.
      case 18: {
        mid_ = input.h();
        bitField0_ |= 0x00000002;
        break;
      }
      case 26: {
        mchannelid_ = input.h();
        bitField0_ |= 0x00000004;
        break;
      }
      case 34: {
        pushtoken_ = input.h();
        bitField0_ |= 0x00000008;
        break;
      }
      }
    }
  }

  public int getType() {
    return type_;
  }
  public boolean hasType() {
    return (bitField0_ & 0x00000001) != 0;
  }
  public SessBody$MsgBody$Device setType(final int value) {
    bitField0_ |= 0x00000001;
    type_ = value;
    return this;
  }
  public SessBody$MsgBody$Device clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = 0;

    return this;
  }

  public byte[] getMid() {
    return mid_;
  }
  public boolean hasMid() {
    return (bitField0_ & 0x00000002) != 0;
  }
  /**
   * Rejects null with NullPointerException so mid_ stays non-null; the array is stored without
   * copying, so later changes by the caller show up in the output.
   */
  public SessBody$MsgBody$Device setMid(final byte[] value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    mid_ = value;
    return this;
  }
  /**
   * Clearing drops bit 0x2, so mid_ is left out of writeTo even though it holds h.h.
   */
  public SessBody$MsgBody$Device clearMid() {
    bitField0_ = (bitField0_ & ~0x00000002);
    mid_ = h.h;

    return this;
  }

  public byte[] getMchannelid() {
    return mchannelid_;
  }
  public boolean hasMchannelid() {
    return (bitField0_ & 0x00000004) != 0;
  }
  public SessBody$MsgBody$Device setMchannelid(final byte[] value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    mchannelid_ = value;
    return this;
  }
  public SessBody$MsgBody$Device clearMchannelid() {
    bitField0_ = (bitField0_ & ~0x00000004);
    mchannelid_ = h.h;

    return this;
  }

  public byte[] getPushtoken() {
    return pushtoken_;
  }
  public boolean hasPushtoken() {
    return (bitField0_ & 0x00000008) != 0;
  }
  public SessBody$MsgBody$Device setPushtoken(final byte[] value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    pushtoken_ = value;
    return this;
  }
  public SessBody$MsgBody$Device clearPushtoken() {
    bitField0_ = (bitField0_ & ~0x00000008);
    pushtoken_ = h.h;

    return this;
  }

}
