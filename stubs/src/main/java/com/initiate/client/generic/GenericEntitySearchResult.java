// Stand-in for the client API's GenericEntitySearchResult: the entities a search found.
package com.initiate.client.generic;

import java.util.ArrayList;
import java.util.List;

public class GenericEntitySearchResult {
    private final List<GenericEntity> entities = new ArrayList<GenericEntity>();

    public List<GenericEntity> getEntities() {
        return entities;
    }
}
