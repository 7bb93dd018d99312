// Stand-in for the client API's BaseProviderMasterDataService: a service that holds its context and login providers.
package com.initiate.client.internal;

public class BaseProviderMasterDataService {
    private MasterDataContextProvider contextProvider;
    private MasterDataLoginProvider loginProvider;

    public MasterDataContextProvider getContextProvider() {
        return contextProvider;
    }

    public void setContextProvider(MasterDataContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public MasterDataLoginProvider getLoginProvider() {
        return loginProvider;
    }

    public void setLoginProvider(MasterDataLoginProvider loginProvider) {
        this.loginProvider = loginProvider;
    }
}
