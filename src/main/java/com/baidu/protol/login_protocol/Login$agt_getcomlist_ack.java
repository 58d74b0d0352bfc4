/*
 * Holds the reply to a list request: an integer result, an optional reason, a nested user, group
 * id and name, repeated visitor and csr entries, and an optional token. It converts that reply to
 * and from serialized bytes. The constructor runs clear, which sets both lists to shared empty
 * arrays rather than null. writeTo and computeSerializedSize emit one field-6 or field-7 record
 * per non-null list element. mergeFrom appends to the lists on each repeated run of tags, and both
 * parseFrom methods start it on a fresh instance.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomlist_ack extends f
{
    public int result;
    private byte[] reason_;
    public CgTypes$User user;
    public byte[] groupid;
    public byte[] groupname;
    public Login$agt_getcomlist_ack$vst_node[] visitors;
    public Login$agt_getcomlist_ack$csr_node[] csrs;
    private byte[] token_;
    /**
     * Bit 0 marks reason as present and bit 1 marks token; the setters, clearers and mergeFrom
     * each touch only their own bit.
     */
    private int bitField0_;
    private static volatile Login$agt_getcomlist_ack[] _emptyArray;

    public static Login$agt_getcomlist_ack[] emptyArray()
    {
      if (_emptyArray == null) {
          synchronized (com.google.a.a.d.a)
          {
            if (_emptyArray == null) {
              _emptyArray = new Login$agt_getcomlist_ack[0];
            }
          }
      }
      return _emptyArray;
    }

    public byte[] getReason() {
      return this.reason_;
    }

    public Login$agt_getcomlist_ack setReason(byte[] value) {
      if (value == null)
      {
        throw new NullPointerException();
      }
      this.reason_ = value;
      this.bitField0_ |= 1;
      return this;
    }

    public boolean hasReason() {
      return (this.bitField0_ & 0x1) != 0;
    }

    public Login$agt_getcomlist_ack clearReason()
    {
      this.reason_ = h.h;
      this.bitField0_ &= -2;
      return this;
    }

    public byte[] getToken() {
      return this.token_;
    }

    public Login$agt_getcomlist_ack setToken(byte[] value) {
      if (value == null)
      {
        throw new NullPointerException();
      }
      this.token_ = value;
      this.bitField0_ |= 2;
      return this;
    }

    public boolean hasToken() {
      return (this.bitField0_ & 0x2) != 0;
    }

    public Login$agt_getcomlist_ack clearToken()
    {
      this.token_ = h.h;
      // -3 keeps every bit but bit 1; e.g. 3 becomes 1, so hasReason stays true.
      this.bitField0_ &= -3;
      return this;
    }

    public Login$agt_getcomlist_ack() {
      clear();
    }

    public Login$agt_getcomlist_ack clear()
    {
      this.bitField0_ = 0;
      this.result = 0;
      this.reason_ = h.h;
      this.user = null;
      this.groupid = h.h;
      this.groupname = h.h;
      // The shared empty arrays from emptyArray let the writers' length checks skip both lists
      // with no allocation per message.
      this.visitors = Login$agt_getcomlist_ack$vst_node.emptyArray();
      this.csrs = Login$agt_getcomlist_ack$csr_node.emptyArray();
      this.token_ = h.h;
      this.cachedSize = -1;
      return this;
    }

    public void writeTo(b output)
      throws c
    {
      // result, groupid and groupname are written unconditionally; user only when non-null, reason
      // and token only when flagged.
      output.b(1, this.result);
      if ((this.bitField0_ & 0x1) != 0) {
        output.a(2, this.reason_);
      }
      if (this.user != null) {
        output.a(3, this.user);
      }
      output.a(4, this.groupid);
      output.a(5, this.groupname);
      // Each non-null element becomes its own field-6 record; null slots are skipped, so they
      // vanish after a round trip.
      if ((this.visitors != null) && (this.visitors.length > 0)) {
        for (int i = 0; i < this.visitors.length; i++) {
          Login$agt_getcomlist_ack$vst_node element = this.visitors[i];
          if (element != null) {
            output.a(6, element);
          }
        }
      }
      if ((this.csrs != null) && (this.csrs.length > 0)) {
        for (int i = 0; i < this.csrs.length; i++) {
          Login$agt_getcomlist_ack$csr_node element = this.csrs[i];
          if (element != null) {
            output.a(7, element);
          }
        }
      }
      if ((this.bitField0_ & 0x2) != 0) {
        output.a(8, this.token_);
      }
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += b.e(1, this.result);
      if ((this.bitField0_ & 0x1) != 0) {
        size += b.b(2, this.reason_);
      }
      if (this.user != null) {
        size += b.b(3, this.user);
      }
      size += b.b(4, this.groupid);
      size += b.b(5, this.groupname);
      // Must skip the same null elements as writeTo, or the computed size would disagree with the
      // bytes written.
      if ((this.visitors != null) && (this.visitors.length > 0)) {
        for (int i = 0; i < this.visitors.length; i++) {
          Login$agt_getcomlist_ack$vst_node element = this.visitors[i];
          if (element != null) {
            size += b.b(6, element);
          }
        }
      }
      if ((this.csrs != null) && (this.csrs.length > 0)) {
        for (int i = 0; i < this.csrs.length; i++) {
          Login$agt_getcomlist_ack$csr_node element = this.csrs[i];
          if (element != null) {
            size += b.b(7, element);
          }
        }
      }
      if ((this.bitField0_ & 0x2) != 0) {
        size += b.b(8, this.token_);
      }
      return size;
    }

    public Login$agt_getcomlist_ack mergeFrom(a input)
    {
      while (true)
      {
        int tag = input.a();
        // Labels pair with writeTo field numbers as number times eight plus a wire-type code, e.g.
        // 13 is field 1, 50 field 6, 58 field 7 and 66 field 8.
        switch (tag) {
        case 0:
          return this;
        case 13:
          this.result = input.e();
          break;
        case 18:
          this.reason_ = input.h();
          this.bitField0_ |= 1;
          break;
        case 26:
          if (this.user == null) {
            this.user = new CgTypes$User();
          }
          input.a(this.user);
          break;
        case 34:
          this.groupid = input.h();
          break;
        case 42:
          this.groupname = input.h();
          break;
        case 50:
        {
          // arrayLength is the count of new elements, and i starts past the existing ones so new
          // entries are appended, not replacing the old.
          int arrayLength = h.b(input, 50);
          int i = this.visitors == null ? 0 : this.visitors.length;

          // E.g. 2 existing visitors and arrayLength 3 give a 5-slot array; slots 0 and 1 are
          // copied, slots 2 and 3 are filled in the loop and slot 4 after it.
          Login$agt_getcomlist_ack$vst_node[] newArray = new Login$agt_getcomlist_ack$vst_node[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.visitors, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Login$agt_getcomlist_ack$vst_node();
            input.a(newArray[i]);
            // The call that reads tags at the top of the outer loop is repeated here with its
            // result dropped, stepping past the tag before the next element.
            input.a();
          }
          // The last element is read without consuming a following tag, because the outer loop
          // reads the next tag itself.
          newArray[i] = new Login$agt_getcomlist_ack$vst_node();
          input.a(newArray[i]);
          this.visitors = newArray;
          break;
        }
        case 58:
        {
          // Same append scheme as the visitors case, for csr entries under label 58.
          int arrayLength = h.b(input, 58);
          int i = this.csrs == null ? 0 : this.csrs.length;

          Login$agt_getcomlist_ack$csr_node[] newArray = new Login$agt_getcomlist_ack$csr_node[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.csrs, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Login$agt_getcomlist_ack$csr_node();
            input.a(newArray[i]);
            input.a();
          }
          newArray[i] = new Login$agt_getcomlist_ack$csr_node();
          input.a(newArray[i]);
          this.csrs = newArray;
          break;
        }
        case 66:
          this.token_ = input.h();
          this.bitField0_ |= 2;
          break;
        default:
          // For an unlisted tag, a false result from h.a ends parsing and returns the reply as
          // read so far.
          if (h.a(input, tag))
            break;
          return this;
        }
      }
    }

    public static Login$agt_getcomlist_ack parseFrom(byte[] data) {
      return f.mergeFrom(new Login$agt_getcomlist_ack(), data);
    }

    public static Login$agt_getcomlist_ack parseFrom(a input) {
      return new Login$agt_getcomlist_ack().mergeFrom(input);
    }
}
