// Stand-in for the client API's GenericMasterDataServiceImpl: the query service, with its providers and metadata.
package com.initiate.client.generic;

import com.initiate.client.generic.metadata.ServiceMetaData;
import com.initiate.client.internal.BaseProviderMasterDataService;

public class GenericMasterDataServiceImpl extends BaseProviderMasterDataService implements GenericMasterDataService {
    private ServiceMetaData serviceMetaData;

    public ServiceMetaData getServiceMetaData() {
        return serviceMetaData;
    }

    public void setServiceMetaData(ServiceMetaData serviceMetaData) {
        this.serviceMetaData = serviceMetaData;
    }
}
