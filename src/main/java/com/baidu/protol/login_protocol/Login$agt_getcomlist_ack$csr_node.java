/*
 * Describes one entry of a list, with a nested user, a nickname, eid, a device code and an
 * optional info value, and converts it to and from serialized bytes. The constructor runs clear to
 * set defaults. writeTo and computeSerializedSize apply the same field order and conditions.
 * mergeFrom reads tagged fields until tag 0, keeping only known device codes. bitField0_ bit 0
 * records whether info was set, and only then is info written or counted.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomlist_ack$csr_node extends f
{
    public CgTypes$User user;
    public byte[] nickname;
    public int eid;
    public int device;
    private byte[] info_;
    /**
     * Only bit 0 is used, marking info as present.
     */
    private int bitField0_;
    private static volatile Login$agt_getcomlist_ack$csr_node[] _emptyArray;

    public static Login$agt_getcomlist_ack$csr_node[] emptyArray()
    {
      if (_emptyArray == null) {
          synchronized (com.google.a.a.d.a)
          {
            if (_emptyArray == null) {
              _emptyArray = new Login$agt_getcomlist_ack$csr_node[0];
            }
          }
      }
      return _emptyArray;
    }

    public byte[] getInfo() {
      return this.info_;
    }

    public Login$agt_getcomlist_ack$csr_node setInfo(byte[] value) {
      if (value == null)
      {
        throw new NullPointerException();
      }
      this.info_ = value;
      this.bitField0_ |= 1;
      return this;
    }

    public boolean hasInfo() {
      return (this.bitField0_ & 0x1) != 0;
    }

    public Login$agt_getcomlist_ack$csr_node clearInfo()
    {
      this.info_ = h.h;
      // -2 clears bit 0 alone, so hasInfo turns false while other bits stay.
      this.bitField0_ &= -2;
      return this;
    }

    public Login$agt_getcomlist_ack$csr_node() {
      clear();
    }

    public Login$agt_getcomlist_ack$csr_node clear()
    {
      this.bitField0_ = 0;
      this.user = null;
      this.nickname = h.h;
      this.eid = 0;
      this.device = 0;
      this.info_ = h.h;
      this.cachedSize = -1;
      return this;
    }

    public void writeTo(b output)
      throws c
    {
      if (this.user != null) {
        output.a(1, this.user);
      }
      // nickname, eid and device are always written, even when they still hold the defaults from
      // clear.
      output.a(2, this.nickname);
      output.b(3, this.eid);
      output.a(4, this.device);
      if ((this.bitField0_ & 0x1) != 0) {
        output.a(5, this.info_);
      }
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.user != null) {
        size += b.b(1, this.user);
      }
      size += b.b(2, this.nickname);
      size += b.e(3, this.eid);
      size += b.d(4, this.device);
      if ((this.bitField0_ & 0x1) != 0) {
        size += b.b(5, this.info_);
      }
      return size;
    }

    public Login$agt_getcomlist_ack$csr_node mergeFrom(a input)
    {
      while (true)
      {
        int tag = input.a();
        // Labels pair with writeTo field numbers as number times eight plus a wire-type code, e.g.
        // 29 is field 3 and 42 is field 5.
        switch (tag) {
        case 0:
          return this;
        case 10:
          if (this.user == null) {
            this.user = new CgTypes$User();
          }
          input.a(this.user);
          break;
        case 18:
          this.nickname = input.h();
          break;
        case 29:
          this.eid = input.e();
          break;
        case 32:
          int value = input.c();
          // Only 0, 1 and 2 are stored; any other value is read and dropped, and device keeps its
          // earlier value.
          switch (value) {
          case 0:
          case 1:
          case 2:
            this.device = value;
          }

          break;
        case 42:
          this.info_ = input.h();
          this.bitField0_ |= 1;
          break;
        default:
          // For an unlisted tag, a false result from h.a ends parsing and returns the entry as
          // read so far.
          if (h.a(input, tag))
            break;
          return this;
        }
      }
    }

    public static Login$agt_getcomlist_ack$csr_node parseFrom(byte[] data) {
      return f.mergeFrom(new Login$agt_getcomlist_ack$csr_node(), data);
    }

    public static Login$agt_getcomlist_ack$csr_node parseFrom(a input) {
      return new Login$agt_getcomlist_ack$csr_node().mergeFrom(input);
    }
}
