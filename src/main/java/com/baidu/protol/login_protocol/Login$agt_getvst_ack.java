/*
 * Holds a reply with a fixed 32-bit result and a repeated list of vst_node entries, converting it
 * to and from protobuf wire form. mergeFrom appends parsed nodes to the existing vstlist rather
 * than replacing it. writeTo and computeSerializedSize both skip null entries, so the written
 * bytes match the counted size.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getvst_ack extends f {
    private static volatile Login$agt_getvst_ack[] _emptyArray;
    public int result;
    public Login$agt_getvst_ack$vst_node[] vstlist;

    public Login$agt_getvst_ack() {
        clear();
    }

    public static Login$agt_getvst_ack[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_getvst_ack[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_getvst_ack parseFrom(a input) {
        return new Login$agt_getvst_ack().mergeFrom(input);
    }

    public static Login$agt_getvst_ack parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_getvst_ack(), data);
    }

    public Login$agt_getvst_ack clear() {
        this.result = 0;
        // After clear, vstlist is the shared zero-length array, not null.
        this.vstlist = Login$agt_getvst_ack$vst_node.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize() + b.e(1, this.result);
        if (this.vstlist != null && this.vstlist.length > 0) {
            for (Login$agt_getvst_ack$vst_node node : this.vstlist) {
                if (node != null) {
                    computeSerializedSize += b.b(2, node);
                }
            }
        }
        return computeSerializedSize;
    }

    public Login$agt_getvst_ack mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            int count;
            Login$agt_getvst_ack$vst_node[] nodes;
            int length;
            if (tag == 0) {
                return this;
            }
            // 13 is field 1 fixed 32-bit, and 18 is field 2 length-delimited.
            if (tag == 13) {
                this.result = input.e();
            } else if (tag == 18) {
                // The array grows by count slots on top of the nodes already held. For example, 2
                // nodes held and a count of 3 give 5 slots, with the first 2 copied over.
                count = h.b(input, 18);
                length = this.vstlist == null ? 0 : this.vstlist.length;
                nodes = new Login$agt_getvst_ack$vst_node[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.vstlist, 0, nodes, 0, length);
                }
                // Every new slot except the last is filled and then followed by the same
                // tag-reading call used at the top of the loop, which consumes the field 2 tag in
                // front of the next node. The last node is read without it, so the outer loop
                // reads the following tag itself.
                while (length < nodes.length - 1) {
                    nodes[length] = new Login$agt_getvst_ack$vst_node();
                    input.a(nodes[length]);
                    input.a();
                    length++;
                }
                nodes[length] = new Login$agt_getvst_ack$vst_node();
                input.a(nodes[length]);
                this.vstlist = nodes;
            } else if (!h.a(input, tag)) {
                return this;
            }
        }
    }

    public void writeTo(b output) throws c {
        output.b(1, this.result);
        if (this.vstlist != null && this.vstlist.length > 0) {
            for (Login$agt_getvst_ack$vst_node node : this.vstlist) {
                if (node != null) {
                    output.a(2, node);
                }
            }
        }
        super.writeTo(output);
    }
}
