package madison.handler;

import com.initiate.client.generic.GenericMasterDataService;
import com.initiate.client.generic.GenericMasterDataServiceImpl;
import com.initiate.client.generic.GenericRecord;
import com.initiate.client.generic.GenericRelationshipMapper;
import com.initiate.client.generic.metadata.ServiceMetaData;
import com.initiate.client.internal.BaseProviderMasterDataService;
import com.initiate.client.internal.MasterDataContextProvider;
import com.initiate.client.internal.MasterDataLoginProvider;
import com.initiate.client.internal.UserCredentials;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import madison.mpi.Context;
import madison.mpi.MemAttrRow;
import madison.mpi.MemHead;
import madison.mpi.MemRowList;
import madison.util.Testable;

/**
 * Extension to HandlerExtBase specific to using Agility Generic API in a handler.  All utilities here are specific to the use
 * of the object mapping API calls provided by Agility's Generic API.
 * Having this class available for extension makes your code shorter and cleaner by cutting down on 
 * all the boiler plate initialization code you would otherwise need in every handler.   Especially note the use of the 
 * toGeneric* and toMem* utility methods to take your IService data in a handler and convert it to the GenericAPI
 * data level object model.
 *
 */
public class HandlerGenericBase extends HandlerExtBase {
	/**
	 * The tests that are used to exclude detail table records from being added to entity record lists.
	 */
	private Testable classExcluder = new ExcludeClassTest(new Class[]{MemAttrRow.class, MemHead.class});
	/**
	 * Produce a GenericEntityMapper that can be used to perform conversions between Agility's IService data model and our
	 * more robust data model.
	 * @param is
	 * @return
	 */
	private HandlerGenericEntityMapper getGenericEntityMapper(IService is, String user, String pass){
		// Returns null when the IService is null. Callers dereference the result without a check,
		// so they need a non-null IService whenever there are rows to convert.
		HandlerGenericEntityMapper entityMapper = null;
		if (is != null){
			MasterDataLoginProvider loginProvider = getMasterDataLoginProvider(user, pass);
			MasterDataContextProvider ctxProvider = getMasterDataContextProvider(is);
			// Each call creates new login and context providers and a new ServiceMetaData
			// instance, so every conversion pays that setup again.
			entityMapper = new HandlerGenericEntityMapper(is.getEntType(), is.getMemType(), 
                    ServiceMetaData.createInstance(loginProvider, ctxProvider));
		}
		return entityMapper;
	}
	/**
	 * Produce a GenericRelationshipMapper that can be used to perform conversions between Agility's IService data model and our
	 * more robust data model.
	 * @param is
	 * @return
	 */
	protected GenericRelationshipMapper getGenericRelationshipMapper(IService is, int relationshipType){
		// Passing null user and pass leaves the login provider without credentials.
		return getGenericRelationshipMapper(is, relationshipType, null, null);
	}
	protected GenericRelationshipMapper getGenericRelationshipMapper(IService is, int relationshipType, String user, String pass){
		GenericRelationshipMapper mapper = null;
		if (is != null){
			MasterDataLoginProvider loginProvider = getMasterDataLoginProvider(user, pass);
			MasterDataContextProvider ctxProvider = getMasterDataContextProvider(is);
			mapper = new GenericRelationshipMapper(relationshipType,  
			        ServiceMetaData.createInstance(loginProvider, ctxProvider));
		}
		return mapper;
	}
	/**
	 * Produce a GenericMasterDataService that can be used to perform queries via Agility's Generic API.
	 * @param is
	 * @return
	 */
	protected GenericMasterDataService getGenericMasterDataService(IService is){
		return getGenericMasterDataService(is, null, null);
	}
	protected GenericMasterDataService getGenericMasterDataService(IService is, String user, String pass){
		// Stays null when the IService is null, so callers get null back rather than an
		// unconfigured service.
		GenericMasterDataServiceImpl gmds = null;
		if (is != null){
			gmds  = new GenericMasterDataServiceImpl();
			MasterDataLoginProvider loginProvider = getMasterDataLoginProvider(user, pass);
			MasterDataContextProvider ctxProvider = getMasterDataContextProvider(is);
			gmds.setContextProvider(ctxProvider);
			gmds.setLoginProvider(loginProvider);
			gmds.setServiceMetaData(ServiceMetaData.createInstance(loginProvider, ctxProvider));
		}
		return gmds;
	}
	private MasterDataLoginProvider getMasterDataLoginProvider(String user, String pass) {
		return new HandlerLoginProvider(user, pass);
	}
	/**
	 * Produce a HandlerContextProvider that can be used to get the Context currently available via the provided IService.
	 * @param is
	 * @return
	 */
	private MasterDataContextProvider getMasterDataContextProvider(IService is){
		MasterDataContextProvider ctxProvider = null;
		if (is != null){
			// The provider carries the Context of the IService and never closes or releases it.
			ctxProvider = new HandlerContextProvider(is.getContext());
		}
		return ctxProvider;
	}
	/**
	 * Convert the current IService record list to a HandlerGenericRecord that the client API calls the generic record format.
	 * @param is
	 * @return
	 */
	protected HandlerGenericRecord toGenericRecord(IService is, MemRowList memRowList){
		// The cast throws ClassCastException if the mapped record is not a HandlerGenericRecord.
		// Null, returned for an empty list, passes through unchanged.
		return (HandlerGenericRecord)toGenericRecord(is, memRowList, null, null);
	}
	
	protected GenericRecord toGenericRecord(IService is, MemRowList memRowList, String user, String pass){
		List<GenericRecord> records = toGenericRecords(is, memRowList, user, pass);
		// Only the first mapped record is returned and any others are dropped. An empty result
		// gives null.
		return records != null && records.size() > 0 ? records.get(0) : null;
	}
	/**
	 * Convert a IService record list to a list of GenericRecord.
	 * @param is
	 * @return
	 */
	protected List<GenericRecord> toGenericRecords(IService is, MemRowList memRowList){
		return toGenericRecords(is, memRowList, null, null);
	}
	
	protected List<GenericRecord> toGenericRecords(IService is, MemRowList memRowList, String user, String pass){
		List<GenericRecord> records = new ArrayList<GenericRecord>();
		// A null or empty row list returns an empty list without building a mapper, so the
		// IService may be null in that case.
		if (memRowList != null && memRowList.size() > 0){
			records.addAll(getGenericEntityMapper(is, user, pass).toRecords(memRowList));
		}
		return records;
	}
	/**
	 * Convert a IService record to a HandlerGenericEntity.
	 * @param is
	 * @return
	 */
	protected HandlerGenericEntity toGenericEntity(IService is, MemRowList memRowList){
		return toGenericEntity(is, memRowList, null, null);
	}
	
	protected HandlerGenericEntity toGenericEntity(IService is, MemRowList memRowList, String user, String pass){
		List<HandlerGenericEntity> entities = toGenericEntities(is, memRowList, user, pass);
		// Only the first entity is returned. An empty result gives null.
		return entities != null && entities.size() > 0 ? entities.iterator().next() : null;
	}
	/**
	 * Convert a IService record to a HandlerGenericEntity whose GenericEntityId will contain the input
	 * IService's enterpriseId.
	 * @param is
	 * @return
	 */
	protected List<HandlerGenericEntity> toGenericEntities(IService is, MemRowList memRowList){
		return toGenericEntities(is, memRowList, null, null);
	}
	
	protected List<HandlerGenericEntity> toGenericEntities(IService is, MemRowList memRowList, String user, String pass){
		List<HandlerGenericEntity> records = new ArrayList<HandlerGenericEntity>();
		if (memRowList != null && memRowList.size() > 0){
			// The raw Collection cast lets the List<GenericEntity> from the mapper go into a
			// List<HandlerGenericEntity>. The mapper's toEntity builds HandlerGenericEntity
			// instances.
			records.addAll((Collection) getGenericEntityMapper(is, user, pass).toEntities(memRowList));
		}
		return records;
	}
	/**
	 * Convert a list of GenericRecord instances into a MemRowList for use with IService.  The Handler service for the IService
	 * will need to perform the validation that the data you passed is appropriate for the currently registered IService.
	 * @param is the service instance.  This is used to determine the entity type, member type, and entity/member id's.
	 * @param records the list of records to convert.
	 * @return a MemRowList for use with the IService in the ENTMNG callback
	 */
	protected MemRowList toMemberRowList(IService is, List<GenericRecord> records, MemRowList sourceRecords, String user, String pass){
		MemRowList memRowList = new MemRowList();
		// A null IService or null records gives an empty list, not null, and then the source rows
		// are not appended either.
		if (is != null && records != null){
			for (GenericRecord record : records){
				MemRowList mr = toMemberRowList(is, record, user, pass);
				// Records whose mapping yields null add nothing.
				if (mr != null){
					memRowList.addRows(mr);
				}
			}
			if (sourceRecords != null){
			    // Source rows go after all mapped rows. MemAttrRow and MemHead rows, including
			    // subclasses, are filtered out, so only other row kinds carry over.
			    memRowList.addRows(new MemRowList(sourceRecords.rows(classExcluder)));
			}
		}
		return memRowList;
	}
	protected MemRowList toMemberRowList(IService is, List<GenericRecord> records, MemRowList sourceRecords){
        return toMemberRowList(is, records, sourceRecords, null, null);
    }
	protected MemRowList toMemberRowList(IService is, List<GenericRecord> records){
        return toMemberRowList(is, records, null, null, null);
    }

	protected MemRowList toMemberRowList(IService is, GenericRecord record, String user, String pass){
		// The per-record overload appends no source rows, so the list version can add them once at
		// the end.
		return toMemberRowList(is, record, null, user, pass);
	}
	
	protected MemRowList toMemberRowList(IService is, GenericRecord record, MemRowList sourceRecords, String user, String pass){
		MemRowList entityList = null;
		if (is != null && record != null){
			HandlerGenericEntityMapper mapper = getGenericEntityMapper(is, user, pass);
			entityList = mapper.toMemRowList(record);
            // Source rows are appended only when the mapping produced a list.
            if (entityList != null && sourceRecords != null){
                entityList.addRows(new MemRowList(sourceRecords.rows(classExcluder)));
            }
		}
		return entityList;
	}
	protected MemRowList toMemberRowList(IService is, GenericRecord record, MemRowList sourceRecords){
        return toMemberRowList(is, record, sourceRecords, null, null);
    }
    protected MemRowList toMemberRowList(IService is, GenericRecord record){
        return toMemberRowList(is, record, null, null, null);
    }
	protected MemRowList toEntityRowList(IService is, HandlerGenericEntity entity, MemRowList sourceRecords, String user, String pass){
        // The entity must be non-null because its records are read directly. A null records list
        // yields an empty MemRowList.
        return toMemberRowList(is, entity.getRecords(), sourceRecords, user, pass);
    }
	protected MemRowList toEntityRowList(IService is, HandlerGenericEntity entity, String user, String pass){
        return toMemberRowList(is, entity.getRecords(), null, user, pass);
    }
	protected MemRowList toEntityRowList(IService is, HandlerGenericEntity entity, MemRowList sourceRecords){
        return toEntityRowList(is, entity, sourceRecords, null, null);
    }
	protected MemRowList toEntityRowList(IService is, HandlerGenericEntity entity){
        return toEntityRowList(is, entity, null, null, null);
    }	
	protected MemRowList toEntityRowList(IService is, List<HandlerGenericEntity> genericEntities){
		return toEntityRowList(is, genericEntities, null);
	}
    protected MemRowList toEntityRowList(IService is, List<HandlerGenericEntity> genericEntities, String user, String pass){
        return toEntityRowList(is, genericEntities, null, user, pass);
    }
	protected MemRowList toEntityRowList(IService is, List<HandlerGenericEntity> genericEntities, MemRowList sourceRecords, String user, String pass){
	    MemRowList memRowList =  new MemRowList();
		if (genericEntities != null){
			for (HandlerGenericEntity entity : genericEntities){
				// Each entity is converted without source rows, so sourceRecords are added once
				// after the loop rather than once per entity.
				memRowList.addRows(toEntityRowList(is, entity, user, pass));
			}
            if (sourceRecords != null){
                memRowList.addRows(new MemRowList(sourceRecords.rows(classExcluder)));
            }
		}
		return memRowList;
	}
    protected MemRowList toEntityRowList(IService is, List<HandlerGenericEntity> genericEntities, MemRowList sourceRecords){
        return toEntityRowList(is, genericEntities, sourceRecords, null, null);
    }
	/**
	 * Wraps a Context that already exists. close and releaseContext do nothing, so the Context
	 * stays owned by whoever supplied the IService.
	 */
	private static class HandlerContextProvider implements MasterDataContextProvider{
		private Context ctx;
		
		public HandlerContextProvider(Context ctx){
			this.ctx = ctx;
		}
		
		public void close() {
			// no-op
		}

		public Context getContext() {
			return ctx;
		}

		public void releaseContext(Context releasedCtx) {
			// no-op
		}
	}
	/**
	 * Passes every candidate that is not an instance of any listed class or its subclasses. For
	 * example, a MemHead row fails and is excluded, while a null candidate passes.
	 */
	protected static class ExcludeClassTest implements Testable {
	    private List<Class<?>> classes;
	    public ExcludeClassTest(Class<?> ... classes){
	        this.classes = Arrays.asList(classes);
	    }
        public boolean satisfiedBy(Object candidate) {
            boolean valid = false;
            if (candidate != null){
                for (Class<?> clazz : classes){
                    if (clazz.isInstance(candidate)){
                        valid = true;
                        break;
                    }
                }
            }
            // Inverted because a class match means the candidate is excluded.
            return !valid;
        }
	}
	private static class HandlerLoginProvider implements MasterDataLoginProvider{
	    private UserCredentials userCredentials;
	    public HandlerLoginProvider(String user, String pass){
	        // Credentials are created when at least one of user or pass is given. With both null,
	        // getUserCredentials returns null.
	        if (user !=  null || pass != null) {
	            userCredentials = new UserCredentials(user, pass);
	        }
	    }
        public UserCredentials getUserCredentials() {
            return userCredentials;
        }
        public void handleRequest(BaseProviderMasterDataService mds) {}
	}
}
