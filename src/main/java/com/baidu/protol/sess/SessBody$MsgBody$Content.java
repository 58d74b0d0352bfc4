/*
 * Holds one message made of an integer type code, a byte-array payload and an optional 64-bit
 * timestamp. writeTo and computeSerializedSize always include the type and the payload, but
 * include the timestamp only when bit 0x1 of bitField0_ is set; mergeFrom reads tags until it
 * meets 0 or a tag that h.a rejects.
 */
package com.baidu.protol.sess;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class SessBody$MsgBody$Content extends f {

  public int type;
  public byte[] content;
  private long timestamp_;

  private int bitField0_;

  public static SessBody$MsgBody$Content parseFrom(final a input) {
    return new SessBody$MsgBody$Content().mergeFrom(input);
  }

  public static SessBody$MsgBody$Content parseFrom(final byte[] data) {
    return f.<SessBody$MsgBody$Content>mergeFrom(new SessBody$MsgBody$Content(), data);
  }

  public static SessBody$MsgBody$Content[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (d.a) {
        if (_emptyArray == null) {
          _emptyArray = new SessBody$MsgBody$Content[0];
        }
      }
    }
    return _emptyArray;
  }

  private static volatile SessBody$MsgBody$Content[] _emptyArray;

  public SessBody$MsgBody$Content() {
    clear();
  }

  public SessBody$MsgBody$Content clear() {
    bitField0_ = 0;
    type = 0;
    // content starts as h.h rather than null, and writeTo still writes it when it is left at this
    // default.
    content = h.h;
    timestamp_ = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(final b output)
        throws c {
    output.a(1, type);
    output.a(2, content);
    if ((bitField0_ & 0x00000001) != 0) {
      output.a(3, timestamp_);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += b.d(1, type);
    size += b.b(2, content);
    if ((bitField0_ & 0x00000001) != 0) {
      size += b.c(3, timestamp_);
    }
    return size;
  }

  @Override
  public SessBody$MsgBody$Content mergeFrom(final a input) {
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
      case 8: {
        // enum values outside the known range are ignored
        final int value = input.c();
        // Only 0 to 4 are kept; since type has no presence bit, a rejected value leaves the prior
        // type in place.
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
      // Each occurrence replaces the whole array, so the last field-2 entry wins.
      case 18: {
        content = input.h();
        break;
      }
      // Tag 25 is field 3 with wire type 1, a fixed 64-bit value; reading it sets bit 0x1, so the
      // timestamp is written back out.
      case 25: {
        timestamp_ = input.d();
        bitField0_ |= 0x00000001;
        break;
      }
      }
    }
  }

  public long getTimestamp() {
    return timestamp_;
  }
  public boolean hasTimestamp() {
    return (bitField0_ & 0x00000001) != 0;
  }
  /**
   * Setting any value, including 0, makes hasTimestamp return true and puts field 3 in the output.
   */
  public SessBody$MsgBody$Content setTimestamp(final long value) {
    bitField0_ |= 0x00000001;
    timestamp_ = value;
    return this;
  }
  public SessBody$MsgBody$Content clearTimestamp() {
    bitField0_ = (bitField0_ & ~0x00000001);
    timestamp_ = 0L;

    return this;
  }

}
