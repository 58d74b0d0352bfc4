/*
 * Holds one message of four byte-array fields with no presence tracking: writeTo always writes all
 * four in field order, computeSerializedSize adds all four, and mergeFrom replaces an array each
 * time its tag appears, until it reads 0 or a tag that h.a rejects.
 */
package com.baidu.protol.sess;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class SessBody$MsgBody$LightAppInfo extends f {

  /**
   * These are public fields with no presence bits; the only unset state is the h.h default from
   * clear, which is still written.
   */
  public byte[] accesstoken;
  public byte[] title;
  public byte[] abstract_;
  public byte[] url;

  public static SessBody$MsgBody$LightAppInfo parseFrom(final a input) {
    return new SessBody$MsgBody$LightAppInfo().mergeFrom(input);
  }

  public static SessBody$MsgBody$LightAppInfo parseFrom(final byte[] data) {
    return f.<SessBody$MsgBody$LightAppInfo>mergeFrom(new SessBody$MsgBody$LightAppInfo(), data);
  }

  public static SessBody$MsgBody$LightAppInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (d.a) {
        if (_emptyArray == null) {
          _emptyArray = new SessBody$MsgBody$LightAppInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  private static volatile SessBody$MsgBody$LightAppInfo[] _emptyArray;

  public SessBody$MsgBody$LightAppInfo() {
    clear();
  }

  /**
   * With no bitField0_ here, clear only resets the four arrays to h.h and sets cachedSize.
   */
  public SessBody$MsgBody$LightAppInfo clear() {
    accesstoken = h.h;
    title = h.h;
    abstract_ = h.h;
    url = h.h;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(final b output)
        throws c {
    output.a(1, accesstoken);
    output.a(2, title);
    output.a(3, abstract_);
    output.a(4, url);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += b.b(1, accesstoken);
    size += b.b(2, title);
    size += b.b(3, abstract_);
    size += b.b(4, url);
    return size;
  }

  @Override
  public SessBody$MsgBody$LightAppInfo mergeFrom(final a input) {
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
      // Tags 10, 18, 26 and 34 are fields 1 to 4, each length-delimited, since each is the field
      // number times 8 plus 2.
      case 10: {
        accesstoken = input.h();
        break;
      }
      case 18: {
        title = input.h();
        break;
      }
      case 26: {
        abstract_ = input.h();
        break;
      }
      case 34: {
        url = input.h();
        break;
      }
      }
    }
  }

}
