/*
 * Holds one message made of three optional nested CgTypes$User records and two optional integer
 * codes, encoded with protocol buffer style tags. mergeFrom reads tags until it meets 0 or a tag
 * that h.a rejects, writeTo emits the present fields in field order, and computeSerializedSize
 * adds up sizes under the same presence checks. A user record counts as present when it is
 * non-null, while each code has a bit in bitField0_ that the setters, the clear methods and the
 * parser all update.
 */
package com.baidu.protol.sess;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class SessBody$MsgBody$ChangeParty extends f {

  public CgTypes$User add;
  private int addtype_;
  public CgTypes$User del;
  private int deltype_;
  public CgTypes$User visitor;

  /**
   * Bit 0x1 marks addtype_ as present and bit 0x2 marks deltype_; for example, parsing both fields
   * gives 0x3, and clearAddtype then leaves 0x2.
   */
  private int bitField0_;

  public static SessBody$MsgBody$ChangeParty parseFrom(final a input) {
    return new SessBody$MsgBody$ChangeParty().mergeFrom(input);
  }

  public static SessBody$MsgBody$ChangeParty parseFrom(final byte[] data) {
    return f.<SessBody$MsgBody$ChangeParty>mergeFrom(new SessBody$MsgBody$ChangeParty(), data);
  }

  /**
   * Builds the zero-length array once while holding the lock on d.a, re-checking inside the lock
   * so two racing threads still publish a single shared instance through the volatile field.
   */
  public static SessBody$MsgBody$ChangeParty[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (d.a) {
        if (_emptyArray == null) {
          _emptyArray = new SessBody$MsgBody$ChangeParty[0];
        }
      }
    }
    return _emptyArray;
  }

  private static volatile SessBody$MsgBody$ChangeParty[] _emptyArray;

  public SessBody$MsgBody$ChangeParty() {
    clear();
  }

  /**
   * The constructor calls this, but mergeFrom does not, so parsing into a reused instance keeps
   * any fields missing from the new input.
   */
  public SessBody$MsgBody$ChangeParty clear() {
    bitField0_ = 0;
    add = null;
    addtype_ = 0;
    del = null;
    deltype_ = 0;
    visitor = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(final b output)
        throws c {
    if (add != null) {
      output.a(1, add);
    }
    if ((bitField0_ & 0x00000001) != 0) {
      output.a(2, addtype_);
    }
    if (del != null) {
      output.a(3, del);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      output.a(4, deltype_);
    }
    if (visitor != null) {
      output.a(5, visitor);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (add != null) {
      size += b.b(1, add);
    }
    if ((bitField0_ & 0x00000001) != 0) {
      size += b.d(2, addtype_);
    }
    if (del != null) {
      size += b.b(3, del);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      size += b.d(4, deltype_);
    }
    if (visitor != null) {
      size += b.b(5, visitor);
    }
    return size;
  }

  @Override
  public SessBody$MsgBody$ChangeParty mergeFrom(final a input) {
    // Each tag is field number times 8 plus wire type: 10 is field 1 length-delimited, 16 is field
    // 2 varint, and likewise 26, 32 and 42 for fields 3, 4 and 5.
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
      // A repeated field-1 entry is read into the existing object instead of a new one, so data
      // from an earlier occurrence stays unless it is overwritten.
      case 10: {
        if (add == null) {
          add = new CgTypes$User();
        }
        input.a(add);
        break;
      }
      case 16: {
        // enum values outside the known range are ignored
        final int value = input.c();
        // A value such as 9 leaves both addtype_ and bit 0x1 unchanged, although setAddtype
        // accepts any int.
        switch (value) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
          {
            addtype_ = value;
            bitField0_ |= 0x00000001;
            break;
          }
        default: {
          break;
        }
        }
        break;
      }
      case 26: {
        if (del == null) {
          del = new CgTypes$User();
        }
        input.a(del);
        break;
      }
      case 32: {
        final int value = input.c();
        switch (value) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
          {
            deltype_ = value;
            bitField0_ |= 0x00000002;
            break;
          }
        default: {
          break;
        }
        }
        break;
      }
      case 42: {
        if (visitor == null) {
          visitor = new CgTypes$User();
        }
        input.a(visitor);
        break;
      }
      }
    }
  }

  public int getAddtype() {
    return addtype_;
  }
  public boolean hasAddtype() {
    return (bitField0_ & 0x00000001) != 0;
  }
  public SessBody$MsgBody$ChangeParty setAddtype(final int value) {
    bitField0_ |= 0x00000001;
    addtype_ = value;
    return this;
  }
  public SessBody$MsgBody$ChangeParty clearAddtype() {
    bitField0_ = (bitField0_ & ~0x00000001);
    addtype_ = 0;

    return this;
  }

  public int getDeltype() {
    return deltype_;
  }
  public boolean hasDeltype() {
    return (bitField0_ & 0x00000002) != 0;
  }
  public SessBody$MsgBody$ChangeParty setDeltype(final int value) {
    bitField0_ |= 0x00000002;
    deltype_ = value;
    return this;
  }
  public SessBody$MsgBody$ChangeParty clearDeltype() {
    bitField0_ = (bitField0_ & ~0x00000002);
    deltype_ = 0;

    return this;
  }

}
