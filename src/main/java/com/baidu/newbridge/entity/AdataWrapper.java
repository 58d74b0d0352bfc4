/*
 * Read-only holder filled by Gson from the adata JSON; no setters exist, so every value comes from
 * parsing, and fields absent from the JSON stay null or zero.
 */
package com.baidu.newbridge.entity;

/**
 * Gson model of a message's "adata" JSON: a typed payload (e.g. "pdInfo" goods cards) and the
 * violation check result.
 */
public class AdataWrapper {

    private String type;
    /**
     * Boxed, so an absent risk field stays null instead of reading as 0.
     */
    private Integer riskType;
    private Integer riskResult;
    private AdataItem[] data;

    public String getType() {
        return type;
    }

    public Integer getRiskType() {
        return riskType;
    }

    public Integer getRiskResult() {
        return riskResult;
    }

    /**
     * Only a riskResult of exactly 2 gives true; null, meaning the field was absent, and every
     * other value give false.
     */
    public boolean isMessageViolationDoubt() {
        return riskResult != null && riskResult == 2;
    }

    public AdataItem[] getData() {
        return data;
    }

    /**
     * One entry of the data array; all fields but type are kept as the JSON's strings.
     */
    public static class AdataItem {
        private int type;
        private String title;
        private String image;
        private String price;
        private String bookCount;
        private String link;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getBookCount() {
            return bookCount;
        }

        public String getLink() {
            return link;
        }
    }
}
