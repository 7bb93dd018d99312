// Stand-in for the client API's GenericRecord: a member record with its attributes grouped by attribute code.
package com.initiate.client.generic;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GenericRecord {
    private GenericRecordId genericRecordId;
    private int memSeqno;
    private String memStat;
    private Map<String, List<GenericRecordAttr>> attributesByCode = new LinkedHashMap<String, List<GenericRecordAttr>>();

    public GenericRecordId getGenericRecordId() {
        return genericRecordId;
    }

    public void setGenericRecordId(GenericRecordId genericRecordId) {
        this.genericRecordId = genericRecordId;
    }

    public int getMemSeqno() {
        return memSeqno;
    }

    public void setMemSeqno(int memSeqno) {
        this.memSeqno = memSeqno;
    }

    public String getMemStat() {
        return memStat;
    }

    public void setMemStat(String memStat) {
        this.memStat = memStat;
    }

    public Map<String, List<GenericRecordAttr>> getAttributesByCode() {
        return attributesByCode;
    }

    public void setAttributesByCode(Map<String, List<GenericRecordAttr>> attributesByCode) {
        this.attributesByCode = attributesByCode;
    }
}
