/*
 * Holds a user, eid, nickname, device, status and an optional tab byte array, and moves them
 * between an a input and a b output. mergeFrom loops over tags until it sees 0 or h.a returns
 * false. writeTo emits fields 1 to 6 in order, and computeSerializedSize adds them up under the
 * same conditions. eid, nickname, device and status are written every time, user only when
 * non-null, and tab only when bit 1 of bitField0_ is set.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$notify_agt_stat extends f {
   /**
    * Created at most once by emptyArray and then handed to every caller; volatile so the unlocked
    * null check sees the array only after it is assigned.
    */
   private static volatile Login$notify_agt_stat[] _emptyArray;
   /**
    * Only bit value 1 is used, marking tab as set by setTab or by mergeFrom.
    */
   private int bitField0_;
   public int device;
   public int eid;
   public byte[] nickname;
   public int status;
   private byte[] tab_;
   public CgTypes$User user;

   public Login$notify_agt_stat() {
      this.clear();
   }

   public static Login$notify_agt_stat[] emptyArray() {
      if(_emptyArray == null) {
         Object lock = d.a;
         synchronized(lock) {
            if(_emptyArray == null) {
               _emptyArray = new Login$notify_agt_stat[0];
            }
         }
      }

      return _emptyArray;
   }

   public static Login$notify_agt_stat parseFrom(a input) {
      return (new Login$notify_agt_stat()).mergeFrom(input);
   }

   public static Login$notify_agt_stat parseFrom(byte[] data) {
      return (Login$notify_agt_stat)f.mergeFrom(new Login$notify_agt_stat(), data);
   }

   /**
    * The constructor calls this, so a new instance and a cleared one start the same: no user, zero
    * ints, h.h byte arrays and no presence bit.
    */
   public Login$notify_agt_stat clear() {
      this.bitField0_ = 0;
      this.user = null;
      this.eid = 0;
      this.nickname = h.h;
      this.device = 0;
      this.status = 0;
      this.tab_ = h.h;
      this.cachedSize = -1;
      return this;
   }

   public Login$notify_agt_stat clearTab() {
      this.tab_ = h.h;
      int bits = this.bitField0_;
      // & -2 clears only the lowest bit, e.g. 3 & -2 = 2, so hasTab turns false while any higher
      // bits would survive.
      this.bitField0_ = bits & -2;
      return this;
   }

   /**
    * Must stay in step with writeTo: the same null check on user and the same presence test on
    * tab, or the computed size and the written bytes disagree.
    */
   protected int computeSerializedSize() {
      int baseSize = super.computeSerializedSize();
      int size;
      if(this.user != null) {
         size = baseSize + b.b(1, this.user);
      } else {
         size = baseSize;
      }

      size = size + b.e(2, this.eid) + b.b(3, this.nickname) + b.d(4, this.device) + b.d(5, this.status);
      if((this.bitField0_ & 1) != 0) {
         size += b.b(6, this.tab_);
      }

      return size;
   }

   public byte[] getTab() {
      return this.tab_;
   }

   public boolean hasTab() {
      int bits = this.bitField0_;
      boolean result = false;
      if((bits & 1) != 0) {
         result = true;
      }

      return result;
   }

   /**
    * A member seen twice keeps its last value, except user, which is created once and then merged
    * into.
    */
   public Login$notify_agt_stat mergeFrom(a input) {
      while(true) {
         int tag = input.a();
         switch(tag) {
         case 0:
            return this;
         case 10:
            if(this.user == null) {
               this.user = new CgTypes$User();
            }

            input.a(this.user);
            break;
         case 21:
            this.eid = input.e();
            break;
         case 26:
            this.nickname = input.h();
            break;
         case 32:
            // only known enum values are accepted
            int deviceValue = input.c();
            // A value outside 0 to 2 is read and dropped, so device keeps its previous value, 0
            // after clear().
            switch(deviceValue) {
            case 0:
            case 1:
            case 2:
               this.device = deviceValue;
            }
            break;
         case 40:
            int statusValue = input.c();
            // The same filter for status allows 0 to 3; for example 7 is consumed but status stays
            // unchanged.
            switch(statusValue) {
            case 0:
            case 1:
            case 2:
            case 3:
               this.status = statusValue;
            }
            break;
         case 50:
            this.tab_ = input.h();
            int bits = this.bitField0_;
            this.bitField0_ = bits | 1;
            break;
         // Unhandled tags are passed to h.a; a false result stops parsing and returns what has
         // been merged so far.
         default:
            if(!h.a(input, tag)) {
               return this;
            }
         }
      }
   }

   /**
    * Null is refused, so a tab marked as set is never null.
    */
   public Login$notify_agt_stat setTab(byte[] tab) {
      if(tab == null) {
         throw new NullPointerException();
      } else {
         this.tab_ = tab;
         int bits = this.bitField0_;
         this.bitField0_ = bits | 1;
         return this;
      }
   }

   public void writeTo(b output) throws c {
      if(this.user != null) {
         output.a(1, this.user);
      }

      output.b(2, this.eid);
      output.a(3, this.nickname);
      output.a(4, this.device);
      output.a(5, this.status);
      if((this.bitField0_ & 1) != 0) {
         output.a(6, this.tab_);
      }

      super.writeTo(output);
   }
}
