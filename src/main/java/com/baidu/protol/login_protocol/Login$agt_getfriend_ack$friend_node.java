/*
 * Holds one list entry with a user sub-message, nickname and group id byte fields, an int eid and
 * an enumerated status, and converts it to and from a tagged field stream. No field has a presence
 * bit, so writeTo writes nickname, eid, groupid and status on every call and skips only a null
 * friend, and computeSerializedSize counts the same set. mergeFrom reads tags until it meets 0,
 * storing each recognised field.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

 public  final class Login$agt_getfriend_ack$friend_node extends f
 {
   private static volatile Login$agt_getfriend_ack$friend_node[] _emptyArray;
   public CgTypes$User friend;
   /**
    * writeTo passes this field on whether or not it was ever set; clear() starts it at h.h.
    */
   public byte[] nickname;
   public int eid;
   public byte[] groupid;
   public int status;

   public Login$agt_getfriend_ack$friend_node()
   {
     clear();
   }

   public static Login$agt_getfriend_ack$friend_node[] emptyArray()
   {
     if (_emptyArray == null)
       synchronized (d.a)
       {
         if (_emptyArray == null)
           _emptyArray = new Login$agt_getfriend_ack$friend_node[0];
       }
     return _emptyArray;
   }

   public Login$agt_getfriend_ack$friend_node clear()
   {
     this.friend = null;
     this.nickname = h.h;
     this.eid = 0;
     this.groupid = h.h;
     this.status = 0;
     this.cachedSize = -1;
     return this;
   }

   public static Login$agt_getfriend_ack$friend_node parseFrom(a input)
   {
     return new Login$agt_getfriend_ack$friend_node().mergeFrom(input);
   }

   public static Login$agt_getfriend_ack$friend_node parseFrom(byte[] data)
   {
     return f.mergeFrom(new Login$agt_getfriend_ack$friend_node(), data);
   }

   public void writeTo(b output)
     throws c
   {
     if (this.friend != null)
       output.a(1, this.friend);
     output.a(2, this.nickname);
     output.b(3, this.eid);
     output.a(4, this.groupid);
     output.a(5, this.status);
     super.writeTo(output);
   }

   protected int computeSerializedSize()
   {
     int size = super.computeSerializedSize();
     if (this.friend != null)
       size += b.b(1, this.friend);
     size += b.b(2, this.nickname);
     size += b.e(3, this.eid);
     size += b.b(4, this.groupid);
     size += b.d(5, this.status);
     return size;
   }

   public Login$agt_getfriend_ack$friend_node mergeFrom(a input)
   {
     while (true)
     {
       int tag = input.a();
       switch (tag)
       {
       case 0:
         return this;
       case 10:
         // An existing friend object is read into rather than replaced.
         if (this.friend == null)
           this.friend = new CgTypes$User();
         input.a(this.friend);
         break;
       case 18:
         this.nickname = input.h();
         break;
       // Tags map to the field numbers writeTo uses: 29 is field 3 (3*8+5), 34 is field 4 (4*8+2)
       // and 40 is field 5 (5*8).
       case 29:
         this.eid = input.e();
         break;
       case 34:
         this.groupid = input.h();
         break;
       case 40:
         // Unknown enum values are ignored
         int value = input.c();
         // status keeps only 0 through 3; a value such as 4 is dropped and the earlier status
         // stays.
         switch (value)
         {
         case 0:
         case 1:
         case 2:
         case 3:
           this.status = value;
         }
         break;
       default:
         // A false result from h.a ends parsing and returns the entry as read so far.
         if (!h.a(input, tag))
           return this;
         break;
       }
     }
   }
 }
