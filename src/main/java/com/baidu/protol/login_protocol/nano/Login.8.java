package com.baidu.protol.login_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

public interface Login {

	// 登录信息.
	public static final class login extends e {
		private static volatile login[] _emptyArray;
		/**
		 * Presence bits for optional scalar and byte fields: 1 username, 2 passwd, 4 checkinfo, 8
		 * servicetype, 16 vcode, 32 status, 64 industry, 128 retry, 256 version, 512 reserved,
		 * 1024 publicip, 2048 tab, 4096 siteid, 8192 visitortype. The bit, not the value, decides
		 * whether a field is written.
		 */
		private int bitField0_;
		private byte[] checkinfo_;
		public int device;
		public int eid;
		public csr_node[] friendlist;
		private byte[] industry_;
		public byte[][] ip;
		public byte[][] mac;
		private byte[] passwd_;
		private byte[] publicip_;
		public push_info pushinfo;
		private byte[] reserved_;
		private int retry_;
		public int role;
		private int servicetype_;
		private int siteid_;
		private int status_;
		private byte[] tab_;
		public CgTypes.User user;
		private byte[] username_;
		private byte[] vcode_;
		private byte[] version_;
		private int visitortype_;
		public vst_business_info businfo;
		public terminal_info terminfo;

		public login() {
			clear();
		}

		/**
		 * Double-checked lazy init. The volatile field makes sure a thread skipping the lock sees
		 * a fully built array.
		 */
		public static login[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (c.a) {
					if (_emptyArray == null) {
						_emptyArray = new login[0];
					}
				}
			}
			return _emptyArray;
		}

		public static login parseFrom(a input) {
			return new login().mergeFrom(input);
		}

		public static login parseFrom(byte[] data) {
			return e.mergeFrom(new login(), data);
		}

		/**
		 * Resets every field and presence bit, and sets cachedSize to -1 so a size computed before
		 * clearing is not kept.
		 */
		public login clear() {
			bitField0_ = 0;
			user = null;
			eid = 0;
			device = 0;
			role = 0;
			username_ = g.h;
			passwd_ = g.h;
			checkinfo_ = g.h;
			servicetype_ = 0;
			mac = g.g;
			ip = g.g;
			vcode_ = g.h;
			status_ = 0;
			industry_ = g.h;
			retry_ = 0;
			version_ = g.h;
			businfo = null;
			terminfo = null;
			reserved_ = g.h;
			publicip_ = g.h;
			tab_ = g.h;
			siteid_ = 0;
			pushinfo = null;
			// friendlist starts as the shared csr_node empty array, not null.
			friendlist = csr_node.emptyArray();
			visitortype_ = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Clearing both resets the value and drops the bit, so the field is left out of size and
		 * output.
		 */
		public login clearCheckinfo() {
			checkinfo_ = g.h;
			bitField0_ &= ~4;
			return this;
		}

		public login clearIndustry() {
			industry_ = g.h;
			bitField0_ &= ~64;
			return this;
		}

		public login clearPasswd() {
			passwd_ = g.h;
			bitField0_ &= ~2;
			return this;
		}

		public login clearPublicip() {
			publicip_ = g.h;
			bitField0_ &= ~1024;
			return this;
		}

		public login clearReserved() {
			reserved_ = g.h;
			bitField0_ &= ~512;
			return this;
		}

		public login clearRetry() {
			retry_ = 0;
			bitField0_ &= ~128;
			return this;
		}

		public login clearServicetype() {
			servicetype_ = 0;
			bitField0_ &= ~8;
			return this;
		}

		public login clearSiteid() {
			siteid_ = 0;
			bitField0_ &= ~4096;
			return this;
		}

		public login clearStatus() {
			status_ = 0;
			bitField0_ &= ~32;
			return this;
		}

		public login clearTab() {
			tab_ = g.h;
			bitField0_ &= ~2048;
			return this;
		}

		public login clearUsername() {
			username_ = g.h;
			bitField0_ &= ~1;
			return this;
		}

		public login clearVcode() {
			vcode_ = g.h;
			bitField0_ &= ~16;
			return this;
		}

		public login clearVersion() {
			version_ = g.h;
			bitField0_ &= ~256;
			return this;
		}

		public login clearVisitortype() {
			visitortype_ = 0;
			bitField0_ &= ~8192;
			return this;
		}

		/**
		 * This must count the same fields, under the same conditions, that writeTo emits. Changing
		 * one without the other makes the size disagree with the bytes written.
		 */
		protected int computeSerializedSize() {
			int dataSize;
			int size = super.computeSerializedSize();
			if (user != null) {
				size += b.b(1, user);
			}
			// eid, device and role have no presence bit and are always counted, even when zero.
			size = (size + b.e(3, eid)) + b.d(4, device);
			size += b.d(5, role);
			if ((bitField0_ & 1) != 0) {
				size += b.b(6, username_);
			}
			if ((bitField0_ & 2) != 0) {
				size += b.b(7, passwd_);
			}
			if ((bitField0_ & 4) != 0) {
				size += b.b(8, checkinfo_);
			}
			if ((bitField0_ & 8) != 0) {
				size += b.e(9, servicetype_);
			}
			if (mac != null && mac.length > 0) {
				dataSize = 0;
				int dataCount = 0;
				for (int i = 0; i < mac.length; i++) {
					byte[] element = mac[i];
					if (element != null) {
						dataCount++;
						dataSize += b.b(element);
					}
				}
				// Adds one tag byte per non-null element. Field 10's tag is 82, which fits in one
				// byte. Null elements are skipped here and in writeTo alike.
				size = (size + dataSize) + (dataCount * 1);
			}
			if (ip != null && ip.length > 0) {
				dataSize = 0;
				int dataCount = 0;
				for (int i = 0; i < ip.length; i++) {
					byte[] element = ip[i];
					if (element != null) {
						dataCount++;
						dataSize += b.b(element);
					}
				}
				size = (size + dataSize) + (dataCount * 1);
			}
			if ((bitField0_ & 16) != 0) {
				size += b.b(12, vcode_);
			}
			if ((bitField0_ & 32) != 0) {
				size += b.d(13, status_);
			}
			if ((bitField0_ & 64) != 0) {
				size += b.b(14, industry_);
			}
			if ((bitField0_ & 128) != 0) {
				size += b.e(15, retry_);
			}
			if ((bitField0_ & 256) != 0) {
				size += b.b(16, version_);
			}
			if (businfo != null) {
				size += b.b(17, businfo);
			}
			if (terminfo != null) {
				size += b.b(18, terminfo);
			}
			if ((bitField0_ & 512) != 0) {
				size += b.b(19, reserved_);
			}
			if ((bitField0_ & 1024) != 0) {
				size += b.b(20, publicip_);
			}
			if ((bitField0_ & 2048) != 0) {
				size += b.b(21, tab_);
			}
			if ((bitField0_ & 4096) != 0) {
				size += b.e(22, siteid_);
			}
			if (pushinfo != null) {
				size += b.b(23, pushinfo);
			}
			// Null friendlist entries are neither counted nor written.
			if (friendlist != null && friendlist.length > 0) {
				for (int i = 0; i < friendlist.length; i++) {
					csr_node element = friendlist[i];
					if (element != null) {
						size += b.b(24, element);
					}
				}
			}
			if ((bitField0_ & 8192) != 0) {
				size += b.e(25, visitortype_);
			}
			return size;
		}

		public byte[] getCheckinfo() {
			return checkinfo_;
		}

		public byte[] getIndustry() {
			return industry_;
		}

		public byte[] getPasswd() {
			return passwd_;
		}

		public byte[] getPublicip() {
			return publicip_;
		}

		public byte[] getReserved() {
			return reserved_;
		}

		public int getRetry() {
			return retry_;
		}

		public int getServicetype() {
			return servicetype_;
		}

		public int getSiteid() {
			return siteid_;
		}

		public int getStatus() {
			return status_;
		}

		public byte[] getTab() {
			return tab_;
		}

		public byte[] getUsername() {
			return username_;
		}

		public byte[] getVcode() {
			return vcode_;
		}

		public byte[] getVersion() {
			return version_;
		}

		public int getVisitortype() {
			return visitortype_;
		}

		public boolean hasCheckinfo() {
			return (bitField0_ & 4) != 0;
		}

		public boolean hasIndustry() {
			return (bitField0_ & 64) != 0;
		}

		public boolean hasPasswd() {
			return (bitField0_ & 2) != 0;
		}

		public boolean hasPublicip() {
			return (bitField0_ & 1024) != 0;
		}

		public boolean hasReserved() {
			return (bitField0_ & 512) != 0;
		}

		public boolean hasRetry() {
			return (bitField0_ & 128) != 0;
		}

		public boolean hasServicetype() {
			return (bitField0_ & 8) != 0;
		}

		public boolean hasSiteid() {
			return (bitField0_ & 4096) != 0;
		}

		public boolean hasStatus() {
			return (bitField0_ & 32) != 0;
		}

		public boolean hasTab() {
			return (bitField0_ & 2048) != 0;
		}

		public boolean hasUsername() {
			return (bitField0_ & 1) != 0;
		}

		public boolean hasVcode() {
			return (bitField0_ & 16) != 0;
		}

		public boolean hasVersion() {
			return (bitField0_ & 256) != 0;
		}

		public boolean hasVisitortype() {
			return (bitField0_ & 8192) != 0;
		}

		public login mergeFrom(a input) {
			while (true) {
				int tag = input.a();
				switch (tag) {
				case 0:
					return this;
				// Each case tag is field number * 8 + wire type, matching writeTo: 10 = 1*8+2 for
				// user, 29 = 3*8+5 for eid, 32 = 4*8+0 for device.
				case 10:
					// A repeated user tag merges into the existing instance instead of replacing
					// it. businfo, terminfo and pushinfo work the same way.
					if (user == null) {
						user = new CgTypes.User();
					}
					input.a(user);
					break;
				case 29:
					eid = input.e();
					break;
				case 32:
					// Values outside 0..2 are dropped silently, so device keeps whatever it held
					// before this tag.
					int value = input.c();
					switch (value) {
					case 0:
					case 1:
					case 2:
						device = value;
						break;
					}
					break;
				case 40:
					// Only 0..5 are accepted for role; anything else leaves role unchanged.
					value = input.c();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
						role = value;
						break;
					}
					break;
				case 50:
					username_ = input.h();
					bitField0_ |= 1;
					break;
				case 58:
					passwd_ = input.h();
					bitField0_ |= 2;
					break;
				case 66:
					checkinfo_ = input.h();
					bitField0_ |= 4;
					break;
				case 77:
					servicetype_ = input.e();
					bitField0_ |= 8;
					break;
				case 82:
					// Grows mac by i slots after the existing entries, so repeated runs across the
					// stream append rather than replace.
					int i = g.b(input, 82);
					int length = mac == null ? 0 : mac.length;
					byte[][] newArray = new byte[(i + length)][];
					if (length != 0) {
						System.arraycopy(mac, 0, newArray, 0, length);
					}
					// Between entries the next tag is read and dropped because it repeats 82. The
					// last entry is read without it, leaving the following tag to the outer loop.
					for (; length < newArray.length - 1; length++) {
						newArray[length] = input.h();
						input.a();
					}
					newArray[length] = input.h();
					mac = newArray;
					break;
				case 90:
					i = g.b(input, 90);
					length = ip == null ? 0 : ip.length;
					newArray = new byte[(i + length)][];
					if (length != 0) {
						System.arraycopy(ip, 0, newArray, 0, length);
					}
					for (; length < newArray.length - 1; length++) {
						newArray[length] = input.h();
						input.a();
					}
					newArray[length] = input.h();
					ip = newArray;
					break;
				case 98:
					vcode_ = input.h();
					bitField0_ |= 16;
					break;
				case 104:
					// Only 0..3 are accepted, and the presence bit is set only for those, so an
					// unknown status reads as absent.
					value = input.c();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
						status_ = value;
						bitField0_ |= 32;
						break;
					}
					break;
				case 114:
					industry_ = input.h();
					bitField0_ |= 64;
					break;
				case 125:
					retry_ = input.e();
					bitField0_ |= 128;
					break;
				case 130:
					version_ = input.h();
					bitField0_ |= 256;
					break;
				case 138:
					if (businfo == null) {
						businfo = new vst_business_info();
					}
					input.a(businfo);
					break;
				case 146:
					if (terminfo == null) {
						terminfo = new terminal_info();
					}
					input.a(terminfo);
					break;
				case 154:
					reserved_ = input.h();
					bitField0_ |= 512;
					break;
				case 162:
					publicip_ = input.h();
					bitField0_ |= 1024;
					break;
				case 170:
					tab_ = input.h();
					bitField0_ |= 2048;
					break;
				case 181:
					siteid_ = input.e();
					bitField0_ |= 4096;
					break;
				case 186:
					if (pushinfo == null) {
						pushinfo = new push_info();
					}
					input.a(pushinfo);
					break;
				case 194:
					i = g.b(input, 194);
					length = friendlist == null ? 0
							: friendlist.length;
					csr_node[] newArray2 = new csr_node[(i + length)];
					if (length != 0) {
						System.arraycopy(friendlist, 0,
								newArray2, 0, length);
					}
					// Same append scheme as mac and ip, but each slot gets a fresh csr_node that
					// is filled by input.a.
					for (; length < newArray2.length - 1; length++) {
						newArray2[length] = new csr_node();
						input.a(newArray2[length]);
						input.a();
					}
					newArray2[length] = new csr_node();
					input.a(newArray2[length]);
					friendlist = newArray2;
					break;
				case 205:
					visitortype_ = input.e();
					bitField0_ |= 8192;
					break;
				default:
					// Unknown tags go through g.a. A false result ends parsing, keeping the fields
					// read so far.
					if (g.a(input, tag)) {
						break;
					}
					return this;
				}
			}
		}

		/**
		 * Null is rejected so a set presence bit never pairs with a null array. The caller's array
		 * is stored as is, so later changes to it show up in output. The other byte setters do the
		 * same.
		 */
		public login setCheckinfo(byte[] checkinfo) {
			if (checkinfo == null) {
				throw new NullPointerException();
			}
			checkinfo_ = checkinfo;
			bitField0_ |= 4;
			return this;
		}

		public login setIndustry(byte[] industry) {
			if (industry == null) {
				throw new NullPointerException();
			}
			industry_ = industry;
			bitField0_ |= 64;
			return this;
		}

		public login setPasswd(byte[] passwd) {
			if (passwd == null) {
				throw new NullPointerException();
			}
			passwd_ = passwd;
			bitField0_ |= 2;
			return this;
		}

		public login setPublicip(byte[] publicip) {
			if (publicip == null) {
				throw new NullPointerException();
			}
			publicip_ = publicip;
			bitField0_ |= 1024;
			return this;
		}

		public login setReserved(byte[] reserved) {
			if (reserved == null) {
				throw new NullPointerException();
			}
			reserved_ = reserved;
			bitField0_ |= 512;
			return this;
		}

		public login setRetry(int retry) {
			retry_ = retry;
			bitField0_ |= 128;
			return this;
		}

		public login setServicetype(int servicetype) {
			servicetype_ = servicetype;
			bitField0_ |= 8;
			return this;
		}

		public login setSiteid(int siteid) {
			siteid_ = siteid;
			bitField0_ |= 4096;
			return this;
		}

		/**
		 * Unlike parsing, this accepts any int and marks it present.
		 */
		public login setStatus(int status) {
			status_ = status;
			bitField0_ |= 32;
			return this;
		}

		public login setTab(byte[] tab) {
			if (tab == null) {
				throw new NullPointerException();
			}
			tab_ = tab;
			bitField0_ |= 2048;
			return this;
		}

		public login setUsername(byte[] username) {
			if (username == null) {
				throw new NullPointerException();
			}
			username_ = username;
			bitField0_ |= 1;
			return this;
		}

		public login setVcode(byte[] vcode) {
			if (vcode == null) {
				throw new NullPointerException();
			}
			vcode_ = vcode;
			bitField0_ |= 16;
			return this;
		}

		public login setVersion(byte[] version) {
			if (version == null) {
				throw new NullPointerException();
			}
			version_ = version;
			bitField0_ |= 256;
			return this;
		}

		public login setVisitortype(int visitortype) {
			visitortype_ = visitortype;
			bitField0_ |= 8192;
			return this;
		}

		public void writeTo(b output) throws b.a {
			if (user != null) {
				output.a(1, user);
			}
			// Always written, like device and role below, regardless of value.
			output.b(3, eid);
			output.a(4, device);
			output.a(5, role);
			if ((bitField0_ & 1) != 0) {
				output.a(6, username_);
			}
			if ((bitField0_ & 2) != 0) {
				output.a(7, passwd_);
			}
			if ((bitField0_ & 4) != 0) {
				output.a(8, checkinfo_);
			}
			if ((bitField0_ & 8) != 0) {
				output.b(9, servicetype_);
			}
			if (mac != null && mac.length > 0) {
				for (int i = 0; i < mac.length; i++) {
					byte[] element = mac[i];
					if (element != null) {
						output.a(10, element);
					}
				}
			}
			if (ip != null && ip.length > 0) {
				for (int i = 0; i < ip.length; i++) {
					byte[] element = ip[i];
					if (element != null) {
						output.a(11, element);
					}
				}
			}
			if ((bitField0_ & 16) != 0) {
				output.a(12, vcode_);
			}
			if ((bitField0_ & 32) != 0) {
				output.a(13, status_);
			}
			if ((bitField0_ & 64) != 0) {
				output.a(14, industry_);
			}
			if ((bitField0_ & 128) != 0) {
				output.b(15, retry_);
			}
			if ((bitField0_ & 256) != 0) {
				output.a(16, version_);
			}
			if (businfo != null) {
				output.a(17, businfo);
			}
			if (terminfo != null) {
				output.a(18, terminfo);
			}
			if ((bitField0_ & 512) != 0) {
				output.a(19, reserved_);
			}
			if ((bitField0_ & 1024) != 0) {
				output.a(20, publicip_);
			}
			if ((bitField0_ & 2048) != 0) {
				output.a(21, tab_);
			}
			if ((bitField0_ & 4096) != 0) {
				output.b(22, siteid_);
			}
			if (pushinfo != null) {
				output.a(23, pushinfo);
			}
			if (friendlist != null && friendlist.length > 0) {
				for (int i = 0; i < friendlist.length; i++) {
					csr_node element = friendlist[i];
					if (element != null) {
						output.a(24, element);
					}
				}
			}
			if ((bitField0_ & 8192) != 0) {
				output.b(25, visitortype_);
			}
			// The base class output follows after all of this message's own fields.
			super.writeTo(output);
		}

		/**
		 * Friend entry: an optional user plus a nickname that is always serialized.
		 */
		public static final class csr_node extends e {
			private static volatile csr_node[] _emptyArray;
			public byte[] nickname;
			public CgTypes.User user;

			public csr_node() {
				clear();
			}

			public static csr_node[] emptyArray() {
				if (_emptyArray == null) {
					synchronized (c.a) {
						if (_emptyArray == null) {
							_emptyArray = new csr_node[0];
						}
					}
				}
				return _emptyArray;
			}

			public static csr_node parseFrom(a input) {
				return new csr_node().mergeFrom(input);
			}

			public static csr_node parseFrom(byte[] data) {
				return e.mergeFrom(new csr_node(), data);
			}

			public csr_node clear() {
				user = null;
				nickname = g.h;
				cachedSize = -1;
				return this;
			}

			protected int computeSerializedSize() {
				int size = super.computeSerializedSize();
				if (user != null) {
					size += b.b(1, user);
				}
				// nickname has no presence check and is always counted, matching writeTo.
				return size + b.b(2, nickname);
			}

			/**
			 * Tag 10 is field 1 (user, merged into any existing instance), and tag 18 is field 2
			 * (nickname, replaced on each occurrence).
			 */
			public csr_node mergeFrom(a input) {
				while (true) {
					int tag = input.a();
					if (tag != 0) {
						if (tag != 10) {
							if (tag != 18) {
								// As in login, a false result from g.a ends parsing.
								if (!g.a(input, tag)) {
									return this;
								}
							} else {
								nickname = input.h();
							}
						} else {
							if (user == null) {
								user = new CgTypes.User();
							}
							input.a(user);
						}
					} else {
						return this;
					}
				}
			}

			public void writeTo(b output) throws b.a {
				if (user != null) {
					output.a(1, user);
				}
				output.a(2, nickname);
				super.writeTo(output);
			}
		}
	}
}
