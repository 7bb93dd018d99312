// Stand-in for the client API's MasterDataLoginProvider: the credentials a service logs in with.
package com.initiate.client.internal;

public interface MasterDataLoginProvider {
    UserCredentials getUserCredentials();

    void handleRequest(BaseProviderMasterDataService service);
}
