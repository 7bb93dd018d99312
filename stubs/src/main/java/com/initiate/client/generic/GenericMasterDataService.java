// Stand-in for the client API's GenericMasterDataService: the query service of the client API.
package com.initiate.client.generic;

public interface GenericMasterDataService {
}
