/*
 * Holds a user, a reason number and an optional tab byte array, and reads or writes them with the
 * same pattern as the other login notifications. mergeFrom fills members by tag until a 0 tag or a
 * false h.a result. writeTo emits user when non-null, reason every time, and tab only when its
 * presence bit is set. computeSerializedSize counts the same fields under the same tests.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$notify_kickout extends f {
   /**
    * Filled once under the d.a lock by emptyArray and shared after that.
    */
   private static volatile Login$notify_kickout[] _emptyArray;
   /**
    * Bit value 1 records whether tab was set; clear and clearTab reset it.
    */
   private int bitField0_;
   public int reason;
   private byte[] tab_;
   public CgTypes$User user;

   public Login$notify_kickout() {
      this.clear();
   }

   public static Login$notify_kickout[] emptyArray() {
      if(_emptyArray == null) {
         Object lock = d.a;
         synchronized(lock) {
            if(_emptyArray == null) {
               _emptyArray = new Login$notify_kickout[0];
            }
         }
      }

      return _emptyArray;
   }

   public static Login$notify_kickout parseFrom(a input) {
      return (new Login$notify_kickout()).mergeFrom(input);
   }

   public static Login$notify_kickout parseFrom(byte[] data) {
      return (Login$notify_kickout)f.mergeFrom(new Login$notify_kickout(), data);
   }

   /**
    * Also run from the constructor, so every fresh instance has a null user, reason 0 and no tab
    * bit.
    */
   public Login$notify_kickout clear() {
      this.bitField0_ = 0;
      this.user = null;
      this.reason = 0;
      this.tab_ = h.h;
      this.cachedSize = -1;
      return this;
   }

   public Login$notify_kickout clearTab() {
      this.tab_ = h.h;
      int bits = this.bitField0_;
      // bits & -2 drops bit value 1 only, e.g. 1 & -2 = 0.
      this.bitField0_ = bits & -2;
      return this;
   }

   /**
    * Mirrors writeTo; changing one test without the other makes the size disagree with what is
    * written.
    */
   protected int computeSerializedSize() {
      int baseSize = super.computeSerializedSize();
      int size;
      if(this.user != null) {
         size = baseSize + b.b(1, this.user);
      } else {
         size = baseSize;
      }

      size += b.e(2, this.reason);
      if((this.bitField0_ & 1) != 0) {
         size += b.b(3, this.tab_);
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
    * Here tag 26 carries tab (field 3), not a nickname as in notify_agt_stat, so the cases cannot
    * be copied between the classes.
    */
   public Login$notify_kickout mergeFrom(a input) {
      while(true) {
         int tag = input.a();
         switch(tag) {
         case 0:
            return this;
         case 10:
            // An existing user is kept and merged into rather than replaced.
            if(this.user == null) {
               this.user = new CgTypes$User();
            }

            input.a(this.user);
            break;
         case 21:
            this.reason = input.e();
            break;
         case 26:
            this.tab_ = input.h();
            int bits = this.bitField0_;
            this.bitField0_ = bits | 1;
            break;
         // A false result from h.a ends the loop early and returns the partly filled message.
         default:
            if(!h.a(input, tag)) {
               return this;
            }
         }
      }
   }

   /**
    * Null throws NullPointerException before any state changes.
    */
   public Login$notify_kickout setTab(byte[] tab) {
      if(tab == null) {
         throw new NullPointerException();
      } else {
         this.tab_ = tab;
         int bits = this.bitField0_;
         this.bitField0_ = bits | 1;
         return this;
      }
   }

   /**
    * Field order 1, 2, 3 matches the tag order mergeFrom handles.
    */
   public void writeTo(b output) throws c {
      if(this.user != null) {
         output.a(1, this.user);
      }

      output.b(2, this.reason);
      if((this.bitField0_ & 1) != 0) {
         output.a(3, this.tab_);
      }

      super.writeTo(output);
   }
}
