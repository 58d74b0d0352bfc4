package com.baidu.protol.login_protocol.nano;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.e;
import com.google.a.a.g;
import java.io.IOException;

public interface Login {
  /**
   * Message with 25 optional fields; each field has its own presence bit in bitField0_. Only
   * fields whose bit is set are sized, written or reported by the has methods.
   */
  public static final class vst_business_info extends e {
    private byte[] bdclkid_;
    private byte[] word_;
    private byte[] wordid_;
    private byte[] keyword_;
    private byte[] fs_;
    private int ftime_;
    private byte[] ls_;
    private int ltime_;
    private int time_;
    private int lv_;
    private int lvp_;
    private int lc_;
    private byte[] referrer_;
    private byte[] title_;
    private byte[] frequent_;
    private int calltime_;
    private int fcalltime_;
    private int lcalltime_;
    private int lcallc_;
    private int fcalls_;
    private int lcalls_;
    private byte[] baiduid_;
    private byte[] hbdclckidsf_;
    private byte[] useragent_;
    private byte[] header_;
    /**
     * Presence bits: field number n uses bit 1 << (n - 1). For example, field 1 (bdclkid) is 0x1,
     * field 13 (referrer) is 0x1000 and field 25 (header) is 0x1000000. The clear, has, set,
     * mergeFrom, computeSerializedSize and writeTo code must all use the same mask for a field, or
     * a value may be set but never written.
     */
    private int bitField0_;

    public vst_business_info clearHeader()
    {
      // Clearing drops bit 0x1000000 (field 25), so hasHeader turns false and writeTo skips the
      // field even though header_ still holds a value.
      this.header_ = g.h;
      this.bitField0_ &= ~0x1000000;
      return this;
    }

    public vst_business_info clearKeyword()
    {
      this.keyword_ = g.h;
      this.bitField0_ &= ~0x8;
      return this;
    }

    public vst_business_info clearLc()
    {
      this.lc_ = 0;
      this.bitField0_ &= ~0x800;
      return this;
    }

    public vst_business_info clearLcallc()
    {
      this.lcallc_ = 0;
      this.bitField0_ &= ~0x40000;
      return this;
    }

    public vst_business_info clearLcalls()
    {
      this.lcalls_ = 0;
      this.bitField0_ &= ~0x100000;
      return this;
    }

    public vst_business_info clearLcalltime()
    {
      this.lcalltime_ = 0;
      this.bitField0_ &= ~0x20000;
      return this;
    }

    public vst_business_info clearLs()
    {
      this.ls_ = g.h;
      this.bitField0_ &= ~0x40;
      return this;
    }

    public vst_business_info clearLtime()
    {
      this.ltime_ = 0;
      this.bitField0_ &= ~0x80;
      return this;
    }

    public vst_business_info clearLv()
    {
      this.lv_ = 0;
      this.bitField0_ &= ~0x200;
      return this;
    }

    public vst_business_info clearLvp()
    {
      this.lvp_ = 0;
      this.bitField0_ &= ~0x400;
      return this;
    }

    public vst_business_info clearReferrer()
    {
      this.referrer_ = g.h;
      this.bitField0_ &= ~0x1000;
      return this;
    }

    public vst_business_info clearTime()
    {
      this.time_ = 0;
      this.bitField0_ &= ~0x100;
      return this;
    }

    public vst_business_info clearTitle()
    {
      this.title_ = g.h;
      this.bitField0_ &= ~0x2000;
      return this;
    }

    public vst_business_info clearUseragent()
    {
      this.useragent_ = g.h;
      this.bitField0_ &= ~0x800000;
      return this;
    }

    public vst_business_info clearWord()
    {
      this.word_ = g.h;
      this.bitField0_ &= ~0x2;
      return this;
    }

    public vst_business_info clearWordid()
    {
      this.wordid_ = g.h;
      this.bitField0_ &= ~0x4;
      return this;
    }

    @Override
    protected int computeSerializedSize()
    {
      // This must check exactly the same bits and fields as writeTo. If the two disagree, the
      // computed size no longer matches the bytes actually written.
      int size = super.computeSerializedSize();
      if ((this.bitField0_ & 0x1) != 0) {
        size += b.b(1, this.bdclkid_);
      }
      if ((this.bitField0_ & 0x2) != 0) {
        size += b.b(2, this.word_);
      }
      if ((this.bitField0_ & 0x4) != 0) {
        size += b.b(3, this.wordid_);
      }
      if ((this.bitField0_ & 0x8) != 0) {
        size += b.b(4, this.keyword_);
      }
      if ((this.bitField0_ & 0x10) != 0) {
        size += b.b(5, this.fs_);
      }
      if ((this.bitField0_ & 0x20) != 0) {
        size += b.e(6, this.ftime_);
      }
      if ((this.bitField0_ & 0x40) != 0) {
        size += b.b(7, this.ls_);
      }
      if ((this.bitField0_ & 0x80) != 0) {
        size += b.e(8, this.ltime_);
      }
      if ((this.bitField0_ & 0x100) != 0) {
        size += b.e(9, this.time_);
      }
      if ((this.bitField0_ & 0x200) != 0) {
        size += b.e(10, this.lv_);
      }
      if ((this.bitField0_ & 0x400) != 0) {
        size += b.e(11, this.lvp_);
      }
      if ((this.bitField0_ & 0x800) != 0) {
        size += b.e(12, this.lc_);
      }
      if ((this.bitField0_ & 0x1000) != 0) {
        size += b.b(13, this.referrer_);
      }
      if ((this.bitField0_ & 0x2000) != 0) {
        size += b.b(14, this.title_);
      }
      if ((this.bitField0_ & 0x4000) != 0) {
        size += b.b(15, this.frequent_);
      }
      if ((this.bitField0_ & 0x8000) != 0) {
        size += b.e(16, this.calltime_);
      }
      if ((this.bitField0_ & 0x10000) != 0) {
        size += b.e(17, this.fcalltime_);
      }
      if ((this.bitField0_ & 0x20000) != 0) {
        size += b.e(18, this.lcalltime_);
      }
      if ((this.bitField0_ & 0x40000) != 0) {
        size += b.e(19, this.lcallc_);
      }
      if ((this.bitField0_ & 0x80000) != 0) {
        size += b.e(20, this.fcalls_);
      }
      if ((this.bitField0_ & 0x100000) != 0) {
        size += b.e(21, this.lcalls_);
      }
      if ((this.bitField0_ & 0x200000) != 0) {
        size += b.b(22, this.baiduid_);
      }
      if ((this.bitField0_ & 0x400000) != 0) {
        size += b.b(23, this.hbdclckidsf_);
      }
      if ((this.bitField0_ & 0x800000) != 0) {
        size += b.b(24, this.useragent_);
      }
      if ((this.bitField0_ & 0x1000000) != 0) {
        size += b.b(25, this.header_);
      }
      return size;
    }

    /**
     * Returns the stored array itself, not a copy. Changing its contents changes what this message
     * writes. Getters ignore the presence bit, so call the has method to tell an unset field from
     * a set one.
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
     * True only after setBaiduid or a parsed tag 178. No clear method for this field appears here,
     * so the bit stays set once it is raised.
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

    @Override
    public vst_business_info mergeFrom(a input)
      throws IOException
    {
      // Reads tags until tag 0 or until the default branch falls through. Parsing merges into this
      // object: fields already set stay present unless the input repeats them, and a repeated
      // field keeps its last value.
      while (true)
      {
        int tag = input.a();
        switch (tag)
        {
        // For any tag not listed, the call's result decides the outcome. If it returns true,
        // parsing continues with the next tag. If it returns false, control falls through to case
        // 0 and the message is returned as read so far.
        default:
          if (g.a(input, tag))
            continue;
        // Field numbers start at 1, so no field tag is 0; reaching it ends the parse.
        case 0:
          return this;
        // Each tag is (field number << 3) | wire type. For example, 10 = (1 << 3) | 2, which is
        // field 1 with wire type 2, a length-delimited value.
        case 10:
          this.bdclkid_ = input.h();
          this.bitField0_ |= 1;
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
        // 53 = (6 << 3) | 5, which is field 6 with wire type 5, a fixed 32-bit value. Negative
        // ints therefore take the same width as positive ones.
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
        // 133 = (16 << 3) | 5. Because it is above 127, this tag takes two bytes on the wire, as
        // do all tags from field 16 onward.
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
        // 178 = (22 << 3) | 2, which is field 22, length-delimited.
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
        // 202 = (25 << 3) | 2. This last case has no break, but it is the end of the switch, so
        // the loop still continues with the next tag.
        case 202:
          this.header_ = input.h();
          this.bitField0_ |= 16777216;
        }
      }
    }

    /**
     * A null value is rejected before any state changes, so the field and its bit stay as they
     * were. A non-null array is stored by reference, and an empty array still counts as present.
     */
    public vst_business_info setBaiduid(byte[] value)
    {
      if (value == null)
        throw new NullPointerException();
      this.baiduid_ = value;
      this.bitField0_ |= 2097152;
      return this;
    }

    public vst_business_info setBdclkid(byte[] value)
    {
      if (value == null)
        throw new NullPointerException();
      this.bdclkid_ = value;
      this.bitField0_ |= 1;
      return this;
    }

    /**
     * Int setters accept any value, including 0 and negatives. Because the bit is raised, even 0
     * is written.
     */
    public vst_business_info setCalltime(int value)
    {
      this.calltime_ = value;
      this.bitField0_ |= 32768;
      return this;
    }

    public vst_business_info setFcalls(int value)
    {
      this.fcalls_ = value;
      this.bitField0_ |= 524288;
      return this;
    }

    public vst_business_info setFcalltime(int value)
    {
      this.fcalltime_ = value;
      this.bitField0_ |= 65536;
      return this;
    }

    public vst_business_info setFrequent(byte[] value)
    {
      if (value == null)
        throw new NullPointerException();
      this.frequent_ = value;
      this.bitField0_ |= 16384;
      return this;
    }

    public vst_business_info setFs(byte[] value)
    {
      if (value == null)
        throw new NullPointerException();
      this.fs_ = value;
      this.bitField0_ |= 16;
      return this;
    }

    public vst_business_info setFtime(int value)
    {
      this.ftime_ = value;
      this.bitField0_ |= 32;
      return this;
    }

    public vst_business_info setHbdclckidsf(byte[] value)
    {
      if (value == null)
        throw new NullPointerException();
      this.hbdclckidsf_ = value;
      this.bitField0_ |= 4194304;
      return this;
    }

    public vst_business_info setHeader(byte[] value)
    {
      if (value == null)
        throw new NullPointerException();
      this.header_ = value;
      this.bitField0_ |= 16777216;
      return this;
    }

    public vst_business_info setKeyword(byte[] value)
    {
      if (value == null)
        throw new NullPointerException();
      this.keyword_ = value;
      this.bitField0_ |= 8;
      return this;
    }

    public vst_business_info setLc(int value)
    {
      this.lc_ = value;
      this.bitField0_ |= 2048;
      return this;
    }

    public vst_business_info setLcallc(int value)
    {
      this.lcallc_ = value;
      this.bitField0_ |= 262144;
      return this;
    }

    public vst_business_info setLcalls(int value)
    {
      this.lcalls_ = value;
      this.bitField0_ |= 1048576;
      return this;
    }

    public vst_business_info setLcalltime(int value)
    {
      this.lcalltime_ = value;
      this.bitField0_ |= 131072;
      return this;
    }

    public vst_business_info setLs(byte[] value)
    {
      if (value == null)
        throw new NullPointerException();
      this.ls_ = value;
      this.bitField0_ |= 64;
      return this;
    }

    public vst_business_info setLtime(int value)
    {
      this.ltime_ = value;
      this.bitField0_ |= 128;
      return this;
    }

    public vst_business_info setLv(int value)
    {
      this.lv_ = value;
      this.bitField0_ |= 512;
      return this;
    }

    public vst_business_info setLvp(int value)
    {
      this.lvp_ = value;
      this.bitField0_ |= 1024;
      return this;
    }

    public vst_business_info setReferrer(byte[] value)
    {
      if (value == null)
        throw new NullPointerException();
      this.referrer_ = value;
      this.bitField0_ |= 4096;
      return this;
    }

    public vst_business_info setTime(int value)
    {
      this.time_ = value;
      this.bitField0_ |= 256;
      return this;
    }

    public vst_business_info setTitle(byte[] value)
    {
      if (value == null)
        throw new NullPointerException();
      this.title_ = value;
      this.bitField0_ |= 8192;
      return this;
    }

    public vst_business_info setUseragent(byte[] value)
    {
      if (value == null)
        throw new NullPointerException();
      this.useragent_ = value;
      this.bitField0_ |= 8388608;
      return this;
    }

    public vst_business_info setWord(byte[] value)
    {
      if (value == null)
        throw new NullPointerException();
      this.word_ = value;
      this.bitField0_ |= 2;
      return this;
    }

    public vst_business_info setWordid(byte[] value)
    {
      if (value == null)
        throw new NullPointerException();
      this.wordid_ = value;
      this.bitField0_ |= 4;
      return this;
    }

    @Override
    public void writeTo(b output)
      throws b.a
    {
      // Fields are written in ascending field-number order, matching the order of the checks in
      // computeSerializedSize.
      if ((this.bitField0_ & 0x1) != 0) {
        output.a(1, this.bdclkid_);
      }
      if ((this.bitField0_ & 0x2) != 0) {
        output.a(2, this.word_);
      }
      if ((this.bitField0_ & 0x4) != 0) {
        output.a(3, this.wordid_);
      }
      if ((this.bitField0_ & 0x8) != 0) {
        output.a(4, this.keyword_);
      }
      if ((this.bitField0_ & 0x10) != 0) {
        output.a(5, this.fs_);
      }
      if ((this.bitField0_ & 0x20) != 0) {
        output.b(6, this.ftime_);
      }
      if ((this.bitField0_ & 0x40) != 0) {
        output.a(7, this.ls_);
      }
      if ((this.bitField0_ & 0x80) != 0) {
        output.b(8, this.ltime_);
      }
      if ((this.bitField0_ & 0x100) != 0) {
        output.b(9, this.time_);
      }
      if ((this.bitField0_ & 0x200) != 0) {
        output.b(10, this.lv_);
      }
      if ((this.bitField0_ & 0x400) != 0) {
        output.b(11, this.lvp_);
      }
      if ((this.bitField0_ & 0x800) != 0) {
        output.b(12, this.lc_);
      }
      if ((this.bitField0_ & 0x1000) != 0) {
        output.a(13, this.referrer_);
      }
      if ((this.bitField0_ & 0x2000) != 0) {
        output.a(14, this.title_);
      }
      if ((this.bitField0_ & 0x4000) != 0) {
        output.a(15, this.frequent_);
      }
      if ((this.bitField0_ & 0x8000) != 0) {
        output.b(16, this.calltime_);
      }
      if ((this.bitField0_ & 0x10000) != 0) {
        output.b(17, this.fcalltime_);
      }
      if ((this.bitField0_ & 0x20000) != 0) {
        output.b(18, this.lcalltime_);
      }
      if ((this.bitField0_ & 0x40000) != 0) {
        output.b(19, this.lcallc_);
      }
      if ((this.bitField0_ & 0x80000) != 0) {
        output.b(20, this.fcalls_);
      }
      if ((this.bitField0_ & 0x100000) != 0) {
        output.b(21, this.lcalls_);
      }
      if ((this.bitField0_ & 0x200000) != 0) {
        output.a(22, this.baiduid_);
      }
      if ((this.bitField0_ & 0x400000) != 0) {
        output.a(23, this.hbdclckidsf_);
      }
      if ((this.bitField0_ & 0x800000) != 0) {
        output.a(24, this.useragent_);
      }
      if ((this.bitField0_ & 0x1000000) != 0) {
        output.a(25, this.header_);
      }
      // The superclass output follows all 25 fields. computeSerializedSize counts it as well by
      // starting from the superclass size.
      super.writeTo(output);
    }
  }
}
