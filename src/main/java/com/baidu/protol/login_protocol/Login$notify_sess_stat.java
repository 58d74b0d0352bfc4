/*
 * Carries a session's state: session id, eid, a vst user, two repeated lists (csrs change nodes
 * and toids users) and five optional members whose presence sits in bitField0_. mergeFrom reads
 * tags until 0 or a false h.a result. Repeated runs are appended to the arrays already held, and
 * singular members are overwritten. writeTo emits fields 1 to 10 in number order.
 * computeSerializedSize walks the same members with the same presence, null and empty checks.
 * Setters and clear methods keep each optional value and its bit in step.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.baidu.protol.sess.SessBody$MsgBody$ChangeSessionNode;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$notify_sess_stat extends f {
   private static volatile Login$notify_sess_stat[] _emptyArray;
   private byte[] action_;
   private byte[] adata_;
   /**
    * Presence bits: 1 siteid, 2 info, 4 action, 8 reason, 16 adata; sessionid, eid and the lists
    * have no bit.
    */
   private int bitField0_;
   /**
    * Set to an empty array by clear and grown by mergeFrom; null entries are skipped when sizing
    * and writing.
    */
   public SessBody$MsgBody$ChangeSessionNode[] csrs;
   public int eid;
   private byte[] info_;
   private byte[] reason_;
   public byte[] sessionid;
   private int siteid_;
   /**
    * Follows the same rules as csrs: it starts empty, is appended to while parsing, and null
    * entries are skipped.
    */
   public CgTypes$User[] toids;
   public CgTypes$User vst;

   public Login$notify_sess_stat() {
      this.clear();
   }

   public static Login$notify_sess_stat[] emptyArray() {
      if(_emptyArray == null) {
         Object lock = d.a;
         synchronized(lock) {
            if(_emptyArray == null) {
               _emptyArray = new Login$notify_sess_stat[0];
            }
         }
      }

      return _emptyArray;
   }

   public static Login$notify_sess_stat parseFrom(a input) {
      return (new Login$notify_sess_stat()).mergeFrom(input);
   }

   public static Login$notify_sess_stat parseFrom(byte[] data) {
      return (Login$notify_sess_stat)f.mergeFrom(new Login$notify_sess_stat(), data);
   }

   /**
    * Resets every member and bit; the lists become the shared empty arrays from each element
    * type's emptyArray.
    */
   public Login$notify_sess_stat clear() {
      this.bitField0_ = 0;
      this.sessionid = h.h;
      this.eid = 0;
      this.vst = null;
      this.siteid_ = 0;
      this.csrs = SessBody$MsgBody$ChangeSessionNode.emptyArray();
      this.info_ = h.h;
      this.action_ = h.h;
      this.reason_ = h.h;
      this.toids = CgTypes$User.emptyArray();
      this.adata_ = h.h;
      this.cachedSize = -1;
      return this;
   }

   public Login$notify_sess_stat clearAction() {
      this.action_ = h.h;
      int bits = this.bitField0_;
      // & -5 clears bit value 4 only, e.g. siteid plus action is 5, and 5 & -5 = 1, so hasSiteid
      // stays true.
      this.bitField0_ = bits & -5;
      return this;
   }

   public Login$notify_sess_stat clearAdata() {
      this.adata_ = h.h;
      int bits = this.bitField0_;
      // & -17 clears bit value 16, e.g. 31 & -17 = 15.
      this.bitField0_ = bits & -17;
      return this;
   }

   public Login$notify_sess_stat clearInfo() {
      this.info_ = h.h;
      int bits = this.bitField0_;
      // & -3 clears bit value 2 only.
      this.bitField0_ = bits & -3;
      return this;
   }

   public Login$notify_sess_stat clearReason() {
      this.reason_ = h.h;
      int bits = this.bitField0_;
      // & -9 clears bit value 8 only.
      this.bitField0_ = bits & -9;
      return this;
   }

   public Login$notify_sess_stat clearSiteid() {
      this.siteid_ = 0;
      int bits = this.bitField0_;
      // & -2 clears bit value 1, so hasSiteid is false even if siteid_ was 0 already.
      this.bitField0_ = bits & -2;
      return this;
   }

   /**
    * Each test here must match writeTo exactly, including skipping null list entries, or the size
    * disagrees with the bytes written.
    */
   protected int computeSerializedSize() {
      int firstIndex = 0;
      int size = super.computeSerializedSize() + b.b(1, this.sessionid) + b.e(2, this.eid);
      if(this.vst != null) {
         size += b.b(3, this.vst);
      }

      if((this.bitField0_ & 1) != 0) {
         size += b.e(4, this.siteid_);
      }

      int nodeIndex;
      if(this.csrs != null && this.csrs.length > 0) {
         for(nodeIndex = 0; nodeIndex < this.csrs.length; ++nodeIndex) {
            SessBody$MsgBody$ChangeSessionNode node = this.csrs[nodeIndex];
            if(node != null) {
               size += b.b(5, node);
            }
         }
      }

      if((this.bitField0_ & 2) != 0) {
         size += b.b(6, this.info_);
      }

      if((this.bitField0_ & 4) != 0) {
         size += b.b(7, this.action_);
      }

      if((this.bitField0_ & 8) != 0) {
         size += b.b(8, this.reason_);
      }

      int userIndex;
      if(this.toids != null && this.toids.length > 0) {
         // firstIndex is 0, so every element of toids is visited.
         for(userIndex = firstIndex; userIndex < this.toids.length; ++userIndex) {
            CgTypes$User user = this.toids[userIndex];
            if(user != null) {
               size += b.b(9, user);
            }
         }
      }

      int total;
      // adata is counted last, matching its place at the end of writeTo.
      if((this.bitField0_ & 16) != 0) {
         total = size + b.b(10, this.adata_);
      } else {
         total = size;
      }

      return total;
   }

   public byte[] getAction() {
      return this.action_;
   }

   public byte[] getAdata() {
      return this.adata_;
   }

   public byte[] getInfo() {
      return this.info_;
   }

   public byte[] getReason() {
      return this.reason_;
   }

   public int getSiteid() {
      return this.siteid_;
   }

   public boolean hasAction() {
      int bits = this.bitField0_;
      boolean result = false;
      if((bits & 4) != 0) {
         result = true;
      }

      return result;
   }

   public boolean hasAdata() {
      int bits = this.bitField0_;
      boolean result = false;
      if((bits & 16) != 0) {
         result = true;
      }

      return result;
   }

   public boolean hasInfo() {
      int bits = this.bitField0_;
      boolean result = false;
      if((bits & 2) != 0) {
         result = true;
      }

      return result;
   }

   public boolean hasReason() {
      int bits = this.bitField0_;
      boolean result = false;
      if((bits & 8) != 0) {
         result = true;
      }

      return result;
   }

   public boolean hasSiteid() {
      int bits = this.bitField0_;
      boolean result = false;
      if((bits & 1) != 0) {
         result = true;
      }

      return result;
   }

   /**
    * Cases that consume a value use continue to read the next tag; only tag 0 and the default case
    * fall through to the keepReading check below.
    */
   public Login$notify_sess_stat mergeFrom(a input) {
      while(true) {
         int tag = input.a();
         SessBody$MsgBody$ChangeSessionNode[] nodes;
         boolean keepReading;
         int count;
         int index;
         switch(tag) {
         case 0:
            keepReading = false;
            break;
         case 10:
            this.sessionid = input.h();
            continue;
         case 21:
            this.eid = input.e();
            continue;
         case 26:
            // An existing vst is merged into, not replaced.
            if(this.vst == null) {
               this.vst = new CgTypes$User();
            }

            input.a(this.vst);
            continue;
         // Reading siteid sets its bit, so hasSiteid is true even when the value read is 0.
         case 37:
            this.siteid_ = input.e();
            int siteidBits = this.bitField0_;
            this.bitField0_ = siteidBits | 1;
            continue;
         case 42:
            // repeated field: append the elements of this run to the existing ones
            count = h.b(input, 42);
            // index starts at the current length, so elements from earlier runs or earlier merges
            // are kept in front.
            if(this.csrs == null) {
               index = 0;
            } else {
               index = this.csrs.length;
            }

            // For example, 2 existing nodes and count 3 give an array of 5: slots 0 and 1 are
            // copied, and slots 2 to 4 are filled below.
            nodes = new SessBody$MsgBody$ChangeSessionNode[count + index];
            if(index != 0) {
               System.arraycopy(this.csrs, 0, nodes, 0, index);
            }

            while(true) {
               // The last slot is filled here without the extra input.a() call, and only then does
               // the new array replace csrs.
               if(index >= nodes.length - 1) {
                  nodes[index] = new SessBody$MsgBody$ChangeSessionNode();
                  input.a(nodes[index]);
                  this.csrs = nodes;
                  break;
               }

               nodes[index] = new SessBody$MsgBody$ChangeSessionNode();
               input.a(nodes[index]);
               // Between elements, input.a() is called and its result discarded, before the next
               // element is read.
               input.a();
               ++index;
            }
            continue;
         case 50:
            this.info_ = input.h();
            int infoBits = this.bitField0_;
            this.bitField0_ = infoBits | 2;
            continue;
         case 58:
            this.action_ = input.h();
            int actionBits = this.bitField0_;
            this.bitField0_ = actionBits | 4;
            continue;
         case 66:
            this.reason_ = input.h();
            int reasonBits = this.bitField0_;
            this.bitField0_ = reasonBits | 8;
            continue;
         case 74:
            // The same append-and-grow scheme as csrs, applied to toids for tag 74.
            count = h.b(input, 74);
            if(this.toids == null) {
               index = 0;
            } else {
               index = this.toids.length;
            }

            CgTypes$User[] users = new CgTypes$User[count + index];
            if(index != 0) {
               System.arraycopy(this.toids, 0, users, 0, index);
            }

            while(true) {
               if(index >= users.length - 1) {
                  users[index] = new CgTypes$User();
                  input.a(users[index]);
                  this.toids = users;
                  break;
               }

               users[index] = new CgTypes$User();
               input.a(users[index]);
               input.a();
               ++index;
            }
            continue;
         case 82:
            this.adata_ = input.h();
            int adataBits = this.bitField0_;
            this.bitField0_ = adataBits | 16;
            continue;
         // Any other tag goes to h.a, whose result decides whether the loop continues.
         default:
            keepReading = h.a(input, tag);
         }

         if(!keepReading) {
            return this;
         }
      }
   }

   /**
    * Null is refused, so a member whose bit is set is never null; setAdata, setInfo and setReason
    * follow the same rule.
    */
   public Login$notify_sess_stat setAction(byte[] action) {
      if(action == null) {
         throw new NullPointerException();
      } else {
         this.action_ = action;
         int bits = this.bitField0_;
         this.bitField0_ = bits | 4;
         return this;
      }
   }

   public Login$notify_sess_stat setAdata(byte[] adata) {
      if(adata == null) {
         throw new NullPointerException();
      } else {
         this.adata_ = adata;
         int bits = this.bitField0_;
         this.bitField0_ = bits | 16;
         return this;
      }
   }

   public Login$notify_sess_stat setInfo(byte[] info) {
      if(info == null) {
         throw new NullPointerException();
      } else {
         this.info_ = info;
         int bits = this.bitField0_;
         this.bitField0_ = bits | 2;
         return this;
      }
   }

   public Login$notify_sess_stat setReason(byte[] reason) {
      if(reason == null) {
         throw new NullPointerException();
      } else {
         this.reason_ = reason;
         int bits = this.bitField0_;
         this.bitField0_ = bits | 8;
         return this;
      }
   }

   /**
    * Any int, 0 included, is accepted and marks siteid as present, so it will be written.
    */
   public Login$notify_sess_stat setSiteid(int siteid) {
      this.siteid_ = siteid;
      int bits = this.bitField0_;
      this.bitField0_ = bits | 1;
      return this;
   }

   /**
    * Writes in field order 1 to 10; sessionid and eid are always written, and vst and the optional
    * members only when non-null or flagged.
    */
   public void writeTo(b output) throws c {
      int firstIndex = 0;
      output.a(1, this.sessionid);
      output.b(2, this.eid);
      if(this.vst != null) {
         output.a(3, this.vst);
      }

      if((this.bitField0_ & 1) != 0) {
         output.b(4, this.siteid_);
      }

      if(this.csrs != null && this.csrs.length > 0) {
         for(int nodeIndex = 0; nodeIndex < this.csrs.length; ++nodeIndex) {
            SessBody$MsgBody$ChangeSessionNode node = this.csrs[nodeIndex];
            if(node != null) {
               output.a(5, node);
            }
         }
      }

      if((this.bitField0_ & 2) != 0) {
         output.a(6, this.info_);
      }

      if((this.bitField0_ & 4) != 0) {
         output.a(7, this.action_);
      }

      if((this.bitField0_ & 8) != 0) {
         output.a(8, this.reason_);
      }

      if(this.toids != null && this.toids.length > 0) {
         for(int userIndex = firstIndex; userIndex < this.toids.length; ++userIndex) {
            CgTypes$User user = this.toids[userIndex];
            if(user != null) {
               output.a(9, user);
            }
         }
      }

      if((this.bitField0_ & 16) != 0) {
         output.a(10, this.adata_);
      }

      super.writeTo(output);
   }
}
