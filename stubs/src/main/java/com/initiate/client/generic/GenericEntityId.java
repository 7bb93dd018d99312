// Stand-in for the client API's GenericEntityId: an entity's type and its enterprise id.
package com.initiate.client.generic;

public class GenericEntityId {
    private final String entType;
    private long enterpriseId;

    public GenericEntityId(String entType) {
        this.entType = entType;
    }

    public GenericEntityId(long enterpriseId, String entType) {
        this(entType);
        this.enterpriseId = enterpriseId;
    }

    public String getEntType() {
        return entType;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
