// Stand-in for the client API's MasterDataContextProvider: hands out the Context of a connection to the engine.
package com.initiate.client.internal;

import madison.mpi.Context;

public interface MasterDataContextProvider {
    Context getContext();

    void releaseContext(Context context);

    void close();
}
