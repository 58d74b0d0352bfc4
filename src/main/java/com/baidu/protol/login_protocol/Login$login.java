/*
 * Holds the fields of a login request and converts them to and from a tagged binary encoding in
 * which each tag packs a field number and a wire type. Optional byte and int fields sit behind
 * has/get/set/clear accessors whose presence bits in bitField0_ decide whether writeTo and
 * computeSerializedSize include them. Nested messages are included when non-null, repeated fields
 * once per non-null element, and eid, device and role on every write. mergeFrom reads tags in a
 * loop and folds each value into the current state: scalars overwrite and arrays grow by
 * appending. It stops at tag 0 or when h.a rejects an unknown tag.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;
import java.io.IOException;

public final class Login$login extends f {
  /**
   * Zero-length array created on first request and then shared by every emptyArray call; volatile
   * so the double-checked locking on d.a publishes a fully built array.
   */
  private static volatile Login$login[] _emptyArray;
  /**
   * Presence bits for optional fields: 0x1 username, 0x2 passwd, 0x4 checkinfo, 0x8 servicetype,
   * 0x10 vcode, 0x20 status, 0x40 industry, 0x80 retry, 0x100 version, 0x200 reserved, 0x400
   * publicip, 0x800 tab, 0x1000 siteid.
   */
  private int bitField0_;
  public CgTypes$User user;
  public int eid;
  public int device;
  public int role;
  private byte[] username_;
  private byte[] passwd_;
  private byte[] checkinfo_;
  private int servicetype_;
  /**
   * Repeated byte-string fields; each non-null element is written as its own entry under field 10
   * for mac and field 11 for ip, and null elements are skipped both when writing and when sizing.
   */
  public byte[][] mac;
  public byte[][] ip;
  private byte[] vcode_;
  private int status_;
  private byte[] industry_;
  private int retry_;
  private byte[] version_;
  public Login$vst_business_info businfo;
  public Login$terminal_info terminfo;
  private byte[] reserved_;
  private byte[] publicip_;
  private byte[] tab_;
  private int siteid_;
  public Login$push_info pushinfo;
  public Login$login$csr_node[] friendlist;

  /**
   * The first null check avoids taking the lock once the array exists; the second, under the lock,
   * stops two racing threads from each creating one, so every caller gets the same instance.
   */
  public static Login$login[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (d.a) {
        if (_emptyArray == null) {
          _emptyArray = new Login$login[0];
        }
      }
    }
    return _emptyArray;
  }

  public Login$login()
  {
    // Delegating to clear gives a new instance exactly the same defaults as one that is reset for
    // reuse.
    clear();
  }

  /**
   * Resets every field and all presence bits, so each has* method returns false and only eid,
   * device and role (as zero) plus an empty friendlist remain for writeTo.
   */
  public Login$login clear()
  {
    this.bitField0_ = 0;
    this.user = null;
    this.eid = 0;
    this.device = 0;
    this.role = 0;
    this.username_ = h.h;
    this.passwd_ = h.h;
    this.checkinfo_ = h.h;
    this.servicetype_ = 0;
    this.mac = h.g;
    this.ip = h.g;
    this.vcode_ = h.h;
    this.status_ = 0;
    this.industry_ = h.h;
    this.retry_ = 0;
    this.version_ = h.h;

    this.businfo = null;
    this.terminfo = null;
    this.reserved_ = h.h;
    this.publicip_ = h.h;
    this.tab_ = h.h;
    this.siteid_ = 0;
    this.pushinfo = null;
    this.friendlist = Login$login$csr_node.emptyArray();
    this.cachedSize = -1;
    return this;
  }

  public boolean hasUsername()
  {
    return (this.bitField0_ & 0x1) != 0;
  }

  public byte[] getUsername()
  {
    return this.username_;
  }

  /**
   * Byte setters reject null with NullPointerException, because writeTo hands the stored array
   * straight to output.a once the bit is set; each setter returns this so calls can be chained.
   */
  public Login$login setUsername(byte[] value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.username_ = value;
    this.bitField0_ |= 1;
    return this;
  }

  public Login$login clearUsername() {
    this.username_ = h.h;
    // -2 is ~0x1 in two's complement, so only the username bit is cleared; every clear* method
    // uses the complement of its own bit in the same way, e.g. -3 for 0x2 and -4097 for 0x1000.
    this.bitField0_ &= -2;
    return this;
  }

  public boolean hasPasswd() {
    return (this.bitField0_ & 0x2) != 0;
  }

  public byte[] getPasswd()
  {
    return this.passwd_;
  }

  public Login$login setPasswd(byte[] value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.passwd_ = value;
    this.bitField0_ |= 2;
    return this;
  }

  public Login$login clearPasswd() {
    this.passwd_ = h.h;
    this.bitField0_ &= -3;
    return this;
  }

  public boolean hasCheckinfo() {
    return (this.bitField0_ & 0x4) != 0;
  }

  public byte[] getCheckinfo()
  {
    return this.checkinfo_;
  }

  public Login$login setCheckinfo(byte[] value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.checkinfo_ = value;
    this.bitField0_ |= 4;
    return this;
  }

  public Login$login clearCheckinfo() {
    this.checkinfo_ = h.h;
    this.bitField0_ &= -5;
    return this;
  }

  public boolean hasServicetype() {
    return (this.bitField0_ & 0x8) != 0;
  }

  public int getServicetype()
  {
    return this.servicetype_;
  }

  public Login$login setServicetype(int value)
  {
    this.servicetype_ = value;
    this.bitField0_ |= 8;
    return this;
  }

  public Login$login clearServicetype() {
    this.servicetype_ = 0;
    this.bitField0_ &= -9;
    return this;
  }

  public boolean hasVcode() {
    return (this.bitField0_ & 0x10) != 0;
  }

  public byte[] getVcode()
  {
    return this.vcode_;
  }

  public Login$login setVcode(byte[] value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.vcode_ = value;
    this.bitField0_ |= 16;
    return this;
  }

  public Login$login clearVcode() {
    this.vcode_ = h.h;
    this.bitField0_ &= -17;
    return this;
  }

  public boolean hasStatus() {
    return (this.bitField0_ & 0x20) != 0;
  }

  public int getStatus()
  {
    return this.status_;
  }

  /**
   * Stores any int, while mergeFrom accepts only 0 to 3 for status, so a value set here can be
   * written even though reading it back would drop it.
   */
  public Login$login setStatus(int value)
  {
    this.status_ = value;
    this.bitField0_ |= 32;
    return this;
  }

  public Login$login clearStatus() {
    this.status_ = 0;
    this.bitField0_ &= -33;
    return this;
  }

  public boolean hasIndustry() {
    return (this.bitField0_ & 0x40) != 0;
  }

  public byte[] getIndustry()
  {
    return this.industry_;
  }

  public Login$login setIndustry(byte[] value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.industry_ = value;
    this.bitField0_ |= 64;
    return this;
  }

  public Login$login clearIndustry() {
    this.industry_ = h.h;
    this.bitField0_ &= -65;
    return this;
  }

  public boolean hasRetry() {
    return (this.bitField0_ & 0x80) != 0;
  }

  public int getRetry()
  {
    return this.retry_;
  }

  public Login$login setRetry(int value)
  {
    this.retry_ = value;
    this.bitField0_ |= 128;
    return this;
  }

  public Login$login clearRetry() {
    this.retry_ = 0;
    this.bitField0_ &= -129;
    return this;
  }

  public boolean hasVersion() {
    return (this.bitField0_ & 0x100) != 0;
  }

  public byte[] getVersion()
  {
    return this.version_;
  }

  public Login$login setVersion(byte[] value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.version_ = value;
    this.bitField0_ |= 256;
    return this;
  }

  public Login$login clearVersion() {
    this.version_ = h.h;
    this.bitField0_ &= -257;
    return this;
  }

  public boolean hasReserved() {
    return (this.bitField0_ & 0x200) != 0;
  }

  public byte[] getReserved()
  {
    return this.reserved_;
  }

  public Login$login setReserved(byte[] value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.reserved_ = value;
    this.bitField0_ |= 512;
    return this;
  }

  public Login$login clearReserved() {
    this.reserved_ = h.h;
    this.bitField0_ &= -513;
    return this;
  }

  public boolean hasPublicip() {
    return (this.bitField0_ & 0x400) != 0;
  }

  public byte[] getPublicip()
  {
    return this.publicip_;
  }

  public Login$login setPublicip(byte[] value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.publicip_ = value;
    this.bitField0_ |= 1024;
    return this;
  }

  public Login$login clearPublicip() {
    this.publicip_ = h.h;
    this.bitField0_ &= -1025;
    return this;
  }

  public boolean hasTab() {
    return (this.bitField0_ & 0x800) != 0;
  }

  public byte[] getTab()
  {
    return this.tab_;
  }

  public Login$login setTab(byte[] value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.tab_ = value;
    this.bitField0_ |= 2048;
    return this;
  }

  public Login$login clearTab() {
    this.tab_ = h.h;
    this.bitField0_ &= -2049;
    return this;
  }

  public boolean hasSiteid() {
    return (this.bitField0_ & 0x1000) != 0;
  }

  public int getSiteid()
  {
    return this.siteid_;
  }

  public Login$login setSiteid(int value)
  {
    this.siteid_ = value;
    this.bitField0_ |= 4096;
    return this;
  }

  public Login$login clearSiteid() {
    this.siteid_ = 0;
    this.bitField0_ &= -4097;
    return this;
  }

  /**
   * Fields go out in ascending field-number order, and the super.writeTo call at the end comes
   * after all of them.
   */
  public void writeTo(b output)
    throws c {
    if (this.user != null) {
      output.a(1, this.user);
    }
    // eid is written with output.b, like servicetype, retry and siteid, matching the tags 29, 77,
    // 125 and 181 that mergeFrom reads for them (3*8+5, 9*8+5, 15*8+5, 22*8+5); device and role
    // use output.a and tags 32 and 40 (4*8+0, 5*8+0).
    output.b(3, this.eid);
    output.a(4, this.device);

    output.a(5, this.role);

    if ((this.bitField0_ & 0x1) != 0) {
      output.a(6, this.username_);
    }
    if ((this.bitField0_ & 0x2) != 0) {
      output.a(7, this.passwd_);
    }
    if ((this.bitField0_ & 0x4) != 0) {
      output.a(8, this.checkinfo_);
    }
    if ((this.bitField0_ & 0x8) != 0) {
      output.b(9, this.servicetype_);
    }
    byte[][] arrayOfByte;
    int k;
    byte[] element;
    // A null or empty mac array writes nothing; null slots inside a non-empty array are skipped,
    // so the number of entries written can be smaller than mac.length.
    if ((this.mac != null) && (this.mac.length > 0)) {
      arrayOfByte = this.mac;
      k = 0; for (int m = arrayOfByte.length; k < m; k++) {
        element = arrayOfByte[k];
        if (element != null)
          output.a(10, element);
      }
    }
    if ((this.ip != null) && (this.ip.length > 0)) {
      arrayOfByte = this.ip;
      k = 0; for (int m = arrayOfByte.length; k < m; k++) {
        element = arrayOfByte[k];
        if (element != null)
          output.a(11, element);
      }
    }
    if ((this.bitField0_ & 0x10) != 0) {
      output.a(12, this.vcode_);
    }
    if ((this.bitField0_ & 0x20) != 0) {
      output.a(13, this.status_);
    }

    if ((this.bitField0_ & 0x40) != 0) {
      output.a(14, this.industry_);
    }
    if ((this.bitField0_ & 0x80) != 0) {
      output.b(15, this.retry_);
    }
    if ((this.bitField0_ & 0x100) != 0) {
      output.a(16, this.version_);
    }
    if (this.businfo != null) {
      output.a(17, this.businfo);
    }
    if (this.terminfo != null) {
      output.a(18, this.terminfo);
    }
    if ((this.bitField0_ & 0x200) != 0) {
      output.a(19, this.reserved_);
    }
    if ((this.bitField0_ & 0x400) != 0) {
      output.a(20, this.publicip_);
    }
    if ((this.bitField0_ & 0x800) != 0) {
      output.a(21, this.tab_);
    }
    if ((this.bitField0_ & 0x1000) != 0) {
      output.b(22, this.siteid_);
    }
    if (this.pushinfo != null) {
      output.a(23, this.pushinfo);
    }
    // Each non-null friend node is written as a separate field-24 entry, so a reader rebuilds the
    // array by appending in the same order.
    if ((this.friendlist != null) && (this.friendlist.length > 0)) {
      for (int i = 0; i < this.friendlist.length; i++) {
        Login$login$csr_node node = this.friendlist[i];
        if (node != null)
          output.a(24, node);
      }
    }
    super.writeTo(output);
  }

  /**
   * Must mirror writeTo field for field and condition for condition, starting from the superclass
   * size; if a field is counted here but not written there, or the reverse, the computed size and
   * the bytes written disagree.
   */
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.user != null) {
      size += b.b(1, this.user);
    }
    // b.e sizes the fields that writeTo emits through output.b (3, 9, 15, 22), and b.d those
    // emitted through output.a with an int (4, 5, 13).
    size += b.e(3, this.eid);

    size += b.d(4, this.device);

    size += b.d(5, this.role);

    if ((this.bitField0_ & 0x1) != 0) {
      size += b.b(6, this.username_);
    }
    if ((this.bitField0_ & 0x2) != 0) {
      size += b.b(7, this.passwd_);
    }
    if ((this.bitField0_ & 0x4) != 0) {
      size += b.b(8, this.checkinfo_);
    }
    if ((this.bitField0_ & 0x8) != 0) {
      size += b.e(9, this.servicetype_);
    }
    if ((this.mac != null) && (this.mac.length > 0)) {
      // Example: mac = {x, null, y} gives dataCount 2 and adds b.b(x) + b.b(y) + 2; the one-byte
      // tag holds because the tag for field 10 is 82 and for field 11 is 90, both below 128.
      int dataCount = 0;
      int dataSize = 0;
      for (byte[] element : this.mac) {
        if (element != null) {
          dataCount++;
          dataSize += b.b(element);
        }
      }
      size += dataSize;
      // one tag byte per non-null element
      size += dataCount * 1;
    }
    if ((this.ip != null) && (this.ip.length > 0)) {
      int dataCount = 0;
      int dataSize = 0;
      for (byte[] element : this.ip) {
        if (element != null) {
          dataCount++;
          dataSize += b.b(element);
        }
      }
      size += dataSize;
      size += dataCount * 1;
    }
    if ((this.bitField0_ & 0x10) != 0) {
      size += b.b(12, this.vcode_);
    }
    if ((this.bitField0_ & 0x20) != 0) {
      size += b.d(13, this.status_);
    }
    if ((this.bitField0_ & 0x40) != 0) {
      size += b.b(14, this.industry_);
    }
    if ((this.bitField0_ & 0x80) != 0) {
      size += b.e(15, this.retry_);
    }
    if ((this.bitField0_ & 0x100) != 0) {
      size += b.b(16, this.version_);
    }
    if (this.businfo != null) {
      size += b.b(17, this.businfo);
    }
    if (this.terminfo != null) {
      size += b.b(18, this.terminfo);
    }
    if ((this.bitField0_ & 0x200) != 0) {
      size += b.b(19, this.reserved_);
    }
    if ((this.bitField0_ & 0x400) != 0) {
      size += b.b(20, this.publicip_);
    }
    if ((this.bitField0_ & 0x800) != 0) {
      size += b.b(21, this.tab_);
    }
    if ((this.bitField0_ & 0x1000) != 0) {
      size += b.e(22, this.siteid_);
    }
    if (this.pushinfo != null) {
      size += b.b(23, this.pushinfo);
    }
    if ((this.friendlist != null) && (this.friendlist.length > 0)) {
      for (int i = 0; i < this.friendlist.length; i++) {
        Login$login$csr_node element = this.friendlist[i];
        if (element != null) {
          size += b.b(24, element);
        }
      }
    }
    return size;
  }

  /**
   * Merges into the existing state rather than replacing it: present nested messages are merged in
   * place, and repeated entries are appended after those already held.
   */
  public Login$login mergeFrom(a input) throws IOException
  {
    while (true)
    {
      // Each tag is field*8 + wire type, e.g. 10 = 1*8+2 for user, 50 = 6*8+2 for username, and
      // 130 = 16*8+2 for version; 0 ends the loop and returns this.
      int tag = input.a();
      switch (tag) {
      case 0:
        return this;
      case 10:
        if (this.user == null) {
          this.user = new CgTypes$User();
        }
        input.a(this.user);
        break;
      case 29:
        this.eid = input.e();
        break;
      case 32:
        // Only 0 to 2 are accepted for device; any other value is still read off the input but
        // dropped, leaving the previous device unchanged. role does the same with 0 to 5.
        int value = input.c();
        switch (value)
        {
        case 0:
        case 1:
        case 2:
          this.device = value;
        }
        break;
      case 40:
        value = input.c();
        switch (value)
        {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
          this.role = value;
        }
        break;
      case 50:
        this.username_ = input.h();
        this.bitField0_ |= 1;
        break;
      case 58:
        this.passwd_ = input.h();
        this.bitField0_ |= 2;
        break;
      case 66:
        this.checkinfo_ = input.h();
        this.bitField0_ |= 4;
        break;
      case 77:
        this.servicetype_ = input.e();
        this.bitField0_ |= 8;
        break;
      // i is used as the number of new entries. Example: mac has 2 entries and i is 3, so newArray
      // has 5 slots. The old two are copied, slots 2 and 3 are each read and followed by input.a()
      // to step over the next repeated tag, and slot 4 is read last without consuming a tag, so
      // the outer loop's input.a() reads the next field.
      case 82: {
        int i = h.b(input, 82);
        int j = this.mac == null ? 0 : this.mac.length;
        byte[][] newArray = new byte[j + i][];
        if (j != 0) {
          System.arraycopy(this.mac, 0, newArray, 0, j);
        }
        for (; j < newArray.length - 1; j++) {
          newArray[j] = input.h();
          input.a();
        }
        newArray[j] = input.h();
        this.mac = newArray;
        break;
      }
      case 90: {
        int j = h.b(input, 90);
        int k = this.ip == null ? 0 : this.ip.length;
        byte[][] newArray = new byte[k + j][];
        if (k != 0) {
          System.arraycopy(this.ip, 0, newArray, 0, k);
        }
        for (; k < newArray.length - 1; k++) {
          newArray[k] = input.h();
          input.a();
        }
        newArray[k] = input.h();
        this.ip = newArray;
        break;
      }
      case 98:
        this.vcode_ = input.h();
        this.bitField0_ |= 16;
        break;
      case 104:
        value = input.c();
        switch (value)
        {
        case 0:
        case 1:
        case 2:
        case 3:
          // The status bit is set only together with an accepted value, so hasStatus stays false
          // when just an out-of-range status was read.
          this.status_ = value;
          this.bitField0_ |= 32;
        }
        break;
      case 114:
        this.industry_ = input.h();
        this.bitField0_ |= 64;
        break;
      case 125:
        this.retry_ = input.e();
        this.bitField0_ |= 128;
        break;
      case 130:
        this.version_ = input.h();
        this.bitField0_ |= 256;
        break;
      case 138:
        if (this.businfo == null) {
          this.businfo = new Login$vst_business_info();
        }
        input.a(this.businfo);
        break;
      case 146:
        if (this.terminfo == null) {
          this.terminfo = new Login$terminal_info();
        }
        input.a(this.terminfo);
        break;
      case 154:
        this.reserved_ = input.h();
        this.bitField0_ |= 512;
        break;
      case 162:
        this.publicip_ = input.h();
        this.bitField0_ |= 1024;
        break;
      case 170:
        this.tab_ = input.h();
        this.bitField0_ |= 2048;
        break;
      case 181:
        this.siteid_ = input.e();
        this.bitField0_ |= 4096;
        break;
      case 186:
        if (this.pushinfo == null) {
          this.pushinfo = new Login$push_info();
        }
        input.a(this.pushinfo);
        break;
      // Same growth scheme as mac, but every new slot gets a fresh csr_node that input.a fills
      // before the next tag is consumed.
      case 194: {
        int i = h.b(input, 194);
        int j = this.friendlist == null ? 0 : this.friendlist.length;
        Login$login$csr_node[] newArray = new Login$login$csr_node[j + i];
        if (j != 0) {
          System.arraycopy(this.friendlist, 0, newArray, 0, j);
        }
        for (; j < newArray.length - 1; j++) {
          newArray[j] = new Login$login$csr_node();
          input.a(newArray[j]);
          input.a();
        }
        newArray[j] = new Login$login$csr_node();
        input.a(newArray[j]);
        this.friendlist = newArray;

        break;
      }
      default:
        // Any tag not matched above, including a known field arriving with a different wire type,
        // goes to h.a; when it returns false, parsing stops and returns what has been merged so
        // far.
        if (!h.a(input, tag))
          return this;
      }
    }
  }

  /**
   * Builds a fresh instance so no earlier state is merged in, then hands it to f.mergeFrom with
   * the whole byte array; unlike the stream overload, it declares no IOException.
   */
  public static Login$login parseFrom(byte[] data)
  {
    return f.mergeFrom(new Login$login(), data);
  }

  public static Login$login parseFrom(a input) throws IOException {
    // A new instance is used, so the result holds only what this input supplies on top of the
    // defaults that clear sets.
    return new Login$login().mergeFrom(input);
  }
}
