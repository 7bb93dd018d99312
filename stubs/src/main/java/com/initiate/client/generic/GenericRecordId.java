// Stand-in for the client API's GenericRecordId: a record's source and its id there.
package com.initiate.client.generic;

public class GenericRecordId {
    private final String srcCode;
    private final String memIdnum;

    public GenericRecordId(String srcCode, String memIdnum) {
        this.srcCode = srcCode;
        this.memIdnum = memIdnum;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public String getMemIdnum() {
        return memIdnum;
    }
}
