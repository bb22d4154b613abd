/*
 * Stores sync bookkeeping as a Serializable value object: a full version with its file, an
 * incremental version with its file, a previous full version, a previous incremental file and a
 * first-full timestamp. Every number starts at -1 and every file name starts as an empty string
 * until its setter is called. The class only stores and returns these values; no method checks
 * them or ties one to another.
 */
package com.caldalia.diarynotes.db.bean;

import java.io.Serializable;

public class SyncDataInfo implements Serializable {
    /**
     * The fixed serial version UID keeps already serialized instances readable as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -1796488510487573259L;
    private int fullVersion = -1;
    private String fullFile = "";
    private int increVersion = -1;
    private String increFile = "";
    private int preFullVersion = -1;
    private String preIncreFile = "";
    private long firstFullTimestamp = -1L;

    public SyncDataInfo() {
    }

    public int getFullVersion() {
        return this.fullVersion;
    }

    public void setFullVersion(int fullVersion) {
        this.fullVersion = fullVersion;
    }

    public String getFullFile() {
        return this.fullFile;
    }

    public void setFullFile(String fullFile) {
        this.fullFile = fullFile;
    }

    public int getIncreVersion() {
        return this.increVersion;
    }

    public void setIncreVersion(int increVersion) {
        this.increVersion = increVersion;
    }

    public String getIncreFile() {
        return this.increFile;
    }

    public void setIncreFile(String increFile) {
        this.increFile = increFile;
    }

    public int getPreFullVersion() {
        return this.preFullVersion;
    }

    public void setPreFullVersion(int preFullVersion) {
        this.preFullVersion = preFullVersion;
    }

    public String getPreIncreFile() {
        return this.preIncreFile;
    }

    public void setPreIncreFile(String preIncreFile) {
        this.preIncreFile = preIncreFile;
    }

    public long getFirstFullTimestamp() {
        return this.firstFullTimestamp;
    }

    public void setFirstFullTimestamp(long firstFullTimestamp) {
        this.firstFullTimestamp = firstFullTimestamp;
    }
}
