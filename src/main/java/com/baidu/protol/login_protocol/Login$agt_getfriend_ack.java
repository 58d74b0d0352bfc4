/*
 * Holds a reply with an int result and a repeated list of entry messages, and converts it to and
 * from a tagged field stream. writeTo and computeSerializedSize emit result as field 1 on every
 * call and one field 2 entry per non-null list element. mergeFrom appends incoming entries to
 * friendlist one run at a time, so parsing into a message that already has entries adds to them.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

 public  final class Login$agt_getfriend_ack extends f
 {
   private static volatile Login$agt_getfriend_ack[] _emptyArray;
   public int result;
   /**
    * Starts as the entry type's shared empty array after clear(), not null.
    */
   public Login$agt_getfriend_ack$friend_node[] friendlist;

   public Login$agt_getfriend_ack()
   {
     clear();
   }

   public static Login$agt_getfriend_ack[] emptyArray()
   {
     if (_emptyArray == null)
       synchronized (d.a)
       {
         if (_emptyArray == null)
           _emptyArray = new Login$agt_getfriend_ack[0];
       }
     return _emptyArray;
   }

   public Login$agt_getfriend_ack clear()
   {
     this.result = 0;
     this.friendlist = Login$agt_getfriend_ack$friend_node.emptyArray();
     this.cachedSize = -1;
     return this;
   }

   public static Login$agt_getfriend_ack parseFrom(a input)
   {
     return new Login$agt_getfriend_ack().mergeFrom(input);
   }

   public static Login$agt_getfriend_ack parseFrom(byte[] data)
   {
     return f.mergeFrom(new Login$agt_getfriend_ack(), data);
   }

   public void writeTo(b output)
     throws c
   {
     output.b(1, this.result);
     // Each non-null element is its own field 2 entry; null slots are skipped, and
     // computeSerializedSize skips the same ones.
     if ((this.friendlist != null) && (this.friendlist.length > 0))
       for (int i = 0; i < this.friendlist.length; i++)
       {
         Login$agt_getfriend_ack$friend_node element = this.friendlist[i];
         if (element != null)
           output.a(2, element);
       }
     super.writeTo(output);
   }

   protected int computeSerializedSize()
   {
     int size = super.computeSerializedSize();
     size += b.e(1, this.result);
     if ((this.friendlist != null) && (this.friendlist.length > 0))
       for (int i = 0; i < this.friendlist.length; i++)
       {
         Login$agt_getfriend_ack$friend_node element = this.friendlist[i];
         if (element != null)
           size += b.b(2, element);
       }
     return size;
   }

   public Login$agt_getfriend_ack mergeFrom(a input)
   {
     while (true)
     {
       int tag = input.a();
       switch (tag)
       {
       case 0:
         return this;
       case 13:
         this.result = input.e();
         break;
       case 18:
         // Grow the array by the number of consecutive elements with this tag
         int arrayLength = h.b(input, 18);
         // Existing entries are kept at the front. With 1 existing entry and a run of 2, the new
         // array has 3 slots: slot 0 is copied and slots 1-2 are read.
         int i = this.friendlist == null ? 0 : this.friendlist.length;
         Login$agt_getfriend_ack$friend_node[] newArray = new Login$agt_getfriend_ack$friend_node[i + arrayLength];
         if (i != 0)
           System.arraycopy(this.friendlist, 0, newArray, 0, i);
         // Every element but the last is followed by reading the next tag in the run; the last
         // leaves the next tag for the outer loop.
         while (i < newArray.length - 1)
         {
           newArray[i] = new Login$agt_getfriend_ack$friend_node();
           input.a(newArray[i]);
           input.a();
           i++;
         }
         newArray[i] = new Login$agt_getfriend_ack$friend_node();
         input.a(newArray[i]);
         this.friendlist = newArray;
         break;
       default:
         // A false result from h.a ends parsing and returns the message as read so far.
         if (!h.a(input, tag))
           return this;
         break;
       }
     }
   }
 }
