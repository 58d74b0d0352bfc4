/*
 * Holds a reply message with a result code, optional reason and token byte fields, a user
 * sub-message and two repeated lists of node messages, and converts it to and from a tagged field
 * stream. mergeFrom appends incoming list elements to the visitors and csrs arrays, growing each
 * array by one run of same-tagged elements at a time. writeTo and computeSerializedSize follow the
 * same order and skip null list elements and unset optional fields. bitField0_ tracks only reason
 * (bit 1) and token (bit 2), and result is always written.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

 public  final class Login$agt_getcomstat_ack extends f
 {
   private static volatile Login$agt_getcomstat_ack[] _emptyArray;
   private int bitField0_;
   public int result;
   private byte[] reason_;
   public CgTypes$User user;
   /**
    * Starts as the shared empty array from clear(); null entries are allowed and are skipped on
    * output.
    */
   public Login$agt_getcomstat_ack$vst_node[] visitors;
   public Login$agt_getcomstat_ack$csr_node[] csrs;
   private byte[] token_;

   public Login$agt_getcomstat_ack()
   {
     clear();
   }

   public static Login$agt_getcomstat_ack[] emptyArray()
   {
     if (_emptyArray == null)
       synchronized (d.a)
       {
         if (_emptyArray == null)
           _emptyArray = new Login$agt_getcomstat_ack[0];
       }
     return _emptyArray;
   }

   public Login$agt_getcomstat_ack clear()
   {
     this.bitField0_ = 0;
     this.result = 0;
     this.reason_ = h.h;
     this.user = null;
     // Lists are reset to the element types' shared empty arrays instead of null, so a cleared
     // message writes no list entries.
     this.visitors = Login$agt_getcomstat_ack$vst_node.emptyArray();
     this.csrs = Login$agt_getcomstat_ack$csr_node.emptyArray();
     this.token_ = h.h;
     this.cachedSize = -1;
     return this;
   }

   public byte[] getReason()
   {
     return this.reason_;
   }

   public Login$agt_getcomstat_ack setReason(byte[] value)
   {
     if (value == null)
       throw new NullPointerException();
     this.reason_ = value;
     this.bitField0_ |= 1;
     return this;
   }

   public boolean hasReason()
   {
     return (this.bitField0_ & 0x1) != 0;
   }

   public Login$agt_getcomstat_ack clearReason()
   {
     this.reason_ = h.h;
     this.bitField0_ &= -2;
     return this;
   }

   public byte[] getToken()
   {
     return this.token_;
   }

   public Login$agt_getcomstat_ack setToken(byte[] value)
   {
     if (value == null)
       throw new NullPointerException();
     this.token_ = value;
     this.bitField0_ |= 2;
     return this;
   }

   public boolean hasToken()
   {
     return (this.bitField0_ & 0x2) != 0;
   }

   public Login$agt_getcomstat_ack clearToken()
   {
     this.token_ = h.h;
     this.bitField0_ &= -3;
     return this;
   }

   public static Login$agt_getcomstat_ack parseFrom(a input)
   {
     return new Login$agt_getcomstat_ack().mergeFrom(input);
   }

   public static Login$agt_getcomstat_ack parseFrom(byte[] data)
   {
     return f.mergeFrom(new Login$agt_getcomstat_ack(), data);
   }

   public void writeTo(b output)
     throws c
   {
     // result has no presence bit and is written on every call, even when 0.
     output.b(1, this.result);
     if ((this.bitField0_ & 0x1) != 0)
       output.a(2, this.reason_);
     if (this.user != null)
       output.a(3, this.user);
     // Elements are written one by one under field 4, each as a separate entry, and null slots are
     // skipped: an array of 3 with one null writes 2 entries.
     if ((this.visitors != null) && (this.visitors.length > 0))
       for (int i = 0; i < this.visitors.length; i++)
       {
         Login$agt_getcomstat_ack$vst_node element = this.visitors[i];
         if (element != null)
           output.a(4, element);
       }
     if ((this.csrs != null) && (this.csrs.length > 0))
       for (int i = 0; i < this.csrs.length; i++)
       {
         Login$agt_getcomstat_ack$csr_node element = this.csrs[i];
         if (element != null)
           output.a(5, element);
       }
     if ((this.bitField0_ & 0x2) != 0)
       output.a(6, this.token_);
     super.writeTo(output);
   }

   protected int computeSerializedSize()
   {
     int size = super.computeSerializedSize();
     // Mirrors writeTo field by field, including the skipped nulls and unset bits, so the count
     // matches the bytes written.
     size += b.e(1, this.result);
     if ((this.bitField0_ & 0x1) != 0)
       size += b.b(2, this.reason_);
     if (this.user != null)
       size += b.b(3, this.user);
     if ((this.visitors != null) && (this.visitors.length > 0))
       for (int i = 0; i < this.visitors.length; i++)
       {
         Login$agt_getcomstat_ack$vst_node element = this.visitors[i];
         if (element != null)
           size += b.b(4, element);
       }
     if ((this.csrs != null) && (this.csrs.length > 0))
       for (int i = 0; i < this.csrs.length; i++)
       {
         Login$agt_getcomstat_ack$csr_node element = this.csrs[i];
         if (element != null)
           size += b.b(5, element);
       }
     if ((this.bitField0_ & 0x2) != 0)
       size += b.b(6, this.token_);
     return size;
   }

   public Login$agt_getcomstat_ack mergeFrom(a input)
   {
     while (true)
     {
       int tag = input.a();
       switch (tag)
       {
       case 0:
         return this;
       case 13:
         // Tag 13 is field 1 (1*8+5), the same number writeTo uses for result.
         this.result = input.e();
         break;
       case 18:
         this.reason_ = input.h();
         this.bitField0_ |= 1;
         break;
       case 26:
         if (this.user == null)
           this.user = new CgTypes$User();
         input.a(this.user);
         break;
       case 34:
         // Grow the array by the number of consecutive elements with this tag
         int arrayLength = h.b(input, 34);
         // Elements already in visitors are kept and new ones are appended. For example, 2
         // existing elements and a run of 3 give an array of 5, with slots 0-1 copied and slots
         // 2-4 read from input.
         int i = this.visitors == null ? 0 : this.visitors.length;
         Login$agt_getcomstat_ack$vst_node[] newArray = new Login$agt_getcomstat_ack$vst_node[i + arrayLength];
         if (i != 0)
           System.arraycopy(this.visitors, 0, newArray, 0, i);
         // Each element but the last is followed by reading the next tag, which belongs to the
         // next element of the run. The last element skips that read because the outer loop reads
         // the following tag itself.
         while (i < newArray.length - 1)
         {
           newArray[i] = new Login$agt_getcomstat_ack$vst_node();
           input.a(newArray[i]);
           input.a();
           i++;
         }
         newArray[i] = new Login$agt_getcomstat_ack$vst_node();
         input.a(newArray[i]);
         this.visitors = newArray;
         break;
       case 42:
         // arrayLength and i are the variables declared in case 34, which stay in scope across the
         // whole switch body, so they are reused here without being declared again.
         arrayLength = h.b(input, 42);
         i = this.csrs == null ? 0 : this.csrs.length;
         Login$agt_getcomstat_ack$csr_node[] newArray2 = new Login$agt_getcomstat_ack$csr_node[i + arrayLength];
         if (i != 0)
           System.arraycopy(this.csrs, 0, newArray2, 0, i);
         while (i < newArray2.length - 1)
         {
           newArray2[i] = new Login$agt_getcomstat_ack$csr_node();
           input.a(newArray2[i]);
           input.a();
           i++;
         }
         newArray2[i] = new Login$agt_getcomstat_ack$csr_node();
         input.a(newArray2[i]);
         this.csrs = newArray2;
         break;
       case 50:
         this.token_ = input.h();
         this.bitField0_ |= 2;
         break;
       default:
         // Other tags go to h.a; a false result ends parsing and returns what was read.
         if (!h.a(input, tag))
           return this;
         break;
       }
     }
   }
 }
