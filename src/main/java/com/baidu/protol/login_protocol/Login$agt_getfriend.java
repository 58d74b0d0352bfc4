/*
 * Holds a small request message with a user sub-message and an int eid, and converts it to and
 * from a tagged field stream. writeTo and computeSerializedSize cover fields 1 and 2, and
 * mergeFrom reads tags 10 and 21 until it meets tag 0. Neither field has a presence bit: eid is
 * always written, and user only when it is non-null.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

 public  final class Login$agt_getfriend extends f
 {
   private static volatile Login$agt_getfriend[] _emptyArray;
   public CgTypes$User user;
   public int eid;

   public Login$agt_getfriend()
   {
     clear();
   }

   public static Login$agt_getfriend[] emptyArray()
   {
     if (_emptyArray == null)
       synchronized (d.a)
       {
         if (_emptyArray == null)
           _emptyArray = new Login$agt_getfriend[0];
       }
     return _emptyArray;
   }

   public Login$agt_getfriend clear()
   {
     // clear() is the constructor's only step, so a new message has no user and an eid of 0.
     this.user = null;
     this.eid = 0;
     this.cachedSize = -1;
     return this;
   }

   public static Login$agt_getfriend parseFrom(a input)
   {
     return new Login$agt_getfriend().mergeFrom(input);
   }

   public static Login$agt_getfriend parseFrom(byte[] data)
   {
     return f.mergeFrom(new Login$agt_getfriend(), data);
   }

   public void writeTo(b output)
     throws c
   {
     if (this.user != null)
       output.a(1, this.user);
     output.b(2, this.eid);
     super.writeTo(output);
   }

   protected int computeSerializedSize()
   {
     int size = super.computeSerializedSize();
     if (this.user != null)
       size += b.b(1, this.user);
     size += b.e(2, this.eid);
     return size;
   }

   public Login$agt_getfriend mergeFrom(a input)
   {
     while (true)
     {
       int tag = input.a();
       switch (tag)
       {
       case 0:
         return this;
       case 10:
         // An existing user is read into rather than replaced, so repeated field 1 entries land in
         // one object.
         if (this.user == null)
           this.user = new CgTypes$User();
         input.a(this.user);
         break;
       case 21:
         // Tag 21 is field 2 (2*8+5), the number writeTo uses for eid.
         this.eid = input.e();
         break;
       default:
         if (!h.a(input, tag))
           return this;
         break;
       }
     }
   }
 }
