/*
 * Holds the reply for one user: the user, a device code, a status code, a list of sessionid byte
 * arrays and a list of stat_info entries. mergeFrom fills it from a and appends to both lists.
 * writeTo sends the fields in number order and skips null list slots. computeSerializedSize adds
 * sizes for exactly what writeTo sends. clear resets the lists to their defaults, so they are not
 * null after construction.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomstat_ack$csr_node extends f {
    private static volatile Login$agt_getcomstat_ack$csr_node[] _emptyArray;
    public int device;
    /**
     * Each entry is one byte array, and the order of entries is kept through parse and write.
     */
    public byte[][] sessionid;
    public int stat;
    public Login$agt_getcomstat_ack$stat_info[] statinfo;
    public CgTypes$User user;

    public Login$agt_getcomstat_ack$csr_node() {
        clear();
    }

    public static Login$agt_getcomstat_ack$csr_node[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_getcomstat_ack$csr_node[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_getcomstat_ack$csr_node parseFrom(a input) {
        return new Login$agt_getcomstat_ack$csr_node().mergeFrom(input);
    }

    public static Login$agt_getcomstat_ack$csr_node parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_getcomstat_ack$csr_node(), data);
    }

    public Login$agt_getcomstat_ack$csr_node clear() {
        this.user = null;
        this.device = 0;
        this.stat = 0;
        // sessionid starts from h.g and statinfo from the shared stat_info empty array. Parsing
        // then appends to whatever is held.
        this.sessionid = h.g;
        this.statinfo = Login$agt_getcomstat_ack$stat_info.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.user != null) {
            computeSerializedSize += b.b(1, this.user);
        }
        // device and stat always count, even at 0, because writeTo always sends them.
        int size = computeSerializedSize + b.d(2, this.device) + b.d(3, this.stat);
        if (this.sessionid != null && this.sessionid.length > 0) {
            // Non-null entries are counted separately from their summed sizes because b.b(entry)
            // takes no field number here, unlike the other size calls. One is added per entry on
            // top. Example: two non-null entries and one null add i plus 2, and the null entry
            // adds nothing.
            int i = 0;
            int i2 = 0;
            for (int i3 = 0; i3 < this.sessionid.length; i3++) {
                byte[] entry = this.sessionid[i3];
                if (entry != null) {
                    i2++;
                    i += b.b(entry);
                }
            }
            size = size + i + (i2 * 1);
        }
        if (this.statinfo != null && this.statinfo.length > 0) {
            int i4 = size;
            for (int i5 = 0; i5 < this.statinfo.length; i5++) {
                Login$agt_getcomstat_ack$stat_info login$agt_getcomstat_ack$stat_info = this.statinfo[i5];
                if (login$agt_getcomstat_ack$stat_info != null) {
                    i4 += b.b(5, login$agt_getcomstat_ack$stat_info);
                }
            }
            size = i4;
        }
        return size;
    }

    @Override
    public Login$agt_getcomstat_ack$csr_node mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                case 16: {
                    // unknown enum values are ignored
                    int value = input.c();
                    // device accepts 0, 1 and 2. Any other value leaves the earlier value in
                    // place.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.device = value;
                            break;
                    }
                    break;
                }
                case 24: {
                    // stat accepts 0 to 3 and drops other values the same way, so an out-of-range
                    // status never reaches the field.
                    int value2 = input.c();
                    switch (value2) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.stat = value2;
                            break;
                    }
                    break;
                }
                case 34: {
                    // Earlier sessionid entries are kept and count new ones are appended. Example:
                    // 1 entry held and a count of 2 give a 3-slot array, with slot 0 copied and
                    // slots 1 and 2 read.
                    int count = h.b(input, 34);
                    int length = this.sessionid == null ? 0 : this.sessionid.length;
                    byte[][] entries = new byte[(count + length)][];
                    if (length != 0) {
                        System.arraycopy(this.sessionid, 0, entries, 0, length);
                    }
                    while (length < entries.length - 1) {
                        entries[length] = input.h();
                        // Between entries this consumes the tag of the next one. The last entry is
                        // read without it, so the outer loop reads the following tag.
                        input.a();
                        length++;
                    }
                    entries[length] = input.h();
                    this.sessionid = entries;
                    break;
                }
                case 42: {
                    // statinfo grows the same way, except that each slot gets a new stat_info,
                    // which is passed to input.a.
                    int count2 = h.b(input, 42);
                    int length2 = this.statinfo == null ? 0 : this.statinfo.length;
                    Login$agt_getcomstat_ack$stat_info[] login$agt_getcomstat_ack$stat_infoArr = new Login$agt_getcomstat_ack$stat_info[(count2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(this.statinfo, 0, login$agt_getcomstat_ack$stat_infoArr, 0, length2);
                    }
                    while (length2 < login$agt_getcomstat_ack$stat_infoArr.length - 1) {
                        login$agt_getcomstat_ack$stat_infoArr[length2] = new Login$agt_getcomstat_ack$stat_info();
                        input.a(login$agt_getcomstat_ack$stat_infoArr[length2]);
                        input.a();
                        length2++;
                    }
                    login$agt_getcomstat_ack$stat_infoArr[length2] = new Login$agt_getcomstat_ack$stat_info();
                    input.a(login$agt_getcomstat_ack$stat_infoArr[length2]);
                    this.statinfo = login$agt_getcomstat_ack$stat_infoArr;
                    break;
                }
                default:
                    // Other tags go to h.a, and a false result stops parsing with the fields read
                    // so far.
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(b output) throws c {
        if (this.user != null) {
            output.a(1, this.user);
        }
        output.a(2, this.device);
        output.a(3, this.stat);
        // Each non-null sessionid entry is written as its own field 4. A null slot is skipped, so
        // the list reads back shorter.
        if (this.sessionid != null && this.sessionid.length > 0) {
            for (int i = 0; i < this.sessionid.length; i++) {
                byte[] entry = this.sessionid[i];
                if (entry != null) {
                    output.a(4, entry);
                }
            }
        }
        if (this.statinfo != null && this.statinfo.length > 0) {
            for (int i2 = 0; i2 < this.statinfo.length; i2++) {
                Login$agt_getcomstat_ack$stat_info login$agt_getcomstat_ack$stat_info = this.statinfo[i2];
                if (login$agt_getcomstat_ack$stat_info != null) {
                    output.a(5, login$agt_getcomstat_ack$stat_info);
                }
            }
        }
        super.writeTo(output);
    }
}
