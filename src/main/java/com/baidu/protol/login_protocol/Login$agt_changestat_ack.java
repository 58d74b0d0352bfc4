package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

/**
 * Holds an int result, a user and a status code, and reads and writes them by tag like the other
 * messages here. mergeFrom keeps status to 0..3 and leaves it unchanged on any other value, while
 * result and the user are taken as read. result and status are written on every call; the user is
 * written only when it is non-null.
 */
public final class Login$agt_changestat_ack extends
		f {
	private static volatile Login$agt_changestat_ack[] _emptyArray;
	public int result;
	public int status;
	public CgTypes$User user;
	
	public Login$agt_changestat_ack() {
		clear();
	}
	
	/**
	 * The volatile field, together with the second null check made under the lock, means every
	 * caller gets the same zero-length array, and that array is created once.
	 */
	public static Login$agt_changestat_ack[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (d.a) {
				if (_emptyArray == null) {
					
					_emptyArray = new Login$agt_changestat_ack[0];
					
				}
			}
		}
		return _emptyArray;
	}
	
	public static Login$agt_changestat_ack parseFrom(a input) {
		return new Login$agt_changestat_ack().mergeFrom(input);
	}
	
	public static Login$agt_changestat_ack parseFrom(byte[] data) {
		return f.mergeFrom(
				new Login$agt_changestat_ack(), data);
	}
	
	public Login$agt_changestat_ack clear() {
		this.result = 0;
		this.user = null;
		this.status = 0;
		this.cachedSize = -1;
		return this;
	}
	
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		size += b.e(1, this.result);
		if (this.user != null) {
			size += b.b(2, this.user);
		}
		size += b.d(3, this.status);
		return size;
	}
	
	public Login$agt_changestat_ack mergeFrom(a input) {
		while (true) {
			int tag = input.a();
			if (tag == 0) {
				break;
			}
			
			// 13 is field 1 result as wire type 5, 18 is field 2 user as wire type 2, and 24 is
			// field 3 status as wire type 0.
			if (tag != 13) {
				int rawValue;
				if (tag != 18) {
					if (tag != 24) {
						if (h.a(input, tag))
							continue;
					} else {
						rawValue = input.c();
						switch (rawValue) {
						case 0:
						case 1:
						case 2:
						case 3:
							
							this.status = rawValue;
							
							break;
						}
						continue;
					}
					break;
				} else {
					if (this.user == null) {
						this.user = new CgTypes$User();
					}
					
					input.a(this.user);
					continue;
				}
			} else {
				this.result = input.e();
				continue;
			}
		}
		
		return this;
	}
	
	public void writeTo(b output) throws c {
		output.b(1, this.result);
		if (this.user != null) {
			output.a(2, this.user);
		}
		output.a(3, this.status);
		super.writeTo(output);
	}
}
