/*
 * Holds a message with a user sub-message, two enumerated ints and four optional fields
 * (timestamp, session id, info, site id), and converts it to and from a tagged field stream.
 * writeTo and computeSerializedSize walk the same fields in the same order and under the same
 * conditions. mergeFrom reads tags until it meets tag 0 and fills the matching fields. The
 * optional fields record their presence in bitField0_, so set, clear, parse and write all go
 * through that one int, while user, device and stat carry no presence bit. Instances start cleared
 * because the constructor calls clear().
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

 public  final class Login$agt_getcomstat_ack$vst_node extends f
 {
   /**
    * Shared zero-length array, created on the first call to emptyArray(); it is volatile so the
    * double-checked lock below publishes it.
    */
   private static volatile Login$agt_getcomstat_ack$vst_node[] _emptyArray;
   /**
    * Presence bits for the optional fields: 1 is timestamp, 2 is sessionid, 4 is info and 8 is
    * siteid. writeTo and computeSerializedSize skip a field whose bit is off.
    */
   private int bitField0_;
   public CgTypes$User user;
   public int device;
   public int stat;
   private long timestamp_;
   private byte[] sessionid_;
   private byte[] info_;
   private int siteid_;

   public Login$agt_getcomstat_ack$vst_node()
   {
     clear();
   }

   public static Login$agt_getcomstat_ack$vst_node[] emptyArray()
   {
     // The null check runs once without the lock and again inside it, so callers that arrive
     // together on the first call still end up with a single array.
     if (_emptyArray == null)
       synchronized (d.a)
       {
         if (_emptyArray == null)
           _emptyArray = new Login$agt_getcomstat_ack$vst_node[0];
       }
     return _emptyArray;
   }

   public Login$agt_getcomstat_ack$vst_node clear()
   {
     // Resets every field and presence bit, so an instance can be reused before a new mergeFrom;
     // the constructor relies on this for its starting state.
     this.bitField0_ = 0;
     this.user = null;
     this.device = 0;
     this.stat = 0;
     this.timestamp_ = 0L;
     this.sessionid_ = h.h;
     this.info_ = h.h;
     this.siteid_ = 0;
     this.cachedSize = -1;
     return this;
   }

   public long getTimestamp()
   {
     return this.timestamp_;
   }

   public Login$agt_getcomstat_ack$vst_node setTimestamp(long value)
   {
     this.timestamp_ = value;
     this.bitField0_ |= 1;
     return this;
   }

   public boolean hasTimestamp()
   {
     return (this.bitField0_ & 0x1) != 0;
   }

   public Login$agt_getcomstat_ack$vst_node clearTimestamp()
   {
     this.timestamp_ = 0L;
     // -2 is every bit but 1, so only the timestamp bit is dropped; likewise -3, -5 and -9 below
     // drop bits 2, 4 and 8.
     this.bitField0_ &= -2;
     return this;
   }

   /**
    * Returns the held array itself, not a copy, so changes the caller makes to it show up in the
    * message.
    */
   public byte[] getSessionid()
   {
     return this.sessionid_;
   }

   public Login$agt_getcomstat_ack$vst_node setSessionid(byte[] value)
   {
     // Null is refused, so this field always holds an array and writeTo never receives null for
     // it.
     if (value == null)
       throw new NullPointerException();
     this.sessionid_ = value;
     this.bitField0_ |= 2;
     return this;
   }

   public boolean hasSessionid()
   {
     return (this.bitField0_ & 0x2) != 0;
   }

   public Login$agt_getcomstat_ack$vst_node clearSessionid()
   {
     this.sessionid_ = h.h;
     this.bitField0_ &= -3;
     return this;
   }

   public byte[] getInfo()
   {
     return this.info_;
   }

   public Login$agt_getcomstat_ack$vst_node setInfo(byte[] value)
   {
     if (value == null)
       throw new NullPointerException();
     this.info_ = value;
     this.bitField0_ |= 4;
     return this;
   }

   public boolean hasInfo()
   {
     return (this.bitField0_ & 0x4) != 0;
   }

   public Login$agt_getcomstat_ack$vst_node clearInfo()
   {
     this.info_ = h.h;
     this.bitField0_ &= -5;
     return this;
   }

   public int getSiteid()
   {
     return this.siteid_;
   }

   public Login$agt_getcomstat_ack$vst_node setSiteid(int value)
   {
     this.siteid_ = value;
     this.bitField0_ |= 8;
     return this;
   }

   public boolean hasSiteid()
   {
     return (this.bitField0_ & 0x8) != 0;
   }

   public Login$agt_getcomstat_ack$vst_node clearSiteid()
   {
     this.siteid_ = 0;
     this.bitField0_ &= -9;
     return this;
   }

   public static Login$agt_getcomstat_ack$vst_node parseFrom(a input)
   {
     return new Login$agt_getcomstat_ack$vst_node().mergeFrom(input);
   }

   public static Login$agt_getcomstat_ack$vst_node parseFrom(byte[] data)
   {
     // The byte-array form hands a fresh instance to f.mergeFrom instead of calling mergeFrom(a)
     // directly.
     return f.mergeFrom(new Login$agt_getcomstat_ack$vst_node(), data);
   }

   public void writeTo(b output)
     throws c
   {
     // user is written only when present, but device and stat have no presence bit and are always
     // written, even when 0.
     if (this.user != null)
       output.a(1, this.user);
     output.a(2, this.device);
     output.a(3, this.stat);
     if ((this.bitField0_ & 0x1) != 0)
       output.a(4, this.timestamp_);
     if ((this.bitField0_ & 0x2) != 0)
       output.a(5, this.sessionid_);
     if ((this.bitField0_ & 0x4) != 0)
       output.a(6, this.info_);
     if ((this.bitField0_ & 0x8) != 0)
       output.b(7, this.siteid_);
     super.writeTo(output);
   }

   protected int computeSerializedSize()
   {
     // Must count exactly the fields writeTo writes, under the same conditions; changing one
     // method without the other makes the two disagree.
     int size = super.computeSerializedSize();
     if (this.user != null)
       size += b.b(1, this.user);
     size += b.d(2, this.device);
     size += b.d(3, this.stat);
     if ((this.bitField0_ & 0x1) != 0)
       size += b.c(4, this.timestamp_);
     if ((this.bitField0_ & 0x2) != 0)
       size += b.b(5, this.sessionid_);
     if ((this.bitField0_ & 0x4) != 0)
       size += b.b(6, this.info_);
     if ((this.bitField0_ & 0x8) != 0)
       size += b.e(7, this.siteid_);
     return size;
   }

   public Login$agt_getcomstat_ack$vst_node mergeFrom(a input)
   {
     while (true)
     {
       // Tag 0 ends the loop. Every other tag is the field number times 8 plus a type in the low
       // three bits, so 10 is field 1, 33 is field 4 (4*8+1) and 61 is field 7 (7*8+5), matching
       // the numbers writeTo uses.
       int tag = input.a();
       switch (tag)
       {
       case 0:
         return this;
       case 10:
         // An existing user object is passed in rather than replaced, so a second occurrence of
         // field 1 is read into the same object.
         if (this.user == null)
           this.user = new CgTypes$User();
         input.a(this.user);
         break;
       case 16:
       {
         // Unknown enum values are ignored
         int value = input.c();
         // Only 0 and 1 are stored; any other value, such as 5, leaves device at whatever it held
         // before.
         switch (value)
         {
         case 0:
         case 1:
           this.device = value;
         }
         break;
       }
       case 24:
       {
         int value = input.c();
         // stat accepts 0 through 6; a value such as 7 is dropped and the old stat is kept.
         switch (value)
         {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
           this.stat = value;
         }
         break;
       }
       case 33:
         this.timestamp_ = input.d();
         this.bitField0_ |= 1;
         break;
       case 42:
         this.sessionid_ = input.h();
         this.bitField0_ |= 2;
         break;
       case 50:
         this.info_ = input.h();
         this.bitField0_ |= 4;
         break;
       case 61:
         this.siteid_ = input.e();
         this.bitField0_ |= 8;
         break;
       default:
         // Any other tag goes to h.a; when that returns false, the message is returned as read so
         // far.
         if (!h.a(input, tag))
           return this;
         break;
       }
     }
   }
 }
