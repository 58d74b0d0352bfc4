/*
 * Consultant status entry: the base user fields plus the session ids it belongs to, adata and
 * sinfo. It is built either with setters or from a list entry through transObject.
 */
package com.baidu.blink.entity;

import java.util.ArrayList;
import java.util.List;

public class BlkCsrStatus extends BlkCsr {
    /**
     * Starts as an empty list so ids can be added without a null check. setSessioinIds can still
     * replace it with any list, or with null.
     */
    private List<String> sessioinIds = new ArrayList<String>();
    private String adata;
    private String sinfo;

    /**
     * 由列表中的顾问生成状态对象，null得到null
     */
    public static BlkCsrStatus transObject(BlkCsr csr) {
        if (csr == null) {
            return null;
        }
        // Copies the six base fields one by one, and the BlkAccount object is shared with csr.
        // sessioinIds keeps its empty-list default, and adata and sinfo stay null.
        BlkCsrStatus status = new BlkCsrStatus();
        status.setAccount(csr.getAccount());
        status.setStatus(csr.getStatus());
        status.setInfo(csr.getInfo());
        status.setDevice(csr.getDevice());
        status.setEid(csr.getEid());
        status.setNickname(csr.getNickname());
        return status;
    }

    public List<String> getSessioinIds() {
        return sessioinIds;
    }

    public void setSessioinIds(List<String> sessioinIds) {
        this.sessioinIds = sessioinIds;
    }

    public String getAdata() {
        return adata;
    }

    public void setAdata(String adata) {
        this.adata = adata;
    }

    public String getSinfo() {
        return sinfo;
    }

    public void setSinfo(String sinfo) {
        this.sinfo = sinfo;
    }

    @Override
    public String toString() {
        // Nests the parent text, e.g. BlkCsrStatus{BlkCsr{account=..., ...}, sessioinIds=[],
        // adata='null', sinfo='null'}.
        return "BlkCsrStatus{" + super.toString() + ", sessioinIds=" + sessioinIds + ", adata='" + adata
                + "', sinfo='" + sinfo + "'}";
    }
}
