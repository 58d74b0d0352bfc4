/*
 * Holds a session message made of an id, timestamps, a list of Party entries, visitor and creator
 * users and several optional scalar fields, and converts it to and from protobuf wire format. Each
 * optional scalar has a presence bit in bitField0_. The setters and mergeFrom set that bit, the
 * clearX methods drop it, and the hasX methods, computeSerializedSize and writeTo read it. The id
 * and the three message-typed fields have no bit: id is written every time, and the others are
 * written when non-null. mergeFrom reads tags until tag 0 or an unhandled one, writeTo emits
 * fields in field-number order, and clear restores every default so one instance can be reused.
 */
package com.baidu.protol.sess;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class SessBody$Session extends f
{
    /**
     * Shared zero-length array built once by emptyArray; volatile so the unlocked first check
     * there sees a fully published array.
     */
    private static volatile SessBody$Session[] _emptyArray;
    /**
     * Presence bits for the optional scalars: 0x1 createTime, 0x2 lastTalkTime, 0x4 onlyCsrs, 0x8
     * finished, 0x10 maxrecep, 0x20 queueTime, 0x40 creatorOprType, 0x80 creatorSiteid, 0x100
     * visitorSiteid, 0x200 recordKey, 0x400 servicetype. A clear bit means the field is skipped on
     * output, whatever its stored value.
     */
    private int bitField0_;
    /**
     * Repeated field 3; mergeFrom appends to it rather than replacing it, and null entries are
     * skipped when sizing and writing.
     */
    public SessBody$Session$Party[] cParties;
    private long createTime_;
    /**
     * Field 5; like visitor (field 4), it is sent only when non-null, and merging fills an
     * existing object in place.
     */
    public CgTypes$User creator;
    private int creatorOprType_;
    private long creatorSiteid_;
    private boolean finished_;
    /**
     * Field 1, with no presence bit: writeTo writes it on every call, including the default "-1".
     */
    public String id;
    private long lastTalkTime_;
    private int maxrecep_;
    private boolean onlyCsrs_;
    private long queueTime_;
    private String recordKey_;
    private int servicetype_;
    public CgTypes$User visitor;
    private long visitorSiteid_;

    public SessBody$Session()
    {
        // Defaults are set only in clear, so the constructor and a reused instance start from the
        // same state.
        clear();
    }

    public static SessBody$Session[] emptyArray()
    {
        // Double-checked: the unlocked test skips the lock once the array exists, and the second
        // test under the lock keeps two threads that both saw null from each assigning an array.
        if (_emptyArray == null)
            synchronized (d.a)
            {
                if (_emptyArray == null)
                    _emptyArray = new SessBody$Session[0];
            }
        return _emptyArray;
    }

    public static SessBody$Session parseFrom(a input)
    {
        // Starts from a cleared instance, so any field absent from the input keeps its default.
        return new SessBody$Session().mergeFrom(input);
    }

    public static SessBody$Session parseFrom(byte[] data)
    {
        return f.mergeFrom(new SessBody$Session(), data);
    }

    /**
     * Resets every field and drops all presence bits. The values match the ones the single clearX
     * methods restore, for example createTime -1, maxrecep -1 and queueTime -1.
     */
    public SessBody$Session clear()
    {
        this.bitField0_ = 0;
        this.id = "-1";
        this.createTime_ = -1L;
        this.cParties = SessBody$Session$Party.emptyArray();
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

    public SessBody$Session clearCreateTime()
    {
        this.createTime_ = -1L;
        // Each mask is the complement of the field's presence bit: 0xFFFFFFFE keeps every bit
        // except 0x1, so the presence of other fields is untouched.
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        return this;
    }

    public SessBody$Session clearCreatorOprType()
    {
        this.creatorOprType_ = 0;
        this.bitField0_ = (0xFFFFFFBF & this.bitField0_);
        return this;
    }

    public SessBody$Session clearCreatorSiteid()
    {
        this.creatorSiteid_ = 0L;
        this.bitField0_ = (0xFFFFFF7F & this.bitField0_);
        return this;
    }

    public SessBody$Session clearFinished()
    {
        this.finished_ = false;
        this.bitField0_ = (0xFFFFFFF7 & this.bitField0_);
        return this;
    }

    public SessBody$Session clearLastTalkTime()
    {
        this.lastTalkTime_ = 0L;
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        return this;
    }

    public SessBody$Session clearMaxrecep()
    {
        this.maxrecep_ = -1;
        this.bitField0_ = (0xFFFFFFEF & this.bitField0_);
        return this;
    }

    public SessBody$Session clearOnlyCsrs()
    {
        this.onlyCsrs_ = false;
        this.bitField0_ = (0xFFFFFFFB & this.bitField0_);
        return this;
    }

    public SessBody$Session clearQueueTime()
    {
        this.queueTime_ = -1L;
        this.bitField0_ = (0xFFFFFFDF & this.bitField0_);
        return this;
    }

    public SessBody$Session clearRecordKey()
    {
        this.recordKey_ = "";
        // 0xFFFFFDFF is ~0x200, the recordKey bit.
        this.bitField0_ = (0xFFFFFDFF & this.bitField0_);
        return this;
    }

    public SessBody$Session clearServicetype()
    {
        this.servicetype_ = 0;
        this.bitField0_ = (0xFFFFFBFF & this.bitField0_);
        return this;
    }

    public SessBody$Session clearVisitorSiteid()
    {
        this.visitorSiteid_ = 0L;
        this.bitField0_ = (0xFFFFFEFF & this.bitField0_);
        return this;
    }

    @Override
    protected int computeSerializedSize()
    {
        // Mirrors writeTo condition for condition and in the same field order. A field added to
        // one method must be added to the other with the same test, or the computed size will not
        // match the bytes written. id is counted unconditionally, as it is written
        // unconditionally.
        int size = super.computeSerializedSize() + b.b(1, this.id);
        if ((0x1 & this.bitField0_) != 0)
            size += b.d(2, this.createTime_);
        // Each non-null Party adds its own field-3 entry, and null slots add nothing, so fewer
        // entries than cParties.length may be counted.
        if ((this.cParties != null) && (this.cParties.length > 0))
            for (int index = 0; index < this.cParties.length; index++)
            {
                SessBody$Session$Party party = this.cParties[index];
                if (party != null)
                    size += b.b(3, party);
            }
        if (this.visitor != null)
            size += b.b(4, this.visitor);
        if (this.creator != null)
            size += b.b(5, this.creator);
        if ((0x2 & this.bitField0_) != 0)
            size += b.c(6, this.lastTalkTime_);
        if ((0x4 & this.bitField0_) != 0)
            size += b.b(7, this.onlyCsrs_);
        if ((0x8 & this.bitField0_) != 0)
            size += b.b(8, this.finished_);
        if ((0x10 & this.bitField0_) != 0)
            size += b.f(9, this.maxrecep_);
        if ((0x20 & this.bitField0_) != 0)
            size += b.d(10, this.queueTime_);
        if ((0x40 & this.bitField0_) != 0)
            size += b.d(11, this.creatorOprType_);
        if ((0x80 & this.bitField0_) != 0)
            size += b.c(12, this.creatorSiteid_);
        if ((0x100 & this.bitField0_) != 0)
            size += b.c(13, this.visitorSiteid_);
        if ((0x200 & this.bitField0_) != 0)
            size += b.b(14, this.recordKey_);
        if ((0x400 & this.bitField0_) != 0)
            size += b.e(15, this.servicetype_);
        return size;
    }

    /**
     * Returns the stored value whether or not hasCreateTime is true; an unset createTime reads as
     * its default, -1.
     */
    public long getCreateTime()
    {
        return this.createTime_;
    }

    public int getCreatorOprType()
    {
        return this.creatorOprType_;
    }

    public long getCreatorSiteid()
    {
        return this.creatorSiteid_;
    }

    public boolean getFinished()
    {
        return this.finished_;
    }

    public long getLastTalkTime()
    {
        return this.lastTalkTime_;
    }

    public int getMaxrecep()
    {
        return this.maxrecep_;
    }

    public boolean getOnlyCsrs()
    {
        return this.onlyCsrs_;
    }

    public long getQueueTime()
    {
        return this.queueTime_;
    }

    public String getRecordKey()
    {
        return this.recordKey_;
    }

    public int getServicetype()
    {
        return this.servicetype_;
    }

    public long getVisitorSiteid()
    {
        return this.visitorSiteid_;
    }

    /**
     * Presence comes only from bit 0x1, so a createTime explicitly set to -1 still reports true.
     */
    public boolean hasCreateTime()
    {
        return (0x1 & this.bitField0_) != 0;
    }

    public boolean hasCreatorOprType()
    {
        return (0x40 & this.bitField0_) != 0;
    }

    public boolean hasCreatorSiteid()
    {
        return (0x80 & this.bitField0_) != 0;
    }

    public boolean hasFinished()
    {
        return (0x8 & this.bitField0_) != 0;
    }

    public boolean hasLastTalkTime()
    {
        return (0x2 & this.bitField0_) != 0;
    }

    public boolean hasMaxrecep()
    {
        return (0x10 & this.bitField0_) != 0;
    }

    public boolean hasOnlyCsrs()
    {
        return (0x4 & this.bitField0_) != 0;
    }

    public boolean hasQueueTime()
    {
        return (0x20 & this.bitField0_) != 0;
    }

    public boolean hasRecordKey()
    {
        return (0x200 & this.bitField0_) != 0;
    }

    public boolean hasServicetype()
    {
        return (0x400 & this.bitField0_) != 0;
    }

    public boolean hasVisitorSiteid()
    {
        return (0x100 & this.bitField0_) != 0;
    }

    @Override
    public SessBody$Session mergeFrom(a input)
    {
        while (true)
        {
            // One tag is handled per pass. Each tag is the field number times 8 plus the wire
            // type: 17 = 2*8+1 (64-bit) for createTime, 125 = 15*8+5 (32-bit) for servicetype. A
            // repeated scalar tag overwrites the earlier value, so the last one wins.
            int tag = input.a();
            switch (tag)
            {
            // Tag 0 ends the merge and returns the message as filled so far.
            case 0:
                return this;
            // id has no presence bit, so only its value changes.
            case 10:
                this.id = input.g();
                break;
            case 17:
                this.createTime_ = input.j();
                this.bitField0_ = (0x1 | this.bitField0_);
                break;
            case 26:
            {
                // Worked case: with 2 parties held and count 3, the new array has 5 slots. Slots 0
                // and 1 are copied, slots 2 and 3 are read with a tag read after each, and slot 4
                // is read last. Existing entries are kept, so repeated merges append.
                int count = h.b(input, 26);
                int index;
                if (this.cParties == null)
                    index = 0;
                else
                    index = this.cParties.length;
                SessBody$Session$Party[] parties = new SessBody$Session$Party[index + count];
                if (index != 0)
                    System.arraycopy(this.cParties, 0, parties, 0, index);
                for (; index < -1 + parties.length; index++)
                {
                    parties[index] = new SessBody$Session$Party();
                    input.a(parties[index]);
                    input.a();
                }
                // the tag following the last entry is read by the outer loop
                parties[index] = new SessBody$Session$Party();
                input.a(parties[index]);
                this.cParties = parties;
                break;
            }
            case 34:
                // An existing visitor is reused and passed to input.a again, so a second field-4
                // entry fills the same object instead of replacing it.
                if (this.visitor == null)
                    this.visitor = new CgTypes$User();
                input.a(this.visitor);
                break;
            case 42:
                if (this.creator == null)
                    this.creator = new CgTypes$User();
                input.a(this.creator);
                break;
            case 49:
                this.lastTalkTime_ = input.d();
                this.bitField0_ = (0x2 | this.bitField0_);
                break;
            case 56:
                this.onlyCsrs_ = input.f();
                this.bitField0_ = (0x4 | this.bitField0_);
                break;
            case 64:
                this.finished_ = input.f();
                this.bitField0_ = (0x8 | this.bitField0_);
                break;
            case 77:
                this.maxrecep_ = input.i();
                this.bitField0_ = (0x10 | this.bitField0_);
                break;
            case 81:
                this.queueTime_ = input.j();
                this.bitField0_ = (0x20 | this.bitField0_);
                break;
            case 88:
            {
                int value = input.c();
                // Only values 0 through 5 are stored. Any other value, such as 7, is dropped and
                // leaves both the previous creatorOprType and its presence bit unchanged.
                switch (value)
                {
                default:
                    break;
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    this.creatorOprType_ = value;
                    this.bitField0_ = (0x40 | this.bitField0_);
                    break;
                }
                break;
            }
            case 97:
                this.creatorSiteid_ = input.d();
                this.bitField0_ = (0x80 | this.bitField0_);
                break;
            case 105:
                this.visitorSiteid_ = input.d();
                this.bitField0_ = (0x100 | this.bitField0_);
                break;
            case 114:
                this.recordKey_ = input.g();
                this.bitField0_ = (0x200 | this.bitField0_);
                break;
            case 125:
                this.servicetype_ = input.e();
                this.bitField0_ = (0x400 | this.bitField0_);
                break;
            default:
                // Any other tag is passed to h.a with the input; a false result ends the merge
                // early and returns what was read so far.
                if (!h.a(input, tag))
                    return this;
                break;
            }
        }
    }

    /**
     * Each setter stores the value and sets the field's presence bit, so writeTo emits the field
     * from then on until its clearX or clear runs.
     */
    public SessBody$Session setCreateTime(long value)
    {
        this.createTime_ = value;
        this.bitField0_ = (0x1 | this.bitField0_);
        return this;
    }

    /**
     * Unlike mergeFrom, this stores any int, without the 0 to 5 range check.
     */
    public SessBody$Session setCreatorOprType(int value)
    {
        this.creatorOprType_ = value;
        this.bitField0_ = (0x40 | this.bitField0_);
        return this;
    }

    public SessBody$Session setCreatorSiteid(long value)
    {
        this.creatorSiteid_ = value;
        this.bitField0_ = (0x80 | this.bitField0_);
        return this;
    }

    public SessBody$Session setFinished(boolean value)
    {
        this.finished_ = value;
        this.bitField0_ = (0x8 | this.bitField0_);
        return this;
    }

    public SessBody$Session setLastTalkTime(long value)
    {
        this.lastTalkTime_ = value;
        this.bitField0_ = (0x2 | this.bitField0_);
        return this;
    }

    public SessBody$Session setMaxrecep(int value)
    {
        this.maxrecep_ = value;
        this.bitField0_ = (0x10 | this.bitField0_);
        return this;
    }

    public SessBody$Session setOnlyCsrs(boolean value)
    {
        this.onlyCsrs_ = value;
        this.bitField0_ = (0x4 | this.bitField0_);
        return this;
    }

    public SessBody$Session setQueueTime(long value)
    {
        this.queueTime_ = value;
        this.bitField0_ = (0x20 | this.bitField0_);
        return this;
    }

    public SessBody$Session setRecordKey(String value)
    {
        // A null key is rejected before any state changes, so the previous value and its presence
        // bit stay as they were.
        if (value == null)
            throw new NullPointerException();
        this.recordKey_ = value;
        this.bitField0_ = (0x200 | this.bitField0_);
        return this;
    }

    public SessBody$Session setServicetype(int value)
    {
        this.servicetype_ = value;
        this.bitField0_ = (0x400 | this.bitField0_);
        return this;
    }

    public SessBody$Session setVisitorSiteid(long value)
    {
        this.visitorSiteid_ = value;
        this.bitField0_ = (0x100 | this.bitField0_);
        return this;
    }

    @Override
    public void writeTo(b output)
        throws c
    {
        // id goes first on every call; fields 2 to 15 follow in number order, each gated by the
        // same test computeSerializedSize uses.
        output.a(1, this.id);
        if ((0x1 & this.bitField0_) != 0)
            output.b(2, this.createTime_);
        if ((this.cParties != null) && (this.cParties.length > 0))
            for (int index = 0; index < this.cParties.length; index++)
            {
                SessBody$Session$Party party = this.cParties[index];
                if (party != null)
                    output.a(3, party);
            }
        if (this.visitor != null)
            output.a(4, this.visitor);
        if (this.creator != null)
            output.a(5, this.creator);
        if ((0x2 & this.bitField0_) != 0)
            output.a(6, this.lastTalkTime_);
        if ((0x4 & this.bitField0_) != 0)
            output.a(7, this.onlyCsrs_);
        if ((0x8 & this.bitField0_) != 0)
            output.a(8, this.finished_);
        if ((0x10 & this.bitField0_) != 0)
            output.c(9, this.maxrecep_);
        if ((0x20 & this.bitField0_) != 0)
            output.b(10, this.queueTime_);
        // The stored int is written as is, including a value outside 0 to 5 given through
        // setCreatorOprType.
        if ((0x40 & this.bitField0_) != 0)
            output.a(11, this.creatorOprType_);
        if ((0x80 & this.bitField0_) != 0)
            output.a(12, this.creatorSiteid_);
        if ((0x100 & this.bitField0_) != 0)
            output.a(13, this.visitorSiteid_);
        if ((0x200 & this.bitField0_) != 0)
            output.a(14, this.recordKey_);
        if ((0x400 & this.bitField0_) != 0)
            output.b(15, this.servicetype_);
        // The superclass writeTo runs last, after every field of this message.
        super.writeTo(output);
    }
}
