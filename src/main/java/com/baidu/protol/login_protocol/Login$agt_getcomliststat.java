/*
 * Holds a request with a nested user, an integer eid and the optional token and tab values, and
 * converts it to and from serialized bytes. The constructor runs clear to set defaults. writeTo
 * and computeSerializedSize must apply the same presence tests so the size matches the output.
 * mergeFrom reads tagged fields until tag 0 and sets the presence bit for each optional value it
 * meets.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomliststat extends f
{
    public CgTypes$User user;
    public int eid;
    private byte[] token_;
    private byte[] tab_;
    /**
     * Bit 0 marks token as present and bit 1 marks tab; each setter, each clearer and mergeFrom
     * update only their own bit.
     */
    private int bitField0_;
    private static volatile Login$agt_getcomliststat[] _emptyArray;

    public static Login$agt_getcomliststat[] emptyArray()
    {
      // Creates one shared zero-length array on first use; the volatile field and the recheck
      // inside the lock stop racing first calls from each building one.
      if (_emptyArray == null) {
          synchronized (com.google.a.a.d.a)
          {
            if (_emptyArray == null) {
              _emptyArray = new Login$agt_getcomliststat[0];
            }
          }
      }
      return _emptyArray;
    }

    public byte[] getToken() {
      return this.token_;
    }

    public Login$agt_getcomliststat setToken(byte[] value) {
      if (value == null)
      {
        throw new NullPointerException();
      }
      this.token_ = value;
      this.bitField0_ |= 1;
      return this;
    }

    public boolean hasToken() {
      return (this.bitField0_ & 0x1) != 0;
    }

    public Login$agt_getcomliststat clearToken()
    {
      this.token_ = h.h;
      // -2 keeps every bit but bit 0, so a tab flag survives clearing token.
      this.bitField0_ &= -2;
      return this;
    }

    public byte[] getTab() {
      return this.tab_;
    }

    public Login$agt_getcomliststat setTab(byte[] value) {
      if (value == null)
      {
        throw new NullPointerException();
      }
      this.tab_ = value;
      this.bitField0_ |= 2;
      return this;
    }

    public boolean hasTab() {
      return (this.bitField0_ & 0x2) != 0;
    }

    public Login$agt_getcomliststat clearTab()
    {
      this.tab_ = h.h;
      // -3 keeps every bit but bit 1; e.g. bitField0_ 3 becomes 1, leaving hasToken true.
      this.bitField0_ &= -3;
      return this;
    }

    public Login$agt_getcomliststat() {
      clear();
    }

    public Login$agt_getcomliststat clear()
    {
      this.bitField0_ = 0;
      this.user = null;
      this.eid = 0;
      this.token_ = h.h;
      this.tab_ = h.h;
      this.cachedSize = -1;
      return this;
    }

    public void writeTo(b output)
      throws c
    {
      if (this.user != null) {
        output.a(1, this.user);
      }
      // eid is written even when zero; token and tab appear only when their bits are set, so an
      // empty array that was explicitly set is still written.
      output.b(2, this.eid);
      if ((this.bitField0_ & 0x1) != 0) {
        output.a(3, this.token_);
      }
      if ((this.bitField0_ & 0x2) != 0) {
        output.a(4, this.tab_);
      }
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.user != null) {
        size += b.b(1, this.user);
      }
      size += b.e(2, this.eid);
      if ((this.bitField0_ & 0x1) != 0) {
        size += b.b(3, this.token_);
      }
      if ((this.bitField0_ & 0x2) != 0) {
        size += b.b(4, this.tab_);
      }
      return size;
    }

    public Login$agt_getcomliststat mergeFrom(a input)
    {
      while (true)
      {
        int tag = input.a();
        // Labels pair with writeTo field numbers as number times eight plus a wire-type code: 10
        // is field 1, 21 field 2, 26 field 3, 34 field 4.
        switch (tag) {
        case 0:
          return this;
        case 10:
          if (this.user == null) {
            this.user = new CgTypes$User();
          }
          input.a(this.user);
          break;
        case 21:
          this.eid = input.e();
          break;
        case 26:
          this.token_ = input.h();
          this.bitField0_ |= 1;
          break;
        case 34:
          this.tab_ = input.h();
          this.bitField0_ |= 2;
          break;
        default:
          // For an unlisted tag, a false result from h.a ends parsing and returns the request as
          // read so far.
          if (h.a(input, tag))
            break;
          return this;
        }
      }
    }

    public static Login$agt_getcomliststat parseFrom(byte[] data) {
      return f.mergeFrom(new Login$agt_getcomliststat(), data);
    }

    public static Login$agt_getcomliststat parseFrom(a input) {
      return new Login$agt_getcomliststat().mergeFrom(input);
    }
}
