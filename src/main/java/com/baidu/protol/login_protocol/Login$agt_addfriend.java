/*
 * Holds a user, a numeric eid and a friend, and moves them to and from protocol buffer wire form.
 * Both parseFrom overloads start from a freshly cleared instance, mergeFrom fills fields by tag,
 * and writeTo and computeSerializedSize walk the same fields in field-number order. The two
 * CgTypes$User fields stay null until set or read, and they are left out of the output while null;
 * eid is written even when it is 0.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_addfriend extends
		f {
	private static volatile Login$agt_addfriend[] _emptyArray;
	public int eid;
	public CgTypes$User friend;
	public CgTypes$User user;
	
	public Login$agt_addfriend() {
		clear();
	}
	
	public static Login$agt_addfriend[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (d.a) {
				if (_emptyArray == null) {
					
					_emptyArray = new Login$agt_addfriend[0];
					
				}
			}
		}
		return _emptyArray;
	}
	
	public static Login$agt_addfriend parseFrom(a input) {
		return new Login$agt_addfriend().mergeFrom(input);
	}
	
	public static Login$agt_addfriend parseFrom(byte[] data) {
		return f.mergeFrom(new Login$agt_addfriend(),
				data);
	}
	
	public Login$agt_addfriend clear() {
		this.user = null;
		this.eid = 0;
		this.friend = null;
		this.cachedSize = -1;
		return this;
	}
	
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.user != null) {
			size += b.b(1, this.user);
		}
		size += b.e(2, this.eid);
		if (this.friend != null) {
			size += b.b(3, this.friend);
		}
		return size;
	}
	
	// Tag 0 ends the input; unknown fields are skipped until skipping fails.
	public Login$agt_addfriend mergeFrom(a input) {
		while (true) {
			int tag = input.a();
			if (tag == 0) {
				break;
			}
			
			// Each tag packs field number and wire type as (field << 3) | type: 10 is field 1 with
			// type 2 for user, 21 is field 2 with type 5 (32-bit fixed) for eid, and 26 is field 3
			// with type 2 for friend.
			if (tag != 10) {
				if (tag != 21) {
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
					this.eid = input.e();
					continue;
				}
			} else {
				// An existing user object is reused, so a second tag 10 reads into the same object
				// instead of replacing it.
				if (this.user == null) {
					this.user = new CgTypes$User();
				}
				
				input.a(this.user);
				continue;
			}
		}
		
		return this;
	}
	
	public void writeTo(b output) throws c {
		if (this.user != null) {
			output.a(1, this.user);
		}
		output.b(2, this.eid);
		if (this.friend != null) {
			output.a(3, this.friend);
		}
		super.writeTo(output);
	}
}
