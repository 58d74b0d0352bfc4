/*
 * Holds one message of 25 optional fields, 13 byte arrays and 12 ints, and moves it to and from a
 * tagged binary stream. Each field has a get, set, clear and has method. bitField0_ records which
 * fields are present, with bit n-1 for field number n. Setters and mergeFrom turn bits on and
 * clear methods turn them off; computeSerializedSize and writeTo then emit only the fields whose
 * bit is set, in field-number order from 1 to 25. Call clear() or build a new instance before
 * reuse, because mergeFrom only overwrites the fields it reads.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$vst_business_info extends f
{
  /**
   * A zero-length array built on first use and shared by every caller of emptyArray(). It is
   * volatile so that threads reading it without the lock see the reference written inside the
   * lock.
   */
  private static volatile Login$vst_business_info[] _emptyArray;
  private byte[] baiduid_;
  private byte[] bdclkid_;
  /**
   * Presence flags, from bit 0 (0x1) for field 1 bdclkid up to bit 24 (0x1000000) for field 25
   * header. The value fields alone can't tell an unset field from one that was set to 0 or to the
   * cleared array value.
   */
  private int bitField0_;
  private int calltime_;
  private int fcalls_;
  private int fcalltime_;
  private byte[] frequent_;
  private byte[] fs_;
  private int ftime_;
  private byte[] hbdclckidsf_;
  private byte[] header_;
  private byte[] keyword_;
  private int lc_;
  private int lcallc_;
  private int lcalls_;
  private int lcalltime_;
  private byte[] ls_;
  private int ltime_;
  private int lv_;
  private int lvp_;
  private byte[] referrer_;
  private int time_;
  private byte[] title_;
  private byte[] useragent_;
  private byte[] word_;
  private byte[] wordid_;

  /**
   * Starts from the state clear() produces, so a new message has no fields present.
   */
  public Login$vst_business_info()
  {
    clear();
  }

  /**
   * Because the returned array has length zero, every caller can share the one instance.
   */
  public static Login$vst_business_info[] emptyArray()
  {
    // This first null test skips the lock once the array exists.
    if (_emptyArray == null)
    {
      // Locks on the shared object d.a, so creation is serialized with any other code that locks
      // the same object.
      synchronized (d.a)
      {
        // The second test stops two threads that both saw null outside the lock from each creating
        // an array.
        if (_emptyArray == null)
        {
          _emptyArray = new Login$vst_business_info[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * Reads into a fresh instance, so fields missing from the stream keep their cleared values and
   * their has...() methods return false.
   */
  public static Login$vst_business_info parseFrom(a input)
  {
    return new Login$vst_business_info().mergeFrom(input);
  }

  /**
   * Passes a fresh instance and the bytes to the static f.mergeFrom and casts its result back to
   * this type.
   */
  public static Login$vst_business_info parseFrom(byte[] data)
  {
    return (Login$vst_business_info)f.mergeFrom(new Login$vst_business_info(), data);
  }

  /**
   * Zeroing bitField0_ drops every presence bit in one step. Each value also goes back to its
   * default, and the method returns this so calls can be chained.
   */
  public Login$vst_business_info clear()
  {
    this.bitField0_ = 0;
    this.bdclkid_ = h.h;
    this.word_ = h.h;
    this.wordid_ = h.h;
    this.keyword_ = h.h;
    this.fs_ = h.h;
    this.ftime_ = 0;
    this.ls_ = h.h;
    this.ltime_ = 0;
    this.time_ = 0;
    this.lv_ = 0;
    this.lvp_ = 0;
    this.lc_ = 0;
    this.referrer_ = h.h;
    this.title_ = h.h;
    this.frequent_ = h.h;
    this.calltime_ = 0;
    this.fcalltime_ = 0;
    this.lcalltime_ = 0;
    this.lcallc_ = 0;
    this.fcalls_ = 0;
    this.lcalls_ = 0;
    this.baiduid_ = h.h;
    this.hbdclckidsf_ = h.h;
    this.useragent_ = h.h;
    this.header_ = h.h;
    // The inherited cachedSize is set back to -1 with the rest, so its value is not carried over
    // from before the reset.
    this.cachedSize = -1;
    return this;
  }

  /**
   * Each clear method puts one field back to its clear() value and ANDs bitField0_ with the
   * complement of that field's bit, leaving every other bit as it was.
   */
  public Login$vst_business_info clearBaiduid()
  {
    this.baiduid_ = h.h;
    // -2097153 is ~0x200000, so only bit 21 (field 22) goes to 0. For example, 0x200001 becomes
    // 0x000001.
    this.bitField0_ &= -2097153;
    return this;
  }

  public Login$vst_business_info clearBdclkid()
  {
    this.bdclkid_ = h.h;
    // -2 is ~0x1, which removes only the bit of field 1.
    this.bitField0_ &= -2;
    return this;
  }

  public Login$vst_business_info clearCalltime()
  {
    this.calltime_ = 0;
    // -32769 is ~0x8000, bit 15, the bit of field 16 calltime.
    this.bitField0_ &= -32769;
    return this;
  }

  public Login$vst_business_info clearFcalls()
  {
    this.fcalls_ = 0;
    this.bitField0_ &= -524289;
    return this;
  }

  public Login$vst_business_info clearFcalltime()
  {
    this.fcalltime_ = 0;
    this.bitField0_ &= -65537;
    return this;
  }

  public Login$vst_business_info clearFrequent()
  {
    this.frequent_ = h.h;
    this.bitField0_ &= -16385;
    return this;
  }

  public Login$vst_business_info clearFs()
  {
    this.fs_ = h.h;
    this.bitField0_ &= -17;
    return this;
  }

  public Login$vst_business_info clearFtime()
  {
    this.ftime_ = 0;
    // -33 is ~0x20, bit 5, the bit of field 6 ftime.
    this.bitField0_ &= -33;
    return this;
  }

  public Login$vst_business_info clearHbdclckidsf()
  {
    this.hbdclckidsf_ = h.h;
    this.bitField0_ &= -4194305;
    return this;
  }

  public Login$vst_business_info clearHeader()
  {
    this.header_ = h.h;
    // -16777217 is ~0x1000000, the highest bit in use, for field 25.
    this.bitField0_ &= -16777217;
    return this;
  }

  public Login$vst_business_info clearKeyword()
  {
    this.keyword_ = h.h;
    this.bitField0_ &= -9;
    return this;
  }

  public Login$vst_business_info clearLc()
  {
    this.lc_ = 0;
    this.bitField0_ &= -2049;
    return this;
  }

  public Login$vst_business_info clearLcallc()
  {
    this.lcallc_ = 0;
    this.bitField0_ &= -262145;
    return this;
  }

  public Login$vst_business_info clearLcalls()
  {
    this.lcalls_ = 0;
    this.bitField0_ &= -1048577;
    return this;
  }

  public Login$vst_business_info clearLcalltime()
  {
    this.lcalltime_ = 0;
    this.bitField0_ &= -131073;
    return this;
  }

  public Login$vst_business_info clearLs()
  {
    this.ls_ = h.h;
    this.bitField0_ &= -65;
    return this;
  }

  public Login$vst_business_info clearLtime()
  {
    this.ltime_ = 0;
    this.bitField0_ &= -129;
    return this;
  }

  public Login$vst_business_info clearLv()
  {
    this.lv_ = 0;
    this.bitField0_ &= -513;
    return this;
  }

  public Login$vst_business_info clearLvp()
  {
    this.lvp_ = 0;
    this.bitField0_ &= -1025;
    return this;
  }

  public Login$vst_business_info clearReferrer()
  {
    this.referrer_ = h.h;
    this.bitField0_ &= -4097;
    return this;
  }

  public Login$vst_business_info clearTime()
  {
    this.time_ = 0;
    this.bitField0_ &= -257;
    return this;
  }

  public Login$vst_business_info clearTitle()
  {
    this.title_ = h.h;
    this.bitField0_ &= -8193;
    return this;
  }

  public Login$vst_business_info clearUseragent()
  {
    this.useragent_ = h.h;
    this.bitField0_ &= -8388609;
    return this;
  }

  public Login$vst_business_info clearWord()
  {
    this.word_ = h.h;
    this.bitField0_ &= -3;
    return this;
  }

  public Login$vst_business_info clearWordid()
  {
    this.wordid_ = h.h;
    this.bitField0_ &= -5;
    return this;
  }

  /**
   * Sums the encoded lengths of the set fields, starting from the inherited size. The tests, field
   * numbers and order here must match writeTo, or the computed size will differ from the bytes
   * actually written.
   */
  protected int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    // Byte-array fields are measured with b.b and int fields with b.e. Each call gets the field
    // number, which is one more than the index of the bit tested.
    if ((this.bitField0_ & 0x1) != 0)
      size += b.b(1, this.bdclkid_);
    if ((this.bitField0_ & 0x2) != 0)
      size += b.b(2, this.word_);
    if ((this.bitField0_ & 0x4) != 0)
      size += b.b(3, this.wordid_);
    if ((this.bitField0_ & 0x8) != 0)
      size += b.b(4, this.keyword_);
    if ((this.bitField0_ & 0x10) != 0)
      size += b.b(5, this.fs_);
    // Field 6 is the first int field, so from here the int fields use b.e instead of b.b.
    if ((this.bitField0_ & 0x20) != 0)
      size += b.e(6, this.ftime_);
    if ((this.bitField0_ & 0x40) != 0)
      size += b.b(7, this.ls_);
    if ((this.bitField0_ & 0x80) != 0)
      size += b.e(8, this.ltime_);
    if ((this.bitField0_ & 0x100) != 0)
      size += b.e(9, this.time_);
    if ((this.bitField0_ & 0x200) != 0)
      size += b.e(10, this.lv_);
    if ((this.bitField0_ & 0x400) != 0)
      size += b.e(11, this.lvp_);
    if ((this.bitField0_ & 0x800) != 0)
      size += b.e(12, this.lc_);
    if ((this.bitField0_ & 0x1000) != 0)
      size += b.b(13, this.referrer_);
    if ((this.bitField0_ & 0x2000) != 0)
      size += b.b(14, this.title_);
    if ((this.bitField0_ & 0x4000) != 0)
      size += b.b(15, this.frequent_);
    if ((this.bitField0_ & 0x8000) != 0)
      size += b.e(16, this.calltime_);
    if ((this.bitField0_ & 0x10000) != 0)
      size += b.e(17, this.fcalltime_);
    if ((this.bitField0_ & 0x20000) != 0)
      size += b.e(18, this.lcalltime_);
    if ((this.bitField0_ & 0x40000) != 0)
      size += b.e(19, this.lcallc_);
    if ((this.bitField0_ & 0x80000) != 0)
      size += b.e(20, this.fcalls_);
    if ((this.bitField0_ & 0x100000) != 0)
      size += b.e(21, this.lcalls_);
    if ((this.bitField0_ & 0x200000) != 0)
      size += b.b(22, this.baiduid_);
    if ((this.bitField0_ & 0x400000) != 0)
      size += b.b(23, this.hbdclckidsf_);
    if ((this.bitField0_ & 0x800000) != 0)
      size += b.b(24, this.useragent_);
    // Field 25 uses bit 24, the last of the 25 bits tested.
    if ((this.bitField0_ & 0x1000000) != 0)
      size += b.b(25, this.header_);
    return size;
  }

  /**
   * Getters return the stored value even when the field is absent, so use has...() to tell an
   * unset field from one set to 0 or to the cleared value. The byte-array getters return the
   * stored array itself, not a copy.
   */
  public byte[] getBaiduid()
  {
    return this.baiduid_;
  }

  public byte[] getBdclkid()
  {
    return this.bdclkid_;
  }

  public int getCalltime()
  {
    return this.calltime_;
  }

  public int getFcalls()
  {
    return this.fcalls_;
  }

  public int getFcalltime()
  {
    return this.fcalltime_;
  }

  public byte[] getFrequent()
  {
    return this.frequent_;
  }

  public byte[] getFs()
  {
    return this.fs_;
  }

  public int getFtime()
  {
    return this.ftime_;
  }

  public byte[] getHbdclckidsf()
  {
    return this.hbdclckidsf_;
  }

  public byte[] getHeader()
  {
    return this.header_;
  }

  public byte[] getKeyword()
  {
    return this.keyword_;
  }

  public int getLc()
  {
    return this.lc_;
  }

  public int getLcallc()
  {
    return this.lcallc_;
  }

  public int getLcalls()
  {
    return this.lcalls_;
  }

  public int getLcalltime()
  {
    return this.lcalltime_;
  }

  public byte[] getLs()
  {
    return this.ls_;
  }

  public int getLtime()
  {
    return this.ltime_;
  }

  public int getLv()
  {
    return this.lv_;
  }

  public int getLvp()
  {
    return this.lvp_;
  }

  public byte[] getReferrer()
  {
    return this.referrer_;
  }

  public int getTime()
  {
    return this.time_;
  }

  public byte[] getTitle()
  {
    return this.title_;
  }

  public byte[] getUseragent()
  {
    return this.useragent_;
  }

  public byte[] getWord()
  {
    return this.word_;
  }

  public byte[] getWordid()
  {
    return this.wordid_;
  }

  /**
   * The has methods test only the presence bit. After setLc(0), hasLc() is true and field 12 is
   * written, even though its value equals the cleared one.
   */
  public boolean hasBaiduid()
  {
    return (this.bitField0_ & 0x200000) != 0;
  }

  public boolean hasBdclkid()
  {
    return (this.bitField0_ & 0x1) != 0;
  }

  public boolean hasCalltime()
  {
    return (this.bitField0_ & 0x8000) != 0;
  }

  public boolean hasFcalls()
  {
    return (this.bitField0_ & 0x80000) != 0;
  }

  public boolean hasFcalltime()
  {
    return (this.bitField0_ & 0x10000) != 0;
  }

  public boolean hasFrequent()
  {
    return (this.bitField0_ & 0x4000) != 0;
  }

  public boolean hasFs()
  {
    return (this.bitField0_ & 0x10) != 0;
  }

  public boolean hasFtime()
  {
    return (this.bitField0_ & 0x20) != 0;
  }

  public boolean hasHbdclckidsf()
  {
    return (this.bitField0_ & 0x400000) != 0;
  }

  public boolean hasHeader()
  {
    return (this.bitField0_ & 0x1000000) != 0;
  }

  public boolean hasKeyword()
  {
    return (this.bitField0_ & 0x8) != 0;
  }

  public boolean hasLc()
  {
    return (this.bitField0_ & 0x800) != 0;
  }

  public boolean hasLcallc()
  {
    return (this.bitField0_ & 0x40000) != 0;
  }

  public boolean hasLcalls()
  {
    return (this.bitField0_ & 0x100000) != 0;
  }

  public boolean hasLcalltime()
  {
    return (this.bitField0_ & 0x20000) != 0;
  }

  public boolean hasLs()
  {
    return (this.bitField0_ & 0x40) != 0;
  }

  public boolean hasLtime()
  {
    return (this.bitField0_ & 0x80) != 0;
  }

  public boolean hasLv()
  {
    return (this.bitField0_ & 0x200) != 0;
  }

  public boolean hasLvp()
  {
    return (this.bitField0_ & 0x400) != 0;
  }

  public boolean hasReferrer()
  {
    return (this.bitField0_ & 0x1000) != 0;
  }

  public boolean hasTime()
  {
    return (this.bitField0_ & 0x100) != 0;
  }

  public boolean hasTitle()
  {
    return (this.bitField0_ & 0x2000) != 0;
  }

  public boolean hasUseragent()
  {
    return (this.bitField0_ & 0x800000) != 0;
  }

  public boolean hasWord()
  {
    return (this.bitField0_ & 0x2) != 0;
  }

  public boolean hasWordid()
  {
    return (this.bitField0_ & 0x4) != 0;
  }

  /**
   * Reads tags until input.a() gives 0 or an unknown tag can't be skipped. Each known tag
   * overwrites its field and sets its bit. A field seen twice keeps its last value, and fields
   * absent from the stream keep whatever they held before.
   */
  public Login$vst_business_info mergeFrom(a input)
  {
    while (true)
    {
      // Each case value is the field number times 8 plus a low three-bit code: 2 for every
      // byte-array field and 5 for every int field. For example, 10 = 1*8+2 for field 1, and 53 =
      // 6*8+5 for field 6.
      int tag = input.a();
      switch (tag)
      {
      default:
        // unknown fields are skipped; stop when they can't be
        if (h.a(input, tag))
          continue;
        return this;
      // A tag of 0 ends the message and returns the instance as filled so far.
      case 0:
        return this;
      // The value from input.h() replaces bdclkid_, and ORing in 1 (2 to the power of field 1
      // minus 1) marks it present.
      case 10:
        this.bdclkid_ = input.h();
        this.bitField0_ |= 1;
        // break leaves only the switch, so the while loop goes on to read the next tag.
        break;
      case 18:
        this.word_ = input.h();
        this.bitField0_ |= 2;
        break;
      case 26:
        this.wordid_ = input.h();
        this.bitField0_ |= 4;
        break;
      case 34:
        this.keyword_ = input.h();
        this.bitField0_ |= 8;
        break;
      case 42:
        this.fs_ = input.h();
        this.bitField0_ |= 16;
        break;
      // Tag 53 is 6*8+5. Int fields are read with input.e() rather than input.h().
      case 53:
        this.ftime_ = input.e();
        this.bitField0_ |= 32;
        break;
      case 58:
        this.ls_ = input.h();
        this.bitField0_ |= 64;
        break;
      case 69:
        this.ltime_ = input.e();
        this.bitField0_ |= 128;
        break;
      case 77:
        this.time_ = input.e();
        this.bitField0_ |= 256;
        break;
      case 85:
        this.lv_ = input.e();
        this.bitField0_ |= 512;
        break;
      case 93:
        this.lvp_ = input.e();
        this.bitField0_ |= 1024;
        break;
      case 101:
        this.lc_ = input.e();
        this.bitField0_ |= 2048;
        break;
      case 106:
        this.referrer_ = input.h();
        this.bitField0_ |= 4096;
        break;
      case 114:
        this.title_ = input.h();
        this.bitField0_ |= 8192;
        break;
      case 122:
        this.frequent_ = input.h();
        this.bitField0_ |= 16384;
        break;
      // From field 16 upward the tag values pass 127, for example 133 = 16*8+5. The cases compare
      // whole tag numbers as input.a() returns them.
      case 133:
        this.calltime_ = input.e();
        this.bitField0_ |= 32768;
        break;
      case 141:
        this.fcalltime_ = input.e();
        this.bitField0_ |= 65536;
        break;
      case 149:
        this.lcalltime_ = input.e();
        this.bitField0_ |= 131072;
        break;
      case 157:
        this.lcallc_ = input.e();
        this.bitField0_ |= 262144;
        break;
      case 165:
        this.fcalls_ = input.e();
        this.bitField0_ |= 524288;
        break;
      case 173:
        this.lcalls_ = input.e();
        this.bitField0_ |= 1048576;
        break;
      // 178 = 22*8+2. Bit 2097152 (0x200000) is the same bit that clearBaiduid removes and
      // hasBaiduid tests.
      case 178:
        this.baiduid_ = input.h();
        this.bitField0_ |= 2097152;
        break;
      case 186:
        this.hbdclckidsf_ = input.h();
        this.bitField0_ |= 4194304;
        break;
      case 194:
        this.useragent_ = input.h();
        this.bitField0_ |= 8388608;
        break;
      // 202 = 25*8+2 is the highest known tag, and 16777216 (0x1000000) is the top presence bit.
      case 202:
        this.header_ = input.h();
        this.bitField0_ |= 16777216;
        break;
      }
    }
  }

  /**
   * Byte-array setters reject null with NullPointerException before changing any state, so a
   * failed call leaves the field and its bit as they were. The caller's array is stored as is, so
   * later changes to it show up in this message and in what writeTo emits.
   */
  public Login$vst_business_info setBaiduid(byte[] value)
  {
    if (value == null)
      throw new NullPointerException();
    this.baiduid_ = value;
    this.bitField0_ |= 2097152;
    return this;
  }

  public Login$vst_business_info setBdclkid(byte[] value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bdclkid_ = value;
    this.bitField0_ |= 1;
    return this;
  }

  /**
   * Int setters accept any value, 0 and negatives included, and always mark the field present.
   */
  public Login$vst_business_info setCalltime(int value)
  {
    this.calltime_ = value;
    this.bitField0_ |= 32768;
    return this;
  }

  public Login$vst_business_info setFcalls(int value)
  {
    this.fcalls_ = value;
    this.bitField0_ |= 524288;
    return this;
  }

  public Login$vst_business_info setFcalltime(int value)
  {
    this.fcalltime_ = value;
    this.bitField0_ |= 65536;
    return this;
  }

  public Login$vst_business_info setFrequent(byte[] value)
  {
    if (value == null)
      throw new NullPointerException();
    this.frequent_ = value;
    this.bitField0_ |= 16384;
    return this;
  }

  public Login$vst_business_info setFs(byte[] value)
  {
    if (value == null)
      throw new NullPointerException();
    this.fs_ = value;
    this.bitField0_ |= 16;
    return this;
  }

  public Login$vst_business_info setFtime(int value)
  {
    this.ftime_ = value;
    this.bitField0_ |= 32;
    return this;
  }

  public Login$vst_business_info setHbdclckidsf(byte[] value)
  {
    if (value == null)
      throw new NullPointerException();
    this.hbdclckidsf_ = value;
    this.bitField0_ |= 4194304;
    return this;
  }

  public Login$vst_business_info setHeader(byte[] value)
  {
    if (value == null)
      throw new NullPointerException();
    this.header_ = value;
    this.bitField0_ |= 16777216;
    return this;
  }

  public Login$vst_business_info setKeyword(byte[] value)
  {
    if (value == null)
      throw new NullPointerException();
    this.keyword_ = value;
    this.bitField0_ |= 8;
    return this;
  }

  public Login$vst_business_info setLc(int value)
  {
    this.lc_ = value;
    this.bitField0_ |= 2048;
    return this;
  }

  public Login$vst_business_info setLcallc(int value)
  {
    this.lcallc_ = value;
    this.bitField0_ |= 262144;
    return this;
  }

  public Login$vst_business_info setLcalls(int value)
  {
    this.lcalls_ = value;
    this.bitField0_ |= 1048576;
    return this;
  }

  public Login$vst_business_info setLcalltime(int value)
  {
    this.lcalltime_ = value;
    this.bitField0_ |= 131072;
    return this;
  }

  public Login$vst_business_info setLs(byte[] value)
  {
    if (value == null)
      throw new NullPointerException();
    this.ls_ = value;
    this.bitField0_ |= 64;
    return this;
  }

  public Login$vst_business_info setLtime(int value)
  {
    this.ltime_ = value;
    this.bitField0_ |= 128;
    return this;
  }

  public Login$vst_business_info setLv(int value)
  {
    this.lv_ = value;
    this.bitField0_ |= 512;
    return this;
  }

  public Login$vst_business_info setLvp(int value)
  {
    this.lvp_ = value;
    this.bitField0_ |= 1024;
    return this;
  }

  public Login$vst_business_info setReferrer(byte[] value)
  {
    if (value == null)
      throw new NullPointerException();
    this.referrer_ = value;
    this.bitField0_ |= 4096;
    return this;
  }

  public Login$vst_business_info setTime(int value)
  {
    this.time_ = value;
    this.bitField0_ |= 256;
    return this;
  }

  public Login$vst_business_info setTitle(byte[] value)
  {
    if (value == null)
      throw new NullPointerException();
    this.title_ = value;
    this.bitField0_ |= 8192;
    return this;
  }

  public Login$vst_business_info setUseragent(byte[] value)
  {
    if (value == null)
      throw new NullPointerException();
    this.useragent_ = value;
    this.bitField0_ |= 8388608;
    return this;
  }

  public Login$vst_business_info setWord(byte[] value)
  {
    if (value == null)
      throw new NullPointerException();
    this.word_ = value;
    this.bitField0_ |= 2;
    return this;
  }

  public Login$vst_business_info setWordid(byte[] value)
  {
    if (value == null)
      throw new NullPointerException();
    this.wordid_ = value;
    this.bitField0_ |= 4;
    return this;
  }

  /**
   * Writes each present field in order from 1 to 25, byte arrays through output.a and ints through
   * output.b. Keep this in step with computeSerializedSize and mergeFrom when adding or
   * renumbering a field.
   */
  public void writeTo(b output)
    throws c
  {
    if ((this.bitField0_ & 0x1) != 0)
      output.a(1, this.bdclkid_);
    if ((this.bitField0_ & 0x2) != 0)
      output.a(2, this.word_);
    if ((this.bitField0_ & 0x4) != 0)
      output.a(3, this.wordid_);
    if ((this.bitField0_ & 0x8) != 0)
      output.a(4, this.keyword_);
    if ((this.bitField0_ & 0x10) != 0)
      output.a(5, this.fs_);
    // Field 6 is the first int field written, so the call switches from output.a to output.b.
    if ((this.bitField0_ & 0x20) != 0)
      output.b(6, this.ftime_);
    if ((this.bitField0_ & 0x40) != 0)
      output.a(7, this.ls_);
    if ((this.bitField0_ & 0x80) != 0)
      output.b(8, this.ltime_);
    if ((this.bitField0_ & 0x100) != 0)
      output.b(9, this.time_);
    if ((this.bitField0_ & 0x200) != 0)
      output.b(10, this.lv_);
    if ((this.bitField0_ & 0x400) != 0)
      output.b(11, this.lvp_);
    if ((this.bitField0_ & 0x800) != 0)
      output.b(12, this.lc_);
    if ((this.bitField0_ & 0x1000) != 0)
      output.a(13, this.referrer_);
    if ((this.bitField0_ & 0x2000) != 0)
      output.a(14, this.title_);
    if ((this.bitField0_ & 0x4000) != 0)
      output.a(15, this.frequent_);
    if ((this.bitField0_ & 0x8000) != 0)
      output.b(16, this.calltime_);
    if ((this.bitField0_ & 0x10000) != 0)
      output.b(17, this.fcalltime_);
    if ((this.bitField0_ & 0x20000) != 0)
      output.b(18, this.lcalltime_);
    if ((this.bitField0_ & 0x40000) != 0)
      output.b(19, this.lcallc_);
    if ((this.bitField0_ & 0x80000) != 0)
      output.b(20, this.fcalls_);
    if ((this.bitField0_ & 0x100000) != 0)
      output.b(21, this.lcalls_);
    if ((this.bitField0_ & 0x200000) != 0)
      output.a(22, this.baiduid_);
    if ((this.bitField0_ & 0x400000) != 0)
      output.a(23, this.hbdclckidsf_);
    if ((this.bitField0_ & 0x800000) != 0)
      output.a(24, this.useragent_);
    if ((this.bitField0_ & 0x1000000) != 0)
      output.a(25, this.header_);
    // Inherited output comes after this message's own fields. This matches computeSerializedSize,
    // which adds the inherited size to the same total.
    super.writeTo(output);
  }
}
