package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

/**
 * Holds an int result with a user and a friend, laid out like Login$agt_addfriend_ack as field 1
 * result, field 2 user and field 3 friend. mergeFrom fills these fields by tag, and writeTo and
 * computeSerializedSize handle them in that order. result goes out on every write, even as 0, and
 * each user goes out only when it is non-null.
 */
public final class Login$agt_delfriend_ack extends
		f {
	private static volatile Login$agt_delfriend_ack[] _emptyArray;
	public CgTypes$User friend;
	public int result;
	public CgTypes$User user;
	
	public Login$agt_delfriend_ack() {
		clear();
	}
	
	public static Login$agt_delfriend_ack[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (d.a) {
				if (_emptyArray == null) {
					
					_emptyArray = new Login$agt_delfriend_ack[0];
					
				}
			}
		}
		return _emptyArray;
	}
	
	public static Login$agt_delfriend_ack parseFrom(a input) {
		return new Login$agt_delfriend_ack().mergeFrom(input);
	}
	
	public static Login$agt_delfriend_ack parseFrom(byte[] data) {
		return f.mergeFrom(
				new Login$agt_delfriend_ack(), data);
	}
	
	public Login$agt_delfriend_ack clear() {
		this.result = 0;
		this.user = null;
		this.friend = null;
		this.cachedSize = -1;
		return this;
	}
	
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		size += b.e(1, this.result);
		if (this.user != null) {
			size += b.b(2, this.user);
		}
		if (this.friend != null) {
			size += b.b(3, this.friend);
		}
		return size;
	}
	
	public Login$agt_delfriend_ack mergeFrom(a input) {
		while (true) {
			int tag = input.a();
			if (tag == 0) {
				break;
			}
			
			// 13 is field 1 as wire type 5, that is (1 << 3) | 5; 18 and 26 are fields 2 and 3 as
			// wire type 2.
			if (tag != 13) {
				if (tag != 18) {
					if (tag != 26) {
						if (h.a(input, tag))
							continue;
					} else {
						if (this.friend == null) {
							this.friend = new CgTypes$User();
						}
						
						input.a(this.friend);
						continue;
					}
					break;
				} else {
					// An existing user is reused rather than replaced when tag 18 appears again.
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
	
	/**
	 * Field order and conditions here must match computeSerializedSize, which sums the same three
	 * entries.
	 */
	public void writeTo(b output) throws c {
		output.b(1, this.result);
		if (this.user != null) {
			output.a(2, this.user);
		}
		if (this.friend != null) {
			output.a(3, this.friend);
		}
		super.writeTo(output);
	}
}
