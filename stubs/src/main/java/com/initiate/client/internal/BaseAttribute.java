// Stand-in for the client API's BaseAttribute: an attribute's field values by name.
package com.initiate.client.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseAttribute {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public Map<String, String> getValues() {
        return values;
    }
}
