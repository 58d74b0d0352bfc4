/*
 * Describes one entry of a list, with a nested user, a nickname, eid, a device code and the
 * optional info and siteid values, and converts it to and from serialized bytes. The constructor
 * runs clear to set defaults. writeTo and computeSerializedSize share the same field order and
 * presence tests. mergeFrom loops over tags until 0. Bits 0 and 1 of bitField0_ record whether
 * info and siteid were set, since a siteid of 0 or an empty info could otherwise not be told apart
 * from never set.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomlist_ack$vst_node extends f
{
    public CgTypes$User user;
    public byte[] nickname;
    public int eid;
    public int device;
    private byte[] info_;
    private int siteid_;
    /**
     * Bit 0 marks info as present and bit 1 marks siteid; each setter, each clearer and mergeFrom
     * update only their own bit.
     */
    private int bitField0_;
    private static volatile Login$agt_getcomlist_ack$vst_node[] _emptyArray;

    public static Login$agt_getcomlist_ack$vst_node[] emptyArray()
    {
      if (_emptyArray == null) {
          synchronized (com.google.a.a.d.a)
          {
            if (_emptyArray == null) {
              _emptyArray = new Login$agt_getcomlist_ack$vst_node[0];
            }
          }
      }
      return _emptyArray;
    }

    public byte[] getInfo() {
      return this.info_;
    }

    public boolean hasInfo() {
      return (this.bitField0_ & 0x1) != 0;
    }

    public Login$agt_getcomlist_ack$vst_node setInfo(byte[] value) {
      if (value == null)
      {
        throw new NullPointerException();
      }
      this.info_ = value;
      this.bitField0_ |= 1;
      return this;
    }

    public Login$agt_getcomlist_ack$vst_node clearInfo()
    {
      this.info_ = h.h;
      // -2 keeps every bit but bit 0, so a siteid flag survives clearing info.
      this.bitField0_ &= -2;
      return this;
    }

    public int getSiteid() {
      return this.siteid_;
    }

    public Login$agt_getcomlist_ack$vst_node setSiteid(int value) {
      this.siteid_ = value;
      this.bitField0_ |= 2;
      return this;
    }

    public boolean hasSiteid() {
      return (this.bitField0_ & 0x2) != 0;
    }

    public Login$agt_getcomlist_ack$vst_node clearSiteid()
    {
      this.siteid_ = 0;
      // -3 keeps every bit but bit 1; e.g. bitField0_ 3 becomes 1, so hasInfo stays true.
      this.bitField0_ &= -3;
      return this;
    }

    public Login$agt_getcomlist_ack$vst_node() {
      clear();
    }

    public Login$agt_getcomlist_ack$vst_node clear()
    {
      this.bitField0_ = 0;
      this.user = null;
      this.nickname = h.h;
      this.eid = 0;
      this.device = 0;
      this.info_ = h.h;
      this.siteid_ = 0;
      this.cachedSize = -1;
      return this;
    }

    public void writeTo(b output)
      throws c
    {
      if (this.user != null) {
        output.a(1, this.user);
      }
      output.a(2, this.nickname);
      output.b(3, this.eid);
      output.a(4, this.device);
      if ((this.bitField0_ & 0x1) != 0) {
        output.a(5, this.info_);
      }
      // siteid is written only when flagged, so after clearSiteid a zero siteid is left out
      // entirely.
      if ((this.bitField0_ & 0x2) != 0) {
        output.b(6, this.siteid_);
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
      if ((this.bitField0_ & 0x2) != 0) {
        size += b.e(6, this.siteid_);
      }
      return size;
    }

    public Login$agt_getcomlist_ack$vst_node mergeFrom(a input)
    {
      while (true)
      {
        int tag = input.a();
        // Labels pair with writeTo field numbers as number times eight plus a wire-type code, e.g.
        // 53 is field 6 and 32 is field 4.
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
          // Only 0 and 1 are stored here; any other value, 2 included, is read and dropped,
          // leaving device unchanged.
          switch (value) {
          case 0:
          case 1:
            this.device = value;
          }

          break;
        case 42:
          this.info_ = input.h();
          this.bitField0_ |= 1;
          break;
        case 53:
          this.siteid_ = input.e();
          this.bitField0_ |= 2;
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

    public static Login$agt_getcomlist_ack$vst_node parseFrom(byte[] data) {
      return f.mergeFrom(new Login$agt_getcomlist_ack$vst_node(), data);
    }

    public static Login$agt_getcomlist_ack$vst_node parseFrom(a input) {
      return new Login$agt_getcomlist_ack$vst_node().mergeFrom(input);
    }
}
