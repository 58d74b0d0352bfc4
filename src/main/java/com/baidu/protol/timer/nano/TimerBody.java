/*
 * Defines nano-protobuf messages for a timer payload: an outer MsgBody holds a repeated list of
 * Info entries. Each Info carries a byte id, an optional status tracked by a has-bit, and an
 * optional nested CgTypes.User. writeTo and computeSerializedSize walk the same fields in
 * field-number order. mergeFrom loops over wire tags until the input ends and merges into the
 * current instance rather than replacing it. Both constructors call clear(), so new instances
 * start at their defaults with no cached size.
 */
package com.baidu.protol.timer.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface TimerBody {

    final class MsgBody extends MessageNano {
        /**
         * Shared zero-length MsgBody array, created lazily by emptyArray(); volatile so other
         * threads see the array once the double-checked initialization has stored it.
         */
        private static volatile MsgBody[] _emptyArray;
        public Info[] infos;

        public static final class Info extends MessageNano {
            private static volatile Info[] _emptyArray;
            /**
             * Has-bits for optional scalars; bit 0 (value 1) records that status was set or
             * parsed, independent of its value, so a status of 0 can still be written.
             */
            private int bitField0_;
            public byte[] id;
            private int status_;
            public CgTypes.User user;

            /**
             * Lazily creates one shared empty Info array under the library's global lock; the
             * second null check inside the lock stops two threads from each storing a different
             * array.
             */
            public static Info[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Info[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Info() {
                clear();
            }

            public Info clear() {
                this.bitField0_ = 0;
                this.id = WireFormatNano.EMPTY_BYTES;
                this.status_ = 0;
                this.user = null;
                // Marks the serialized size as unknown so the next size query recomputes it
                // instead of reusing a value from before the reset.
                this.cachedSize = -1;
                return this;
            }

            public int getStatus() {
                return this.status_;
            }

            public boolean hasStatus() {
                return (this.bitField0_ & 1) != 0;
            }

            public Info setStatus(int value) {
                this.status_ = value;
                this.bitField0_ |= 1;
                return this;
            }

            public Info clearStatus() {
                this.status_ = 0;
                // -2 is ~1, so this clears only bit 0, making hasStatus() false while any other
                // has-bits are kept.
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
                // The id is written unconditionally, so even an empty id produces tag 1 with a
                // zero length.
                output.writeBytes(1, this.id);
                if ((this.bitField0_ & 1) != 0) {
                    output.writeInt32(2, this.status_);
                }
                if (this.user != null) {
                    output.writeMessage(3, this.user);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Must match writeTo field for field: id always counts, status only when its
                // has-bit is set, and user only when non-null.
                int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeBytesSize(1, this.id);
                if ((this.bitField0_ & 1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, this.status_);
                }
                if (this.user != null) {
                    return size + CodedOutputByteBufferNano.computeMessageSize(3, this.user);
                }
                return size;
            }

            @Override
            public Info mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
                while (true) {
                    // Tags combine field number and wire type as (field << 3) | type: 10 is field
                    // 1 length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited; 0
                    // means end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.id = input.readBytes();
                            break;
                        case 16:
                            int value = input.readInt32();
                            // unknown status values are ignored
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    // Only 0 through 6 are stored; for any other value both
                                    // status_ and its has-bit keep what they held before.
                                    this.status_ = value;
                                    this.bitField0_ |= 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 26:
                            // An existing user is reused, so a repeated field 3 merges into the
                            // earlier user instead of replacing it.
                            if (this.user == null) {
                                this.user = new CgTypes.User();
                            }
                            input.readMessage(this.user);
                            break;
                        default:
                            // Unrecognised fields are skipped; when the library reports it cannot
                            // continue, such as on an end-group tag, parsing stops and returns
                            // what has been read.
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                }
            }

            public static Info parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
                // Parses a complete buffer into a fresh Info; malformed input raises
                // InvalidProtocolBufferNanoException.
                return MessageNano.mergeFrom(new Info(), data);
            }

            public static Info parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
                return new Info().mergeFrom(input);
            }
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
            // Resets to the shared empty array rather than null, so writeTo and the size loop see
            // zero entries.
            this.infos = Info.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Null slots in infos are skipped here and in computeSerializedSize, so they never
            // reach the wire.
            if (this.infos != null && this.infos.length > 0) {
                for (int i = 0; i < this.infos.length; i++) {
                    if (this.infos[i] != null) {
                        output.writeMessage(1, this.infos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.infos != null && this.infos.length > 0) {
                for (int i = 0; i < this.infos.length; i++) {
                    if (this.infos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.infos[i]);
                    }
                }
                return size;
            }
            return size;
        }

        @Override
        public MsgBody mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts how many consecutive field-1 entries start here, so the array
                        // grows once per run and new entries are appended after any already
                        // present. For example, 2 existing infos and a run of 3 give a 5-slot
                        // array: slots 2 and 3 are read in the loop, each followed by readTag
                        // consuming the next field-1 tag, and slot 4 is read last.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.infos == null ? 0 : this.infos.length;
                        Info[] newArray = new Info[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.infos, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new Info();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // the last element is read without consuming the following tag
                        newArray[i] = new Info();
                        input.readMessage(newArray[i]);
                        this.infos = newArray;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static MsgBody parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MsgBody(), data);
        }

        public static MsgBody parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new MsgBody().mergeFrom(input);
        }
    }
}
