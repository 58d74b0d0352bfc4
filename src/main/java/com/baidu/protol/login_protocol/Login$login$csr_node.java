/*
 * Pairs a nested CgTypes$User with a nickname byte array and reads or writes them as tagged binary
 * fields. No presence bits are kept: user counts as present when non-null, and nickname is always
 * written, even when empty.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$login$csr_node extends f
{
  private static volatile Login$login$csr_node[] _emptyArray;
  public byte[] nickname;
  public CgTypes$User user;

  public Login$login$csr_node()
  {
    clear();
  }

  public static Login$login$csr_node[] emptyArray()
  {
    if (_emptyArray == null)
    {
      synchronized (d.a)
      {
        if (_emptyArray == null)
          _emptyArray = new Login$login$csr_node[0];
      }
    }
    return _emptyArray;
  }

  public static Login$login$csr_node parseFrom(a input)
  {
    return new Login$login$csr_node().mergeFrom(input);
  }

  public static Login$login$csr_node parseFrom(byte[] data)
  {
    return f.mergeFrom(new Login$login$csr_node(), data);
  }

  public Login$login$csr_node clear()
  {
    // A null user means field 1 is left out of both the size and the output.
    this.user = null;
    this.nickname = h.h;
    this.cachedSize = -1;
    return this;
  }

  protected int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    if (this.user != null)
      i += b.b(1, this.user);
    // nickname is added unconditionally, so the size counts field 2 even when it holds h.h.
    return i + b.b(2, this.nickname);
  }

  public Login$login$csr_node mergeFrom(a input)
  {
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      case 0:
        return this;
      case 10:
        // The user object is made only on the first tag 10; a later tag 10 passes the same object
        // to input.a rather than a new one.
        if (this.user == null)
          this.user = new CgTypes$User();
        input.a(this.user);
        break;
      case 18:
        this.nickname = input.h();
        break;
      default:
        // skip unknown fields; stop when the field cannot be skipped
        if (!h.a(input, tag))
          return this;
        break;
      }
    }
  }

  public void writeTo(b output)
    throws c
  {
    if (this.user != null)
      output.a(1, this.user);
    output.a(2, this.nickname);
    super.writeTo(output);
  }
}
