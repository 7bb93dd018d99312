// Stand-in for the client API's GenericRelationshipMapper: maps the relationships of one type.
package com.initiate.client.generic;

import com.initiate.client.generic.metadata.ServiceMetaData;

public class GenericRelationshipMapper {
    private final int relationshipType;
    private final ServiceMetaData metaData;

    public GenericRelationshipMapper(int relationshipType, ServiceMetaData metaData) {
        this.relationshipType = relationshipType;
        this.metaData = metaData;
    }

    public int getRelationshipType() {
        return relationshipType;
    }

    public ServiceMetaData getMetaData() {
        return metaData;
    }
}
