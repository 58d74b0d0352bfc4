/*
 * Names the compression states carried in the header's single flag byte and decodes that byte back
 * to a state, treating any unknown value as uncompressed and not accepting compression.
 */
package com.baidu.blink.msg.protocol;

public enum BLinkCompressStatus {

    UNCOMPRESSION_UNACCEPT(0),
    // 未压缩，不接受压缩
    UNCOMPRESSION_ACCEPT(1),
    // 未压缩，接受压缩
    COMPRESSION_ACCEPT(2);
    // 已压缩，接受压缩

    private int value;

    private BLinkCompressStatus(int value) {
        this.value = value;
    }

    /**
     * Of these states, only COMPRESSION_ACCEPT (2) makes BLinkPacketFactory.create inflate a
     * received body.
     */
    public static BLinkCompressStatus getInstance(int value) {
        BLinkCompressStatus ret = null;
        BLinkCompressStatus[] statuss = BLinkCompressStatus.values();
        if (statuss != null && statuss.length > 0) {
            for (BLinkCompressStatus status : statuss) {
                if (status.value == value) {
                    ret = status;
                    break;
                }
            }
        }
        if (ret == null) {
            ret = UNCOMPRESSION_UNACCEPT;
        }
        return ret;
    }

    public short getShort() {
        return (short) this.value;
    }

}
