package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

/**
 * Groups a list of Login$agt_addfriend entries, a list of Login$agt_delfriend entries, an eid and
 * two optional ints, result and servicetype. Whether each optional int is present is tracked in
 * bitField0_, with bit 0x1 for result and 0x2 for servicetype. The setters and mergeFrom set a
 * bit, clearResult and clearServicetype drop it, and computeSerializedSize and writeTo emit an
 * optional field only while its bit is set. mergeFrom appends to the lists rather than replacing
 * them.
 */
public final class Login$agt_changefriend extends
		f {
	private static volatile Login$agt_changefriend[] _emptyArray;
	public Login$agt_addfriend[] addlist;
	private int bitField0_;
	public Login$agt_delfriend[] dellist;
	public int eid;
	private int result_;
	private int servicetype_;
	
	public Login$agt_changefriend() {
		clear();
	}
	
	public static Login$agt_changefriend[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (d.a) {
				if (_emptyArray == null) {
					
					_emptyArray = new Login$agt_changefriend[0];
					
				}
			}
		}
		return _emptyArray;
	}
	
	public static Login$agt_changefriend parseFrom(a input) {
		return new Login$agt_changefriend().mergeFrom(input);
	}
	
	public static Login$agt_changefriend parseFrom(byte[] data) {
		return f.mergeFrom(
				new Login$agt_changefriend(), data);
	}
	
	public Login$agt_changefriend clear() {
		this.bitField0_ = 0;
		// Starts from the shared zero-length arrays rather than null, so the first list read in
		// mergeFrom begins at length 0 and copies nothing.
		this.addlist = Login$agt_addfriend.emptyArray();
		this.dellist = Login$agt_delfriend.emptyArray();
		this.eid = 0;
		this.result_ = 0;
		this.servicetype_ = 0;
		this.cachedSize = -1;
		return this;
	}
	
	public Login$agt_changefriend clearResult() {
		this.result_ = 0;
		// -2 keeps every bit except 0x1, so only the result mark is dropped; for example, 3 & -2
		// gives 2 and servicetype stays marked.
		this.bitField0_ &= -2;
		return this;
	}
	
	public Login$agt_changefriend clearServicetype() {
		this.servicetype_ = 0;
		// -3 keeps every bit except 0x2; for example, 3 & -3 gives 1.
		this.bitField0_ &= -3;
		return this;
	}
	
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		// Null entries in either list are skipped both here and in writeTo, so the counted size
		// matches what is written.
		if ((this.addlist != null) && (this.addlist.length > 0)) {
			for (int i = 0; i < this.addlist.length; ++i) {
				Login$agt_addfriend element2 = this.addlist[i];
				if (element2 != null) {
					size += b.b(1, element2);
				}
			}
		}
		if ((this.dellist != null) && (this.dellist.length > 0)) {
			for (int k = 0; k < this.dellist.length; ++k) {
				Login$agt_delfriend element2 = this.dellist[k];
				if (element2 != null) {
					size += b.b(2, element2);
				}
			}
		}
		size += b.e(3, this.eid);
		if ((this.bitField0_ & 0x1) != 0) {
			size += b.e(4, this.result_);
		}
		if ((this.bitField0_ & 0x2) != 0) {
			size += b.e(5, this.servicetype_);
		}
		return size;
	}
	
	public int getResult() {
		return this.result_;
	}
	
	public int getServicetype() {
		return this.servicetype_;
	}
	
	public boolean hasResult() {
		return (this.bitField0_ & 0x1) != 0;
	}
	
	public boolean hasServicetype() {
		return (this.bitField0_ & 0x2) != 0;
	}
	
	public Login$agt_changefriend mergeFrom(a input) {
		while (true) {
			int tag = input.a();
			if (tag == 0) {
				break;
			}
			
			// 10 and 18 are fields 1 and 2 as wire type 2 for the two lists; 29, 37 and 45 are
			// fields 3, 4 and 5 as wire type 5 for eid, result and servicetype.
			if (tag != 10) {
				if (tag != 18) {
					if (tag != 29) {
						if (tag != 37) {
							if (tag != 45) {
								if (h.a(input, tag))
									continue;
							} else {
								this.servicetype_ = input.e();
								this.bitField0_ |= 2;
								continue;
							}
						} else {
							this.result_ = input.e();
							this.bitField0_ |= 1;
							continue;
						}
					} else {
						this.eid = input.e();
						continue;
					}
				} else {
					// Grow the array by the number of consecutive entries with this tag.
					int length = h.b(input, 18);
					// New entries go after the old ones: with 2 existing entries and 3 incoming,
					// newArray has 5 slots, the loop fills indexes 2 and 3, and index 4 is read
					// after the loop.
					int i = this.dellist == null ? 0 : this.dellist.length;
					Login$agt_delfriend[] newArray = new Login$agt_delfriend[i
							+ length];
					if (i != 0) {
						System.arraycopy(this.dellist, 0, newArray, 0, i);
					}
					// Every entry except the last is followed by an extra input.a() call, the same
					// call the outer loop makes at its head; the last entry skips that call, so
					// the outer loop makes it itself.
					while (i < newArray.length - 1) {
						newArray[i] = new Login$agt_delfriend();
						input.a(newArray[i]);
						input.a();
						++i;
					}
					newArray[i] = new Login$agt_delfriend();
					input.a(newArray[i]);
					this.dellist = newArray;
					continue;
				}
			} else {
				// Grows addlist the same way the tag 18 branch grows dellist.
				int length = h.b(input, 10);
				int i = this.addlist == null ? 0 : this.addlist.length;
				Login$agt_addfriend[] newArray = new Login$agt_addfriend[i + length];
				if (i != 0) {
					System.arraycopy(this.addlist, 0, newArray, 0, i);
				}
				while (i < newArray.length - 1) {
					newArray[i] = new Login$agt_addfriend();
					input.a(newArray[i]);
					input.a();
					++i;
				}
				newArray[i] = new Login$agt_addfriend();
				input.a(newArray[i]);
				this.addlist = newArray;
				continue;
			}
			break;
		}
		
		return this;
	}
	
	public Login$agt_changefriend setResult(int value) {
		this.result_ = value;
		this.bitField0_ |= 1;
		return this;
	}
	
	public Login$agt_changefriend setServicetype(int value) {
		this.servicetype_ = value;
		this.bitField0_ |= 2;
		return this;
	}
	
	public void writeTo(b output) throws c {
		if ((this.addlist != null) && (this.addlist.length > 0)) {
			for (int i = 0; i < this.addlist.length; ++i) {
				Login$agt_addfriend element2 = this.addlist[i];
				if (element2 != null) {
					output.a(1, element2);
				}
			}
		}
		if ((this.dellist != null) && (this.dellist.length > 0)) {
			for (int k = 0; k < this.dellist.length; ++k) {
				Login$agt_delfriend element2 = this.dellist[k];
				if (element2 != null) {
					output.a(2, element2);
				}
			}
		}
		output.b(3, this.eid);
		if ((this.bitField0_ & 0x1) != 0) {
			output.b(4, this.result_);
		}
		if ((this.bitField0_ & 0x2) != 0) {
			output.b(5, this.servicetype_);
		}
		super.writeTo(output);
	}
}
