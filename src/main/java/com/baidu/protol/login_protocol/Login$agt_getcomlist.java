/*
 * Holds a request with a nested user, an integer eid and an optional token, and converts it to and
 * from serialized bytes. The constructor runs clear to set defaults. writeTo and
 * computeSerializedSize must test the same conditions so the computed size matches what is
 * written. mergeFrom reads tagged fields until tag 0, and both parseFrom methods start it on a
 * fresh instance.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomlist extends f
{
    public CgTypes$User user;
    public int eid;
    private byte[] token_;
    /**
     * Bit 0 records that token was set; setToken, mergeFrom and clearToken keep it in step with
     * token_.
     */
    private int bitField0_;
    private static volatile Login$agt_getcomlist[] _emptyArray;

    public static Login$agt_getcomlist[] emptyArray()
    {
      // Creates one shared zero-length array on first use; the volatile field and the second null
      // check inside the lock stop racing first calls from each building one.
      if (_emptyArray == null) {
          synchronized (com.google.a.a.d.a)
          {
            if (_emptyArray == null) {
              _emptyArray = new Login$agt_getcomlist[0];
            }
          }
      }
      return _emptyArray;
    }

    public byte[] getToken() {
      return this.token_;
    }

    public Login$agt_getcomlist setToken(byte[] value) {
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

    public Login$agt_getcomlist clearToken()
    {
      this.token_ = h.h;
      // -2 has every bit set except bit 0, so only the token flag is dropped.
      this.bitField0_ &= -2;
      return this;
    }

    public Login$agt_getcomlist() {
      clear();
    }

    public Login$agt_getcomlist clear()
    {
      this.bitField0_ = 0;
      this.user = null;
      this.eid = 0;
      this.token_ = h.h;
      this.cachedSize = -1;
      return this;
    }

    public void writeTo(b output)
      throws c
    {
      if (this.user != null) {
        output.a(1, this.user);
      }
      // eid is written even when zero, while user and token are skipped when absent.
      output.b(2, this.eid);
      if ((this.bitField0_ & 0x1) != 0) {
        output.a(3, this.token_);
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
      return size;
    }

    public Login$agt_getcomlist mergeFrom(a input)
    {
      while (true)
      {
        int tag = input.a();
        // Labels are field number times eight plus a wire-type code: 10 is field 1, 21 field 2, 26
        // field 3.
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
        default:
          // For an unlisted tag, a false result from h.a ends parsing and returns what has been
          // read so far.
          if (h.a(input, tag))
            break;
          return this;
        }
      }
    }

    public static Login$agt_getcomlist parseFrom(byte[] data) {
      return f.mergeFrom(new Login$agt_getcomlist(), data);
    }

    public static Login$agt_getcomlist parseFrom(a input) {
      return new Login$agt_getcomlist().mergeFrom(input);
    }
}
