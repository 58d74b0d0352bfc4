/*
 * Reads and writes a family of group-related message records: group info requests and replies,
 * group and party records with login nodes, group message bodies with membership changes,
 * per-group message counts, message fetch conditions and replies, and group status notices. Every
 * class follows one cycle: the constructor calls clear, setters store a value and raise a presence
 * bit, computeSerializedSize and writeTo visit the same fields in the same order under the same
 * conditions, and mergeFrom loops over incoming tags until it reads 0 or meets a tag it does not
 * handle. Records nest: GUser and Party hold Grp.LoginNode arrays, notify_grp_stat reuses
 * GrpBody.ChangeGrpNode, and get_gid_msg_ack.gid_msg carries whole GrpBody lists. The only shared
 * state is each class's lazily built static empty array, created under a lock on c.a.
 */
package com.baidu.protol.grp.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.sess.nano.SessBody;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

/**
 * Member classes of an interface are implicitly public and static, so Grp and the lower-case
 * classes declared without public can still be reached from outside as OuterClassGrp.Grp,
 * OuterClassGrp.get_gid_count and so on.
 */
public interface OuterClassGrp {
    /**
     * Record of one user with a type, a right, a list of login nodes, a servicetype and an
     * optional adata blob, written as fields 1 to 6. Only adata has a presence bit; user and
     * lnodes are left off the wire when null or empty, while type, right and servicetype are
     * always written, even when they are 0.
     */
    public final class GUser extends e {
        /**
         * Shared zero-length array handed out by emptyArray; volatile so a thread that sees it
         * non-null outside the lock also sees a fully built array.
         */
        private static volatile GUser[] _emptyArray;
        /**
         * Private so that every change goes through setAdata or clearAdata, which keep the bit in
         * bitField0_ in step with the value.
         */
        private byte[] adata_;
        /**
         * Bit value 1 marks adata as present; GUser uses no other bit.
         */
        private int bitField0_;
        /**
         * After clear this holds the shared LoginNode.emptyArray(); mergeFrom never writes into
         * the existing array but replaces it with a larger copy.
         */
        public Grp.LoginNode[] lnodes;
        /**
         * When parsed, only 0 to 3 are stored here, the same range as the constants in Grp.Right;
         * a setter-free public field, so code can assign any int directly.
         */
        public int right;
        public int servicetype;
        /**
         * When parsed, only values 0 to 5 are stored; other values are read and dropped.
         */
        public int type;
        public CgTypes.User user;

        /**
         * Calling clear here means a new instance starts with every field at its default and no
         * presence bit set.
         */
        public GUser() {
            clear();
        }

        /**
         * Double-checked locking: the first null test avoids taking the lock once the array
         * exists, and the second test inside the lock stops two threads that both saw null from
         * building two arrays, so every caller gets the same instance.
         */
        public static GUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new GUser[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parsing into a fresh, cleared instance keeps values from any earlier parse out of the
         * result; the returned object holds whatever mergeFrom had filled when it stopped.
         */
        public static GUser parseFrom(a input) {
            return new GUser().mergeFrom(input);
        }

        /**
         * Starts from a fresh instance, as the stream overload does, and leaves the work to
         * e.mergeFrom.
         */
        public static GUser parseFrom(byte[] data) {
            return e.mergeFrom(new GUser(), data);
        }

        /**
         * Resets every field, the presence bits and cachedSize, and returns this for chaining. An
         * instance must be cleared before it is reused for another parse, because mergeFrom
         * appends to lnodes instead of replacing it.
         */
        public GUser clear() {
            this.bitField0_ = 0;
            this.user = null;
            this.type = 0;
            this.right = 0;
            this.lnodes = Grp.LoginNode.emptyArray();
            this.servicetype = 0;
            this.adata_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        /**
         * -2 is ~1 in two's complement, so the AND clears only the adata bit: a bitField0_ of 1
         * becomes 0. The value goes back to the same g.h that clear uses.
         */
        public GUser clearAdata() {
            this.adata_ = g.h;
            this.bitField0_ &= -2;
            return this;
        }

        /**
         * Adds up the space for each field that writeTo will emit, under exactly the same
         * conditions. Changing a condition here without the same change in writeTo, or the
         * reverse, makes the counted size disagree with what is written.
         */
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.user != null) {
                computeSerializedSize += b.b(1, this.user);
            }
            // type and right are counted without any test, so a zero value still takes space, just
            // as writeTo writes fields 2 and 3 without a test.
            computeSerializedSize = (computeSerializedSize + b.d(2, this.type)) + b.d(3, this.right);
            // Null entries are skipped here and in writeTo alike; an array of three login nodes
            // with one null entry contributes two field-4 entries.
            if (this.lnodes != null && this.lnodes.length > 0) {
                int total = computeSerializedSize;
                for (int i = 0; i < this.lnodes.length; i++) {
                    Grp.LoginNode loginNode = this.lnodes[i];
                    if (loginNode != null) {
                        total += b.b(4, loginNode);
                    }
                }
                computeSerializedSize = total;
            }
            // servicetype is field 5 and is always counted; it is the one int field here sized
            // with b.e, and writeTo pairs it with output.b, so the sizing call and the write call
            // must change together.
            int size = computeSerializedSize + b.e(5, this.servicetype);
            // The presence bit, not the array length, decides: adata set to an empty array through
            // setAdata is still counted and written.
            return (this.bitField0_ & 1) != 0 ? size + b.b(6, this.adata_) : size;
        }

        /**
         * Returns the stored array itself, so changes a caller makes to it show up in the next
         * writeTo. When hasAdata is false this still returns the g.h default.
         */
        public byte[] getAdata() {
            return this.adata_;
        }

        /**
         * Tells an unset adata apart from one that was set to a value equal to the default, which
         * getAdata alone cannot do.
         */
        public boolean hasAdata() {
            return (this.bitField0_ & 1) != 0;
        }

        /**
         * Each turn of the loop takes one tag from input.a(). Tag 0 ends the parse; handled tags
         * fill a field; for any other tag, g.a(input, tag) decides, and a false result ends the
         * parse with the fields read so far. Each case equals the writeTo field number times 8
         * plus a type code, for example 10 = 1 × 8 + 2 for user and 50 = 6 × 8 + 2 for adata.
         */
        public GUser mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // An existing user object is reused instead of replaced, so a second tag
                        // 10 in the same input is fed into the same instance.
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                        break;
                    case 16:
                        // Only 0 to 5 are stored; a value of 9 is read and dropped, so type keeps
                        // its earlier value (0 after clear). type has no presence bit, so nothing
                        // else changes.
                        int value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.type = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 24:
                        // Same filter as for type but narrower: 0 to 3 are stored and a value of 4
                        // leaves right unchanged.
                        value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.right = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 34:
                        // The new array holds the old entries plus arrayLength new ones, so
                        // parsing twice without clear concatenates the lists. Example: with 2
                        // existing nodes and arrayLength 3 the array has 5 slots, slots 0 and 1
                        // are copied and slots 2 to 4 are filled from input.
                        int arrayLength = g.b(input, 34);
                        int i = this.lnodes == null ? 0 : this.lnodes.length;
                        Grp.LoginNode[] nodes = new Grp.LoginNode[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.lnodes, 0, nodes, 0, i);
                        }
                        // Every new slot but the last is filled and then followed by the same
                        // input.a() call that begins each loop turn, with its result discarded.
                        // The last slot skips that call, so the call at the top of the next turn
                        // comes right after it.
                        while (i < nodes.length - 1) {
                            nodes[i] = new Grp.LoginNode();
                            input.a(nodes[i]);
                            input.a();
                            i++;
                        }
                        nodes[i] = new Grp.LoginNode();
                        input.a(nodes[i]);
                        this.lnodes = nodes;
                        break;
                    // 45 = 5 × 8 + 5, field 5 with type code 5, unlike the type code 0 of tags 16
                    // and 24; it is read with input.e() and stored with no range check.
                    case 45:
                        this.servicetype = input.e();
                        break;
                    case 50:
                        // Value and presence bit are set together so that a parsed adata is
                        // written again by writeTo.
                        this.adata_ = input.h();
                        this.bitField0_ |= 1;
                        break;
                    default:
                        // A true result from g.a(input, tag) lets the loop go on to the next tag;
                        // a false result stops the parse and returns this.
                        if (g.a(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Rejects null before changing anything, so adata_ is never null; the caller's array is
         * stored by reference, not copied, and bit 1 is raised.
         */
        public GUser setAdata(byte[] adata) {
            if (adata == null) {
                throw new NullPointerException();
            }
            this.adata_ = adata;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Emits fields in ascending number from 1 to 6 and then runs the inherited writeTo. The
         * tests here must stay identical to those in computeSerializedSize.
         */
        public void writeTo(b output) throws b.a {
            if (this.user != null) {
                output.a(1, this.user);
            }
            output.a(2, this.type);
            output.a(3, this.right);
            if (this.lnodes != null && this.lnodes.length > 0) {
                for (int i = 0; i < this.lnodes.length; i++) {
                    Grp.LoginNode loginNode = this.lnodes[i];
                    if (loginNode != null) {
                        output.a(4, loginNode);
                    }
                }
            }
            // servicetype is written even when 0, matching its unconditional term in
            // computeSerializedSize.
            output.b(5, this.servicetype);
            if ((this.bitField0_ & 1) != 0) {
                output.a(6, this.adata_);
            }
            super.writeTo(output);
        }
    }

    /**
     * Request that names a group by gid, picks a request type and may carry a user. gid and
     * getType are always written; user only when non-null. The class has no presence bits.
     */
    public final class GetGrpInfo extends e {
        private static volatile GetGrpInfo[] _emptyArray;
        public int getType;
        public byte[] gid;
        public CgTypes.User user;

        /**
         * The two values here are exactly the ones mergeFrom keeps for tag 16; any other value is
         * dropped.
         */
        public interface GetType {
            public static final int GET_COUNT = 0;
            public static final int GET_LIST = 1;
        }

        public GetGrpInfo() {
            clear();
        }

        public static GetGrpInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGrpInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GetGrpInfo parseFrom(a input) {
            return new GetGrpInfo().mergeFrom(input);
        }

        public static GetGrpInfo parseFrom(byte[] data) {
            return e.mergeFrom(new GetGrpInfo(), data);
        }

        /**
         * There is no bitField0_ to reset here because GetGrpInfo has no optional fields.
         */
        public GetGrpInfo clear() {
            this.gid = g.h;
            this.getType = 0;
            this.user = null;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            // gid and getType are counted without a test, so even a default gid and a getType of 0
            // take space; only user depends on a null check.
            int computeSerializedSize = (super.computeSerializedSize() + b.b(1, this.gid)) + b.d(2, this.getType);
            return this.user != null ? computeSerializedSize + b.b(3, this.user) : computeSerializedSize;
        }

        /**
         * Tags 10, 16 and 26 are fields 1, 2 and 3 (for example 26 = 3 × 8 + 2); a tag not listed
         * goes to g.a(input, tag), whose false result ends the parse.
         */
        public GetGrpInfo mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                int value;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.gid = input.h();
                        break;
                    case 16:
                        // A value of 2 or more is read and dropped, so getType keeps its earlier
                        // value.
                        value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                                this.getType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 26:
                        // Reuses an existing user object, so repeated tag 26 entries feed one
                        // instance.
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                        break;
                    default:
                        if (g.a(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Writes gid, then getType, then user if present, then the inherited part, in the same
         * order the size is counted.
         */
        public void writeTo(b output) throws b.a {
            output.a(1, this.gid);
            output.a(2, this.getType);
            if (this.user != null) {
                output.a(3, this.user);
            }
            super.writeTo(output);
        }
    }

    /**
     * Reply to a group info request: the gid, an optional count, a list of user nodes and an
     * optional reason. count is field 2 and reason field 4, each guarded by its own presence bit.
     */
    public final class GetGrpInfoAck extends e {
        private static volatile GetGrpInfoAck[] _emptyArray;
        /**
         * Bit 1 marks count as present and bit 2 marks reason.
         */
        private int bitField0_;
        private int count_;
        public byte[] gid;
        private byte[] reason_;
        /**
         * After clear this is the shared GrpUserNode.emptyArray(); parsed entries replace it with
         * a new, longer array.
         */
        public GrpUserNode[] users;

        /**
         * Entry in the users list: a user, an optional type and an optional adata blob. Unlike
         * GUser.type, type_ here has a presence bit, so it is left off the wire until it is set or
         * parsed.
         */
        public static final class GrpUserNode extends e {
            private static volatile GrpUserNode[] _emptyArray;
            private byte[] adata_;
            /**
             * Bit 1 marks type_ as present and bit 2 marks adata_.
             */
            private int bitField0_;
            private int type_;
            public CgTypes.User user;

            public GrpUserNode() {
                clear();
            }

            public static GrpUserNode[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new GrpUserNode[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static GrpUserNode parseFrom(a input) {
                return new GrpUserNode().mergeFrom(input);
            }

            public static GrpUserNode parseFrom(byte[] data) {
                return e.mergeFrom(new GrpUserNode(), data);
            }

            /**
             * Sets type_ back to 0 and adata_ to g.h and drops both presence bits in one step by
             * zeroing bitField0_.
             */
            public GrpUserNode clear() {
                this.bitField0_ = 0;
                this.user = null;
                this.type_ = 0;
                this.adata_ = g.h;
                this.cachedSize = -1;
                return this;
            }

            /**
             * -3 is ~2, so only the adata bit is cleared and a set type_ stays present: bitField0_
             * 3 becomes 1.
             */
            public GrpUserNode clearAdata() {
                this.adata_ = g.h;
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * -2 is ~1, so only the type bit is cleared: bitField0_ 3 becomes 2.
             */
            public GrpUserNode clearType() {
                this.type_ = 0;
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Every field here is conditional; a node with a null user and neither bit set
             * contributes only the inherited part of the size.
             */
            protected int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize();
                if (this.user != null) {
                    computeSerializedSize += b.b(1, this.user);
                }
                if ((this.bitField0_ & 1) != 0) {
                    computeSerializedSize += b.d(2, this.type_);
                }
                return (this.bitField0_ & 2) != 0 ? computeSerializedSize + b.b(3, this.adata_) : computeSerializedSize;
            }

            public byte[] getAdata() {
                return this.adata_;
            }

            public int getType() {
                return this.type_;
            }

            public boolean hasAdata() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            /**
             * Tag 10 is field 1 (user), 16 is field 2 (type) and 26 is field 3 (adata); parsing
             * stops on tag 0 or on an unmatched tag for which g.a returns false.
             */
            public GrpUserNode mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    int value;
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            if (this.user == null) {
                                this.user = new CgTypes.User();
                            }
                            input.a(this.user);
                            break;
                        case 16:
                            // A value in 0 to 5 is stored and raises bit 1 in the same step; a
                            // value of 6 changes neither, so hasType stays false if it was false.
                            value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.type_ = value;
                                    this.bitField0_ |= 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 26:
                            this.adata_ = input.h();
                            this.bitField0_ |= 2;
                            break;
                        default:
                            if (g.a(input, tag)) {
                                break;
                            }
                            return this;
                    }
                }
            }

            /**
             * Null is refused before any change, so adata_ is never null; the array is kept by
             * reference and bit 2 is raised.
             */
            public GrpUserNode setAdata(byte[] adata) {
                if (adata == null) {
                    throw new NullPointerException();
                }
                this.adata_ = adata;
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * No range check here: parsing keeps only 0 to 5, but this setter stores any int and
             * marks it present, so it is written as given.
             */
            public GrpUserNode setType(int type) {
                this.type_ = type;
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Field order and tests match computeSerializedSize; type_ and adata_ appear only when
             * their bits are set.
             */
            public void writeTo(b output) throws b.a {
                if (this.user != null) {
                    output.a(1, this.user);
                }
                if ((this.bitField0_ & 1) != 0) {
                    output.a(2, this.type_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    output.a(3, this.adata_);
                }
                super.writeTo(output);
            }
        }

        public GetGrpInfoAck() {
            clear();
        }

        public static GetGrpInfoAck[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGrpInfoAck[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GetGrpInfoAck parseFrom(a input) {
            return new GetGrpInfoAck().mergeFrom(input);
        }

        public static GetGrpInfoAck parseFrom(byte[] data) {
            return e.mergeFrom(new GetGrpInfoAck(), data);
        }

        /**
         * Drops both presence bits and resets gid, count_, users and reason_ to their defaults.
         */
        public GetGrpInfoAck clear() {
            this.bitField0_ = 0;
            this.gid = g.h;
            this.count_ = 0;
            this.users = GrpUserNode.emptyArray();
            this.reason_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        /**
         * -2 is ~1, so only the count bit is cleared and a present reason stays present.
         */
        public GetGrpInfoAck clearCount() {
            this.count_ = 0;
            this.bitField0_ &= -2;
            return this;
        }

        /**
         * -3 is ~2, so only the reason bit is cleared.
         */
        public GetGrpInfoAck clearReason() {
            this.reason_ = g.h;
            this.bitField0_ &= -3;
            return this;
        }

        /**
         * gid is always counted; count_ only when bit 1 is set, sized with b.e and written in
         * writeTo with output.b, and reason_ only when bit 2 is set.
         */
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize() + b.b(1, this.gid);
            if ((this.bitField0_ & 1) != 0) {
                computeSerializedSize += b.e(2, this.count_);
            }
            if (this.users != null && this.users.length > 0) {
                int total = computeSerializedSize;
                for (int i = 0; i < this.users.length; i++) {
                    GrpUserNode grpUserNode = this.users[i];
                    if (grpUserNode != null) {
                        total += b.b(3, grpUserNode);
                    }
                }
                computeSerializedSize = total;
            }
            return (this.bitField0_ & 2) != 0 ? computeSerializedSize + b.b(4, this.reason_) : computeSerializedSize;
        }

        /**
         * Returns 0 both when no count was set and when 0 was set; hasCount tells the two apart.
         */
        public int getCount() {
            return this.count_;
        }

        public byte[] getReason() {
            return this.reason_;
        }

        public boolean hasCount() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasReason() {
            return (this.bitField0_ & 2) != 0;
        }

        /**
         * Tag 10 is gid, 21 = 2 × 8 + 5 is count read with input.e(), 26 is the users list and 34
         * is reason; count and reason raise their presence bits as they are read.
         */
        public GetGrpInfoAck mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                int arrayLength;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.gid = input.h();
                        break;
                    case 21:
                        this.count_ = input.e();
                        this.bitField0_ |= 1;
                        break;
                    case 26:
                        // Appends new user nodes after any already held, using the same fill
                        // pattern as the other list fields: all new slots but the last are
                        // followed by a discarded input.a() call.
                        arrayLength = g.b(input, 26);
                        int i = this.users == null ? 0 : this.users.length;
                        GrpUserNode[] nodes = new GrpUserNode[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.users, 0, nodes, 0, i);
                        }
                        while (i < nodes.length - 1) {
                            nodes[i] = new GrpUserNode();
                            input.a(nodes[i]);
                            input.a();
                            i++;
                        }
                        nodes[i] = new GrpUserNode();
                        input.a(nodes[i]);
                        this.users = nodes;
                        break;
                    case 34:
                        this.reason_ = input.h();
                        this.bitField0_ |= 2;
                        break;
                    default:
                        if (g.a(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Stores any int and raises bit 1, so a count of 0 set here is still written.
         */
        public GetGrpInfoAck setCount(int count) {
            this.count_ = count;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Refuses null before any change; the array is stored by reference and bit 2 is raised.
         */
        public GetGrpInfoAck setReason(byte[] reason) {
            if (reason == null) {
                throw new NullPointerException();
            }
            this.reason_ = reason;
            this.bitField0_ |= 2;
            return this;
        }

        /**
         * gid is always written first; count, users and reason follow only under the same tests
         * used in computeSerializedSize.
         */
        public void writeTo(b output) throws b.a {
            output.a(1, this.gid);
            if ((this.bitField0_ & 1) != 0) {
                output.b(2, this.count_);
            }
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    GrpUserNode grpUserNode = this.users[i];
                    if (grpUserNode != null) {
                        output.a(3, grpUserNode);
                    }
                }
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(4, this.reason_);
            }
            super.writeTo(output);
        }
    }

    /**
     * Group record: a string id, an optional creation time, a list of parties, a creator user, an
     * optional creator operation type, an optional last talk time and an optional servicetype.
     * Four presence bits cover the optional scalars, and the nested LoginNode and Party records
     * are also used by GUser.
     */
    final class Grp extends e {
        private static volatile Grp[] _emptyArray;
        /**
         * Bit 1 marks createTime_, 2 creatorOprType_, 4 lastTalkTime_ and 8 servicetype_.
         */
        private int bitField0_;
        public Party[] cParties;
        /**
         * Defaults to -1 rather than 0, both in clear and in clearCreateTime.
         */
        private long createTime_;
        public CgTypes.User creator;
        private int creatorOprType_;
        /**
         * Defaults to the string "-1" and is always written, so a cleared Grp still sends that id.
         */
        public String id;
        private long lastTalkTime_;
        private int servicetype_;

        /**
         * One login entry: serviceid and loginid, always written, plus an optional tab blob under
         * presence bit 1. GUser.lnodes and Party.lnodes both hold arrays of this type.
         */
        public static final class LoginNode extends e {
            private static volatile LoginNode[] _emptyArray;
            private int bitField0_;
            public long loginid;
            public long serviceid;
            private byte[] tab_;

            public LoginNode() {
                clear();
            }

            public static LoginNode[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new LoginNode[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static LoginNode parseFrom(a input) {
                return new LoginNode().mergeFrom(input);
            }

            public static LoginNode parseFrom(byte[] data) {
                return e.mergeFrom(new LoginNode(), data);
            }

            /**
             * Both ids go back to 0 and tab_ to g.h with its bit dropped.
             */
            public LoginNode clear() {
                this.bitField0_ = 0;
                this.serviceid = 0;
                this.loginid = 0;
                this.tab_ = g.h;
                this.cachedSize = -1;
                return this;
            }

            /**
             * -2 is ~1, clearing the only bit this class uses.
             */
            public LoginNode clearTab() {
                this.tab_ = g.h;
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * serviceid and loginid are counted without any test, so a cleared node still takes
             * space for both.
             */
            protected int computeSerializedSize() {
                int computeSerializedSize = (super.computeSerializedSize() + b.d(1, this.serviceid)) + b.d(2, this.loginid);
                return (this.bitField0_ & 1) != 0 ? computeSerializedSize + b.b(3, this.tab_) : computeSerializedSize;
            }

            public byte[] getTab() {
                return this.tab_;
            }

            public boolean hasTab() {
                return (this.bitField0_ & 1) != 0;
            }

            /**
             * Tags 9 = 1 × 8 + 1 and 17 = 2 × 8 + 1 carry serviceid and loginid and are both read
             * with input.j(); tag 26 carries tab and raises bit 1.
             */
            public LoginNode mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        case 9:
                            this.serviceid = input.j();
                            break;
                        case 17:
                            this.loginid = input.j();
                            break;
                        case 26:
                            this.tab_ = input.h();
                            this.bitField0_ |= 1;
                            break;
                        default:
                            if (g.a(input, tag)) {
                                break;
                            }
                            return this;
                    }
                }
            }

            /**
             * Refuses null before any change and stores the array by reference, raising bit 1.
             */
            public LoginNode setTab(byte[] tab) {
                if (tab == null) {
                    throw new NullPointerException();
                }
                this.tab_ = tab;
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Both ids go out through output.b under fields 1 and 2 before the optional tab at
             * field 3.
             */
            public void writeTo(b output) throws b.a {
                output.b(1, this.serviceid);
                output.b(2, this.loginid);
                if ((this.bitField0_ & 1) != 0) {
                    output.a(3, this.tab_);
                }
                super.writeTo(output);
            }
        }

        /**
         * Group member: a type, a user, an optional right, an optional sinfo blob and a list of
         * login nodes, written as fields 1 to 5.
         */
        public static final class Party extends e {
            private static volatile Party[] _emptyArray;
            /**
             * Bit 1 marks right_ as present and bit 2 marks sinfo_.
             */
            private int bitField0_;
            public LoginNode[] lnodes;
            private int right_;
            private byte[] sinfo_;
            public int type;
            public CgTypes.User user;

            public Party() {
                clear();
            }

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

            public static Party parseFrom(a input) {
                return new Party().mergeFrom(input);
            }

            public static Party parseFrom(byte[] data) {
                return e.mergeFrom(new Party(), data);
            }

            /**
             * Resets type, user, right_, sinfo_ and lnodes, and zeroes both presence bits at once.
             */
            public Party clear() {
                this.bitField0_ = 0;
                this.type = 0;
                this.user = null;
                this.right_ = 0;
                this.sinfo_ = g.h;
                this.lnodes = LoginNode.emptyArray();
                this.cachedSize = -1;
                return this;
            }

            /**
             * -2 is ~1, so only the right bit is cleared and a present sinfo stays present.
             */
            public Party clearRight() {
                this.right_ = 0;
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * -3 is ~2, so only the sinfo bit is cleared.
             */
            public Party clearSinfo() {
                this.sinfo_ = g.h;
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * type is always counted; user depends on a null test, right_ and sinfo_ on their
             * bits, and the login nodes are counted last as field 5, skipping null entries.
             */
            protected int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize() + b.d(1, this.type);
                if (this.user != null) {
                    computeSerializedSize += b.b(2, this.user);
                }
                if ((this.bitField0_ & 1) != 0) {
                    computeSerializedSize += b.d(3, this.right_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    computeSerializedSize += b.b(4, this.sinfo_);
                }
                if (this.lnodes != null && this.lnodes.length > 0) {
                    int total = computeSerializedSize;
                    for (int i = 0; i < this.lnodes.length; i++) {
                        LoginNode loginNode = this.lnodes[i];
                        if (loginNode != null) {
                            total += b.b(5, loginNode);
                        }
                    }
                    computeSerializedSize = total;
                }
                return computeSerializedSize;
            }

            public int getRight() {
                return this.right_;
            }

            public byte[] getSinfo() {
                return this.sinfo_;
            }

            /**
             * Needed because a right of 0 is a real value (it equals Grp.Right.SEND_RECV) and
             * getRight returns 0 when no right was set too.
             */
            public boolean hasRight() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean hasSinfo() {
                return (this.bitField0_ & 2) != 0;
            }

            /**
             * Tag 8 = 1 × 8 + 0 is type, 18 is user, 24 is right, 34 is sinfo and 42 = 5 × 8 + 2
             * is the login node list.
             */
            public Party mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    int value;
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            // type keeps only 0 to 5; other values are dropped and type keeps its
                            // earlier value.
                            value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.type = value;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 18:
                            if (this.user == null) {
                                this.user = new CgTypes.User();
                            }
                            input.a(this.user);
                            break;
                        case 24:
                            // right_ keeps only 0 to 3 and raises bit 1 at the same time; a value
                            // of 4 changes neither the value nor the bit.
                            value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    this.right_ = value;
                                    this.bitField0_ |= 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 34:
                            this.sinfo_ = input.h();
                            this.bitField0_ |= 2;
                            break;
                        case 42:
                            // New login nodes are appended after any the party already holds; with
                            // 1 existing node and arrayLength 2 the new array has 3 slots.
                            int arrayLength = g.b(input, 42);
                            int i = this.lnodes == null ? 0 : this.lnodes.length;
                            LoginNode[] nodes = new LoginNode[(arrayLength + i)];
                            if (i != 0) {
                                System.arraycopy(this.lnodes, 0, nodes, 0, i);
                            }
                            while (i < nodes.length - 1) {
                                nodes[i] = new LoginNode();
                                input.a(nodes[i]);
                                input.a();
                                i++;
                            }
                            nodes[i] = new LoginNode();
                            input.a(nodes[i]);
                            this.lnodes = nodes;
                            break;
                        default:
                            if (g.a(input, tag)) {
                                break;
                            }
                            return this;
                    }
                }
            }

            /**
             * Stores any int without the 0 to 3 check that parsing applies, and marks it present.
             */
            public Party setRight(int right) {
                this.right_ = right;
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Refuses null before any change; stores the array by reference and raises bit 2.
             */
            public Party setSinfo(byte[] sinfo) {
                if (sinfo == null) {
                    throw new NullPointerException();
                }
                this.sinfo_ = sinfo;
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Emits type, user, right, sinfo and login nodes in field order 1 to 5, each under the
             * same test used for sizing.
             */
            public void writeTo(b output) throws b.a {
                output.a(1, this.type);
                if (this.user != null) {
                    output.a(2, this.user);
                }
                if ((this.bitField0_ & 1) != 0) {
                    output.a(3, this.right_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    output.a(4, this.sinfo_);
                }
                if (this.lnodes != null && this.lnodes.length > 0) {
                    for (int i = 0; i < this.lnodes.length; i++) {
                        LoginNode loginNode = this.lnodes[i];
                        if (loginNode != null) {
                            output.a(5, loginNode);
                        }
                    }
                }
                super.writeTo(output);
            }
        }

        /**
         * The four values 0 to 3 are exactly the range mergeFrom keeps for GUser.right,
         * Party.right_ and ChangeGrpNode's preRight_ and curRight_.
         */
        public interface Right {
            public static final int NONE_RIGHT = 3;
            public static final int RECV = 1;
            public static final int SEND = 2;
            public static final int SEND_RECV = 0;
        }

        public Grp() {
            clear();
        }

        public static Grp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new Grp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static Grp parseFrom(a input) {
            return new Grp().mergeFrom(input);
        }

        public static Grp parseFrom(byte[] data) {
            return e.mergeFrom(new Grp(), data);
        }

        /**
         * id becomes "-1" and createTime_ -1, while creatorOprType_, lastTalkTime_ and
         * servicetype_ become 0; zeroing bitField0_ marks all four optional scalars absent.
         */
        public Grp clear() {
            this.bitField0_ = 0;
            this.id = "-1";
            this.createTime_ = -1;
            this.cParties = Party.emptyArray();
            this.creator = null;
            this.creatorOprType_ = 0;
            this.lastTalkTime_ = 0;
            this.servicetype_ = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Puts createTime_ back to -1, its default, and clears bit 1 only.
         */
        public Grp clearCreateTime() {
            this.createTime_ = -1;
            this.bitField0_ &= -2;
            return this;
        }

        /**
         * -3 is ~2, clearing just the creatorOprType bit.
         */
        public Grp clearCreatorOprType() {
            this.creatorOprType_ = 0;
            this.bitField0_ &= -3;
            return this;
        }

        /**
         * -5 is ~4, clearing just the lastTalkTime bit: bitField0_ 15 becomes 11.
         */
        public Grp clearLastTalkTime() {
            this.lastTalkTime_ = 0;
            this.bitField0_ &= -5;
            return this;
        }

        /**
         * -9 is ~8, clearing just the servicetype bit: bitField0_ 15 becomes 7.
         */
        public Grp clearServicetype() {
            this.servicetype_ = 0;
            this.bitField0_ &= -9;
            return this;
        }

        /**
         * id is always counted, even when it still holds "-1"; the four optional scalars are
         * counted only with their bits, and parties and creator by content.
         */
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize() + b.b(1, this.id);
            if ((this.bitField0_ & 1) != 0) {
                computeSerializedSize += b.d(2, this.createTime_);
            }
            if (this.cParties != null && this.cParties.length > 0) {
                int total = computeSerializedSize;
                for (int i = 0; i < this.cParties.length; i++) {
                    Party party = this.cParties[i];
                    if (party != null) {
                        total += b.b(3, party);
                    }
                }
                computeSerializedSize = total;
            }
            if (this.creator != null) {
                computeSerializedSize += b.b(4, this.creator);
            }
            if ((this.bitField0_ & 2) != 0) {
                computeSerializedSize += b.d(5, this.creatorOprType_);
            }
            if ((this.bitField0_ & 4) != 0) {
                computeSerializedSize += b.c(6, this.lastTalkTime_);
            }
            return (this.bitField0_ & 8) != 0 ? computeSerializedSize + b.e(7, this.servicetype_) : computeSerializedSize;
        }

        /**
         * Returns -1 when no creation time was set; hasCreateTime tells this apart from a stored
         * -1.
         */
        public long getCreateTime() {
            return this.createTime_;
        }

        public int getCreatorOprType() {
            return this.creatorOprType_;
        }

        public long getLastTalkTime() {
            return this.lastTalkTime_;
        }

        public int getServicetype() {
            return this.servicetype_;
        }

        public boolean hasCreateTime() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasCreatorOprType() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasLastTalkTime() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasServicetype() {
            return (this.bitField0_ & 8) != 0;
        }

        /**
         * Tag 10 is id, read with input.g() as the only string field in this file; 17 = 2 × 8 + 1
         * is createTime, 26 the parties, 34 the creator, 40 = 5 × 8 + 0 creatorOprType, 49 = 6 × 8
         * + 1 lastTalkTime and 61 = 7 × 8 + 5 servicetype.
         */
        public Grp mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                int value;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.id = input.g();
                        break;
                    case 17:
                        this.createTime_ = input.j();
                        this.bitField0_ |= 1;
                        break;
                    case 26:
                        // The local value is reused here as the count of new parties; the array
                        // grows by it on top of any parties already held.
                        value = g.b(input, 26);
                        int i = this.cParties == null ? 0 : this.cParties.length;
                        Party[] parties = new Party[(value + i)];
                        if (i != 0) {
                            System.arraycopy(this.cParties, 0, parties, 0, i);
                        }
                        while (i < parties.length - 1) {
                            parties[i] = new Party();
                            input.a(parties[i]);
                            input.a();
                            i++;
                        }
                        parties[i] = new Party();
                        input.a(parties[i]);
                        this.cParties = parties;
                        break;
                    case 34:
                        // Reuses an existing creator object, so repeated tag 34 entries feed one
                        // instance.
                        if (this.creator == null) {
                            this.creator = new CgTypes.User();
                        }
                        input.a(this.creator);
                        break;
                    case 40:
                        // Only 0 to 5 are stored, and the presence bit is raised only when the
                        // value is stored.
                        value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.creatorOprType_ = value;
                                this.bitField0_ |= 2;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 49:
                        this.lastTalkTime_ = input.d();
                        this.bitField0_ |= 4;
                        break;
                    case 61:
                        this.servicetype_ = input.e();
                        this.bitField0_ |= 8;
                        break;
                    default:
                        if (g.a(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Any long is accepted, including -1, and bit 1 is raised so the value is written.
         */
        public Grp setCreateTime(long createTime) {
            this.createTime_ = createTime;
            this.bitField0_ |= 1;
            return this;
        }

        public Grp setCreatorOprType(int creatorOprType) {
            this.creatorOprType_ = creatorOprType;
            this.bitField0_ |= 2;
            return this;
        }

        public Grp setLastTalkTime(long lastTalkTime) {
            this.lastTalkTime_ = lastTalkTime;
            this.bitField0_ |= 4;
            return this;
        }

        public Grp setServicetype(int servicetype) {
            this.servicetype_ = servicetype;
            this.bitField0_ |= 8;
            return this;
        }

        /**
         * Writes id first and unconditionally, then each further field under the same test used in
         * computeSerializedSize, then the inherited part.
         */
        public void writeTo(b output) throws b.a {
            output.a(1, this.id);
            if ((this.bitField0_ & 1) != 0) {
                output.b(2, this.createTime_);
            }
            if (this.cParties != null && this.cParties.length > 0) {
                for (int i = 0; i < this.cParties.length; i++) {
                    Party party = this.cParties[i];
                    if (party != null) {
                        output.a(3, party);
                    }
                }
            }
            if (this.creator != null) {
                output.a(4, this.creator);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(5, this.creatorOprType_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.a(6, this.lastTalkTime_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.b(7, this.servicetype_);
            }
            super.writeTo(output);
        }
    }

    /**
     * The five values 0 to 4 are exactly the range notify_grp_stat.mergeFrom keeps for its action
     * field.
     */
    public interface GrpAction {
        public static final int BYE = 4;
        public static final int CHANGE_RIGHT = 3;
        public static final int INSERT = 1;
        public static final int MONITOR = 0;
        public static final int UNJOIN = 2;
    }

    /**
     * Group message body: sender user and type, optional gid and reason, a list of content items,
     * optional sinfo, fromTab and adata blobs, a list of membership change nodes, and optional
     * systime and servicetype. Seven presence bits cover the optional scalars and blobs;
     * get_gid_msg_ack.gid_msg carries lists of these bodies.
     */
    public final class GrpBody extends e {
        private static volatile GrpBody[] _emptyArray;
        private byte[] adata_;
        /**
         * Bit 1 marks gid_, 2 reason_, 4 sinfo_, 8 fromTab_, 16 adata_, 32 systime_ and 64
         * servicetype_.
         */
        private int bitField0_;
        public ChangeGrpNode[] changeNode;
        /**
         * Items of the content type from SessBody; sizing and writing skip null entries.
         */
        public SessBody.MsgBody.Content[] content;
        public CgTypes.User from;
        private byte[] fromTab_;
        /**
         * When parsed, only 0 to 5 are stored; it is always written, even when 0.
         */
        public int fromtype;
        private byte[] gid_;
        private byte[] reason_;
        private int servicetype_;
        private byte[] sinfo_;
        private long systime_;

        /**
         * One membership change: a user, a user type, optional previous and current rights, and a
         * change type. notify_grp_stat.usrs holds arrays of this same type.
         */
        public static final class ChangeGrpNode extends e {
            private static volatile ChangeGrpNode[] _emptyArray;
            /**
             * Bit 1 marks preRight_ as present and bit 2 marks curRight_.
             */
            private int bitField0_;
            private int curRight_;
            private int preRight_;
            public int type;
            public CgTypes.User user;
            public int usertype;

            public ChangeGrpNode() {
                clear();
            }

            public static ChangeGrpNode[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new ChangeGrpNode[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static ChangeGrpNode parseFrom(a input) {
                return new ChangeGrpNode().mergeFrom(input);
            }

            public static ChangeGrpNode parseFrom(byte[] data) {
                return e.mergeFrom(new ChangeGrpNode(), data);
            }

            /**
             * Clears user, usertype, both rights and type, and drops both presence bits.
             */
            public ChangeGrpNode clear() {
                this.bitField0_ = 0;
                this.user = null;
                this.usertype = 0;
                this.preRight_ = 0;
                this.curRight_ = 0;
                this.type = 0;
                this.cachedSize = -1;
                return this;
            }

            /**
             * -3 is ~2, clearing only the curRight bit.
             */
            public ChangeGrpNode clearCurRight() {
                this.curRight_ = 0;
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * -2 is ~1, clearing only the preRight bit.
             */
            public ChangeGrpNode clearPreRight() {
                this.preRight_ = 0;
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * usertype and type are always counted; preRight_ and curRight_ only with their bits,
             * so a change that sets only curRight contributes one right.
             */
            protected int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize();
                if (this.user != null) {
                    computeSerializedSize += b.b(1, this.user);
                }
                computeSerializedSize += b.d(2, this.usertype);
                if ((this.bitField0_ & 1) != 0) {
                    computeSerializedSize += b.d(3, this.preRight_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    computeSerializedSize += b.d(4, this.curRight_);
                }
                return computeSerializedSize + b.d(5, this.type);
            }

            public int getCurRight() {
                return this.curRight_;
            }

            public int getPreRight() {
                return this.preRight_;
            }

            /**
             * Needed because a curRight of 0 is a real value equal to Grp.Right.SEND_RECV, and
             * getCurRight also returns 0 when unset.
             */
            public boolean hasCurRight() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean hasPreRight() {
                return (this.bitField0_ & 1) != 0;
            }

            /**
             * Tag 10 is user, 16 usertype, 24 preRight, 32 curRight and 40 type, fields 1 to 5
             * with type code 0 except for the user.
             */
            public ChangeGrpNode mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    int value;
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            if (this.user == null) {
                                this.user = new CgTypes.User();
                            }
                            input.a(this.user);
                            break;
                        case 16:
                            // usertype keeps only 0 to 5; other values are read and dropped.
                            value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.usertype = value;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 24:
                            // preRight keeps only 0 to 3 and raises bit 1 only when stored; a
                            // value of 3 is kept, a value of 4 is not.
                            value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    this.preRight_ = value;
                                    this.bitField0_ |= 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 32:
                            // Same 0 to 3 filter for curRight, raising bit 2.
                            value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    this.curRight_ = value;
                                    this.bitField0_ |= 2;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 40:
                            // type keeps only 0 to 2, the three ChangeGrpType values; a value of 3
                            // is dropped and type keeps its earlier value.
                            value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                    this.type = value;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            if (g.a(input, tag)) {
                                break;
                            }
                            return this;
                    }
                }
            }

            /**
             * Stores any int without the 0 to 3 check applied when parsing, and marks it present.
             */
            public ChangeGrpNode setCurRight(int curRight) {
                this.curRight_ = curRight;
                this.bitField0_ |= 2;
                return this;
            }

            public ChangeGrpNode setPreRight(int preRight) {
                this.preRight_ = preRight;
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * usertype and type are written unconditionally, bracketing the two optional rights,
             * in the same order as the size is counted.
             */
            public void writeTo(b output) throws b.a {
                if (this.user != null) {
                    output.a(1, this.user);
                }
                output.a(2, this.usertype);
                if ((this.bitField0_ & 1) != 0) {
                    output.a(3, this.preRight_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    output.a(4, this.curRight_);
                }
                output.a(5, this.type);
                super.writeTo(output);
            }
        }

        /**
         * The three values 0 to 2 are exactly the range ChangeGrpNode.mergeFrom keeps for type.
         */
        public interface ChangeGrpType {
            public static final int GRP_ADD = 0;
            public static final int GRP_CHANGE_RIGHT = 2;
            public static final int GRP_DEL = 1;
        }

        /**
         * Pair of users, one under add and one under del, each with an optional type held under
         * its own presence bit.
         */
        public static final class ChangeParty extends e {
            private static volatile ChangeParty[] _emptyArray;
            public CgTypes.User add;
            private int addtype_;
            /**
             * Bit 1 marks addtype_ as present and bit 2 marks deltype_.
             */
            private int bitField0_;
            public CgTypes.User del;
            private int deltype_;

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

            public static ChangeParty parseFrom(a input) {
                return new ChangeParty().mergeFrom(input);
            }

            public static ChangeParty parseFrom(byte[] data) {
                return e.mergeFrom(new ChangeParty(), data);
            }

            /**
             * Clears both users and both types and drops both presence bits.
             */
            public ChangeParty clear() {
                this.bitField0_ = 0;
                this.add = null;
                this.addtype_ = 0;
                this.del = null;
                this.deltype_ = 0;
                this.cachedSize = -1;
                return this;
            }

            /**
             * -2 is ~1, clearing only the addtype bit.
             */
            public ChangeParty clearAddtype() {
                this.addtype_ = 0;
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * -3 is ~2, clearing only the deltype bit.
             */
            public ChangeParty clearDeltype() {
                this.deltype_ = 0;
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * Every field is conditional: users by null checks and types by their bits, so a
             * cleared ChangeParty contributes only the inherited part.
             */
            protected int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize();
                if (this.add != null) {
                    computeSerializedSize += b.b(1, this.add);
                }
                if ((this.bitField0_ & 1) != 0) {
                    computeSerializedSize += b.d(2, this.addtype_);
                }
                if (this.del != null) {
                    computeSerializedSize += b.b(3, this.del);
                }
                return (this.bitField0_ & 2) != 0 ? computeSerializedSize + b.d(4, this.deltype_) : computeSerializedSize;
            }

            public int getAddtype() {
                return this.addtype_;
            }

            public int getDeltype() {
                return this.deltype_;
            }

            public boolean hasAddtype() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean hasDeltype() {
                return (this.bitField0_ & 2) != 0;
            }

            /**
             * Tag 10 is add, 16 addtype, 26 del and 32 deltype, fields 1 to 4; both type fields
             * keep only 0 to 5.
             */
            public ChangeParty mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    int value;
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            // Reuses an existing add user, so repeated tag 10 entries feed one
                            // instance; del is handled the same way under tag 26.
                            if (this.add == null) {
                                this.add = new CgTypes.User();
                            }
                            input.a(this.add);
                            break;
                        case 16:
                            value = input.c();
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
                                default:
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
                            value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.deltype_ = value;
                                    this.bitField0_ |= 2;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            if (g.a(input, tag)) {
                                break;
                            }
                            return this;
                    }
                }
            }

            /**
             * Stores any int and raises bit 1, with no range check.
             */
            public ChangeParty setAddtype(int addtype) {
                this.addtype_ = addtype;
                this.bitField0_ |= 1;
                return this;
            }

            public ChangeParty setDeltype(int deltype) {
                this.deltype_ = deltype;
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Writes add, addtype, del and deltype in field order, each under the same test used
             * for sizing.
             */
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
                super.writeTo(output);
            }
        }

        public GrpBody() {
            clear();
        }

        public static GrpBody[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new GrpBody[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GrpBody parseFrom(a input) {
            return new GrpBody().mergeFrom(input);
        }

        public static GrpBody parseFrom(byte[] data) {
            return e.mergeFrom(new GrpBody(), data);
        }

        /**
         * Resets every field, puts both list fields back to their shared empty arrays and zeroes
         * all seven presence bits at once.
         */
        public GrpBody clear() {
            this.bitField0_ = 0;
            this.from = null;
            this.fromtype = 0;
            this.gid_ = g.h;
            this.reason_ = g.h;
            this.content = SessBody.MsgBody.Content.emptyArray();
            this.sinfo_ = g.h;
            this.fromTab_ = g.h;
            this.adata_ = g.h;
            this.changeNode = ChangeGrpNode.emptyArray();
            this.systime_ = 0;
            this.servicetype_ = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * -17 is ~16, clearing only the adata bit.
         */
        public GrpBody clearAdata() {
            this.adata_ = g.h;
            this.bitField0_ &= -17;
            return this;
        }

        /**
         * -9 is ~8, clearing only the fromTab bit.
         */
        public GrpBody clearFromTab() {
            this.fromTab_ = g.h;
            this.bitField0_ &= -9;
            return this;
        }

        /**
         * -2 is ~1, clearing only the gid bit.
         */
        public GrpBody clearGid() {
            this.gid_ = g.h;
            this.bitField0_ &= -2;
            return this;
        }

        /**
         * -3 is ~2, clearing only the reason bit.
         */
        public GrpBody clearReason() {
            this.reason_ = g.h;
            this.bitField0_ &= -3;
            return this;
        }

        /**
         * -65 is ~64, clearing only the servicetype bit: bitField0_ 127 becomes 63.
         */
        public GrpBody clearServicetype() {
            this.servicetype_ = 0;
            this.bitField0_ &= -65;
            return this;
        }

        /**
         * -5 is ~4, clearing only the sinfo bit.
         */
        public GrpBody clearSinfo() {
            this.sinfo_ = g.h;
            this.bitField0_ &= -5;
            return this;
        }

        /**
         * -33 is ~32, clearing only the systime bit.
         */
        public GrpBody clearSystime() {
            this.systime_ = 0;
            this.bitField0_ &= -33;
            return this;
        }

        /**
         * Counts fields in the order 1 to 10 and then 12, the same order writeTo uses; fromtype is
         * the only field counted without a test.
         */
        protected int computeSerializedSize() {
            int total;
            int computeSerializedSize = super.computeSerializedSize();
            if (this.from != null) {
                computeSerializedSize += b.b(1, this.from);
            }
            computeSerializedSize += b.d(2, this.fromtype);
            if ((this.bitField0_ & 1) != 0) {
                computeSerializedSize += b.b(3, this.gid_);
            }
            if ((this.bitField0_ & 2) != 0) {
                computeSerializedSize += b.b(4, this.reason_);
            }
            // Null content entries are skipped here and in writeTo alike.
            if (this.content != null && this.content.length > 0) {
                total = computeSerializedSize;
                for (int i = 0; i < this.content.length; i++) {
                    SessBody.MsgBody.Content content = this.content[i];
                    if (content != null) {
                        total += b.b(5, content);
                    }
                }
                computeSerializedSize = total;
            }
            if ((this.bitField0_ & 4) != 0) {
                computeSerializedSize += b.b(6, this.sinfo_);
            }
            if ((this.bitField0_ & 8) != 0) {
                computeSerializedSize += b.b(7, this.fromTab_);
            }
            if ((this.bitField0_ & 16) != 0) {
                computeSerializedSize += b.b(8, this.adata_);
            }
            // Change nodes are field 9 and are counted entry by entry, each contributing its own
            // size; null entries add nothing.
            if (this.changeNode != null && this.changeNode.length > 0) {
                total = computeSerializedSize;
                for (int i = 0; i < this.changeNode.length; i++) {
                    ChangeGrpNode changeGrpNode = this.changeNode[i];
                    if (changeGrpNode != null) {
                        total += b.b(9, changeGrpNode);
                    }
                }
                computeSerializedSize = total;
            }
            if ((this.bitField0_ & 32) != 0) {
                computeSerializedSize += b.c(10, this.systime_);
            }
            // servicetype is field 12, sized with b.e and written with output.b, and only when bit
            // 64 is set.
            return (this.bitField0_ & 64) != 0 ? computeSerializedSize + b.e(12, this.servicetype_) : computeSerializedSize;
        }

        public byte[] getAdata() {
            return this.adata_;
        }

        public byte[] getFromTab() {
            return this.fromTab_;
        }

        /**
         * Returns the stored array, not a copy; hasGid tells an unset gid apart from one set to
         * the default.
         */
        public byte[] getGid() {
            return this.gid_;
        }

        public byte[] getReason() {
            return this.reason_;
        }

        public int getServicetype() {
            return this.servicetype_;
        }

        public byte[] getSinfo() {
            return this.sinfo_;
        }

        public long getSystime() {
            return this.systime_;
        }

        public boolean hasAdata() {
            return (this.bitField0_ & 16) != 0;
        }

        public boolean hasFromTab() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasGid() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasReason() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasServicetype() {
            return (this.bitField0_ & 64) != 0;
        }

        public boolean hasSinfo() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasSystime() {
            return (this.bitField0_ & 32) != 0;
        }

        /**
         * Tags 10 to 74 are fields 1 to 9, with type code 2 for all but 16 (fromtype, type code
         * 0); 81 = 10 × 8 + 1 is systime and 101 = 12 × 8 + 5 is servicetype.
         */
        public GrpBody mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                int value;
                int i;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.from == null) {
                            this.from = new CgTypes.User();
                        }
                        input.a(this.from);
                        break;
                    case 16:
                        // fromtype keeps only 0 to 5; other values are read and dropped.
                        value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.fromtype = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 26:
                        // Each blob field sets its value and its presence bit in the same step, so
                        // a parsed blob is always written back out.
                        this.gid_ = input.h();
                        this.bitField0_ |= 1;
                        break;
                    case 34:
                        this.reason_ = input.h();
                        this.bitField0_ |= 2;
                        break;
                    case 42:
                        // Content items are appended after any already held; with 0 held and a
                        // count of 1, the loop body is skipped and the single slot is filled after
                        // it.
                        value = g.b(input, 42);
                        i = this.content == null ? 0 : this.content.length;
                        SessBody.MsgBody.Content[] contents = new SessBody.MsgBody.Content[(value + i)];
                        if (i != 0) {
                            System.arraycopy(this.content, 0, contents, 0, i);
                        }
                        while (i < contents.length - 1) {
                            contents[i] = new SessBody.MsgBody.Content();
                            input.a(contents[i]);
                            input.a();
                            i++;
                        }
                        contents[i] = new SessBody.MsgBody.Content();
                        input.a(contents[i]);
                        this.content = contents;
                        break;
                    case 50:
                        this.sinfo_ = input.h();
                        this.bitField0_ |= 4;
                        break;
                    case 58:
                        this.fromTab_ = input.h();
                        this.bitField0_ |= 8;
                        break;
                    case 66:
                        this.adata_ = input.h();
                        this.bitField0_ |= 16;
                        break;
                    case 74:
                        // Change nodes are appended the same way under tag 74; existing entries
                        // are copied to the front of the new array.
                        value = g.b(input, 74);
                        i = this.changeNode == null ? 0 : this.changeNode.length;
                        ChangeGrpNode[] nodes = new ChangeGrpNode[(value + i)];
                        if (i != 0) {
                            System.arraycopy(this.changeNode, 0, nodes, 0, i);
                        }
                        while (i < nodes.length - 1) {
                            nodes[i] = new ChangeGrpNode();
                            input.a(nodes[i]);
                            input.a();
                            i++;
                        }
                        nodes[i] = new ChangeGrpNode();
                        input.a(nodes[i]);
                        this.changeNode = nodes;
                        break;
                    case 81:
                        // systime is read with input.d() and raises bit 32.
                        this.systime_ = input.d();
                        this.bitField0_ |= 32;
                        break;
                    case 101:
                        this.servicetype_ = input.e();
                        this.bitField0_ |= 64;
                        break;
                    default:
                        if (g.a(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Each blob setter refuses null before any change, stores the caller's array by reference
         * and raises that field's bit; here the bit is 16.
         */
        public GrpBody setAdata(byte[] adata) {
            if (adata == null) {
                throw new NullPointerException();
            }
            this.adata_ = adata;
            this.bitField0_ |= 16;
            return this;
        }

        public GrpBody setFromTab(byte[] fromTab) {
            if (fromTab == null) {
                throw new NullPointerException();
            }
            this.fromTab_ = fromTab;
            this.bitField0_ |= 8;
            return this;
        }

        /**
         * Raises bit 1 so gid is written as field 3 even when the array is empty.
         */
        public GrpBody setGid(byte[] gid) {
            if (gid == null) {
                throw new NullPointerException();
            }
            this.gid_ = gid;
            this.bitField0_ |= 1;
            return this;
        }

        public GrpBody setReason(byte[] reason) {
            if (reason == null) {
                throw new NullPointerException();
            }
            this.reason_ = reason;
            this.bitField0_ |= 2;
            return this;
        }

        /**
         * Stores any int and raises bit 64 so field 12 is written.
         */
        public GrpBody setServicetype(int servicetype) {
            this.servicetype_ = servicetype;
            this.bitField0_ |= 64;
            return this;
        }

        public GrpBody setSinfo(byte[] sinfo) {
            if (sinfo == null) {
                throw new NullPointerException();
            }
            this.sinfo_ = sinfo;
            this.bitField0_ |= 4;
            return this;
        }

        /**
         * Stores any long and raises bit 32 so field 10 is written.
         */
        public GrpBody setSystime(long systime) {
            this.systime_ = systime;
            this.bitField0_ |= 32;
            return this;
        }

        /**
         * Writes fields in ascending order 1 to 10 and then 12, each under the test used in
         * computeSerializedSize, and finishes with the inherited writeTo.
         */
        public void writeTo(b output) throws b.a {
            if (this.from != null) {
                output.a(1, this.from);
            }
            output.a(2, this.fromtype);
            if ((this.bitField0_ & 1) != 0) {
                output.a(3, this.gid_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(4, this.reason_);
            }
            if (this.content != null && this.content.length > 0) {
                for (int i = 0; i < this.content.length; i++) {
                    SessBody.MsgBody.Content content = this.content[i];
                    if (content != null) {
                        output.a(5, content);
                    }
                }
            }
            if ((this.bitField0_ & 4) != 0) {
                output.a(6, this.sinfo_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.a(7, this.fromTab_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.a(8, this.adata_);
            }
            if (this.changeNode != null && this.changeNode.length > 0) {
                for (int i = 0; i < this.changeNode.length; i++) {
                    ChangeGrpNode changeGrpNode = this.changeNode[i];
                    if (changeGrpNode != null) {
                        output.a(9, changeGrpNode);
                    }
                }
            }
            if ((this.bitField0_ & 32) != 0) {
                output.a(10, this.systime_);
            }
            if ((this.bitField0_ & 64) != 0) {
                output.b(12, this.servicetype_);
            }
            super.writeTo(output);
        }
    }

    /**
     * Request listing group ids as raw byte arrays, with an optional tab blob under presence bit
     * 1.
     */
    final class get_gid_count extends e {
        private static volatile get_gid_count[] _emptyArray;
        private int bitField0_;
        /**
         * Each element is one id; null elements are skipped both when sizing and when writing.
         */
        public byte[][] grpIds;
        private byte[] tab_;

        public get_gid_count() {
            clear();
        }

        public static get_gid_count[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new get_gid_count[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static get_gid_count parseFrom(a input) {
            return new get_gid_count().mergeFrom(input);
        }

        public static get_gid_count parseFrom(byte[] data) {
            return e.mergeFrom(new get_gid_count(), data);
        }

        /**
         * grpIds is reset to g.g rather than to a per-class empty array, since the elements are
         * plain byte arrays.
         */
        public get_gid_count clear() {
            this.bitField0_ = 0;
            this.grpIds = g.g;
            this.tab_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        /**
         * -2 is ~1, clearing the only bit this class uses.
         */
        public get_gid_count clearTab() {
            this.tab_ = g.h;
            this.bitField0_ &= -2;
            return this;
        }

        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // Example: three ids of which one is null leave count at 2, so 2 is added on top of
            // the summed dataSize of the two non-null ids.
            if (this.grpIds != null && this.grpIds.length > 0) {
                int i = 0;
                int dataSize = 0;
                int count = 0;
                while (i < this.grpIds.length) {
                    byte[] grpId = this.grpIds[i];
                    if (grpId != null) {
                        count++;
                        dataSize += b.b(grpId);
                    }
                    i++;
                }
                // one tag byte per non-null element
                computeSerializedSize = computeSerializedSize + dataSize + count * 1;
            }
            return (this.bitField0_ & 1) != 0 ? computeSerializedSize + b.b(2, this.tab_) : computeSerializedSize;
        }

        public byte[] getTab() {
            return this.tab_;
        }

        public boolean hasTab() {
            return (this.bitField0_ & 1) != 0;
        }

        /**
         * Tag 10 carries one id each and 18 = 2 × 8 + 2 carries tab; unmatched tags go to
         * g.a(input, tag), whose false result ends the parse.
         */
        public get_gid_count mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // New ids are appended after any already held, each taken straight from
                        // input.h() with no wrapper object per element.
                        int arrayLength = g.b(input, 10);
                        int i = this.grpIds == null ? 0 : this.grpIds.length;
                        byte[][] ids = new byte[(arrayLength + i)][];
                        if (i != 0) {
                            System.arraycopy(this.grpIds, 0, ids, 0, i);
                        }
                        while (i < ids.length - 1) {
                            ids[i] = input.h();
                            input.a();
                            i++;
                        }
                        ids[i] = input.h();
                        this.grpIds = ids;
                        break;
                    case 18:
                        this.tab_ = input.h();
                        this.bitField0_ |= 1;
                        break;
                    default:
                        if (g.a(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public get_gid_count setTab(byte[] tab) {
            if (tab == null) {
                throw new NullPointerException();
            }
            this.tab_ = tab;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Each non-null id goes out as its own field-1 entry, the same filter used when counting.
         */
        public void writeTo(b output) throws b.a {
            if (this.grpIds != null && this.grpIds.length > 0) {
                for (int i = 0; i < this.grpIds.length; i++) {
                    byte[] grpId = this.grpIds[i];
                    if (grpId != null) {
                        output.a(1, grpId);
                    }
                }
            }
            if ((this.bitField0_ & 1) != 0) {
                output.a(2, this.tab_);
            }
            super.writeTo(output);
        }
    }

    /**
     * Reply with a list of per-group counts, a status, and optional reason and tab blobs.
     */
    final class get_gid_count_ack extends e {
        private static volatile get_gid_count_ack[] _emptyArray;
        /**
         * Bit 1 marks reason_ as present and bit 2 marks tab_.
         */
        private int bitField0_;
        public gid_count[] gidCounts;
        private byte[] reason_;
        /**
         * Always written, as field 2 with type code 5 (tag 21), even when 0.
         */
        public int status;
        private byte[] tab_;

        /**
         * One group id with its message count; both fields are always written and the class has no
         * presence bits.
         */
        public static final class gid_count extends e {
            private static volatile gid_count[] _emptyArray;
            public byte[] grpId;
            public long msgCount;

            public gid_count() {
                clear();
            }

            public static gid_count[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new gid_count[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static gid_count parseFrom(a input) {
                return new gid_count().mergeFrom(input);
            }

            public static gid_count parseFrom(byte[] data) {
                return e.mergeFrom(new gid_count(), data);
            }

            /**
             * Resets grpId to g.h and msgCount to 0; there are no bits to drop.
             */
            public gid_count clear() {
                this.grpId = g.h;
                this.msgCount = 0;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Both fields are counted without any test, so a cleared entry still takes space for
             * both.
             */
            protected int computeSerializedSize() {
                return (super.computeSerializedSize() + b.b(1, this.grpId)) + b.c(2, this.msgCount);
            }

            /**
             * Tag 10 is grpId and 17 = 2 × 8 + 1 is msgCount, read with input.d().
             */
            public gid_count mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.grpId = input.h();
                            break;
                        case 17:
                            this.msgCount = input.d();
                            break;
                        default:
                            if (g.a(input, tag)) {
                                break;
                            }
                            return this;
                    }
                }
            }

            /**
             * Writes grpId and msgCount in field order before the inherited part.
             */
            public void writeTo(b output) throws b.a {
                output.a(1, this.grpId);
                output.a(2, this.msgCount);
                super.writeTo(output);
            }
        }

        public get_gid_count_ack() {
            clear();
        }

        public static get_gid_count_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new get_gid_count_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static get_gid_count_ack parseFrom(a input) {
            return new get_gid_count_ack().mergeFrom(input);
        }

        public static get_gid_count_ack parseFrom(byte[] data) {
            return e.mergeFrom(new get_gid_count_ack(), data);
        }

        /**
         * Resets the list to the shared empty array, status to 0 and both blobs to g.h with their
         * bits dropped.
         */
        public get_gid_count_ack clear() {
            this.bitField0_ = 0;
            this.gidCounts = gid_count.emptyArray();
            this.status = 0;
            this.reason_ = g.h;
            this.tab_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        /**
         * -2 is ~1, clearing only the reason bit.
         */
        public get_gid_count_ack clearReason() {
            this.reason_ = g.h;
            this.bitField0_ &= -2;
            return this;
        }

        /**
         * -3 is ~2, clearing only the tab bit.
         */
        public get_gid_count_ack clearTab() {
            this.tab_ = g.h;
            this.bitField0_ &= -3;
            return this;
        }

        /**
         * The count list comes first as field 1, skipping null entries, then status is always
         * counted, then reason and tab by their bits.
         */
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.gidCounts != null && this.gidCounts.length > 0) {
                int total = computeSerializedSize;
                for (int i = 0; i < this.gidCounts.length; i++) {
                    gid_count gidCount = this.gidCounts[i];
                    if (gidCount != null) {
                        total += b.b(1, gidCount);
                    }
                }
                computeSerializedSize = total;
            }
            computeSerializedSize += b.e(2, this.status);
            if ((this.bitField0_ & 1) != 0) {
                computeSerializedSize += b.b(3, this.reason_);
            }
            return (this.bitField0_ & 2) != 0 ? computeSerializedSize + b.b(4, this.tab_) : computeSerializedSize;
        }

        public byte[] getReason() {
            return this.reason_;
        }

        public byte[] getTab() {
            return this.tab_;
        }

        public boolean hasReason() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasTab() {
            return (this.bitField0_ & 2) != 0;
        }

        /**
         * Tag 10 is the count list, 21 = 2 × 8 + 5 is status, 26 reason and 34 tab.
         */
        public get_gid_count_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // New entries are appended after existing ones, so parsing into an
                        // uncleared instance grows the list.
                        int arrayLength = g.b(input, 10);
                        int i = this.gidCounts == null ? 0 : this.gidCounts.length;
                        gid_count[] counts = new gid_count[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.gidCounts, 0, counts, 0, i);
                        }
                        while (i < counts.length - 1) {
                            counts[i] = new gid_count();
                            input.a(counts[i]);
                            input.a();
                            i++;
                        }
                        counts[i] = new gid_count();
                        input.a(counts[i]);
                        this.gidCounts = counts;
                        break;
                    case 21:
                        this.status = input.e();
                        break;
                    case 26:
                        this.reason_ = input.h();
                        this.bitField0_ |= 1;
                        break;
                    case 34:
                        this.tab_ = input.h();
                        this.bitField0_ |= 2;
                        break;
                    default:
                        if (g.a(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public get_gid_count_ack setReason(byte[] reason) {
            if (reason == null) {
                throw new NullPointerException();
            }
            this.reason_ = reason;
            this.bitField0_ |= 1;
            return this;
        }

        public get_gid_count_ack setTab(byte[] tab) {
            if (tab == null) {
                throw new NullPointerException();
            }
            this.tab_ = tab;
            this.bitField0_ |= 2;
            return this;
        }

        /**
         * Writes the count list, then status unconditionally with output.b, then the two optional
         * blobs, matching the sizing order.
         */
        public void writeTo(b output) throws b.a {
            if (this.gidCounts != null && this.gidCounts.length > 0) {
                for (int i = 0; i < this.gidCounts.length; i++) {
                    gid_count gidCount = this.gidCounts[i];
                    if (gidCount != null) {
                        output.a(1, gidCount);
                    }
                }
            }
            output.b(2, this.status);
            if ((this.bitField0_ & 1) != 0) {
                output.a(3, this.reason_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(4, this.tab_);
            }
            super.writeTo(output);
        }
    }

    /**
     * Request made of a list of message conditions plus an optional tab blob under presence bit 1.
     */
    final class get_gid_msg extends e {
        private static volatile get_gid_msg[] _emptyArray;
        private int bitField0_;
        public msg_condition[] gidMsgs;
        private byte[] tab_;

        /**
         * One query condition: a group id and a size, always written, plus optional start and end
         * times under presence bits 1 and 2.
         */
        public static final class msg_condition extends e {
            private static volatile msg_condition[] _emptyArray;
            /**
             * Bit 1 marks starttime_ as present and bit 2 marks endtime_.
             */
            private int bitField0_;
            private long endtime_;
            public byte[] grpId;
            public int size;
            private long starttime_;

            public msg_condition() {
                clear();
            }

            public static msg_condition[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new msg_condition[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static msg_condition parseFrom(a input) {
                return new msg_condition().mergeFrom(input);
            }

            public static msg_condition parseFrom(byte[] data) {
                return e.mergeFrom(new msg_condition(), data);
            }

            /**
             * Resets grpId, size and both times and drops both presence bits.
             */
            public msg_condition clear() {
                this.bitField0_ = 0;
                this.grpId = g.h;
                this.size = 0;
                this.starttime_ = 0;
                this.endtime_ = 0;
                this.cachedSize = -1;
                return this;
            }

            /**
             * -3 is ~2, clearing only the endtime bit.
             */
            public msg_condition clearEndtime() {
                this.endtime_ = 0;
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * -2 is ~1, clearing only the starttime bit.
             */
            public msg_condition clearStarttime() {
                this.starttime_ = 0;
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * grpId and size are always counted; each time only with its bit, so a condition with
             * only a start time counts three fields.
             */
            protected int computeSerializedSize() {
                int computeSerializedSize = (super.computeSerializedSize() + b.b(1, this.grpId)) + b.e(2, this.size);
                if ((this.bitField0_ & 1) != 0) {
                    computeSerializedSize += b.c(3, this.starttime_);
                }
                return (this.bitField0_ & 2) != 0 ? computeSerializedSize + b.c(4, this.endtime_) : computeSerializedSize;
            }

            public long getEndtime() {
                return this.endtime_;
            }

            public long getStarttime() {
                return this.starttime_;
            }

            public boolean hasEndtime() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean hasStarttime() {
                return (this.bitField0_ & 1) != 0;
            }

            /**
             * Tag 10 is grpId, 21 = 2 × 8 + 5 is size, 25 = 3 × 8 + 1 starttime and 33 = 4 × 8 + 1
             * endtime.
             */
            public msg_condition mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.grpId = input.h();
                            break;
                        case 21:
                            // size is stored with no range check, as read from input.e().
                            this.size = input.e();
                            break;
                        case 25:
                            this.starttime_ = input.d();
                            this.bitField0_ |= 1;
                            break;
                        case 33:
                            this.endtime_ = input.d();
                            this.bitField0_ |= 2;
                            break;
                        default:
                            if (g.a(input, tag)) {
                                break;
                            }
                            return this;
                    }
                }
            }

            /**
             * Stores any long and raises bit 2 so field 4 is written; there is no check against
             * starttime.
             */
            public msg_condition setEndtime(long endtime) {
                this.endtime_ = endtime;
                this.bitField0_ |= 2;
                return this;
            }

            public msg_condition setStarttime(long starttime) {
                this.starttime_ = starttime;
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Writes grpId and size, then each time under its bit, in field order.
             */
            public void writeTo(b output) throws b.a {
                output.a(1, this.grpId);
                output.b(2, this.size);
                if ((this.bitField0_ & 1) != 0) {
                    output.a(3, this.starttime_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    output.a(4, this.endtime_);
                }
                super.writeTo(output);
            }
        }

        public get_gid_msg() {
            clear();
        }

        public static get_gid_msg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new get_gid_msg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static get_gid_msg parseFrom(a input) {
            return new get_gid_msg().mergeFrom(input);
        }

        public static get_gid_msg parseFrom(byte[] data) {
            return e.mergeFrom(new get_gid_msg(), data);
        }

        /**
         * Resets the conditions to the shared empty array and tab to g.h with its bit dropped.
         */
        public get_gid_msg clear() {
            this.bitField0_ = 0;
            this.gidMsgs = msg_condition.emptyArray();
            this.tab_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        public get_gid_msg clearTab() {
            this.tab_ = g.h;
            this.bitField0_ &= -2;
            return this;
        }

        /**
         * Each non-null condition is counted as its own field-1 entry; tab only with bit 1.
         */
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.gidMsgs != null && this.gidMsgs.length > 0) {
                int total = computeSerializedSize;
                for (int i = 0; i < this.gidMsgs.length; i++) {
                    msg_condition condition = this.gidMsgs[i];
                    if (condition != null) {
                        total += b.b(1, condition);
                    }
                }
                computeSerializedSize = total;
            }
            return (this.bitField0_ & 1) != 0 ? computeSerializedSize + b.b(2, this.tab_) : computeSerializedSize;
        }

        public byte[] getTab() {
            return this.tab_;
        }

        public boolean hasTab() {
            return (this.bitField0_ & 1) != 0;
        }

        /**
         * Tag 10 appends conditions and 18 = 2 × 8 + 2 sets tab with its bit.
         */
        public get_gid_msg mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // With 2 conditions held and a count of 2 the new array has 4 slots; slots
                        // 2 and 3 are filled from input.
                        int arrayLength = g.b(input, 10);
                        int i = this.gidMsgs == null ? 0 : this.gidMsgs.length;
                        msg_condition[] conditions = new msg_condition[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.gidMsgs, 0, conditions, 0, i);
                        }
                        while (i < conditions.length - 1) {
                            conditions[i] = new msg_condition();
                            input.a(conditions[i]);
                            input.a();
                            i++;
                        }
                        conditions[i] = new msg_condition();
                        input.a(conditions[i]);
                        this.gidMsgs = conditions;
                        break;
                    case 18:
                        this.tab_ = input.h();
                        this.bitField0_ |= 1;
                        break;
                    default:
                        if (g.a(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public get_gid_msg setTab(byte[] tab) {
            if (tab == null) {
                throw new NullPointerException();
            }
            this.tab_ = tab;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Writes every non-null condition, then tab if present, the same selection used when
         * sizing.
         */
        public void writeTo(b output) throws b.a {
            if (this.gidMsgs != null && this.gidMsgs.length > 0) {
                for (int i = 0; i < this.gidMsgs.length; i++) {
                    msg_condition condition = this.gidMsgs[i];
                    if (condition != null) {
                        output.a(1, condition);
                    }
                }
            }
            if ((this.bitField0_ & 1) != 0) {
                output.a(2, this.tab_);
            }
            super.writeTo(output);
        }
    }

    /**
     * Reply holding a list of per-group message sets, a status, and optional reason and tab blobs.
     */
    final class get_gid_msg_ack extends e {
        private static volatile get_gid_msg_ack[] _emptyArray;
        /**
         * Bit 1 marks reason_ as present and bit 2 marks tab_.
         */
        private int bitField0_;
        public gid_msg[] gidMsgs;
        private byte[] reason_;
        public int status;
        private byte[] tab_;

        /**
         * One group's messages: a group id, a list of full GrpBody records and a more value, with
         * no presence bits.
         */
        public static final class gid_msg extends e {
            private static volatile gid_msg[] _emptyArray;
            public byte[] grpId;
            /**
             * Always written as field 3 with type code 5 (tag 29), even when 0.
             */
            public int more;
            public GrpBody[] msgs;

            public gid_msg() {
                clear();
            }

            public static gid_msg[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new gid_msg[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static gid_msg parseFrom(a input) {
                return new gid_msg().mergeFrom(input);
            }

            public static gid_msg parseFrom(byte[] data) {
                return e.mergeFrom(new gid_msg(), data);
            }

            /**
             * Resets grpId to g.h, msgs to GrpBody's shared empty array and more to 0.
             */
            public gid_msg clear() {
                this.grpId = g.h;
                this.msgs = GrpBody.emptyArray();
                this.more = 0;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Each non-null body counts as a field-2 entry with its own full size, so a large body
             * list makes this entry large too.
             */
            protected int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize() + b.b(1, this.grpId);
                if (this.msgs != null && this.msgs.length > 0) {
                    int total = computeSerializedSize;
                    for (int i = 0; i < this.msgs.length; i++) {
                        GrpBody grpBody = this.msgs[i];
                        if (grpBody != null) {
                            total += b.b(2, grpBody);
                        }
                    }
                    computeSerializedSize = total;
                }
                return computeSerializedSize + b.e(3, this.more);
            }

            /**
             * Tag 10 is grpId, 18 appends bodies and 29 = 3 × 8 + 5 is more.
             */
            public gid_msg mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.grpId = input.h();
                            break;
                        case 18:
                            // Bodies are appended after those already held, each parsed into a
                            // freshly cleared GrpBody.
                            int arrayLength = g.b(input, 18);
                            int i = this.msgs == null ? 0 : this.msgs.length;
                            GrpBody[] bodies = new GrpBody[(arrayLength + i)];
                            if (i != 0) {
                                System.arraycopy(this.msgs, 0, bodies, 0, i);
                            }
                            while (i < bodies.length - 1) {
                                bodies[i] = new GrpBody();
                                input.a(bodies[i]);
                                input.a();
                                i++;
                            }
                            bodies[i] = new GrpBody();
                            input.a(bodies[i]);
                            this.msgs = bodies;
                            break;
                        case 29:
                            this.more = input.e();
                            break;
                        default:
                            if (g.a(input, tag)) {
                                break;
                            }
                            return this;
                    }
                }
            }

            /**
             * Writes grpId, then each non-null body, then more unconditionally with output.b.
             */
            public void writeTo(b output) throws b.a {
                output.a(1, this.grpId);
                if (this.msgs != null && this.msgs.length > 0) {
                    for (int i = 0; i < this.msgs.length; i++) {
                        GrpBody grpBody = this.msgs[i];
                        if (grpBody != null) {
                            output.a(2, grpBody);
                        }
                    }
                }
                output.b(3, this.more);
                super.writeTo(output);
            }
        }

        public get_gid_msg_ack() {
            clear();
        }

        public static get_gid_msg_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new get_gid_msg_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static get_gid_msg_ack parseFrom(a input) {
            return new get_gid_msg_ack().mergeFrom(input);
        }

        public static get_gid_msg_ack parseFrom(byte[] data) {
            return e.mergeFrom(new get_gid_msg_ack(), data);
        }

        /**
         * Resets the list, status and both blobs and drops both presence bits.
         */
        public get_gid_msg_ack clear() {
            this.bitField0_ = 0;
            this.gidMsgs = gid_msg.emptyArray();
            this.status = 0;
            this.reason_ = g.h;
            this.tab_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        /**
         * -2 is ~1, clearing only the reason bit.
         */
        public get_gid_msg_ack clearReason() {
            this.reason_ = g.h;
            this.bitField0_ &= -2;
            return this;
        }

        /**
         * -3 is ~2, clearing only the tab bit.
         */
        public get_gid_msg_ack clearTab() {
            this.tab_ = g.h;
            this.bitField0_ &= -3;
            return this;
        }

        /**
         * Counts the message sets first, then status without a test, then reason and tab by their
         * bits, in the order writeTo uses.
         */
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.gidMsgs != null && this.gidMsgs.length > 0) {
                int total = computeSerializedSize;
                for (int i = 0; i < this.gidMsgs.length; i++) {
                    gid_msg gidMsg = this.gidMsgs[i];
                    if (gidMsg != null) {
                        total += b.b(1, gidMsg);
                    }
                }
                computeSerializedSize = total;
            }
            computeSerializedSize += b.e(2, this.status);
            if ((this.bitField0_ & 1) != 0) {
                computeSerializedSize += b.b(3, this.reason_);
            }
            return (this.bitField0_ & 2) != 0 ? computeSerializedSize + b.b(4, this.tab_) : computeSerializedSize;
        }

        public byte[] getReason() {
            return this.reason_;
        }

        public byte[] getTab() {
            return this.tab_;
        }

        public boolean hasReason() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasTab() {
            return (this.bitField0_ & 2) != 0;
        }

        /**
         * Tag 10 appends message sets, 21 = 2 × 8 + 5 is status, 26 reason and 34 tab.
         */
        public get_gid_msg_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // New sets go after existing ones; an uncleared instance parsed twice
                        // holds both lists back to back.
                        int arrayLength = g.b(input, 10);
                        int i = this.gidMsgs == null ? 0 : this.gidMsgs.length;
                        gid_msg[] gidMsgArray = new gid_msg[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.gidMsgs, 0, gidMsgArray, 0, i);
                        }
                        while (i < gidMsgArray.length - 1) {
                            gidMsgArray[i] = new gid_msg();
                            input.a(gidMsgArray[i]);
                            input.a();
                            i++;
                        }
                        gidMsgArray[i] = new gid_msg();
                        input.a(gidMsgArray[i]);
                        this.gidMsgs = gidMsgArray;
                        break;
                    case 21:
                        this.status = input.e();
                        break;
                    case 26:
                        this.reason_ = input.h();
                        this.bitField0_ |= 1;
                        break;
                    case 34:
                        this.tab_ = input.h();
                        this.bitField0_ |= 2;
                        break;
                    default:
                        if (g.a(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Refuses null before any change; the array is stored by reference and bit 1 is raised.
         */
        public get_gid_msg_ack setReason(byte[] reason) {
            if (reason == null) {
                throw new NullPointerException();
            }
            this.reason_ = reason;
            this.bitField0_ |= 1;
            return this;
        }

        public get_gid_msg_ack setTab(byte[] tab) {
            if (tab == null) {
                throw new NullPointerException();
            }
            this.tab_ = tab;
            this.bitField0_ |= 2;
            return this;
        }

        /**
         * Writes the message sets, then status unconditionally, then the optional blobs, matching
         * the sizing order.
         */
        public void writeTo(b output) throws b.a {
            if (this.gidMsgs != null && this.gidMsgs.length > 0) {
                for (int i = 0; i < this.gidMsgs.length; i++) {
                    gid_msg gidMsg = this.gidMsgs[i];
                    if (gidMsg != null) {
                        output.a(1, gidMsg);
                    }
                }
            }
            output.b(2, this.status);
            if ((this.bitField0_ & 1) != 0) {
                output.a(3, this.reason_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(4, this.tab_);
            }
            super.writeTo(output);
        }
    }

    /**
     * Group status notice: a gid, a list of membership change nodes, and an optional action,
     * reason, adata and sinfo, each under its own presence bit.
     */
    final class notify_grp_stat extends e {
        private static volatile notify_grp_stat[] _emptyArray;
        private int action_;
        private byte[] adata_;
        /**
         * Bit 1 marks action_, 2 reason_, 4 adata_ and 8 sinfo_; the bit order follows fields 3 to
         * 6.
         */
        private int bitField0_;
        /**
         * Always written as field 1, even when it still holds the g.h default.
         */
        public byte[] gid;
        private byte[] reason_;
        private byte[] sinfo_;
        public GrpBody.ChangeGrpNode[] usrs;

        public notify_grp_stat() {
            clear();
        }

        public static notify_grp_stat[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new notify_grp_stat[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static notify_grp_stat parseFrom(a input) {
            return new notify_grp_stat().mergeFrom(input);
        }

        public static notify_grp_stat parseFrom(byte[] data) {
            return e.mergeFrom(new notify_grp_stat(), data);
        }

        /**
         * Resets gid, the change list and all four optional fields and zeroes every presence bit.
         */
        public notify_grp_stat clear() {
            this.bitField0_ = 0;
            this.gid = g.h;
            this.usrs = GrpBody.ChangeGrpNode.emptyArray();
            this.action_ = 0;
            this.reason_ = g.h;
            this.adata_ = g.h;
            this.sinfo_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        /**
         * -2 is ~1, clearing only the action bit.
         */
        public notify_grp_stat clearAction() {
            this.action_ = 0;
            this.bitField0_ &= -2;
            return this;
        }

        /**
         * -5 is ~4, clearing only the adata bit.
         */
        public notify_grp_stat clearAdata() {
            this.adata_ = g.h;
            this.bitField0_ &= -5;
            return this;
        }

        /**
         * -3 is ~2, clearing only the reason bit.
         */
        public notify_grp_stat clearReason() {
            this.reason_ = g.h;
            this.bitField0_ &= -3;
            return this;
        }

        /**
         * -9 is ~8, clearing only the sinfo bit: bitField0_ 15 becomes 7.
         */
        public notify_grp_stat clearSinfo() {
            this.sinfo_ = g.h;
            this.bitField0_ &= -9;
            return this;
        }

        /**
         * gid is always counted, the change nodes by content, and the four optional fields only
         * with their bits.
         */
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize() + b.b(1, this.gid);
            if (this.usrs != null && this.usrs.length > 0) {
                int total = computeSerializedSize;
                for (int i = 0; i < this.usrs.length; i++) {
                    GrpBody.ChangeGrpNode changeGrpNode = this.usrs[i];
                    if (changeGrpNode != null) {
                        total += b.b(2, changeGrpNode);
                    }
                }
                computeSerializedSize = total;
            }
            if ((this.bitField0_ & 1) != 0) {
                computeSerializedSize += b.d(3, this.action_);
            }
            if ((this.bitField0_ & 2) != 0) {
                computeSerializedSize += b.b(4, this.reason_);
            }
            if ((this.bitField0_ & 4) != 0) {
                computeSerializedSize += b.b(5, this.adata_);
            }
            return (this.bitField0_ & 8) != 0 ? computeSerializedSize + b.b(6, this.sinfo_) : computeSerializedSize;
        }

        /**
         * Returns 0 both when unset and when set to 0 (GrpAction.MONITOR); hasAction tells them
         * apart.
         */
        public int getAction() {
            return this.action_;
        }

        public byte[] getAdata() {
            return this.adata_;
        }

        public byte[] getReason() {
            return this.reason_;
        }

        public byte[] getSinfo() {
            return this.sinfo_;
        }

        public boolean hasAction() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasAdata() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasReason() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasSinfo() {
            return (this.bitField0_ & 8) != 0;
        }

        /**
         * Tag 10 is gid, 18 appends change nodes, 24 is action, 34 reason, 42 adata and 50 sinfo.
         */
        public notify_grp_stat mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                int value;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.gid = input.h();
                        break;
                    case 18:
                        // Change nodes are appended after any already held, each parsed into a
                        // fresh GrpBody.ChangeGrpNode.
                        value = g.b(input, 18);
                        int i = this.usrs == null ? 0 : this.usrs.length;
                        GrpBody.ChangeGrpNode[] nodes = new GrpBody.ChangeGrpNode[(value + i)];
                        if (i != 0) {
                            System.arraycopy(this.usrs, 0, nodes, 0, i);
                        }
                        while (i < nodes.length - 1) {
                            nodes[i] = new GrpBody.ChangeGrpNode();
                            input.a(nodes[i]);
                            input.a();
                            i++;
                        }
                        nodes[i] = new GrpBody.ChangeGrpNode();
                        input.a(nodes[i]);
                        this.usrs = nodes;
                        break;
                    case 24:
                        // action keeps only 0 to 4, the GrpAction range, and raises bit 1 only
                        // when stored; a value of 5 changes nothing.
                        value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.action_ = value;
                                this.bitField0_ |= 1;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 34:
                        this.reason_ = input.h();
                        this.bitField0_ |= 2;
                        break;
                    case 42:
                        this.adata_ = input.h();
                        this.bitField0_ |= 4;
                        break;
                    case 50:
                        this.sinfo_ = input.h();
                        this.bitField0_ |= 8;
                        break;
                    default:
                        if (g.a(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Stores any int without the 0 to 4 check applied when parsing, and raises bit 1.
         */
        public notify_grp_stat setAction(int action) {
            this.action_ = action;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Refuses null before any change, stores the array by reference and raises bit 4.
         */
        public notify_grp_stat setAdata(byte[] adata) {
            if (adata == null) {
                throw new NullPointerException();
            }
            this.adata_ = adata;
            this.bitField0_ |= 4;
            return this;
        }

        public notify_grp_stat setReason(byte[] reason) {
            if (reason == null) {
                throw new NullPointerException();
            }
            this.reason_ = reason;
            this.bitField0_ |= 2;
            return this;
        }

        public notify_grp_stat setSinfo(byte[] sinfo) {
            if (sinfo == null) {
                throw new NullPointerException();
            }
            this.sinfo_ = sinfo;
            this.bitField0_ |= 8;
            return this;
        }

        /**
         * Writes gid, then the non-null change nodes, then each optional field under its bit,
         * matching the order and tests of computeSerializedSize.
         */
        public void writeTo(b output) throws b.a {
            output.a(1, this.gid);
            if (this.usrs != null && this.usrs.length > 0) {
                for (int i = 0; i < this.usrs.length; i++) {
                    GrpBody.ChangeGrpNode changeGrpNode = this.usrs[i];
                    if (changeGrpNode != null) {
                        output.a(2, changeGrpNode);
                    }
                }
            }
            if ((this.bitField0_ & 1) != 0) {
                output.a(3, this.action_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(4, this.reason_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.a(5, this.adata_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.a(6, this.sinfo_);
            }
            super.writeTo(output);
        }
    }
}
