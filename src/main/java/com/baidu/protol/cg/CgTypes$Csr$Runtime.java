/*
 * Holds running counters and times for a Csr as a protocol-buffer message. There are no presence
 * bits, so every scalar field is written on every writeTo call. The sessions list goes out as one
 * field-9 record per non-null element, and computeSerializedSize counts the same records.
 * mergeFrom appends incoming sessions after any already held. clear sets the two finish times to
 * -1 and every other number to 0.
 */
package com.baidu.protol.cg;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;
import java.io.IOException;

public final class CgTypes$Csr$Runtime extends f
{
  private static volatile CgTypes$Csr$Runtime[] _emptyArray;
  public int totalvstduration;
  public int totalduration;
  public int totalvstcount;
  public int totalcount;
  public int curvstcount;
  public int curcount;
  public int lastvstfinishtm;
  public int lastcsrfinishtm;
  /**
   * Repeated field 9; null elements are skipped both when writing and when sizing.
   */
  public byte[][] sessions;
  public int curquecount;
  public long lastheartbeat;

  public CgTypes$Csr$Runtime()
  {
    clear();
  }

  public static CgTypes$Csr$Runtime[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (d.a) {
        if (_emptyArray == null) {
          _emptyArray = new CgTypes$Csr$Runtime[0];
        }
      }
    }
    return _emptyArray;
  }

  public void writeTo(b output)
    throws c
  {
    // Fields 1–8 and 10 use tags 13, 21, … 85, that is field<<3|5, a fixed 32-bit wire type.
    output.c(1, this.totalvstduration);
    output.c(2, this.totalduration);
    output.c(3, this.totalvstcount);
    output.c(4, this.totalcount);
    output.c(5, this.curvstcount);
    output.c(6, this.curcount);
    output.c(7, this.lastvstfinishtm);
    output.c(8, this.lastcsrfinishtm);
    // Each non-null element becomes its own field-9 record in array order, so null gaps disappear
    // on the wire.
    if ((this.sessions != null) && (this.sessions.length > 0)) {
      for (int i = 0; i < this.sessions.length; i++) {
        byte[] element = this.sessions[i];
        if (element != null) {
          output.a(9, element);
        }
      }
    }
    output.c(10, this.curquecount);
    output.a(11, this.lastheartbeat);
    super.writeTo(output);
  }

  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += b.f(1, this.totalvstduration);
    size += b.f(2, this.totalduration);
    size += b.f(3, this.totalvstcount);
    size += b.f(4, this.totalcount);
    size += b.f(5, this.curvstcount);
    size += b.f(6, this.curcount);
    size += b.f(7, this.lastvstfinishtm);
    size += b.f(8, this.lastcsrfinishtm);
    if ((this.sessions != null) && (this.sessions.length > 0)) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.sessions.length; i++) {
        byte[] element = this.sessions[i];
        if (element != null) {
          dataCount++;
          dataSize += b.b(element);
        }
      }
      // dataSize sums b.b for each element, and dataCount adds one byte per element for tag 74,
      // which is below 128 and so fits in one byte. For example, three non-null sessions add their
      // summed sizes plus 3.
      size += dataSize + dataCount * 1;
    }
    size += b.f(10, this.curquecount);
    size += b.c(11, this.lastheartbeat);
    return size;
  }

  public CgTypes$Csr$Runtime mergeFrom(a input) throws IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
      case 0:
        return this;
      case 13:
        this.totalvstduration = input.i();
        continue;
      case 21:
        this.totalduration = input.i();
        continue;
      case 29:
        this.totalvstcount = input.i();
        continue;
      case 37:
        this.totalcount = input.i();
        continue;
      case 45:
        this.curvstcount = input.i();
        continue;
      case 53:
        this.curcount = input.i();
        continue;
      case 61:
        this.lastvstfinishtm = input.i();
        continue;
      case 69:
        this.lastcsrfinishtm = input.i();
        continue;
      case 74:
        // The array grows by arrayLength, and sessions already held are copied to the front so
        // repeated runs append. input.a() runs between elements but not after the last one, which
        // leaves the next tag to the outer loop. For example, with 2 held and arrayLength 3, the
        // new array has 5 slots: slots 2 and 3 are each followed by input.a(), and slot 4 is read
        // last.
        int arrayLength = h.b(input, 74);
        int i = this.sessions == null ? 0 : this.sessions.length;
        byte[][] newArray = new byte[i + arrayLength][];
        if (i != 0) {
          System.arraycopy(this.sessions, 0, newArray, 0, i);
        }
        for (; i < newArray.length - 1; i++) {
          newArray[i] = input.h();
          input.a();
        }
        newArray[i] = input.h();
        this.sessions = newArray;
        continue;
      case 85:
        this.curquecount = input.i();
        continue;
      case 89:
        // Tag 89 is 11<<3|1, a fixed 64-bit field.
        this.lastheartbeat = input.d();
        continue;
      default:
        if (!h.a(input, tag)) {
          return this;
        }
      }
    }
  }

  public static CgTypes$Csr$Runtime parseFrom(byte[] data) throws IOException {
    return f.mergeFrom(new CgTypes$Csr$Runtime(), data);
  }

  public static CgTypes$Csr$Runtime parseFrom(a input) throws IOException {
    return new CgTypes$Csr$Runtime().mergeFrom(input);
  }

  public CgTypes$Csr$Runtime clear() {
    this.totalvstduration = 0;
    this.totalduration = 0;
    this.totalvstcount = 0;
    this.totalcount = 0;
    this.curvstcount = 0;
    this.curcount = 0;
    // The two finish times default to -1 rather than 0; like every field here, they are written
    // even when unchanged.
    this.lastvstfinishtm = -1;
    this.lastcsrfinishtm = -1;
    this.sessions = h.g;
    this.curquecount = 0;
    this.lastheartbeat = 0L;
    this.cachedSize = -1;
    return this;
  }
}
