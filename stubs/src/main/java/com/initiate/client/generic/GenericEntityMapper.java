// Stand-in for the client API's GenericEntityMapper: maps member rows to entities.
package com.initiate.client.generic;

import com.initiate.client.generic.metadata.ServiceMetaData;

import madison.mpi.MemHead;
import madison.mpi.MemRowList;

public class GenericEntityMapper extends GenericRecordMapper {
    public GenericEntityMapper(String entType, String memType, ServiceMetaData metaData) {
        super(entType, memType, metaData);
    }

    /** The entity of the rows: its id from the first head row, one record of all the rows, and the id of each member. */
    public GenericEntity toEntity(MemRowList rowList) {
        GenericEntity entity = new GenericEntity();
        MemHead head = getFirstMemHead(rowList);
        if (head != null) {
            entity.setGenericEntityId(new GenericEntityId(head.getEntRecno(), getEntType()));
        }
        entity.setGenericRecord(toRecord(rowList));
        entity.setGenericRecordIdList(convertRecordIds(rowList));
        return entity;
    }

    /** One entity per entRecno, in the order the entities first appear. */
    public GenericEntitySearchResult toEntitySearchResult(MemRowList rowList) {
        GenericEntitySearchResult result = new GenericEntitySearchResult();
        for (MemRowList entityRows : groupRows(rowList, true).values()) {
            result.getEntities().add(toEntity(entityRows));
        }
        return result;
    }
}
