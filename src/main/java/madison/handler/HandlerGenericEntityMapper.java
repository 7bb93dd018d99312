package madison.handler;

import com.initiate.client.generic.GenericEntity;
import com.initiate.client.generic.GenericEntityId;
import com.initiate.client.generic.GenericEntityMapper;
import com.initiate.client.generic.GenericEntitySearchResult;
import com.initiate.client.generic.GenericRecord;
import com.initiate.client.generic.GenericRecordId;
import com.initiate.client.generic.GenericRecordSearchResult;
import com.initiate.client.generic.GenericRecordTextSearchHitResult;
import com.initiate.client.generic.GenericTextSearchResult;
import com.initiate.client.generic.metadata.ServiceMetaData;
import com.initiate.client.internal.IEntityMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import madison.mpi.MemHead;
import madison.mpi.MemRow;
import madison.mpi.MemRowList;
import madison.mpi.Row;
import madison.mpi.RowIterator;

/**
 * Entity mapper built on {@link HandlerGenericRecordMapper} and a wrapped {@link GenericEntityMapper}, providing utilities
 * to map handler records and entities to and from the Generic model.
 */
public class HandlerGenericEntityMapper extends HandlerGenericRecordMapper implements IEntityMapper<GenericRecord,GenericRecordId,GenericEntity,GenericEntityId,GenericRecordSearchResult,GenericEntitySearchResult,GenericRecordTextSearchHitResult,GenericTextSearchResult>{
	/**
	 * The underlying {@link GenericEntityMapper}.
	 */
	private GenericEntityMapper mapper;
	/**The entity and member types are required up front for entity mapping.  The service meta data must be loaded at creation in order to map
	 * underlying codes, examples: sreCode, setCode, segCode, and attrCode to and from their respective descriptions and ids.  The description 
	 * is the code or value and the id is the list item id associated with the code.
	 * @param entType the entity type for this mapper.
	 * @param memType the member type for this mapper.
	 * @param metaData service meta data instance. 
	 */
	public HandlerGenericEntityMapper(String entType, String memType, ServiceMetaData metaData) {
		super(entType, memType, metaData);
		// The wrapped mapper gets the same types and metadata as the superclass, so both map codes
		// the same way.
		this.mapper = new GenericEntityMapper(entType, memType, metaData);
	}

	/* (non-Javadoc)
	 * @see com.initiate.client.internal.IEntityMapper#toEntity(madison.mpi.MemRowList)
	 */
	public GenericEntity toEntity(MemRowList rowList) {
		HandlerGenericEntity entity = null;
		if (rowList != null){
			// A combined record is built from the whole row list and later replaces the record set
			// by the wrapped mapper.
			GenericRecord rec = createRecord(); 
			copytoAttributes(rec, rowList);
			entity = new HandlerGenericEntity(mapper.toEntity(rowList));
			//add the entity id if available in the rowList
			MemHead memHead = getFirstMemHead(rowList);
			if (memHead != null){
				GenericEntityId genericEntId = new GenericEntityId(getEntType());
				genericEntId.setEnterpriseId(memHead.getEntRecno());
				entity.setGenericEntityId(genericEntId);
			}
			entity.setGenericRecord(rec);
			// Record ids come from this row list and override those set by the wrapped mapper.
			entity.setGenericRecordIdList(convertRecordIds(rowList));
			// splitByMember returns null when there are no member rows, hence the check. Its
			// insertion order makes the records follow the order in which each member first
			// appears.
			Map<Long, MemRowList> recs = HandlerGenericRecordUtils.splitByMember(rowList); 
			if (recs != null && recs.size() > 0){
				for (Map.Entry<Long, MemRowList> record : recs.entrySet()){
					entity.getRecords().add(toRecord(record.getValue()));	
				}
			}
		}
		return entity;
	}
	
	/**
	 * Groups the rows by entity record number and maps each group to an entity.
	 */
	public List<GenericEntity> toEntities(MemRowList rowList) {
		List<GenericEntity> results = null;
		// Returns null, not an empty list, for a null list or an entity count of zero.
		if (rowList != null && rowList.getEntityCount() > 0){
			results = new ArrayList<GenericEntity>();
			Map<Long, MemRowList> records = new LinkedHashMap<Long, MemRowList>();
			RowIterator itr = rowList.rows();
			while(itr.hasMoreRows()){
				// Every row is cast to MemRow, so any other row kind in the list throws
				// ClassCastException.
				MemRow row = (MemRow)itr.nextRow();
				// Rows are grouped by entRecno in order of first appearance. For example, rows
				// with entRecno 7, 3, 7 give two entities, 7 then 3.
				Long entRecno = row.getEntRecno();
				MemRowList recRowList = records.get(entRecno);
				if (recRowList == null){
					recRowList = new MemRowList();
				}
				recRowList.addRow(row);
				records.put(entRecno, recRowList);
			}
			for (Map.Entry<Long, MemRowList> recs : records.entrySet()){
				results.add(toEntity(recs.getValue()));				
			}
		}
		return results;
	}

	
	/* (non-Javadoc)
	 * @see com.initiate.client.internal.IEntityMapper#toEntitySearchResult(madison.mpi.MemRowList)
	 */
	public GenericEntitySearchResult toEntitySearchResult(MemRowList rowList) {
		return mapper.toEntitySearchResult(rowList);
	}

	protected static class HandlerGenericRecordUtils {
	    /**
	     * Groups the member rows by member record number; returns null when there are none.
	     */
	    public static Map<Long, MemRowList> splitByMember(MemRowList rowList){
	        Map<Long, MemRowList> records = null;
	        if (rowList != null && rowList.size() > 0){
	            records = new LinkedHashMap<Long, MemRowList>();
	            RowIterator itr = rowList.rows();
	            while (itr.hasMoreRows()){
	                Row row = itr.nextRow();
	                // Rows that are not MemRow are skipped, unlike in toEntities.
	                if (row instanceof MemRow){
	                    Long key = ((MemRow)row).getMemRecno();
	                    MemRowList recRowList = records.get(key);
	                    if (recRowList == null){
	                        recRowList = new MemRowList();
	                    }
	                    recRowList.addRow(row);
	                    records.put(key, recRowList);
	                }
	            }
	        }
	        // An empty map is turned into null, so callers check for null only.
	        return records != null && records.size() > 0 ? records : null;
	    }
	}

	/* (non-Javadoc)
	 * @see com.initiate.client.internal.IEntityMapper#createEntityId(long)
	 */
	public GenericEntityId createEntityId(long entRecno) {
		// The record number comes first and the entity type second.
		return new GenericEntityId(entRecno, getEntType());
	}
}
