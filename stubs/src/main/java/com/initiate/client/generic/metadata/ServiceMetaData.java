// Stand-in for the client API's ServiceMetaData: the engine's dictionary, looked up by attribute number or code.
package com.initiate.client.generic.metadata;

import com.initiate.client.internal.MasterDataContextProvider;
import com.initiate.client.internal.MasterDataLoginProvider;

import java.util.HashMap;
import java.util.Map;

import madison.mpi.Context;
import madison.mpi.SegAttr;

public class ServiceMetaData {
    private final Map<Integer, SegAttr> byAttrRecno = new HashMap<Integer, SegAttr>();
    private final Map<String, SegAttr> byAttrCode = new HashMap<String, SegAttr>();

    /** Reads the dictionary of the provider's Context. */
    public static ServiceMetaData createInstance(MasterDataLoginProvider loginProvider, MasterDataContextProvider contextProvider) {
        ServiceMetaData metaData = new ServiceMetaData();
        Context context = contextProvider.getContext();
        for (SegAttr segAttr : context.getDictionary()) {
            metaData.byAttrRecno.put(segAttr.getAttrRecno(), segAttr);
            metaData.byAttrCode.put(segAttr.getAttrCode(), segAttr);
        }
        contextProvider.releaseContext(context);
        return metaData;
    }

    /** The dictionary entry of the attribute number, or null. */
    public SegAttr getSegAttrFromAttrRecno(int attrRecno) {
        return byAttrRecno.get(attrRecno);
    }

    /** The dictionary entry of the attribute code, or null. */
    public SegAttr getSegAttrFromAttrCode(String attrCode) {
        return byAttrCode.get(attrCode);
    }
}
