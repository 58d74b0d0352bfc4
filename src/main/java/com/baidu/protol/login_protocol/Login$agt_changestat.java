package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

/**
 * Holds a user, an eid, a device code, a status code and an optional byte-array token. mergeFrom
 * accepts device only in 0..2 and status only in 0..3. hasToken reports bit 0x1 of bitField0_:
 * setToken and a read of tag 42 set that bit, and clearToken and clear drop it. writeTo and
 * computeSerializedSize emit eid, device and status on every call, the user only when non-null,
 * and the token only while its bit is set.
 */
public final class Login$agt_changestat extends
		f {
	private static volatile Login$agt_changestat[] _emptyArray;
	private int bitField0_;
	public int device;
	public int eid;
	public int status;
	private byte[] token_;
	public CgTypes$User user;
	
	public Login$agt_changestat() {
		clear();
	}
	
	public static Login$agt_changestat[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (d.a) {
				if (_emptyArray == null) {
					
					_emptyArray = new Login$agt_changestat[0];
					
				}
			}
		}
		return _emptyArray;
	}
	
	public static Login$agt_changestat parseFrom(a input) {
		return new Login$agt_changestat().mergeFrom(input);
	}
	
	public static Login$agt_changestat parseFrom(byte[] data) {
		return f.mergeFrom(new Login$agt_changestat(),
				data);
	}
	
	public Login$agt_changestat clear() {
		this.bitField0_ = 0;
		this.user = null;
		this.eid = 0;
		this.device = 0;
		this.status = 0;
		// Uses the same default as clearToken, so both leave token_ in the same state.
		this.token_ = h.h;
		this.cachedSize = -1;
		return this;
	}
	
	public Login$agt_changestat clearToken() {
		this.token_ = h.h;
		this.bitField0_ &= -2;
		return this;
	}
	
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.user != null) {
			size += b.b(1, this.user);
		}
		size += b.e(2, this.eid);
		size += b.d(3, this.device);
		size += b.d(4, this.status);
		if ((this.bitField0_ & 0x1) != 0) {
			size += b.b(5, this.token_);
		}
		return size;
	}
	
	public byte[] getToken() {
		return this.token_;
	}
	
	public boolean hasToken() {
		return (this.bitField0_ & 0x1) != 0;
	}
	
	public Login$agt_changestat mergeFrom(a input) {
		while (true) {
			int tag = input.a();
			if (tag == 0) {
				break;
			}
			
			// Tag 10 (field 1, wire type 2) skips this whole block and falls through to the user
			// read below it. 21 is eid, 24 and 32 are device and status as fields 3 and 4 with
			// wire type 0, and 42 is the token as field 5 with wire type 2.
			if (tag != 10) {
				int rawValue;
				if (tag != 21) {
					if (tag != 24) {
						if (tag != 32) {
							if (tag != 42) {
								if (h.a(input, tag))
									continue;
							} else {
								this.token_ = input.h();
								this.bitField0_ |= 1;
								continue;
							}
						} else {
							// Unknown enum values are ignored.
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
					} else {
						// Only 0, 1 and 2 reach device; a value such as 5 leaves the earlier
						// device in place.
						rawValue = input.c();
						switch (rawValue) {
						case 0:
						case 1:
						case 2:
							
							this.device = rawValue;
							
							break;
						}
						continue;
					}
					break;
				} else {
					this.eid = input.e();
					continue;
				}
			}
			if (this.user == null) {
				this.user = new CgTypes$User();
			}
			
			input.a(this.user);
			continue;
		}
		
		return this;
	}
	
	public Login$agt_changestat setToken(byte[] value) {
		// Null is refused here, so a token marked present through this setter is never null.
		if (value == null) {
			throw new NullPointerException();
		}
		this.token_ = value;
		this.bitField0_ |= 1;
		return this;
	}
	
	public void writeTo(b output) throws c {
		if (this.user != null) {
			output.a(1, this.user);
		}
		output.b(2, this.eid);
		output.a(3, this.device);
		output.a(4, this.status);
		if ((this.bitField0_ & 0x1) != 0) {
			output.a(5, this.token_);
		}
		super.writeTo(output);
	}
}
