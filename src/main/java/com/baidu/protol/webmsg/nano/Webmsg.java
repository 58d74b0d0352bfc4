/*
 * Defines a nano-protobuf notification message holding a byte payload, an auth type, an optional
 * CgTypes.User, and two optional fixed32 ids (eid and siteid). It also carries a repeated list of
 * byte-string tabs and an optional notification type. eid, siteid and type are private, with
 * get/has/set/clear accessors backed by bits 1, 2 and 4 of bitField0_. The public fields count as
 * present by value or non-null. writeTo and computeSerializedSize walk the same fields in
 * field-number order and must stay in step; mergeFrom reads tags until the input ends and merges
 * into the current instance.
 */
package com.baidu.protol.webmsg.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface Webmsg {

    final class MsgBody extends MessageNano {
        private static volatile MsgBody[] _emptyArray;
        /**
         * Has no has-bit, so it is always serialized even when 0; parsing accepts only values 0
         * through 5.
         */
        public int authtype;
        private int bitField0_;
        private int eid_;
        public byte[] msg;
        private int siteid_;
        public byte[][] tabs;
        private int type_;
        public CgTypes.User user;

        /**
         * Values accepted for type_; mergeFrom keeps field 7 only when it equals one of these two.
         */
        public interface NtfType {
            public static final int CHAT = 1;
            public static final int SITE = 0;
        }

        public static MsgBody[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgBody[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MsgBody() {
            clear();
        }

        public MsgBody clear() {
            this.bitField0_ = 0;
            this.msg = WireFormatNano.EMPTY_BYTES;
            this.authtype = 0;
            this.user = null;
            this.eid_ = 0;
            this.siteid_ = 0;
            // Uses the library's shared empty array, so a cleared message carries no tabs and
            // writes none.
            this.tabs = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.type_ = 0;
            this.cachedSize = -1;
            return this;
        }

        public int getEid() {
            return this.eid_;
        }

        public boolean hasEid() {
            return (this.bitField0_ & 1) != 0;
        }

        public MsgBody setEid(int value) {
            this.eid_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        public MsgBody clearEid() {
            this.eid_ = 0;
            // -2, -3 and -5 are the complements of bits 1, 2 and 4, so each clear method drops
            // only its own has-bit.
            this.bitField0_ &= -2;
            return this;
        }

        public int getSiteid() {
            return this.siteid_;
        }

        public boolean hasSiteid() {
            return (this.bitField0_ & 2) != 0;
        }

        public MsgBody setSiteid(int value) {
            this.siteid_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public MsgBody clearSiteid() {
            this.siteid_ = 0;
            this.bitField0_ &= -3;
            return this;
        }

        public int getType() {
            return this.type_;
        }

        public boolean hasType() {
            return (this.bitField0_ & 4) != 0;
        }

        public MsgBody setType(int value) {
            this.type_ = value;
            this.bitField0_ |= 4;
            return this;
        }

        public MsgBody clearType() {
            this.type_ = 0;
            this.bitField0_ &= -5;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            output.writeBytes(1, this.msg);
            // authtype is written even at its default, unlike the has-bit fields that follow.
            output.writeInt32(2, this.authtype);
            if (this.user != null) {
                output.writeMessage(3, this.user);
            }
            if ((this.bitField0_ & 1) != 0) {
                // fixed32 encoding always takes four bytes after the tag, whatever the id's value.
                output.writeFixed32(4, this.eid_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeFixed32(5, this.siteid_);
            }
            if (this.tabs != null && this.tabs.length > 0) {
                for (int i = 0; i < this.tabs.length; i++) {
                    // Null tab entries are skipped, matching the count of present elements used in
                    // computeSerializedSize.
                    if (this.tabs[i] != null) {
                        output.writeBytes(6, this.tabs[i]);
                    }
                }
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeInt32(7, this.type_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = (super.computeSerializedSize() + CodedOutputByteBufferNano.computeBytesSize(1, this.msg)) + CodedOutputByteBufferNano.computeInt32Size(2, this.authtype);
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.user);
            }
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeFixed32Size(4, this.eid_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeFixed32Size(5, this.siteid_);
            }
            if (this.tabs != null && this.tabs.length > 0) {
                int tagSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.tabs.length; i++) {
                    if (this.tabs[i] != null) {
                        dataCount++;
                        // computeBytesSizeNoTag gives the length prefix plus the bytes. For tabs
                        // of 3 and 5 bytes that is 4 + 6 = 10, and the two present elements add 2,
                        // for 12 in total. Tag 50 is below 128, so it fits in a single varint
                        // byte.
                        tagSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(this.tabs[i]);
                    }
                }
                // one tag byte per present element
                size += tagSize + dataCount * 1;
            }
            if ((this.bitField0_ & 4) != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(7, this.type_);
            }
            return size;
        }

        @Override
        public MsgBody mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // Tags are (field << 3) | wire type: 37 and 45 are fields 4 and 5 as fixed32, 50
                // is field 6 length-delimited, and 56 is field 7 varint; 0 ends the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.msg = input.readBytes();
                        break;
                    case 16:
                        int value = input.readInt32();
                        // An auth type outside 0 to 5 leaves authtype unchanged rather than
                        // storing the raw number.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.authtype = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 26:
                        // Reuses an existing user, so a repeated field 3 merges into it instead of
                        // replacing it.
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.readMessage(this.user);
                        break;
                    case 37:
                        this.eid_ = input.readFixed32();
                        this.bitField0_ |= 1;
                        break;
                    case 45:
                        this.siteid_ = input.readFixed32();
                        this.bitField0_ |= 2;
                        break;
                    case 50:
                        // Counts the run of consecutive field-6 entries, so the array is allocated
                        // once per run and new tabs are appended after existing ones. With 1
                        // existing tab and a run of 2, a 3-slot array is built: slot 1 is read and
                        // the next tag 50 consumed, then slot 2 is read last.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.tabs == null ? 0 : this.tabs.length;
                        byte[][] newArray = new byte[(arrayLength + i)][];
                        if (i != 0) {
                            System.arraycopy(this.tabs, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        // the last element is read without consuming the following tag
                        newArray[i] = input.readBytes();
                        this.tabs = newArray;
                        break;
                    case 56:
                        int value2 = input.readInt32();
                        // A type other than SITE or CHAT is dropped, and hasType() keeps whatever
                        // it reported before.
                        switch (value2) {
                            case 0:
                            case 1:
                                this.type_ = value2;
                                this.bitField0_ |= 4;
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        // Skips unknown fields; stops when the library reports it cannot continue,
                        // returning what has been read.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static MsgBody parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            // Parses a whole buffer into a new message; malformed data raises
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new MsgBody(), data);
        }

        public static MsgBody parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new MsgBody().mergeFrom(input);
        }
    }
}
