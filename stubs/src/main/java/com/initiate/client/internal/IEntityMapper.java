// Stand-in for the client API's IEntityMapper: maps member rows to entities.
package com.initiate.client.internal;

import madison.mpi.MemRowList;

public interface IEntityMapper<R, RI, E, EI, RSR, ESR, RTSHR, TSR> {
    E toEntity(MemRowList rowList);

    ESR toEntitySearchResult(MemRowList rowList);

    EI createEntityId(long entRecno);
}
