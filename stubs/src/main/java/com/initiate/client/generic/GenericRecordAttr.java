// Stand-in for the client API's GenericRecordAttr: one attribute of a record, of a segment.
package com.initiate.client.generic;

import com.initiate.client.internal.BaseAttribute;

public class GenericRecordAttr extends BaseAttribute {
    private final String segCode;
    private long caudRecno;
    private long maudRecno;
    private int memSeqno;
    private int asaIdxno;

    public GenericRecordAttr(String segCode) {
        this.segCode = segCode;
    }

    public String getSegCode() {
        return segCode;
    }

    public long getCaudRecno() {
        return caudRecno;
    }

    public void setCaudRecno(long caudRecno) {
        this.caudRecno = caudRecno;
    }

    public long getMaudRecno() {
        return maudRecno;
    }

    public void setMaudRecno(long maudRecno) {
        this.maudRecno = maudRecno;
    }

    public int getMemSeqno() {
        return memSeqno;
    }

    public void setMemSeqno(int memSeqno) {
        this.memSeqno = memSeqno;
    }

    public int getAsaIdxno() {
        return asaIdxno;
    }

    public void setAsaIdxno(int asaIdxno) {
        this.asaIdxno = asaIdxno;
    }
}
