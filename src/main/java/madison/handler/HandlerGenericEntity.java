package madison.handler;

import com.initiate.client.generic.GenericEntity;
import com.initiate.client.generic.GenericRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension of {@link GenericEntity} that contains the handler record set.
 * Typically, the records present at ENTMNG at the time of matching, search, or linking. 
 */
public class HandlerGenericEntity extends GenericEntity {
    /**
     * The records for this entity.
     */
	private List<GenericRecord> records = new ArrayList<GenericRecord>();
	/**
	 * Create a default instance of HandlerGenericEntity
	 */
	public HandlerGenericEntity() {}
	/**
	 * Create a HandlerGenericEntity from the input {@link GenericEntity}.
	 * @param entity
	 */
	public HandlerGenericEntity(GenericEntity entity){
		this();
		// Copies the id, record and record id list from the given entity, which must be non-null.
		// The record list of this entity starts empty.
		setGenericEntityId(entity.getGenericEntityId());
		setGenericRecord(entity.getGenericRecord());
		setGenericRecordIdList(entity.getGenericRecordIdList());
	}
	/**
	 * Set the list of records for this entity.
	 * @param records
	 */
	public void setRecords(List<GenericRecord> records) {
		// Stores the given list itself, not a copy. Null is accepted, and the row-list conversions
		// then treat the entity as having no records.
		this.records = records;
	}
	/**
	 * Get the list of records for this entity.
	 * @return
	 */
	public List<GenericRecord> getRecords() {
		return records;
	}
}
