/*
 * Pairs a byte-array id with a list of GrpBody records and an int, and encodes them as fields 1, 2
 * and 3. None of its fields has a presence bit: grpId and more are written every time, and msgs
 * contributes one field-2 record per non-null entry. writeTo and computeSerializedSize follow the
 * same order and conditions, so the counted size matches the written bytes. mergeFrom overwrites
 * grpId and more but appends to msgs.
 */
package com.baidu.protol.grp;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$get_gid_msg_ack$gid_msg extends f {
    private static volatile OuterClassGrp$get_gid_msg_ack$gid_msg[] _emptyArray;
    public byte[] grpId;
    public OuterClassGrp$GrpBody[] msgs;
    public int more;

    public static OuterClassGrp$get_gid_msg_ack$gid_msg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$get_gid_msg_ack$gid_msg[0];
                }
            }
        }
        return _emptyArray;
    }

    public OuterClassGrp$get_gid_msg_ack$gid_msg() {
        clear();
    }

    public OuterClassGrp$get_gid_msg_ack$gid_msg clear() {
        grpId = h.h;
        // Uses GrpBody's shared empty array, so a cleared instance writes no field-2 records.
        msgs = OuterClassGrp$GrpBody.emptyArray();
        more = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(b output)
            throws c {
        // Written even when cleared, unlike the optional fields of the other records here.
        output.a(1, grpId);
        if (msgs != null && msgs.length > 0) {
            for (int i = 0; i < msgs.length; i++) {
                OuterClassGrp$GrpBody element = msgs[i];
                if (element != null) {
                    output.a(2, element);
                }
            }
        }
        // more is always emitted; tag 29 in mergeFrom (3 * 8 + 5) shows it travels as a 32-bit
        // fixed-width value.
        output.b(3, more);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += b.b(1, grpId);
        if (msgs != null && msgs.length > 0) {
            for (int i = 0; i < msgs.length; i++) {
                OuterClassGrp$GrpBody element = msgs[i];
                if (element != null) {
                    size += b.b(2, element);
                }
            }
        }
        size += b.e(3, more);
        return size;
    }

    @Override
    public OuterClassGrp$get_gid_msg_ack$gid_msg mergeFrom(
            a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    grpId = input.h();
                    break;
                }
                case 18: {
                    // Tag 18 is field 2, length-delimited. This block appends as many GrpBody
                    // records as arrayLength gives, after copying the existing ones across, so
                    // repeated runs accumulate.
                    int arrayLength = h.b(input, 18);
                    int i = msgs == null ? 0 : msgs.length;
                    OuterClassGrp$GrpBody[] newArray = new OuterClassGrp$GrpBody[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(msgs, 0, newArray, 0, i);
                    }
                    // The dropped input.a() result sits only between records; after the last
                    // record, the outer loop reads the next tag itself.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new OuterClassGrp$GrpBody();
                        input.a(newArray[i]);
                        input.a();
                    }
                    newArray[i] = new OuterClassGrp$GrpBody();
                    input.a(newArray[i]);
                    msgs = newArray;
                    break;
                }
                case 29: {
                    more = input.e();
                    break;
                }
                default: {
                    // An unrecognised tag that h.a rejects ends parsing with whatever has been
                    // filled so far.
                    if (!h.a(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }

    public static OuterClassGrp$get_gid_msg_ack$gid_msg parseFrom(
            a input) {
        return new OuterClassGrp$get_gid_msg_ack$gid_msg().mergeFrom(input);
    }

    public static OuterClassGrp$get_gid_msg_ack$gid_msg parseFrom(
            byte[] data) {
        return f.mergeFrom(new OuterClassGrp$get_gid_msg_ack$gid_msg(), data);
    }
}
