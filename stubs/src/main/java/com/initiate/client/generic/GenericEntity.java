// Stand-in for the client API's GenericEntity: an entity, its combined record and the ids of its records.
package com.initiate.client.generic;

import java.util.List;

public class GenericEntity {
    private GenericEntityId genericEntityId;
    private GenericRecord genericRecord;
    private List<GenericRecordId> genericRecordIdList;

    public GenericEntityId getGenericEntityId() {
        return genericEntityId;
    }

    public void setGenericEntityId(GenericEntityId genericEntityId) {
        this.genericEntityId = genericEntityId;
    }

    public GenericRecord getGenericRecord() {
        return genericRecord;
    }

    public void setGenericRecord(GenericRecord genericRecord) {
        this.genericRecord = genericRecord;
    }

    public List<GenericRecordId> getGenericRecordIdList() {
        return genericRecordIdList;
    }

    public void setGenericRecordIdList(List<GenericRecordId> genericRecordIdList) {
        this.genericRecordIdList = genericRecordIdList;
    }
}
