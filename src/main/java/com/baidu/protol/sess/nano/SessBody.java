/*
 * Defines the message types of customer-service session traffic and converts each one between
 * public or accessor-backed fields and a tagged binary form. Each class fills itself through
 * clear() at construction, totals its encoded size in computeSerializedSize(), emits fields in
 * writeTo() and rebuilds them in mergeFrom(), which loops over tags until it reads 0 or g.a
 * returns false. MsgBody nests Content, ChangeSessionNode, ChangeParty, LightAppInfo and Device;
 * Session nests Party, which holds a list of Trace entries; MsgRecord pairs a MsgBody with
 * Session.Party entries, and PickQueue stands alone. Most classes track optional fields with bits
 * of a private bitField0_, and the int-constant interfaces list values that several mergeFrom
 * checks accept for enum-like fields.
 */
package com.baidu.protol.sess.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

/**
 * 客服请求体
 */
public interface SessBody {
    
    /**
     * Main message body with from/to users, site and event ids, content items, push devices,
     * light-app info, party and session-node changes, join controls and read state, encoded as
     * fields 1 to 26. fromtype, siteid and eid are plain public fields with no presence bit, so
     * writeTo passes them to output on every call. Each private field with has/get/set/clear
     * accessors owns one bit of bitField0_, from 1 for totype_ up to 16384 for readtype_.
     */
    final class MsgBody extends e {
        /**
         * Shared zero-length array, created on first use; volatile, so a thread that reads it as
         * non-null also sees the finished array.
         */
        private static volatile MsgBody[] _emptyArray;
        
        /**
         * Double-checked lazy creation: the unlocked null test skips the lock once the array
         * exists, and the second test inside the lock stops two threads that both passed the first
         * test from each creating one. After that every caller receives the same instance.
         */
        public static MsgBody[] emptyArray() {
            if (_emptyArray == null) {
                // Every emptyArray method in this file locks on the same c.a object, so first-time
                // creation in one class can briefly wait on another's.
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgBody[0];
                    }
                }
            }
            
            return _emptyArray;
        }
        
        /**
         * One content item of a message: a type that parsing limits to the MediaType range, raw
         * bytes, and an optional timestamp. The timestamp is the only field with a presence bit;
         * type and content are written on every call.
         */
        public static final class Content extends e {
            private static volatile Content[] _emptyArray;
            /**
             * Bit 1 marks timestamp_ as present; setTimestamp and tag 25 in mergeFrom set it,
             * clear() and clearTimestamp() remove it.
             */
            private int bitField0_;
            public int type;
            /**
             * Set to g.h by clear() and stored and written exactly as assigned; it has no presence
             * bit or accessor of its own.
             */
            public byte[] content;
            private long timestamp_;

            /**
             * Runs clear() so each field holds its default before any set or parse, with content
             * at g.h rather than null.
             */
            public Content() {
                clear();
            }

            /**
             * Same double-checked creation as MsgBody.emptyArray, giving one shared zero-length
             * Content array.
             */
            public static Content[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new Content[0];
                        }
                    }
                }

                return _emptyArray;
            }

            /**
             * Starts from the base size from super, then adds fields 1 and 2 unconditionally and
             * field 3 only when bit 1 is set. These are the same conditions writeTo uses; changing
             * one method without the other would make the counted size differ from what is
             * emitted.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize()
                        + b.d(1, this.type) + b.b(2, this.content);
                if ((this.bitField0_ & 1) != 0) {
                    size += b.c(3, this.timestamp_);
                }

                return size;
            }

            /**
             * Resets the presence bit and all fields, returns this so calls can chain, and leaves
             * content at g.h so writeTo is not handed a null array after a reset.
             */
            public Content clear() {
                this.bitField0_ = 0;
                this.type = 0;
                this.content = g.h;
                this.timestamp_ = 0L;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Emits fields in number order 1, 2, 3, then the base part through super.writeTo; the
             * timestamp is left out unless setTimestamp or a parse has set bit 1.
             */
            @Override
            public void writeTo(b output) throws b.a {
                output.a(1, this.type);
                output.a(2, this.content);
                if ((this.bitField0_ & 1) != 0) {
                    output.a(3, this.timestamp_);
                }

                super.writeTo(output);
            }

            /**
             * Reads tags until 0 and applies each known one onto the current values, so merging
             * into a filled object overwrites only fields that occur in the input. Each tag is the
             * field number times eight plus a low code: 8 is field 1, 18 field 2, 25 field 3.
             */
            @Override
            public Content mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        // A tag of 0 stops the parse and returns the object with whatever fields
                        // were read so far.
                        case 0: {
                            return this;
                        }

                        case 8: {
                            // Only 0 to 4, the five MediaType values, are kept; any other number
                            // is still read from input but leaves type unchanged, so a parsed 9
                            // keeps the earlier value, 0 after clear().
                            int value = input.c();

                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4: {
                                    this.type = value;
                                    break;
                                }
                            }

                            break;
                        }

                        case 18: {
                            // The array read here replaces any earlier content rather than being
                            // added to it.
                            this.content = input.h();
                            break;
                        }

                        case 25: {
                            // Setting bit 1 together with the value is what lets a parsed
                            // timestamp show in hasTimestamp and reach writeTo.
                            this.timestamp_ = input.d();
                            this.bitField0_ |= 1;
                            break;
                        }

                        default: {
                            // For any tag not listed, the outcome is left to g.a: a false result
                            // ends the parse and returns what has been read, a true one goes on to
                            // the next tag.
                            if (!g.a(input, tag)) {
                                return this;
                            }

                            break;
                        }
                    }
                }
            }

            /**
             * Stores the value and sets bit 1, so even a timestamp of 0 set here is written,
             * unlike the 0 left by clear().
             */
            public Content setTimestamp(long value) {
                this.timestamp_ = value;
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * The only way to tell a set timestamp from the default, since getTimestamp returns 0
             * in both cases.
             */
            public boolean hasTimestamp() {
                return (this.bitField0_ & 1) != 0;
            }

            public long getTimestamp() {
                return this.timestamp_;
            }

            /**
             * Restores 0 and drops bit 1, so the field again stays out of both the size and
             * writeTo.
             */
            public Content clearTimestamp() {
                this.timestamp_ = 0L;
                this.bitField0_ &= ~1;
                return this;
            }

            /**
             * Builds a fresh Content and merges the whole input into it, so no state from an
             * earlier object carries over.
             */
            public static Content parseFrom(a input) {
                return new Content().mergeFrom(input);
            }

            /**
             * Passes a fresh Content and the bytes to e.mergeFrom and returns that call's result.
             */
            public static Content parseFrom(byte[] data) {
                return e.mergeFrom(new Content(), data);
            }
        }

        /**
         * The five values Content.mergeFrom accepts for type; a value added here also needs a case
         * there, or parsed items carrying it keep their earlier type.
         */
        public interface MediaType {
            public static final int HTML = 0;
            public static final int FILE = 1;
            public static final int VOICE = 2;
            public static final int VIDEO = 3;
            public static final int OTHER = 4;
        }
        
        /**
         * One change to a session participant: the user, status before and after, right before and
         * after, and a change kind from ChangeSessionType. Parsing keeps statuses 0 to 7, the
         * CsrStat range, and rights 0 to 3, the Right range; presence bits are 1 preStat_, 2
         * curStat_, 4 preRight_, 8 curRight_.
         */
        public static final class ChangeSessionNode extends e {
            private static volatile ChangeSessionNode[] _emptyArray;
            private int bitField0_;
            /**
             * Message field 1, written only when non-null; mergeFrom creates it when tag 10
             * arrives and it is still null.
             */
            public CgTypes.User user;
            private int preStat_;
            private int curStat_;
            private int preRight_;
            private int curRight_;
            /**
             * Public with no presence bit, so field 6 is written on every call, 0 (SESSION_ADD)
             * included.
             */
            public int type;

            public ChangeSessionNode() {
                clear();
            }

            /**
             * Shared zero-length ChangeSessionNode array, created once under the c.a lock.
             */
            public static ChangeSessionNode[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new ChangeSessionNode[0];
                        }
                    }
                }

                return _emptyArray;
            }

            /**
             * Counts what writeTo emits: user when non-null, fields 2 to 5 by their bits, field 6
             * every time. For example, with only curStat_ and curRight_ set, bitField0_ is 2 + 8 =
             * 10, so fields 3 and 5 are counted beside field 6.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.user != null) {
                    size += b.b(1, this.user);
                }

                if ((this.bitField0_ & 1) != 0) {
                    size += b.d(2, this.preStat_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    size += b.d(3, this.curStat_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    size += b.d(4, this.preRight_);
                }

                if ((this.bitField0_ & 8) != 0) {
                    size += b.d(5, this.curRight_);
                }

                size += b.d(6, this.type);
                return size;
            }

            /**
             * Sets user to null and every bit to 0, after which only field 6, with type 0, is
             * emitted.
             */
            public ChangeSessionNode clear() {
                this.bitField0_ = 0;
                this.user = null;
                this.preStat_ = 0;
                this.curStat_ = 0;
                this.preRight_ = 0;
                this.curRight_ = 0;
                this.type = 0;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Writes fields 1 to 6 in number order, each under the same condition
             * computeSerializedSize uses, then the base part.
             */
            @Override
            public void writeTo(b output) throws b.a {
                if (this.user != null) {
                    output.a(1, this.user);
                }

                if ((this.bitField0_ & 1) != 0) {
                    output.a(2, this.preStat_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    output.a(3, this.curStat_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    output.a(4, this.preRight_);
                }

                if ((this.bitField0_ & 8) != 0) {
                    output.a(5, this.curRight_);
                }

                output.a(6, this.type);
                super.writeTo(output);
            }

            /**
             * Tags 10, 16, 24, 32, 40 and 48 are fields 1 to 6 (field times eight, plus 2 for the
             * user message). Each enum-like value is range-checked before it and its bit are
             * stored.
             */
            @Override
            public ChangeSessionNode mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    int value;

                    switch (tag) {
                        case 0: {
                            return this;
                        }
                        case 10:
                            // An existing user is handed to input.a again rather than replaced, so
                            // a second occurrence goes into the same instance; a new one is made
                            // only while the field is null.
                            if (this.user == null) {
                                this.user = new CgTypes.User();
                            }

                            input.a(this.user);
                            break;
                        case 16:
                            value = input.c();
                            // Values 0 to 7 are kept and mark bit 1; an out-of-range value such as
                            // 9 is read but leaves preStat_ and hasPreStat() unchanged.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    this.preStat_ = value;
                                    this.bitField0_ |= 1;
                                    break;
                            }

                            break;
                        case 24:
                            value = input.c();
                            // Same 0 to 7 check as the previous status, here marking bit 2 for
                            // curStat_.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    this.curStat_ = value;
                                    this.bitField0_ |= 2;
                                    break;
                            }

                            break;
                        case 32:
                            value = input.c();
                            // Rights accept only 0 to 3; bit 4 is set together with the value and
                            // never for a rejected one.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    this.preRight_ = value;
                                    this.bitField0_ |= 4;
                                    break;
                            }

                            break;
                        case 40:
                            value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    this.curRight_ = value;
                                    this.bitField0_ |= 8;
                                    break;
                            }

                            break;
                        case 48:
                            value = input.c();
                            // Accepted kinds are spelled with the ChangeSessionType names, 0 to 4;
                            // the assignment is the switch's last statement, so it needs no break.
                            switch (value) {
                                case ChangeSessionType.SESSION_ADD:
                                case ChangeSessionType.SESSION_DEL:
                                case ChangeSessionType.SESSION_CHANGE_RIGHT:
                                case ChangeSessionType.SESSION_CHANGE_STAT:
                                case ChangeSessionType.SESSION_CHANGE_ALL:
                                    this.type = value;
                            }

                            break;
                        default:
                            // This default has no break, but it is the last case, so a true answer
                            // from g.a still brings control back to the loop.
                            if (!g.a(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * Setters do no range check: setPreStat(12) stores and later writes 12, although a
             * parse of that value would drop it.
             */
            public ChangeSessionNode setPreStat(int value) {
                this.preStat_ = value;
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Needed to tell a stored 0, the first CsrStat value, from an absent field, since
             * getPreStat returns 0 in both cases.
             */
            public boolean hasPreStat() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getPreStat() {
                return this.preStat_;
            }

            /**
             * The &= ~1 mask clears only bit 1; the bits of curStat_, preRight_ and curRight_ stay
             * as they were.
             */
            public ChangeSessionNode clearPreStat() {
                this.preStat_ = 0;
                this.bitField0_ &= ~1;
                return this;
            }

            /**
             * Sets bit 2; like the other setters here it returns this so several can be chained on
             * one node.
             */
            public ChangeSessionNode setCurStat(int value) {
                this.curStat_ = value;
                this.bitField0_ |= 2;
                return this;
            }

            public boolean hasCurStat() {
                return (this.bitField0_ & 2) != 0;
            }

            public int getCurStat() {
                return this.curStat_;
            }

            public ChangeSessionNode clearCurStat() {
                this.curStat_ = 0;
                this.bitField0_ &= ~2;
                return this;
            }

            /**
             * Sets bit 4 for preRight_, leaving the status bits untouched.
             */
            public ChangeSessionNode setPreRight(int value) {
                this.preRight_ = value;
                this.bitField0_ |= 4;
                return this;
            }

            public boolean hasPreRight() {
                return (this.bitField0_ & 4) != 0;
            }

            public int getPreRight() {
                return this.preRight_;
            }

            public ChangeSessionNode clearPreRight() {
                this.preRight_ = 0;
                this.bitField0_ &= ~4;
                return this;
            }

            /**
             * Sets bit 8, the highest of this class's four presence bits.
             */
            public ChangeSessionNode setCurRight(int value) {
                this.curRight_ = value;
                this.bitField0_ |= 8;
                return this;
            }

            public boolean hasCurRight() {
                return (this.bitField0_ & 8) != 0;
            }

            public int getCurRight() {
                return this.curRight_;
            }

            public ChangeSessionNode clearCurRight() {
                this.curRight_ = 0;
                this.bitField0_ &= ~8;
                return this;
            }

            /**
             * Creates a new node and merges the input into it; user starts null, so tag 10 creates
             * it.
             */
            public static ChangeSessionNode parseFrom(a input) {
                return new ChangeSessionNode().mergeFrom(input);
            }

            public static ChangeSessionNode parseFrom(byte[] data) {
                return e.mergeFrom(new ChangeSessionNode(), data);
            }
        }

        /**
         * Change kinds stored in ChangeSessionNode.type; mergeFrom lists these five names, so a
         * new kind needs a matching case there as well.
         */
        public interface ChangeSessionType {
            public static final int SESSION_ADD = 0;
            public static final int SESSION_DEL = 1;
            public static final int SESSION_CHANGE_RIGHT = 2;
            public static final int SESSION_CHANGE_STAT = 3;
            public static final int SESSION_CHANGE_ALL = 4;
        }
        
        /**
         * One participant change: the user added with addtype_, the user removed with deltype_,
         * and the visitor. The three User fields count as present when non-null; addtype_ and
         * deltype_ use bits 1 and 2, and parsing keeps only 0 to 5 for both, the range of OprType.
         */
        public static final class ChangeParty extends e {
            private static volatile ChangeParty[] _emptyArray;
            private int bitField0_;
            public CgTypes.User add;
            private int addtype_;
            public CgTypes.User del;
            private int deltype_;
            public CgTypes.User visitor;

            public ChangeParty() {
                clear();
            }

            public static ChangeParty[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new ChangeParty[0];
                        }
                    }
                }

                return _emptyArray;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.add != null) {
                    size += b.b(1, this.add);
                }

                if ((this.bitField0_ & 1) != 0) {
                    size += b.d(2, this.addtype_);
                }

                if (this.del != null) {
                    size += b.b(3, this.del);
                }

                if ((this.bitField0_ & 2) != 0) {
                    size += b.d(4, this.deltype_);
                }

                if (this.visitor != null) {
                    size += b.b(5, this.visitor);
                }

                return size;
            }

            /**
             * Nulls all three users and clears both bits, so a fresh ChangeParty emits only its
             * base part.
             */
            public ChangeParty clear() {
                this.bitField0_ = 0;
                this.add = null;
                this.addtype_ = 0;
                this.del = null;
                this.deltype_ = 0;
                this.visitor = null;
                this.cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(b output) throws b.a {
                if (this.add != null) {
                    output.a(1, this.add);
                }

                if ((this.bitField0_ & 1) != 0) {
                    output.a(2, this.addtype_);
                }

                if (this.del != null) {
                    output.a(3, this.del);
                }

                if ((this.bitField0_ & 2) != 0) {
                    output.a(4, this.deltype_);
                }

                if (this.visitor != null) {
                    output.a(5, this.visitor);
                }

                super.writeTo(output);
            }

            @Override
            public ChangeParty mergeFrom(a input) {
                while (true) {
                    int tag = input.a();

                    switch (tag) {
                        case 0: {
                            return this;
                        }
                        case 10:
                            if (this.add == null) {
                                this.add = new CgTypes.User();
                            }

                            input.a(this.add);
                            break;
                        case 16:
                            // value and value1 are separate names because all case labels share
                            // one switch scope, and declaring value twice in it would not compile.
                            int value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.addtype_ = value;
                                    this.bitField0_ |= 1;
                                    break;
                            }

                            break;
                        case 26:
                            if (this.del == null) {
                                this.del = new CgTypes.User();
                            }

                            input.a(this.del);
                            break;
                        case 32:
                            // Same 0 to 5 check as addtype_, but it marks bit 2 for deltype_.
                            int value1 = input.c();
                            switch (value1) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.deltype_ = value1;
                                    this.bitField0_ |= 2;
                                    break;
                            }

                            break;
                        case 42:
                            // Reuses an existing visitor, creating one only when the field is
                            // null.
                            if (this.visitor == null) {
                                this.visitor = new CgTypes.User();
                            }

                            input.a(this.visitor);
                            break;
                        default:
                            if (!g.a(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * Stores any int and sets bit 1, without the 0 to 5 check parsing applies.
             */
            public ChangeParty setAddtype(int value) {
                this.addtype_ = value;
                this.bitField0_ |= 1;
                return this;
            }

            public boolean hasAddtype() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getAddtype() {
                return this.addtype_;
            }

            /**
             * Back to 0 with bit 1 cleared; getAddtype still returns 0, so hasAddtype is needed to
             * see the difference.
             */
            public ChangeParty clearAddtype() {
                this.addtype_ = 0;
                this.bitField0_ &= ~1;
                return this;
            }

            /**
             * Sets bit 2 for deltype_, leaving addtype_'s bit alone.
             */
            public ChangeParty setDeltype(int value) {
                this.deltype_ = value;
                this.bitField0_ |= 2;
                return this;
            }

            public boolean hasDeltype() {
                return (this.bitField0_ & 2) != 0;
            }

            public int getDeltype() {
                return this.deltype_;
            }

            public ChangeParty clearDeltype() {
                this.deltype_ = 0;
                this.bitField0_ &= ~2;
                return this;
            }

            /**
             * Merges the input into a new ChangeParty whose users all start null.
             */
            public static ChangeParty parseFrom(a input) {
                return new ChangeParty().mergeFrom(input);
            }

            public static ChangeParty parseFrom(byte[] data) {
                return e.mergeFrom(new ChangeParty(), data);
            }
        }

        /**
         * Operator roles 0 to 5. Several mergeFrom methods accept exactly this 0 to 5 range but
         * spell it with literals, so they would not follow a change to these constants.
         */
        public interface OprType {
            public static final int CSR = 0;      //客服
            public static final int VISITOR = 1;  //访客
            public static final int CONSULT = 2;  //咨询方
            public static final int CSRS = 3;     //员工
            public static final int IR = 4;       //智能机器人
            public static final int SYS = 5;      //系统
        }
        
        /**
         * Four byte fields for a light app card: accesstoken, title, abstract_ and url as fields 1
         * to 4. There are no presence bits, so each field is written on every call and starts as
         * g.h after clear(); abstract is a reserved word in Java, hence the trailing underscore.
         */
        public static final class LightAppInfo extends e {
            private static volatile LightAppInfo[] _emptyArray;
            public byte[] abstract_;  //摘要
            public byte[] title;      //标题
            public byte[] accesstoken; //Token
            public byte[] url;         //位置

            public LightAppInfo() {
                clear();
            }

            public static LightAppInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new LightAppInfo[0];
                        }
                    }
                }

                return _emptyArray;
            }

            /**
             * Wire order is accesstoken, title, abstract_, url, which differs from the declaration
             * order above.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                size += b.b(1, this.accesstoken);
                size += b.b(2, this.title);
                size += b.b(3, this.abstract_);
                size += b.b(4, this.url);
                return size;
            }

            /**
             * Sets all four arrays to g.h; this class has no bitField0_ to reset.
             */
            public LightAppInfo clear() {
                this.accesstoken = g.h;
                this.title = g.h;
                this.abstract_ = g.h;
                this.url = g.h;
                this.cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(b output) throws b.a {
                output.a(1, this.accesstoken);
                output.a(2, this.title);
                output.a(3, this.abstract_);
                output.a(4, this.url);
                super.writeTo(output);
            }

            @Override
            public LightAppInfo mergeFrom(a input) {
                while (true) {
                    int tag = input.a();

                    switch (tag) {
                        case 0: {
                            return this;
                        }
                        case 10:
                            this.accesstoken = input.h();
                            break;
                        case 18:
                            this.title = input.h();
                            break;
                        case 26:
                            this.abstract_ = input.h();
                            break;
                        case 34:
                            this.url = input.h();
                            break;
                        default:
                            if (!g.a(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            public static LightAppInfo parseFrom(a input) {
                return new LightAppInfo().mergeFrom(input);
            }

            public static LightAppInfo parseFrom(byte[] data) {
                return e.mergeFrom(new LightAppInfo(), data);
            }
        }
        
        /**
         * Push target of a message: a type (field 1) and the byte fields mid_, mchannelid_ and
         * pushtoken_ (fields 2 to 4). Each of the four has its own bit (1, 2, 4, 8), so a Device
         * fresh from new Device() writes none of its own fields.
         */
        public static final class Device extends e {
            private static volatile Device[] _emptyArray;
            private int bitField0_;
            private int type_;
            private byte[] mid_;
            private byte[] mchannelid_;
            private byte[] pushtoken_;

            public Device() {
                clear();
            }

            public static Device[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new Device[0];
                        }
                    }
                }

                return _emptyArray;
            }

            /**
             * Field 1 is counted with b.e while the byte fields use b.b, the same pairings writeTo
             * makes with output.b and output.a.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((this.bitField0_ & 1) != 0) {
                    size += b.e(1, this.type_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    size += b.b(2, this.mid_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    size += b.b(3, this.mchannelid_);
                }

                if ((this.bitField0_ & 8) != 0) {
                    size += b.b(4, this.pushtoken_);
                }

                return size;
            }

            /**
             * Clears the four bits and puts back 0 and g.h, the same values the individual clear
             * methods use.
             */
            public Device clear() {
                this.bitField0_ = 0;
                this.type_ = 0;
                this.mid_ = g.h;
                this.mchannelid_ = g.h;
                this.pushtoken_ = g.h;
                this.cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(b output) throws b.a {
                if ((this.bitField0_ & 1) != 0) {
                    output.b(1, this.type_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    output.a(2, this.mid_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    output.a(3, this.mchannelid_);
                }

                if ((this.bitField0_ & 8) != 0) {
                    output.a(4, this.pushtoken_);
                }

                super.writeTo(output);
            }

            @Override
            public Device mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0: {
                            return this;
                        }

                        // Tag 13 is field 1 with low code 5, read with input.e(); MsgBody.eid (tag
                        // 69) and PickQueue.siteid_ (tag 37) use the same pairing.
                        case 13: {
                            this.type_ = input.e();
                            this.bitField0_ |= 1;
                            break;
                        }

                        case 18: {
                            // Tags 18, 26 and 34 each replace their array and mark bits 2, 4 and 8
                            // in turn.
                            this.mid_ = input.h();
                            this.bitField0_ |= 2;
                            break;
                        }

                        case 26: {
                            this.mchannelid_ = input.h();
                            this.bitField0_ |= 4;
                            break;
                        }

                        case 34: {
                            this.pushtoken_ = input.h();
                            this.bitField0_ |= 8;
                            break;
                        }

                        default: {
                            if (!g.a(input, tag)) {
                                return this;
                            }

                            break;
                        }
                    }
                }
            }

            /**
             * Sets bit 1 with no check on the value.
             */
            public Device setType(int value) {
                this.type_ = value;
                this.bitField0_ |= 1;
                return this;
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getType() {
                return this.type_;
            }

            public Device clearType() {
                this.type_ = 0;
                this.bitField0_ &= ~1;
                return this;
            }

            /**
             * Rejects null with NullPointerException, then keeps the caller's array itself, not a
             * copy, so later changes to that array alter what writeTo emits.
             */
            public Device setMid(byte[] value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.mid_ = value;
                this.bitField0_ |= 2;
                return this;
            }

            public boolean hasMid() {
                return (this.bitField0_ & 2) != 0;
            }

            /**
             * Returns the stored array directly; writing into it changes this Device.
             */
            public byte[] getMid() {
                return this.mid_;
            }

            /**
             * Puts back g.h, the same value clear() uses, and drops bit 2 so the field is no
             * longer written.
             */
            public Device clearMid() {
                this.mid_ = g.h;
                this.bitField0_ &= ~2;
                return this;
            }

            /**
             * Same null check and shared-array rule as setMid, marking bit 4.
             */
            public Device setMchannelid(byte[] value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.mchannelid_ = value;
                this.bitField0_ |= 4;
                return this;
            }

            public boolean hasMchannelid() {
                return (this.bitField0_ & 4) != 0;
            }

            public byte[] getMchannelid() {
                return this.mchannelid_;
            }

            public Device clearMchannelid() {
                this.mchannelid_ = g.h;
                this.bitField0_ &= ~4;
                return this;
            }

            /**
             * Same null check as the other byte setters; the array is kept as given and bit 8 is
             * set.
             */
            public Device setPushtoken(byte[] token) {
                if (token == null) {
                    throw new NullPointerException();
                }

                this.pushtoken_ = token;
                this.bitField0_ |= 8;
                return this;
            }

            public boolean hasPushtoken() {
                return (this.bitField0_ & 8) != 0;
            }

            public byte[] getPushtoken() {
                return this.pushtoken_;
            }

            public Device clearPushtoken() {
                this.pushtoken_ = g.h;
                this.bitField0_ &= ~8;
                return this;
            }

            /**
             * Builds a new Device and merges the input into it.
             */
            public static Device parseFrom(a input) {
                return new Device().mergeFrom(input);
            }

            public static Device parseFrom(byte[] data) {
                return e.mergeFrom(new Device(), data);
            }
        }
        
        /**
         * Merge actions held in MsgBody.joinAction_; MsgBody.mergeFrom accepts exactly these three
         * names for tag 152.
         */
        public interface JoinAction {
            //转接
            public static final int JOIN_TRANS = 0;      
            //会议
            public static final int JOIN_CONFERENCE = 1;  
            //取消
            public static final int JOIN_CANCEL = 2;
        }
        
        /**
         * Values for MsgBody.joinType_; only these two pass the check for tag 168.
         */
        public interface JoinType {
            public static final int JOIN_CONSULT = 0;  //普通，询问对方是否接受该咨询
            public static final int JOIN_FORCE = 1;    //直接转入
        }
        
        /**
         * Values for MsgBody.readtype_, checked by name under tag 208.
         */
        public interface ReadType {
            public static final int UNREAD = 0;  //未读
            public static final int READ = 1;    //已读
        }

        /**
         * Values for MsgBody.push_; mergeFrom keeps only these three for tag 80.
         */
        public interface PushType {
            public static final int NOPUSH = 0;
            public static final int PUSH_ONE_NATIVE = 1;
            public static final int PUSH_ONE_LIGHT = 2;
        }
        
        /**
         * Fifteen presence bits, 1 through 16384, one for each private optional field in
         * declaration order from totype_ to readtype_. For example, a body parsed with sessionid,
         * systime and readtype has 2 + 4096 + 16384 = 20482.
         */
        private int bitField0_;
        /**
         * Message field 1, written when non-null and created by mergeFrom if tag 10 arrives while
         * it is null.
         */
        public CgTypes.User from;
        /**
         * No presence bit, so it is written on every call; parsing keeps only 0 to 5.
         */
        public int fromtype;
        public CgTypes.User to;
        private int totype_;
        /**
         * Field 5, written on every call and read from tag 41 with input.d().
         */
        public long siteid;           //站点id
        private byte[] sessionid_;     //会话ID
        private byte[] reason_;        //转接理由
        /**
         * Field 8, written with output.b and counted with b.e, unlike the other ints here; parsed
         * from tag 69.
         */
        public int eid;               //事件id
        /**
         * Repeated field 9; clear() sets the shared empty array rather than null, and null
         * elements are skipped when sizing and writing.
         */
        public Content[] content;     //文本内容
        /**
         * Bit 8, field 10; parsing keeps only the PushType values 0 to 2.
         */
        private int push_;
        /**
         * Repeated field 11, grown by appending during mergeFrom.
         */
        public Device[] device;      //Push设备信息
        public LightAppInfo info;    //light app info
        private byte[] sinfo_;        //扩展字段
        private byte[] inviterefer_;   //邀请人的refer
        private byte[] fromTab_;       //from的tab
        private byte[] toTab_;          //to的tab
        /**
         * Message field 17, reused across merges when already present.
         */
        public ChangeParty changeParty;
        private byte[] adata_;
        private int joinAction_;       //合并动作
        private int joinRight_;        //合并者用户会话角色
        private int joinType_;        // 接入方式 0 询问接入 1 强制接入
        /**
         * Repeated field 22 of ChangeSessionNode entries.
         */
        public ChangeSessionNode[] changeNode;      //对话人修改情况
        /**
         * Repeated field 23 of CgTypes.User entries; clear() sets it to CgTypes.User.emptyArray().
         */
        public CgTypes.User[] toOther;
        /**
         * Bit 4096, field 24, read from tag 193.
         */
        private long systime_;
        /**
         * Bit 8192, field 25, read from tag 205 with input.e().
         */
        private int servicetype_;
        private int readtype_;  //见ReadType

        /**
         * Runs clear() so repeated fields start as empty arrays and byte fields as g.h.
         */
        public MsgBody() {
            clear();
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.from != null) {
                size += b.b(1, this.from);
            }

            size += b.d(2, this.fromtype);
            if (this.to != null) {
                size += b.b(3, this.to);
            }

            if ((this.bitField0_ & 1) != 0) {
                size += b.d(4, this.totype_);
            }

            size += b.c(5, this.siteid);
            if ((this.bitField0_ & 2) != 0) {
                size += b.b(6, this.sessionid_);
            }

            if ((this.bitField0_ & 4) != 0) {
                size += b.b(7, this.reason_);
            }

            size += b.e(8, this.eid);
            // A null array and an empty one both skip the loop, so content set to null is counted
            // as nothing.
            if (this.content != null && this.content.length > 0) {
                for (int i = 0; i < this.content.length; ++i) {
                    Content element = this.content[i];
                    if (element != null) {
                        size += b.b(9, element);
                    }
                }
            }

            if ((this.bitField0_ & 8) != 0) {
                size += b.d(10, this.push_);
            }

            // Device entries count as field 11, one for each non-null element.
            if (this.device != null && this.device.length > 0) {
                for (int i = 0; i < this.device.length; ++i) {
                    Device element = this.device[i];
                    if (element != null) {
                        size += b.b(11, element);
                    }
                }
            }

            if (this.info != null) {
                size += b.b(12, this.info);
            }

            if ((this.bitField0_ & 16) != 0) {
                size += b.b(13, this.sinfo_);
            }

            if ((this.bitField0_ & 32) != 0) {
                size += b.b(14, this.inviterefer_);
            }

            if ((this.bitField0_ & 64) != 0) {
                size += b.b(15, this.fromTab_);
            }

            if ((this.bitField0_ & 128) != 0) {
                size += b.b(16, this.toTab_);
            }

            if (this.changeParty != null) {
                size += b.b(17, this.changeParty);
            }

            if ((this.bitField0_ & 256) != 0) {
                size += b.b(18, this.adata_);
            }

            if ((this.bitField0_ & 512) != 0) {
                size += b.d(19, this.joinAction_);
            }

            if ((this.bitField0_ & 1024) != 0) {
                size += b.d(20, this.joinRight_);
            }

            if ((this.bitField0_ & 2048) != 0) {
                size += b.d(21, this.joinType_);
            }

            // Same per-element rule for changeNode (field 22) and, below, toOther (field 23).
            if (this.changeNode != null && this.changeNode.length > 0) {
                for (int i = 0; i < this.changeNode.length; ++i) {
                    ChangeSessionNode element = this.changeNode[i];
                    if (element != null) {
                        size += b.b(22, element);
                    }
                }
            }

            if (this.toOther != null && this.toOther.length > 0) {
                for (int i = 0; i < this.toOther.length; ++i) {
                    CgTypes.User element = this.toOther[i];
                    if (element != null) {
                        size += b.b(23, element);
                    }
                }
            }

            if ((this.bitField0_ & 4096) != 0) {
                size += b.c(24, this.systime_);
            }

            if ((this.bitField0_ & 8192) != 0) {
                size += b.e(25, this.servicetype_);
            }

            if ((this.bitField0_ & 16384) != 0) {
                size += b.d(26, this.readtype_);
            }

            return size;
        }

        /**
         * Restores every field: messages to null, byte fields to g.h, repeated fields to the
         * shared emptyArray() instances, and all fifteen bits to 0. Since repeated fields start
         * empty, the first append in mergeFrom copies nothing.
         */
        public MsgBody clear() {
            this.bitField0_ = 0;
            this.from = null;
            this.fromtype = 0;
            this.to = null;
            this.totype_ = 0;
            this.siteid = 0L;
            this.sessionid_ = g.h;
            this.reason_ = g.h;
            this.eid = 0;
            this.content = Content.emptyArray();
            this.push_ = 0;
            this.device = Device.emptyArray();
            this.info = null;
            this.sinfo_ = g.h;
            this.inviterefer_ = g.h;
            this.fromTab_ = g.h;
            this.toTab_ = g.h;
            this.changeParty = null;
            this.adata_ = g.h;
            this.joinAction_ = 0;
            this.joinRight_ = 0;
            this.joinType_ = 0;
            this.changeNode = ChangeSessionNode.emptyArray();
            this.toOther = CgTypes.User.emptyArray();
            this.systime_ = 0L;
            this.servicetype_ = 0;
            this.readtype_ = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields 1 to 26 in number order and then the base part; each guard here must match
         * the one in computeSerializedSize.
         */
        @Override
        public void writeTo(b output) throws b.a {
            if (this.from != null) {
                output.a(1, this.from);
            }

            output.a(2, this.fromtype);
            if (this.to != null) {
                output.a(3, this.to);
            }

            if ((this.bitField0_ & 1) != 0) {
                output.a(4, this.totype_);
            }

            output.a(5, this.siteid);
            if ((this.bitField0_ & 2) != 0) {
                output.a(6, this.sessionid_);
            }

            if ((this.bitField0_ & 4) != 0) {
                output.a(7, this.reason_);
            }

            // eid goes through output.b, the method paired with b.e in the size; fromtype and
            // siteid use output.a.
            output.b(8, this.eid);
            // Null elements are passed over, so the number written can be lower than
            // content.length.
            if (this.content != null && this.content.length > 0) {
                for (int i = 0; i < this.content.length; ++i) {
                    Content element = this.content[i];
                    if (element != null) {
                        output.a(9, element);
                    }
                }
            }

            if ((this.bitField0_ & 8) != 0) {
                output.a(10, this.push_);
            }

            if (this.device != null && this.device.length > 0) {
                for (int i = 0; i < this.device.length; ++i) {
                    Device element = this.device[i];
                    if (element != null) {
                        output.a(11, element);
                    }
                }
            }

            if (this.info != null) {
                output.a(12, this.info);
            }

            if ((this.bitField0_ & 16) != 0) {
                output.a(13, this.sinfo_);
            }

            if ((this.bitField0_ & 32) != 0) {
                output.a(14, this.inviterefer_);
            }

            if ((this.bitField0_ & 64) != 0) {
                output.a(15, this.fromTab_);
            }

            if ((this.bitField0_ & 128) != 0) {
                output.a(16, this.toTab_);
            }

            if (this.changeParty != null) {
                output.a(17, this.changeParty);
            }

            if ((this.bitField0_ & 256) != 0) {
                output.a(18, this.adata_);
            }

            if ((this.bitField0_ & 512) != 0) {
                output.a(19, this.joinAction_);
            }

            if ((this.bitField0_ & 1024) != 0) {
                output.a(20, this.joinRight_);
            }

            if ((this.bitField0_ & 2048) != 0) {
                output.a(21, this.joinType_);
            }

            if (this.changeNode != null && this.changeNode.length > 0) {
                for (int i = 0; i < this.changeNode.length; ++i) {
                    ChangeSessionNode element = this.changeNode[i];
                    if (element != null) {
                        output.a(22, element);
                    }
                }
            }

            if (this.toOther != null && this.toOther.length > 0) {
                for (int i = 0; i < this.toOther.length; ++i) {
                    CgTypes.User element = this.toOther[i];
                    if (element != null) {
                        output.a(23, element);
                    }
                }
            }

            if ((this.bitField0_ & 4096) != 0) {
                output.a(24, this.systime_);
            }

            if ((this.bitField0_ & 8192) != 0) {
                output.b(25, this.servicetype_);
            }

            if ((this.bitField0_ & 16384) != 0) {
                output.a(26, this.readtype_);
            }

            super.writeTo(output);
        }

        @Override
        public MsgBody mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                // Declared before the switch so the repeated-field cases can share them; each case
                // assigns them before reading.
                CgTypes.User[] newArray3;
                Device[] newArray4;
                int i;
                Content[] newArray5;
                ChangeSessionNode[] newArray6;
                int length;
                switch (tag) {
                    case 0: {
                        return this;
                    }

                    case 10:
                        if (this.from == null) {
                            this.from = new CgTypes.User();
                        }

                        input.a(this.from);
                        break;
                    case 16:
                        // Only 0 to 5 are kept; unlike totype_, fromtype has no bit to set.
                        int value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.fromtype = value;
                                break;
                        }

                        break;
                    case 26:
                        if (this.to == null) {
                            this.to = new CgTypes.User();
                        }

                        input.a(this.to);
                        break;
                    case 32:
                        // value was declared in the tag 16 case; later cases reuse it because the
                        // whole switch is one scope, and each assigns it before reading.
                        value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.totype_ = value;
                                this.bitField0_ |= 1;
                                break;
                        }

                        break;
                    case 41:
                        // Tag 41 is field 5 with low code 1; siteid has no bit, so the read value
                        // is simply kept.
                        this.siteid = input.d();
                        break;
                    case 50:
                        this.sessionid_ = input.h();
                        this.bitField0_ |= 2;
                        break;
                    case 58:
                        this.reason_ = input.h();
                        this.bitField0_ |= 4;
                        break;
                    case 69:
                        this.eid = input.e();
                        break;
                    case 74:
                        // Repeated content: length comes from g.b for tag 74, and the new array
                        // holds the old items plus length new ones. For example, with 2 items held
                        // and length 3 the array has 5 slots: 0 and 1 are copied, 2 and 3 are read
                        // in the loop, 4 is read last.
                        length = g.b(input, 74);

                        if (this.content == null) {
                            i = 0;

                        } else {
                            i = this.content.length;
                        }

                        newArray5 = new Content[length + i];

                        if (i != 0) {
                            System.arraycopy(this.content, 0, newArray5, 0, i);
                        }

                        // input.a(), the same call the outer loop uses to fetch a tag, follows
                        // every element but the last and its result is discarded; the last element
                        // skips it so the outer loop makes that call itself.
                        while (i < newArray5.length - 1) {
                            newArray5[i] = new Content();
                            input.a(newArray5[i]);
                            input.a();
                            ++i;
                        }

                        newArray5[i] = new Content();
                        input.a(newArray5[i]);
                        // The field is replaced only after all new elements are read, so an
                        // exception midway leaves the earlier array in place.
                        this.content = newArray5;
                        break;
                    case 80:
                        value = input.c();

                        switch (value) {
                            // Accepted push values are the three PushType names, 0 to 2; any other
                            // leaves push_ and bit 8 unchanged.
                            case PushType.NOPUSH:
                            case PushType.PUSH_ONE_NATIVE:
                            case PushType.PUSH_ONE_LIGHT:
                                this.push_ = value;
                                this.bitField0_ |= 8;
                                break;
                        }

                        break;
                    case 90:
                        // Same append scheme as content, with tag 90 and Device elements.
                        length = g.b(input, 90);

                        if (this.device == null) {
                            i = 0;
                        } else {
                            i = this.device.length;
                        }

                        newArray4 = new Device[length + i];

                        if (i != 0) {
                            System.arraycopy(this.device, 0, newArray4, 0, i);
                        }

                        while (i < newArray4.length - 1) {
                            newArray4[i] = new Device();
                            input.a(newArray4[i]);
                            input.a();
                            ++i;
                        }

                        newArray4[i] = new Device();
                        input.a(newArray4[i]);
                        this.device = newArray4;
                        break;
                    case 98:
                        // Reuses an existing info, creating one only when it is null.
                        if (this.info == null) {
                            this.info = new LightAppInfo();
                        }

                        input.a(this.info);
                        break;
                    case 106:
                        // Tags 106, 114, 122 and 130 are byte fields 13 to 16, setting bits 16,
                        // 32, 64 and 128 in turn.
                        this.sinfo_ = input.h();
                        this.bitField0_ |= 16;
                        break;
                    case 114:
                        this.inviterefer_ = input.h();
                        this.bitField0_ |= 32;
                        break;
                    case 122:
                        this.fromTab_ = input.h();
                        this.bitField0_ |= 64;
                        break;
                    case 130:
                        this.toTab_ = input.h();
                        this.bitField0_ |= 128;
                        break;
                    case 138:
                        // changeParty is reused across merges like the User fields.
                        if (this.changeParty == null) {
                            this.changeParty = new ChangeParty();
                        }

                        input.a(this.changeParty);
                        break;
                    case 146:
                        // Tag 146 is field 18; the bytes replace adata_ and mark bit 256.
                        this.adata_ = input.h();
                        this.bitField0_ |= 256;
                        break;
                    case 152:
                        value = input.c();

                        // The JoinAction names cover 0 to 2; a parsed 3 is dropped and bit 512
                        // stays clear.
                        switch (value) {
                            case JoinAction.JOIN_TRANS:
                            case JoinAction.JOIN_CONFERENCE:
                            case JoinAction.JOIN_CANCEL:
                                this.joinAction_ = value;
                                this.bitField0_ |= 512;
                        }

                        break;
                    case 160:
                        value = input.c();

                        // joinRight_ accepts 0 to 3 written as literals, the same span as the
                        // Right interface in Session.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.joinRight_ = value;
                                this.bitField0_ |= 1024;
                        }

                        break;
                    case 168:
                        value = input.c();

                        // Only JOIN_CONSULT and JOIN_FORCE are kept, with bit 2048.
                        switch (value) {
                            case JoinType.JOIN_CONSULT:
                            case JoinType.JOIN_FORCE:
                                this.joinType_ = value;
                                this.bitField0_ |= 2048;
                        }

                        break;
                    case 178:
                        // Same append scheme for changeNode, using tag 178.
                        length = g.b(input, 178);

                        if (this.changeNode == null) {
                            i = 0;
                        } else {
                            i = this.changeNode.length;
                        }

                        newArray6 = new ChangeSessionNode[length + i];

                        if (i != 0) {
                            System.arraycopy(this.changeNode, 0, newArray6, 0, i);
                        }

                        while (i < newArray6.length - 1) {
                            newArray6[i] = new ChangeSessionNode();
                            input.a(newArray6[i]);
                            input.a();
                            ++i;
                        }

                        newArray6[i] = new ChangeSessionNode();
                        input.a(newArray6[i]);
                        this.changeNode = newArray6;
                        break;
                    case 186:
                        // Same append scheme for toOther with tag 186, each slot receiving a new
                        // CgTypes.User.
                        length = g.b(input, 186);
                        if (this.toOther == null) {
                            i = 0;
                        } else {
                            i = this.toOther.length;
                        }
                        newArray3 = new CgTypes.User[length + i];
                        if (i != 0) {
                            System.arraycopy(this.toOther, 0, newArray3, 0, i);
                        }

                        while (i < newArray3.length - 1) {
                            newArray3[i] = new CgTypes.User();
                            input.a(newArray3[i]);
                            input.a();
                            ++i;
                        }

                        newArray3[i] = new CgTypes.User();
                        input.a(newArray3[i]);
                        this.toOther = newArray3;
                        break;

                    case 193: {
                        // Tag 193 is field 24 with low code 1, read with input.d() like siteid.
                        this.systime_ = input.d();
                        this.bitField0_ |= 4096;
                        break;
                    }

                    case 205: {
                        // Tag 205 is field 25 with low code 5, read with input.e().
                        this.servicetype_ = input.e();
                        this.bitField0_ |= 8192;
                        break;
                    }

                    case 208: {
                        // Tag 208 is field 26; only UNREAD and READ are kept, with bit 16384.
                        value = input.c();
                        switch (value) {
                            case MsgBody.ReadType.UNREAD:
                            case MsgBody.ReadType.READ: {
                                this.readtype_ = value;
                                this.bitField0_ |= 16384;
                            }
                        }
                        break;
                    }

                    default: {
                        // Unknown tags go to g.a; false ends the parse and returns this as it
                        // stands.
                        if (!g.a(input, tag)) {
                            return this;
                        }

                        break;
                    }
                }
            }
        }

        /**
         * Sets bit 1 without a range check, so a value outside 0 to 5 is written even though a
         * parse would drop it.
         */
        public MsgBody setTotype(int value) {
            this.totype_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Tells a totype_ of 0 that was set from one that was never set.
         */
        public boolean hasTotype() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getTotype() {
            return this.totype_;
        }

        public MsgBody clearTotype() {
            this.totype_ = 0;
            this.bitField0_ &= ~1;
            return this;
        }

        /**
         * Rejects null, then keeps the caller's array itself and marks bit 2.
         */
        public MsgBody setSessionid(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.sessionid_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public boolean hasSessionid() {
            return (this.bitField0_ & 2) != 0;
        }

        public byte[] getSessionid() {
            return this.sessionid_;
        }

        /**
         * Puts back g.h and clears bit 2, so field 6 is no longer written.
         */
        public MsgBody clearSessionid() {
            this.sessionid_ = g.h;
            this.bitField0_ &= ~2;
            return this;
        }

        /**
         * Same null check and shared-array rule, for field 7 and bit 4.
         */
        public MsgBody setReason(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.reason_ = value;
            this.bitField0_ |= 4;
            return this;
        }

        public boolean hasReason() {
            return (this.bitField0_ & 4) != 0;
        }

        public byte[] getReason() {
            return this.reason_;
        }

        public MsgBody clearReason() {
            this.reason_ = g.h;
            this.bitField0_ &= ~4;
            return this;
        }

        /**
         * Stores any int, not just PushType values, and sets bit 8.
         */
        public MsgBody setPush(int value) {
            this.push_ = value;
            this.bitField0_ |= 8;
            return this;
        }

        public boolean hasPush() {
            return (this.bitField0_ & 8) != 0;
        }

        public int getPush() {
            return this.push_;
        }

        public MsgBody clearPush() {
            this.push_ = 0;
            this.bitField0_ &= ~8;
            return this;
        }

        /**
         * Null is rejected; the array is kept as given and bit 16 is set.
         */
        public MsgBody setSinfo(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.sinfo_ = value;
            this.bitField0_ |= 16;
            return this;
        }

        public boolean hasSinfo() {
            return (this.bitField0_ & 16) != 0;
        }

        public byte[] getSinfo() {
            return this.sinfo_;
        }

        public MsgBody clearSinfo() {
            this.sinfo_ = g.h;
            this.bitField0_ &= ~16;
            return this;
        }

        /**
         * Same rule for inviterefer_, marking bit 32.
         */
        public MsgBody setInviterefer(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.inviterefer_ = value;
            this.bitField0_ |= 32;
            return this;
        }

        public boolean hasInviterefer() {
            return (this.bitField0_ & 32) != 0;
        }

        public byte[] getInviterefer() {
            return this.inviterefer_;
        }

        public MsgBody clearInviterefer() {
            this.inviterefer_ = g.h;
            this.bitField0_ &= ~32;
            return this;
        }

        /**
         * Same rule for fromTab_, marking bit 64.
         */
        public MsgBody setFromTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.fromTab_ = value;
            this.bitField0_ |= 64;
            return this;
        }

        public boolean hasFromTab() {
            return (this.bitField0_ & 64) != 0;
        }

        public byte[] getFromTab() {
            return this.fromTab_;
        }

        public MsgBody clearFromTab() {
            this.fromTab_ = g.h;
            this.bitField0_ &= ~64;
            return this;
        }

        /**
         * Same rule for toTab_, marking bit 128.
         */
        public MsgBody setToTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.toTab_ = value;
            this.bitField0_ |= 128;
            return this;
        }

        public boolean hasToTab() {
            return (this.bitField0_ & 128) != 0;
        }

        public byte[] getToTab() {
            return this.toTab_;
        }

        public MsgBody clearToTab() {
            this.toTab_ = g.h;
            this.bitField0_ &= ~128;
            return this;
        }

        /**
         * Same rule for adata_, marking bit 256.
         */
        public MsgBody setAdata(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.adata_ = value;
            this.bitField0_ |= 256;
            return this;
        }

        public boolean hasAdata() {
            return (this.bitField0_ & 256) != 0;
        }

        public byte[] getAdata() {
            return this.adata_;
        }

        public MsgBody clearAdata() {
            this.adata_ = g.h;
            this.bitField0_ &= ~256;
            return this;
        }

        /**
         * Sets bit 512 without restricting the value to the JoinAction names.
         */
        public MsgBody setJoinAction(int value) {
            this.joinAction_ = value;
            this.bitField0_ |= 512;
            return this;
        }

        public boolean hasJoinAction() {
            return (this.bitField0_ & 512) != 0;
        }

        public int getJoinAction() {
            return this.joinAction_;
        }

        public MsgBody clearJoinAction() {
            this.joinAction_ = 0;
            this.bitField0_ &= ~512;
            return this;
        }

        /**
         * Sets bit 1024; unlike a parse, it does not limit the value to 0 to 3.
         */
        public MsgBody setJoinRight(int value) {
            this.joinRight_ = value;
            this.bitField0_ |= 1024;
            return this;
        }

        public boolean hasJoinRight() {
            return (this.bitField0_ & 1024) != 0;
        }

        public int getJoinRight() {
            return this.joinRight_;
        }

        public MsgBody clearJoinRight() {
            this.joinRight_ = 0;
            this.bitField0_ &= ~1024;
            return this;
        }

        /**
         * Sets bit 2048 for joinType_.
         */
        public MsgBody setJoinType(int value) {
            this.joinType_ = value;
            this.bitField0_ |= 2048;
            return this;
        }

        public boolean hasJoinType() {
            return (this.bitField0_ & 2048) != 0;
        }

        public int getJoinType() {
            return this.joinType_;
        }

        public MsgBody clearJoinType() {
            this.joinType_ = 0;
            this.bitField0_ &= ~2048;
            return this;
        }

        /**
         * Sets bit 4096, so even a systime of 0 is written once set here.
         */
        public MsgBody setSystime(long value) {
            this.systime_ = value;
            this.bitField0_ |= 4096;
            return this;
        }

        public boolean hasSystime() {
            return (this.bitField0_ & 4096) != 0;
        }

        public long getSystime() {
            return this.systime_;
        }

        public MsgBody clearSystime() {
            this.systime_ = 0L;
            this.bitField0_ &= ~4096;
            return this;
        }

        /**
         * Sets bit 8192 for servicetype_.
         */
        public MsgBody setServicetype(int value) {
            this.servicetype_ = value;
            this.bitField0_ |= 8192;
            return this;
        }

        public boolean hasServicetype() {
            return (this.bitField0_ & 8192) != 0;
        }

        public int getServicetype() {
            return this.servicetype_;
        }

        public MsgBody clearServicetype() {
            this.servicetype_ = 0;
            this.bitField0_ &= ~8192;
            return this;
        }

        /**
         * Sets bit 16384; the value is not checked against ReadType.
         */
        public MsgBody setReadtype(int value) {
            this.readtype_ = value;
            this.bitField0_ |= 16384;
            return this;
        }

        public boolean hasReadtype() {
            return (this.bitField0_ & 16384) != 0;
        }

        public int getReadtype() {
            return this.readtype_;
        }

        /**
         * Back to 0, which equals UNREAD, with the bit cleared; hasReadtype separates the two
         * cases.
         */
        public MsgBody clearReadtype() {
            this.readtype_ = 0;
            this.bitField0_ &= ~16384;
            return this;
        }

        /**
         * Builds a new MsgBody and merges the input into it.
         */
        public static MsgBody parseFrom(a input) {
            return new MsgBody().mergeFrom(input);
        }

        /**
         * Passes a fresh MsgBody and the bytes to e.mergeFrom.
         */
        public static MsgBody parseFrom(byte[] data) {
            return e.mergeFrom(new MsgBody(), data);
        }
    }

    /**
     * Pairs a csr user and a vst user with an event id and optional siteid_, sessionid_ and
     * reason_, held under bits 1, 2 and 4. eid has no bit and is written on every call; both User
     * fields are written only when non-null.
     */
    final class PickQueue extends e {
        private static volatile PickQueue[] _emptyArray;
        private int bitField0_;
        public CgTypes.User csr;
        public int eid;
        public CgTypes.User vst;
        /**
         * An int here, read from tag 37 with input.e(), while MsgBody.siteid is a long.
         */
        private int siteid_;    //vst siteid
        private byte[] sessionid_; //会话Id
        private byte[] reason_; //排队原因


        public PickQueue() {
            clear();
        }

        /**
         * Shared zero-length PickQueue array, created once under the c.a lock.
         */
        public static PickQueue[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new PickQueue[0];
                    }
                }
            }

            return _emptyArray;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.csr != null) {
                size += b.b(1, this.csr);
            }

            size += b.e(2, this.eid);
            if (this.vst != null) {
                size += b.b(3, this.vst);
            }

            if ((this.bitField0_ & 1) != 0) {
                size += b.e(4, this.siteid_);
            }

            if ((this.bitField0_ & 2) != 0) {
                size += b.b(5, this.sessionid_);
            }

            if ((this.bitField0_ & 4) != 0) {
                size += b.b(6, this.reason_);
            }

            return size;
        }

        /**
         * Nulls both users, sets eid to 0 and clears the three bits.
         */
        public PickQueue clear() {
            this.bitField0_ = 0;
            this.csr = null;
            this.eid = 0;
            this.vst = null;
            this.siteid_ = 0;
            this.sessionid_ = g.h;
            this.reason_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(b output) throws b.a {
            if (this.csr != null) {
                output.a(1, this.csr);
            }

            output.b(2, this.eid);
            if (this.vst != null) {
                output.a(3, this.vst);
            }

            if ((this.bitField0_ & 1) != 0) {
                output.b(4, this.siteid_);
            }

            if ((this.bitField0_ & 2) != 0) {
                output.a(5, this.sessionid_);
            }

            if ((this.bitField0_ & 4) != 0) {
                output.a(6, this.reason_);
            }

            super.writeTo(output);
        }

        @Override
        public PickQueue mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0: {
                        return this;
                    }

                    case 10: {
                        if (this.csr == null) {
                            this.csr = new CgTypes.User();
                        }

                        input.a(this.csr);
                        break;
                    }

                    case 21: {
                        this.eid = input.e();
                        break;
                    }

                    case 26: {
                        if (this.vst == null) {
                            this.vst = new CgTypes.User();
                        }

                        input.a(this.vst);
                        break;
                    }

                    case 37: {
                        this.siteid_ = input.e();
                        this.bitField0_ |= 1;
                        break;
                    }

                    case 42: {
                        this.sessionid_ = input.h();
                        this.bitField0_ |= 2;
                        break;
                    }

                    case 50: {
                        this.reason_ = input.h();
                        this.bitField0_ |= 4;
                        break;
                    }

                    default: {
                        if (!g.a(input, tag)) {
                            return this;
                        }

                        break;
                    }
                }
            }
        }

        /**
         * Sets bit 1 and keeps the int as given.
         */
        public PickQueue setSiteid(int value) {
            this.siteid_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        public boolean hasSiteid() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getSiteid() {
            return this.siteid_;
        }

        public PickQueue clearSiteid() {
            this.siteid_ = 0;
            this.bitField0_ &= ~1;
            return this;
        }

        /**
         * Rejects null and keeps the caller's array, marking bit 2.
         */
        public PickQueue setSessionid(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.sessionid_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public boolean hasSessionid() {
            return (this.bitField0_ & 2) != 0;
        }

        public byte[] getSessionid() {
            return this.sessionid_;
        }

        public PickQueue clearSessionid() {
            this.sessionid_ = g.h;
            this.bitField0_ &= ~2;
            return this;
        }

        /**
         * Same null check for reason_, marking bit 4.
         */
        public PickQueue setReason(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.reason_ = value;
            this.bitField0_ |= 4;
            return this;
        }

        public boolean hasReason() {
            return (this.bitField0_ & 4) != 0;
        }

        public byte[] getReason() {
            return this.reason_;
        }

        /**
         * Restores g.h and clears bit 4.
         */
        public PickQueue clearReason() {
            this.reason_ = g.h;
            this.bitField0_ &= ~4;
            return this;
        }

        /**
         * Builds a new PickQueue and merges the input into it.
         */
        public static PickQueue parseFrom(a input) {
            return new PickQueue().mergeFrom(input);
        }

        public static PickQueue parseFrom(byte[] data) {
            return e.mergeFrom(new PickQueue(), data);
        }
    }

    /**
     * A session as a whole: id, creation and queue times, participants in cParties, visitor and
     * creator users, flags, counters and service identifiers as fields 1 to 15. id is written on
     * every call and starts as "-1"; the eleven private fields use bits 1 through 1024, and
     * createTime_, maxrecep_ and queueTime_ reset to -1 rather than 0.
     */
    final class Session extends e {
        private static volatile Session[] _emptyArray;

        /**
         * Shared zero-length Session array, created once under the c.a lock.
         */
        public static Session[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new Session[0];
                    }
                }
            }

            return _emptyArray;
        }

        /**
         * Rights 0 to 3, checked by name in Party and Trace mergeFrom.
         */
        public interface Right {
            public static final int SEND_RECV = 0;  //可发送接收
            public static final int RECV = 1;       //只可以接收
            public static final int SEND = 2;       //只可以发送
            public static final int NONE_RIGHT = 3; //无权限
        }

        /**
         * Statuses 0 to 7, checked by name for Party.stat_ and Trace.stat_.
         */
        public interface CsrStat {
            public static final int NONE_STAT = 0;
            public static final int INVITE = 1;        //邀请
            public static final int ACCEPT = 2;        //接受
            public static final int TRANSFERRED = 3;   //已转接
            public static final int CONFERENCE = 4;    //会议
            public static final int TRANSFERRING = 5;  //转接中
            public static final int JOINCONFERENCE = 6; //加入会议
            public static final int JOINTALK = 7;       //加入对话
        }
        
        /**
         * One participant in a session: role type, user, right, queue timeout, extension bytes,
         * status, initiator, and a list of Trace entries as field 8. Its clear() sets queuetmo_ to
         * -1 and stat_ to 1 (INVITE), so a fresh Party returns 1 from getStat() while hasStat() is
         * false.
         */
        public static final class Party extends e {
            private static volatile Party[] _emptyArray;
            public int type;  //用户角色
            public CgTypes.User user;
            private int right_;  //权限  Right
            /**
             * Default -1; counted with b.f, written with output.c, and read from tag 37 with
             * input.i().
             */
            private int queuetmo_;  //用户排队超时时间
            private byte[] sinfo_;   //扩展信息
            private int stat_;  //状态 CsrStat
            public CgTypes.User initiator;
            /**
             * Repeated field 8; parsing appends Trace entries to the current array.
             */
            public Trace[] trace;
            /**
             * Bit 1 right_, 2 queuetmo_, 4 sinfo_, 8 stat_; type, user, initiator and trace have
             * no bit.
             */
            private int bitField0_;

            /**
             * Shared zero-length Party array, used by clear() in both Session and MsgRecord.
             */
            public static Party[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new Party[0];
                        }
                    }
                }

                return _emptyArray;
            }

            public Party() {
                clear();
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                size += b.d(1, this.type);
                if (this.user != null) {
                    size += b.b(2, this.user);
                }

                if ((this.bitField0_ & 1) != 0) {
                    size += b.d(3, this.right_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    size += b.f(4, this.queuetmo_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    size += b.b(5, this.sinfo_);
                }

                if ((this.bitField0_ & 8) != 0) {
                    size += b.d(6, this.stat_);
                }

                if (this.initiator != null) {
                    size += b.b(7, this.initiator);
                }

                if (this.trace != null && this.trace.length > 0) {
                    for (int i = 0; i < this.trace.length; ++i) {
                        Trace element = this.trace[i];
                        if (element != null) {
                            size += b.b(8, element);
                        }
                    }
                }

                return size;
            }

            /**
             * Sets queuetmo_ to -1 and stat_ to 1 rather than 0, and trace to the shared empty
             * Trace array.
             */
            public Party clear() {
                this.bitField0_ = 0;
                this.type = 0;
                this.user = null;
                this.right_ = 0;
                this.queuetmo_ = -1;
                this.sinfo_ = g.h;
                this.stat_ = 1;
                this.initiator = null;
                this.trace = Trace.emptyArray();
                this.cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(b output) throws b.a {
                output.a(1, this.type);
                if (this.user != null) {
                    output.a(2, this.user);
                }

                if ((this.bitField0_ & 1) != 0) {
                    output.a(3, this.right_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    output.c(4, this.queuetmo_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    output.a(5, this.sinfo_);
                }

                if ((this.bitField0_ & 8) != 0) {
                    output.a(6, this.stat_);
                }

                if (this.initiator != null) {
                    output.a(7, this.initiator);
                }

                if (this.trace != null && this.trace.length > 0) {
                    for (int i = 0; i < this.trace.length; ++i) {
                        Trace element = this.trace[i];
                        if (element != null) {
                            output.a(8, element);
                        }
                    }
                }

                super.writeTo(output);
            }

            @Override
            public Party mergeFrom(a input) {
                int length;
                int i;
                Trace[] newArray;
                while (true) {
                    int tag = input.a();

                    switch (tag) {
                        case 0: {
                            return this;
                        }

                        case 8: {
                            // The continue inside this inner switch applies to the enclosing
                            // while, since a switch is not a loop, so an accepted value skips to
                            // the next tag.
                            int value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.type = value;
                                    continue;
                            }

                            continue;
                        }

                        case 18: {
                            if (this.user == null) {
                                this.user = new CgTypes.User();
                            }

                            input.a(this.user);
                            continue;
                        }

                        case 24: {
                            // Rights are checked by their Right names; the assignment is the
                            // switch's last statement, so control falls out to the continue below.
                            int value = input.c();
                            switch (value) {
                                case Right.SEND_RECV:
                                case Right.RECV:
                                case Right.SEND:
                                case Right.NONE_RIGHT:
                                    this.right_ = value;
                                    this.bitField0_ |= 1;
                            }

                            continue;
                        }

                        case 37: {
                            // Tag 37 is field 4 with low code 5, read with input.i().
                            this.queuetmo_ = input.i();
                            this.bitField0_ |= 2;
                            continue;
                        }

                        case 42: {
                            this.sinfo_ = input.h();
                            this.bitField0_ |= 4;
                            continue;
                        }

                        case 48: {
                            // Only CsrStat values 0 to 7 are kept, with bit 8.
                            int value = input.c();
                            switch (value) {
                                case CsrStat.NONE_STAT:
                                case CsrStat.INVITE:
                                case CsrStat.ACCEPT:
                                case CsrStat.TRANSFERRED:
                                case CsrStat.CONFERENCE:
                                case CsrStat.TRANSFERRING:
                                case CsrStat.JOINCONFERENCE:
                                case CsrStat.JOINTALK:
                                    this.stat_ = value;
                                    this.bitField0_ |= 8;
                            }

                            continue;
                        }

                        case 58: {
                            if (this.initiator == null) {
                                this.initiator = new CgTypes.User();
                            }

                            input.a(this.initiator);
                            continue;
                        }

                        case 66: {
                            // Appends Trace entries with the same array scheme as MsgBody's
                            // repeated fields, keyed on tag 66.
                            length = g.b(input, 66);
                            if (this.trace == null) {
                                i = 0;
                            } else {
                                i = this.trace.length;
                            }
                            newArray = new Trace[length + i];
                            if (i != 0) {
                                System.arraycopy(this.trace, 0, newArray, 0, i);
                            }

                            while (i < newArray.length - 1) {
                                newArray[i] = new Trace();
                                input.a(newArray[i]);
                                input.a();
                                ++i;
                            }

                            newArray[i] = new Trace();
                            input.a(newArray[i]);
                            this.trace = newArray;
                            continue;
                        }

                        default: {
                            if (!g.a(input, tag)) {
                                return this;
                            }

                            continue;
                        }
                    }
                }
            }

            /**
             * Sets bit 1 with no check against Right.
             */
            public Party setRight(int value) {
                this.right_ = value;
                this.bitField0_ |= 1;
                return this;
            }

            public boolean hasRight() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getRight() {
                return this.right_;
            }

            public Party clearRight() {
                this.right_ = 0;
                this.bitField0_ &= ~1;
                return this;
            }

            /**
             * Any int is stored, including -1, which then counts as set because bit 2 is on.
             */
            public Party setQueuetmo(int value) {
                this.queuetmo_ = value;
                this.bitField0_ |= 2;
                return this;
            }

            public boolean hasQueuetmo() {
                return (this.bitField0_ & 2) != 0;
            }

            public int getQueuetmo() {
                return this.queuetmo_;
            }

            /**
             * Restores -1 rather than 0, matching clear().
             */
            public Party clearQueuetmo() {
                this.queuetmo_ = -1;
                this.bitField0_ &= ~2;
                return this;
            }

            /**
             * Rejects null and keeps the caller's array, marking bit 4.
             */
            public Party setSinfo(byte[] value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.sinfo_ = value;
                this.bitField0_ |= 4;
                return this;
            }

            public boolean hasSinfo() {
                return (this.bitField0_ & 4) != 0;
            }

            public byte[] getSinfo() {
                return this.sinfo_;
            }

            public Party clearSinfo() {
                this.sinfo_ = g.h;
                this.bitField0_ &= ~4;
                return this;
            }

            /**
             * Sets bit 8; 1 stored here is written, while the default 1 from clear() is not.
             */
            public Party setStat(int value) {
                this.stat_ = value;
                this.bitField0_ |= 8;
                return this;
            }

            public boolean hasStat() {
                return (this.bitField0_ & 8) != 0;
            }

            public int getStat() {
                return this.stat_;
            }

            /**
             * Restores 1, the default from clear(), and drops bit 8.
             */
            public Party clearStat() {
                this.stat_ = 1;
                this.bitField0_ &= ~8;
                return this;
            }

            /**
             * Builds a new Party and merges the input into it.
             */
            public static Party parseFrom(a input) {
                return new Party().mergeFrom(input);
            }

            public static Party parseFrom(byte[] data) {
                return e.mergeFrom(new Party(), data);
            }
        }

        /**
         * A record of a party's right, queue timeout, extension bytes, status and initiator,
         * stamped with timestamp_. These fields are 3 to 7 in Party but 1 to 5 here, with
         * timestamp as field 6; bits 1, 2, 4, 8 and 16 cover right_, queuetmo_, sinfo_, stat_ and
         * timestamp_.
         */
        public static final class Trace extends e {
            private static volatile Trace[] _emptyArray;
            private int bitField0_;
            private int right_;
            private int queuetmo_;
            private byte[] sinfo_;
            private int stat_;
            public CgTypes.User initiator;
            private long timestamp_;

            /**
             * Shared zero-length Trace array that Party.clear() installs.
             */
            public static Trace[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new Trace[0];
                        }
                    }
                }

                return _emptyArray;
            }

            public Trace() {
                clear();
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((this.bitField0_ & 1) != 0) {
                    size += b.d(1, this.right_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    size += b.f(2, this.queuetmo_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    size += b.b(3, this.sinfo_);
                }

                if ((this.bitField0_ & 8) != 0) {
                    size += b.d(4, this.stat_);
                }

                if (this.initiator != null) {
                    size += b.b(5, this.initiator);
                }

                if ((this.bitField0_ & 16) != 0) {
                    size += b.c(6, this.timestamp_);
                }

                return size;
            }

            /**
             * Unlike Party.clear(), stat_ goes back to 0 here; queuetmo_ still goes back to -1.
             */
            public Trace clear() {
                this.bitField0_ = 0;
                this.right_ = 0;
                this.queuetmo_ = -1;
                this.sinfo_ = g.h;
                this.stat_ = 0;
                this.initiator = null;
                this.timestamp_ = 0L;
                this.cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(b output) throws b.a {
                if ((this.bitField0_ & 1) != 0) {
                    output.a(1, this.right_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    output.c(2, this.queuetmo_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    output.a(3, this.sinfo_);
                }

                if ((this.bitField0_ & 8) != 0) {
                    output.a(4, this.stat_);
                }

                if (this.initiator != null) {
                    output.a(5, this.initiator);
                }

                if ((this.bitField0_ & 16) != 0) {
                    output.a(6, this.timestamp_);
                }

                super.writeTo(output);
            }

            @Override
            public Trace mergeFrom(a input) {
                while (true) {
                    int tag = input.a();

                    switch (tag) {
                        case 0: {
                            return this;
                        }

                        case 8: {
                            // Right values are checked by name, as in Party.
                            int value = input.c();

                            switch (value) {
                                case Right.SEND_RECV:
                                case Right.RECV:
                                case Right.SEND:
                                case Right.NONE_RIGHT:
                                    this.right_ = value;
                                    this.bitField0_ |= 1;
                            }

                            break;
                        }

                        case 21: {
                            this.queuetmo_ = input.i();
                            this.bitField0_ |= 2;
                            break;
                        }

                        case 26: {
                            this.sinfo_ = input.h();
                            this.bitField0_ |= 4;
                            break;
                        }

                        case 32: {
                            // CsrStat values 0 to 7 are kept, marking bit 8.
                            int value = input.c();

                            switch (value) {
                                case CsrStat.NONE_STAT:
                                case CsrStat.INVITE:
                                case CsrStat.ACCEPT:
                                case CsrStat.TRANSFERRED:
                                case CsrStat.CONFERENCE:
                                case CsrStat.TRANSFERRING:
                                case CsrStat.JOINCONFERENCE:
                                case CsrStat.JOINTALK:
                                    this.stat_ = value;
                                    this.bitField0_ |= 8;
                            }

                            break;
                        }

                        case 42: {
                            if (this.initiator == null) {
                                this.initiator = new CgTypes.User();
                            }

                            input.a(this.initiator);
                            break;
                        }

                        case 49: {
                            // Tag 49 is field 6 with low code 1, read with input.d(); bit 16 is
                            // set with it.
                            this.timestamp_ = input.d();
                            this.bitField0_ |= 16;
                            break;
                        }

                        default: {
                            if (!g.a(input, tag)) {
                                return this;
                            }

                            break;
                        }
                    }
                }
            }

            /**
             * Sets bit 1 with no range check.
             */
            public Trace setRight(int value) {
                this.right_ = value;
                this.bitField0_ |= 1;
                return this;
            }

            public boolean hasRight() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getRight() {
                return this.right_;
            }

            public Trace clearRight() {
                this.right_ = 0;
                this.bitField0_ &= ~1;
                return this;
            }

            /**
             * Sets bit 2; clearQueuetmo later puts back -1.
             */
            public Trace setQueuetmo(int value) {
                this.queuetmo_ = value;
                this.bitField0_ |= 2;
                return this;
            }

            public boolean hasQueuetmo() {
                return (this.bitField0_ & 2) != 0;
            }

            public int getQueuetmo() {
                return this.queuetmo_;
            }

            public Trace clearQueuetmo() {
                this.queuetmo_ = -1;
                this.bitField0_ &= ~2;
                return this;
            }

            public Trace setSinfo(byte[] value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.sinfo_ = value;
                this.bitField0_ |= 4;
                return this;
            }

            public boolean hasSinfo() {
                return (this.bitField0_ & 4) != 0;
            }

            public byte[] getSinfo() {
                return this.sinfo_;
            }

            public Trace clearSinfo() {
                this.sinfo_ = g.h;
                this.bitField0_ &= ~4;
                return this;
            }

            /**
             * Sets bit 8; here the default after clearStat is 0, not Party's 1.
             */
            public Trace setStat(int value) {
                this.stat_ = value;
                this.bitField0_ |= 8;
                return this;
            }

            public boolean hasStat() {
                return (this.bitField0_ & 8) != 0;
            }

            public int getStat() {
                return this.stat_;
            }

            public Trace clearStat() {
                this.stat_ = 0;
                this.bitField0_ &= ~8;
                return this;
            }

            /**
             * Sets bit 16 so the stamp is counted and written.
             */
            public Trace setTimestamp(long value) {
                this.timestamp_ = value;
                this.bitField0_ |= 16;
                return this;
            }

            public boolean hasTimestamp() {
                return (this.bitField0_ & 16) != 0;
            }

            public long getTimestamp() {
                return this.timestamp_;
            }

            public Trace clearTimestamp() {
                this.timestamp_ = 0L;
                this.bitField0_ &= ~16;
                return this;
            }

            /**
             * Builds a new Trace and merges the input into it.
             */
            public static Trace parseFrom(a input) {
                return new Trace().mergeFrom(input);
            }

            public static Trace parseFrom(byte[] data) {
                return e.mergeFrom(new Trace(), data);
            }
        }
        
        /**
         * Bits 1 to 1024 for createTime_, lastTalkTime_, onlyCsrs_, finished_, maxrecep_,
         * queueTime_, creatorOprType_, creatorSiteid_, visitorSiteid_, recordKey_ and
         * servicetype_, in that order.
         */
        private int bitField0_;
        /**
         * Field 1, written on every call; clear() sets "-1" and tag 10 replaces it with input.g().
         */
        public String id;
        /**
         * Field 2, default -1, read from tag 17 with input.j().
         */
        private long createTime_;
        /**
         * Repeated field 3 of Party entries, appended during parsing.
         */
        public Party[] cParties;
        public CgTypes.User visitor;
        public CgTypes.User creator;
        private long lastTalkTime_;   //最后一次发消息的时间
        private boolean onlyCsrs_;    //只有csrs,没有访客
        private boolean finished_;    //会话是否已结束 
        private int maxrecep_;        //允许会话最大接待客户数 
        private long queueTime_;      //会话加入队列的时间
        private int creatorOprType_;  //会话的发起方操作身份
        private long creatorSiteid_;  //会话的发起方siteid
        private long visitorSiteid_;   //会话的访客siteid
        private String recordKey_;     //服务对话ID
        private int servicetype_;  //服务类型

        /**
         * Runs clear() so id is "-1" and cParties is the shared empty Party array before use.
         */
        public Session() {
            clear();
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += b.b(1, this.id);
            if ((this.bitField0_ & 1) != 0) {
                size += b.d(2, this.createTime_);
            }

            if (this.cParties != null && this.cParties.length > 0) {
                for (int i = 0; i < this.cParties.length; ++i) {
                    Party element = this.cParties[i];
                    if (element != null) {
                        size += b.b(3, element);
                    }
                }
            }

            if (this.visitor != null) {
                size += b.b(4, this.visitor);
            }

            if (this.creator != null) {
                size += b.b(5, this.creator);
            }

            if ((this.bitField0_ & 2) != 0) {
                size += b.c(6, this.lastTalkTime_);
            }

            if ((this.bitField0_ & 4) != 0) {
                size += b.b(7, this.onlyCsrs_);
            }

            if ((this.bitField0_ & 8) != 0) {
                size += b.b(8, this.finished_);
            }

            if ((this.bitField0_ & 16) != 0) {
                size += b.f(9, this.maxrecep_);
            }

            if ((this.bitField0_ & 32) != 0) {
                size += b.d(10, this.queueTime_);
            }

            if ((this.bitField0_ & 64) != 0) {
                size += b.d(11, this.creatorOprType_);
            }

            if ((this.bitField0_ & 128) != 0) {
                size += b.c(12, this.creatorSiteid_);
            }

            if ((this.bitField0_ & 256) != 0) {
                size += b.c(13, this.visitorSiteid_);
            }

            if ((this.bitField0_ & 512) != 0) {
                size += b.b(14, this.recordKey_);
            }

            if ((this.bitField0_ & 1024) != 0) {
                size += b.e(15, this.servicetype_);
            }

            return size;
        }

        /**
         * Sets createTime_, maxrecep_ and queueTime_ to -1, recordKey_ to "" and the rest to 0,
         * false or null, and clears all eleven bits.
         */
        public Session clear() {
            this.bitField0_ = 0;
            this.id = "-1";
            this.createTime_ = -1L;
            this.cParties = Party.emptyArray();
            this.visitor = null;
            this.creator = null;
            this.lastTalkTime_ = 0L;
            this.onlyCsrs_ = false;
            this.finished_ = false;
            this.maxrecep_ = -1;
            this.queueTime_ = -1L;
            this.creatorOprType_ = 0;
            this.creatorSiteid_ = 0L;
            this.visitorSiteid_ = 0L;
            this.recordKey_ = "";
            this.servicetype_ = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(b output) throws b.a {
            output.a(1, this.id);
            if ((this.bitField0_ & 1) != 0) {
                output.b(2, this.createTime_);
            }

            if (this.cParties != null && this.cParties.length > 0) {
                for (int i = 0; i < this.cParties.length; ++i) {
                    Party element = this.cParties[i];
                    if (element != null) {
                        output.a(3, element);
                    }
                }
            }

            if (this.visitor != null) {
                output.a(4, this.visitor);
            }

            if (this.creator != null) {
                output.a(5, this.creator);
            }

            if ((this.bitField0_ & 2) != 0) {
                output.a(6, this.lastTalkTime_);
            }

            if ((this.bitField0_ & 4) != 0) {
                output.a(7, this.onlyCsrs_);
            }

            if ((this.bitField0_ & 8) != 0) {
                output.a(8, this.finished_);
            }

            if ((this.bitField0_ & 16) != 0) {
                output.c(9, this.maxrecep_);
            }

            if ((this.bitField0_ & 32) != 0) {
                output.b(10, this.queueTime_);
            }

            if ((this.bitField0_ & 64) != 0) {
                output.a(11, this.creatorOprType_);
            }

            if ((this.bitField0_ & 128) != 0) {
                output.a(12, this.creatorSiteid_);
            }

            if ((this.bitField0_ & 256) != 0) {
                output.a(13, this.visitorSiteid_);
            }

            if ((this.bitField0_ & 512) != 0) {
                output.a(14, this.recordKey_);
            }

            if ((this.bitField0_ & 1024) != 0) {
                output.b(15, this.servicetype_);
            }

            super.writeTo(output);
        }

        @Override
        public Session mergeFrom(a input) {
            while (true) {
                int tag = input.a();

                switch (tag) {
                    case 0: {
                        return this;
                    }

                    case 10: {
                        this.id = input.g();
                        continue;
                    }

                    case 17: {
                        this.createTime_ = input.j();
                        this.bitField0_ |= 1;
                        continue;
                    }

                    case 26: {
                        // Appends Party entries using the same array scheme as MsgBody, keyed on
                        // tag 26.
                        int length = g.b(input, 26);
                        int i;

                        if (this.cParties == null) {
                            i = 0;
                        } else {
                            i = this.cParties.length;
                        }

                        Party[] newArray2 = new Party[length + i];

                        if (i != 0) {
                            System.arraycopy(this.cParties, 0, newArray2, 0, i);
                        }

                        while (i < newArray2.length - 1) {
                            newArray2[i] = new Party();
                            input.a(newArray2[i]);
                            input.a();
                            ++i;
                        }

                        newArray2[i] = new Party();
                        input.a(newArray2[i]);
                        this.cParties = newArray2;
                        continue;
                    }

                    case 34: {
                        if (this.visitor == null) {
                            this.visitor = new CgTypes.User();
                        }

                        input.a(this.visitor);
                        continue;
                    }

                    case 42: {
                        if (this.creator == null) {
                            this.creator = new CgTypes.User();
                        }

                        input.a(this.creator);
                        continue;
                    }

                    case 49: {
                        // Tag 49 is field 6 with low code 1, read with input.d().
                        this.lastTalkTime_ = input.d();
                        this.bitField0_ |= 2;
                        continue;
                    }

                    case 56: {
                        // Tags 56 and 64 read the two flags with input.f() and mark bits 4 and 8.
                        this.onlyCsrs_ = input.f();
                        this.bitField0_ |= 4;
                        continue;
                    }

                    case 64: {
                        this.finished_ = input.f();
                        this.bitField0_ |= 8;
                        continue;
                    }

                    case 77: {
                        // Tag 77 is field 9 with low code 5, read with input.i().
                        this.maxrecep_ = input.i();
                        this.bitField0_ |= 16;
                        continue;
                    }

                    case 81: {
                        this.queueTime_ = input.j();
                        this.bitField0_ |= 32;
                        continue;
                    }

                    case 88: {
                        // Keeps only 0 to 5 for creatorOprType_, the OprType range, marking bit
                        // 64.
                        int value = input.c();

                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.creatorOprType_ = value;
                                this.bitField0_ |= 64;
                        }

                        continue;
                    }


                    case 97: {
                        this.creatorSiteid_ = input.d();
                        this.bitField0_ |= 128;
                        continue;
                    }

                    case 105: {
                        this.visitorSiteid_ = input.d();
                        this.bitField0_ |= 256;
                        continue;
                    }

                    case 114: {
                        // Tag 114 reads recordKey_ as a string with input.g(), as tag 10 does for
                        // id.
                        this.recordKey_ = input.g();
                        this.bitField0_ |= 512;
                        continue;
                    }

                    case 125: {
                        this.servicetype_ = input.e();
                        this.bitField0_ |= 1024;
                        continue;
                    }


                    default: {
                        // Unknown tags go to g.a; false returns this, true falls out of the switch
                        // into the next pass.
                        if (!g.a(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        /**
         * Sets bit 1, so a createTime of -1 set here is written even though it equals the default.
         */
        public Session setCreateTime(long value) {
            this.createTime_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        public boolean hasCreateTime() {
            return (this.bitField0_ & 1) != 0;
        }

        public long getCreateTime() {
            return this.createTime_;
        }

        /**
         * Restores -1 and clears bit 1.
         */
        public Session clearCreateTime() {
            this.createTime_ = -1L;
            this.bitField0_ &= ~1;
            return this;
        }

        public Session setLastTalkTime(long value) {
            this.lastTalkTime_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public boolean hasLastTalkTime() {
            return (this.bitField0_ & 2) != 0;
        }

        public long getLastTalkTime() {
            return this.lastTalkTime_;
        }

        public Session clearLastTalkTime() {
            this.lastTalkTime_ = 0L;
            this.bitField0_ &= ~2;
            return this;
        }

        /**
         * A false set here is still written, since presence comes from bit 4 and not from the
         * value.
         */
        public Session setOnlyCsrs(boolean value) {
            this.onlyCsrs_ = value;
            this.bitField0_ |= 4;
            return this;
        }

        public boolean hasOnlyCsrs() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean getOnlyCsrs() {
            return this.onlyCsrs_;
        }

        public Session clearOnlyCsrs() {
            this.onlyCsrs_ = false;
            this.bitField0_ &= ~4;
            return this;
        }

        /**
         * Same rule for finished_, using bit 8.
         */
        public Session setFinished(boolean value) {
            this.finished_ = value;
            this.bitField0_ |= 8;
            return this;
        }

        public boolean hasFinished() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean getFinished() {
            return this.finished_;
        }

        public Session clearFinished() {
            this.finished_ = false;
            this.bitField0_ &= ~8;
            return this;
        }

        /**
         * Sets bit 16; clearMaxrecep puts back -1.
         */
        public Session setMaxrecep(int value) {
            this.maxrecep_ = value;
            this.bitField0_ |= 16;
            return this;
        }

        public boolean hasMaxrecep() {
            return (this.bitField0_ & 16) != 0;
        }

        public int getMaxrecep() {
            return this.maxrecep_;
        }

        public Session clearMaxrecep() {
            this.maxrecep_ = -1;
            this.bitField0_ &= ~16;
            return this;
        }

        /**
         * Sets bit 32 for queueTime_.
         */
        public Session setQueueTime(long value) {
            this.queueTime_ = value;
            this.bitField0_ |= 32;
            return this;
        }

        public boolean hasQueueTime() {
            return (this.bitField0_ & 32) != 0;
        }

        public long getQueueTime() {
            return this.queueTime_;
        }

        public Session clearQueueTime() {
            this.queueTime_ = -1L;
            this.bitField0_ &= ~32;
            return this;
        }

        /**
         * Stores any int, without the 0 to 5 check parsing applies, and sets bit 64.
         */
        public Session setCreatorOprType(int value) {
            this.creatorOprType_ = value;
            this.bitField0_ |= 64;
            return this;
        }

        public boolean hasCreatorOprType() {
            return (this.bitField0_ & 64) != 0;
        }

        public int getCreatorOprType() {
            return this.creatorOprType_;
        }

        public Session clearCreatorOprType() {
            this.creatorOprType_ = 0;
            this.bitField0_ &= ~64;
            return this;
        }

        /**
         * Sets bit 128; the two site ids are longs, unlike PickQueue's int siteid_.
         */
        public Session setCreatorSiteid(long value) {
            this.creatorSiteid_ = value;
            this.bitField0_ |= 128;
            return this;
        }

        public boolean hasCreatorSiteid() {
            return (this.bitField0_ & 128) != 0;
        }

        public long getCreatorSiteid() {
            return this.creatorSiteid_;
        }

        public Session clearCreatorSiteid() {
            this.creatorSiteid_ = 0L;
            this.bitField0_ &= ~128;
            return this;
        }

        public Session setVisitorSiteid(long value) {
            this.visitorSiteid_ = value;
            this.bitField0_ |= 256;
            return this;
        }

        public boolean hasVisitorSiteid() {
            return (this.bitField0_ & 256) != 0;
        }

        public long getVisitorSiteid() {
            return this.visitorSiteid_;
        }

        public Session clearVisitorSiteid() {
            this.visitorSiteid_ = 0L;
            this.bitField0_ &= ~256;
            return this;
        }

        /**
         * Rejects null, stores the string and marks bit 512.
         */
        public Session setRecordKey(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.recordKey_ = value;
            this.bitField0_ |= 512;
            return this;
        }

        public boolean hasRecordKey() {
            return (this.bitField0_ & 512) != 0;
        }

        public String getRecordKey() {
            return this.recordKey_;
        }

        /**
         * Puts back "" and clears bit 512, so field 14 is no longer written.
         */
        public Session clearRecordKey() {
            this.recordKey_ = "";
            this.bitField0_ &= ~512;
            return this;
        }

        /**
         * Sets bit 1024 for servicetype_.
         */
        public Session setServicetype(int value) {
            this.servicetype_ = value;
            this.bitField0_ |= 1024;
            return this;
        }

        public boolean hasServicetype() {
            return (this.bitField0_ & 1024) != 0;
        }

        public int getServicetype() {
            return this.servicetype_;
        }

        public Session clearServicetype() {
            this.servicetype_ = 0;
            this.bitField0_ &= ~1024;
            return this;
        }

        /**
         * Builds a new Session and merges the input into it.
         */
        public static Session parseFrom(a input) {
            return new Session().mergeFrom(input);
        }

        public static Session parseFrom(byte[] data) {
            return e.mergeFrom(new Session(), data);
        }
    }

    /**
     * Pairs a MsgBody (field 1) with the current Session.Party entries (field 2) and an optional
     * int read_ (field 3, bit 1).
     */
    final class MsgRecord extends e {
        private static volatile MsgRecord[] _emptyArray;
        private int bitField0_;
        public MsgBody msg;
        public Session.Party[] cParties;    //当前对话人信息
        private int read_;

        /**
         * Shared zero-length MsgRecord array, created once under the c.a lock.
         */
        public static MsgRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgRecord[0];
                    }
                }
            }

            return _emptyArray;
        }

        public MsgRecord() {
            clear();
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.msg != null) {
                size += b.b(1, this.msg);
            }

            if (this.cParties != null && this.cParties.length > 0) {
                for (int i = 0; i < this.cParties.length; ++i) {
                    Session.Party element = this.cParties[i];
                    if (element != null) {
                        size += b.b(2, element);
                    }
                }
            }

            if ((this.bitField0_ & 1) != 0) {
                size += b.f(3, this.read_);
            }

            return size;
        }

        /**
         * Sets msg to null, cParties to the shared empty Party array, and read_ to 0 with its bit
         * cleared.
         */
        public MsgRecord clear() {
            this.bitField0_ = 0;
            this.msg = null;
            this.cParties = Session.Party.emptyArray();
            this.read_ = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(b output) throws b.a {
            if (this.msg != null) {
                output.a(1, this.msg);
            }

            if (this.cParties != null && this.cParties.length > 0) {
                for (int i = 0; i < this.cParties.length; ++i) {
                    Session.Party element = this.cParties[i];
                    if (element != null) {
                        output.a(2, element);
                    }
                }
            }

            if ((this.bitField0_ & 1) != 0) {
                output.c(3, this.read_);
            }

            super.writeTo(output);
        }

        @Override
        public MsgRecord mergeFrom(a input) {
            Session.Party[] newArray;
            while (true) {
                int tag = input.a();

                switch (tag) {
                    case 0: {
                        return this;
                    }

                    case 10: {
                        if (this.msg == null) {
                            this.msg = new MsgBody();
                        }

                        input.a(this.msg);
                        break;
                    }

                    case 18: {
                        // Appends Session.Party entries with the same array scheme as
                        // Session.cParties, keyed on tag 18.
                        int length = g.b(input, 18);
                        int i;

                        if (this.cParties == null) {
                            i = 0;
                        } else {
                            i = this.cParties.length;
                        }

                        newArray = new Session.Party[length + i];

                        if (i != 0) {
                            System.arraycopy(this.cParties, 0, newArray, 0, i);
                        }

                        while (i < newArray.length - 1) {
                            newArray[i] = new Session.Party();
                            input.a(newArray[i]);
                            input.a();
                            ++i;
                        }

                        newArray[i] = new Session.Party();
                        input.a(newArray[i]);
                        this.cParties = newArray;
                        break;
                    }

                    case 29: {
                        // Tag 29 is field 3 with low code 5, read with input.i() like
                        // Party.queuetmo_.
                        this.read_ = input.i();
                        this.bitField0_ |= 1;
                        break;
                    }

                    default: {
                        // Unknown tags go to g.a; a false result returns the record as read so
                        // far.
                        if (!g.a(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        /**
         * Sets bit 1, so a read_ of 0 set here is written.
         */
        public MsgRecord setRead(int value) {
            this.read_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        public boolean hasRead() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getRead() {
            return this.read_;
        }

        /**
         * Restores 0 and clears bit 1.
         */
        public MsgRecord clearRead() {
            this.read_ = 0;
            this.bitField0_ &= ~1;
            return this;
        }

        /**
         * Builds a new MsgRecord and merges the input into it.
         */
        public static MsgRecord parseFrom(a input) {
            return new MsgRecord().mergeFrom(input);
        }

        public static MsgRecord parseFrom(byte[] data) {
            return e.mergeFrom(new MsgRecord(), data);
        }
        
    }
}
