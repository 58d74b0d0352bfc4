/*
 * Carries two optional ids that a User holds through setUserExtra. toString quotes both values,
 * and an unset one prints as 'null', as in UserExtra{poiId='1', nuomiId='null'}.
 */
package com.baidu.newbridge.entity;

public class UserExtra {
    private String poiId;
    private String nuomiId;

    public String getNuomiId() {
        return nuomiId;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setNuomiId(String nuomiId) {
        this.nuomiId = nuomiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("UserExtra{");
        sb.append("poiId='").append(poiId).append('\'');
        sb.append(", nuomiId='").append(nuomiId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
