/*
 * Holds one login record of a Csr and converts it to and from the protocol-buffer wire form.
 * writeTo always emits fields 1–6, and emits fields 7–9 only when their bit in bitField0_ is set.
 * computeSerializedSize has to count exactly the same fields under the same tests, or the two will
 * disagree. mergeFrom reads tags in a loop, overwriting scalars and setting presence bits for the
 * optional fields. clear restores defaults that differ from Java's zeros: status 3, and uuid and
 * loginid -1.
 */
package com.baidu.protol.cg;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;
import java.io.IOException;

public final class CgTypes$Csr$Loginnode extends f
{
  /**
   * Shared zero-length array, created lazily with double-checked locking on d.a. The field is
   * volatile so a reference published by one thread is seen fully by the others.
   */
  private static volatile CgTypes$Csr$Loginnode[] _emptyArray;
  public int device;
  public int status;
  public int reason;
  public long logintime;
  public long uuid;
  public long loginid;
  /**
   * Optional field 7; it counts as present only while bit 0x1 of bitField0_ is set.
   */
  private byte[] publicip_;
  /**
   * Optional field 8, tracked by bit 0x2.
   */
  private int cluster_;
  /**
   * Optional field 9, tracked by bit 0x4.
   */
  private byte[] tab_;
  /**
   * Presence bits for the optional fields only: 0x1 publicip, 0x2 cluster, 0x4 tab. Fields 1–6
   * have no bit and are written even at their defaults.
   */
  private int bitField0_;

  public CgTypes$Csr$Loginnode()
  {
    // Running clear here makes a new node start at status 3 and ids -1, not all zeros.
    clear();
  }

  public static CgTypes$Csr$Loginnode[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (d.a) {
        if (_emptyArray == null) {
          _emptyArray = new CgTypes$Csr$Loginnode[0];
        }
      }
    }
    return _emptyArray;
  }

  public void writeTo(b output)
    throws c
  {
    // Fields 1–6 go out on every call; the optional fields follow only when flagged, and
    // super.writeTo runs last.
    output.a(1, this.device);
    output.a(2, this.status);
    output.c(3, this.reason);
    output.a(4, this.logintime);
    output.b(5, this.uuid);
    output.b(6, this.loginid);
    if ((this.bitField0_ & 0x1) != 0) {
      output.a(7, this.publicip_);
    }
    if ((this.bitField0_ & 0x2) != 0) {
      output.c(8, this.cluster_);
    }
    if ((this.bitField0_ & 0x4) != 0) {
      output.a(9, this.tab_);
    }
    super.writeTo(output);
  }

  protected int computeSerializedSize() {
    // Must stay in step with writeTo: same field numbers, same order and the same bit tests for
    // fields 7–9.
    int size = super.computeSerializedSize();
    size += b.d(1, this.device);
    size += b.d(2, this.status);
    size += b.f(3, this.reason);
    size += b.c(4, this.logintime);
    size += b.d(5, this.uuid);
    size += b.d(6, this.loginid);
    if ((this.bitField0_ & 0x1) != 0) {
      size += b.b(7, this.publicip_);
    }
    if ((this.bitField0_ & 0x2) != 0) {
      size += b.f(8, this.cluster_);
    }
    if ((this.bitField0_ & 0x4) != 0) {
      size += b.b(9, this.tab_);
    }
    return size;
  }

  public CgTypes$Csr$Loginnode mergeFrom(a input) throws IOException {
    while (true) {
      // Tags follow the protocol-buffer rule field<<3 | wire type. For example, 8 is field 1 as a
      // varint, 29 is 3<<3|5 (field 3, fixed 32-bit), 33 is 4<<3|1 (field 4, fixed 64-bit) and 58
      // is 7<<3|2 (field 7, length-delimited).
      int tag = input.a();
      switch (tag) {
      // Tag 0 ends parsing and returns the message as filled so far.
      case 0:
        return this;
      case 8:
        int value = input.c();
        // values outside the enum are ignored
        switch (value)
        {
        case 0:
        case 1:
        case 2:
          this.device = value;
        }
        continue;
      case 16:
        // Status values 0–3 are kept; any other value leaves status as it was, which is 3 on a
        // freshly cleared node.
        value = input.c();
        switch (value)
        {
        case 0:
        case 1:
        case 2:
        case 3:
          this.status = value;
        }
        continue;
      case 29:
        // Tag 29 gives reason wire type 5, so the write and size calls for field 3 must keep that
        // same fixed 32-bit form.
        this.reason = input.i();
        continue;
      case 33:
        this.logintime = input.d();
        continue;
      // Tags 41 and 49 are fields 5 and 6 with wire type 1, so both ids travel as fixed 64-bit
      // values.
      case 41:
        this.uuid = input.j();
        continue;
      case 49:
        this.loginid = input.j();
        continue;
      case 58:
        this.publicip_ = input.h();
        // Parsing an optional field also sets its bit, so a parsed node writes that field back
        // out.
        this.bitField0_ |= 1;
        continue;
      case 69:
        this.cluster_ = input.i();
        this.bitField0_ |= 2;
        continue;
      case 74:
        this.tab_ = input.h();
        this.bitField0_ |= 4;
        continue;
      default:
        // Any other tag is handed to h.a; when that returns false, parsing stops and the partly
        // filled node is returned.
        if (!h.a(input, tag)) {
          return this;
        }
      }
    }
  }

  public static CgTypes$Csr$Loginnode parseFrom(byte[] data)
    throws IOException
  {
    // Starts from a fresh node, so every field missing from data keeps its clear default.
    return f.mergeFrom(new CgTypes$Csr$Loginnode(), data);
  }

  public static CgTypes$Csr$Loginnode parseFrom(a input) throws IOException {
    return new CgTypes$Csr$Loginnode().mergeFrom(input);
  }

  public boolean hasPublicip() {
    return (this.bitField0_ & 0x1) != 0;
  }
  public byte[] getPublicip() {
    return this.publicip_;
  }
  public CgTypes$Csr$Loginnode setPublicip(byte[] value) {
    // Null is rejected; the array is stored by reference, so later edits by the caller show
    // through.
    if (value == null) {
      throw new NullPointerException();
    }
    this.publicip_ = value;
    this.bitField0_ |= 1;
    return this;
  }

  public CgTypes$Csr$Loginnode clearPublicip() {
    // -2 is ~0x1, so only the publicip bit is dropped and the field is no longer written.
    this.publicip_ = h.h;
    this.bitField0_ &= -2;
    return this;
  }

  public boolean hasCluster() {
    return (this.bitField0_ & 0x2) != 0;
  }
  public int getCluster() {
    return this.cluster_;
  }
  public CgTypes$Csr$Loginnode setCluster(int value) {
    this.cluster_ = value;
    this.bitField0_ |= 2;
    return this;
  }

  public CgTypes$Csr$Loginnode clearCluster() {
    this.cluster_ = 0;
    // -3 is ~0x2, so only the cluster bit is cleared.
    this.bitField0_ &= -3;
    return this;
  }

  public boolean hasTab() {
    return (this.bitField0_ & 0x4) != 0;
  }
  public byte[] getTab() {
    return this.tab_;
  }
  public CgTypes$Csr$Loginnode setTab(byte[] value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.tab_ = value;
    this.bitField0_ |= 4;
    return this;
  }

  public CgTypes$Csr$Loginnode clearTab() {
    this.tab_ = h.h;
    // -5 is ~0x4, so only the tab bit is cleared.
    this.bitField0_ &= -5;
    return this;
  }

  public CgTypes$Csr$Loginnode clear() {
    this.bitField0_ = 0;
    this.device = 0;
    // Status default 3 equals UNLOGIN among the Csr status codes.
    this.status = 3;
    this.reason = 0;
    this.logintime = 0L;
    // Because fields 5 and 6 have no presence bit, these -1 defaults are written out like any
    // other value.
    this.uuid = -1L;
    this.loginid = -1L;
    this.publicip_ = h.h;
    this.cluster_ = 0;
    this.tab_ = h.h;
    this.cachedSize = -1;
    return this;
  }
}
