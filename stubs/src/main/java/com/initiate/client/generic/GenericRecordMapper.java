// Stand-in for the client API's GenericRecordMapper: maps member rows to records and back.
package com.initiate.client.generic;

import com.initiate.client.generic.metadata.ServiceMetaData;
import com.initiate.client.internal.BaseAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import madison.mpi.MemAttrRow;
import madison.mpi.MemHead;
import madison.mpi.MemRow;
import madison.mpi.MemRowList;
import madison.mpi.Row;
import madison.mpi.RowIterator;
import madison.mpi.SegAttr;
import madison.mpi.SegDefBean;
import madison.util.ClassTest;

public class GenericRecordMapper {
    private final String entType;
    private final ServiceMetaData metaData;

    public GenericRecordMapper(String entType, String memType, ServiceMetaData metaData) {
        this.entType = entType;
        this.metaData = metaData;
    }

    public String getEntType() {
        return entType;
    }

    public ServiceMetaData getMetaData() {
        return metaData;
    }

    /** One record per member, in the order the members first appear. */
    public List<GenericRecord> toRecords(MemRowList rowList) {
        List<GenericRecord> records = new ArrayList<GenericRecord>();
        for (MemRowList memberRows : groupRows(rowList, false).values()) {
            records.add(toRecord(memberRows));
        }
        return records;
    }

    public GenericRecord toRecord(MemRowList rowList) {
        GenericRecord record = createRecord();
        copytoRecord(record, rowList);
        copytoAttributes(record, rowList);
        return record;
    }

    public MemRowList toMemRowList(GenericRecord record) {
        MemRowList rowList = new MemRowList();
        copytoMemRowList(rowList, record);
        return rowList;
    }

    protected GenericRecord createRecord() {
        return new GenericRecord();
    }

    protected GenericRecordAttr createAttribute(int attrRecno) {
        return new GenericRecordAttr(metaData.getSegAttrFromAttrRecno(attrRecno).getSegCode());
    }

    /** Sets the record id from the first head row. */
    protected void copytoRecord(GenericRecord record, MemRowList memRL) {
        MemHead head = getFirstMemHead(memRL);
        if (head != null) {
            record.setGenericRecordId(new GenericRecordId(head.getSrcCode(), head.getMemIdnum()));
        }
    }

    protected void copytoAttribute(BaseAttribute attribute, SegDefBean attrBean) {
        attribute.getValues().putAll(attrBean.getValues());
    }

    protected void copytoRowBean(SegDefBean attrBean, BaseAttribute attribute) {
        attrBean.getValues().putAll(attribute.getValues());
    }

    /** Sets the head's source and id from the record id. */
    protected void copytoHeadBean(MemHead header, GenericRecord record) {
        GenericRecordId id = record.getGenericRecordId();
        if (id != null) {
            header.setSrcCode(id.getSrcCode());
            header.setMemIdnum(id.getMemIdnum());
        }
    }

    /** Makes an attribute of each attribute row and stores them on the record, grouped by attribute code. */
    protected void copytoAttributes(GenericRecord record, MemRowList memRL) {
        Map<String, List<GenericRecordAttr>> attributes = new LinkedHashMap<String, List<GenericRecordAttr>>();
        RowIterator itr = memRL.rows();
        while (itr.hasMoreRows()) {
            Row row = itr.nextRow();
            if (row instanceof MemAttrRow) {
                MemAttrRow attrRow = (MemAttrRow) row;
                GenericRecordAttr attribute = createAttribute(attrRow.getAttrRecno());
                copytoAttribute(attribute, attrRow);
                List<GenericRecordAttr> group = attributes.get(attrRow.getAttrCode());
                if (group == null) {
                    group = new ArrayList<GenericRecordAttr>();
                    attributes.put(attrRow.getAttrCode(), group);
                }
                group.add(attribute);
            }
        }
        setAttributes(record, attributes);
    }

    protected void setAttributes(GenericRecord record, Map<String, ? extends List<? extends GenericRecordAttr>> attributes) {
        Map<String, List<GenericRecordAttr>> byCode = new LinkedHashMap<String, List<GenericRecordAttr>>();
        for (Map.Entry<String, ? extends List<? extends GenericRecordAttr>> group : attributes.entrySet()) {
            byCode.put(group.getKey(), new ArrayList<GenericRecordAttr>(group.getValue()));
        }
        record.setAttributesByCode(byCode);
    }

    /** Adds the record's head row, then a row for each of its attributes. */
    protected void copytoMemRowList(MemRowList memRL, GenericRecord record) {
        MemHead memHead = getMemHead(record.getGenericRecordId());
        memRL.addRow(memHead);
        for (Map.Entry<String, List<GenericRecordAttr>> group : record.getAttributesByCode().entrySet()) {
            for (GenericRecordAttr attribute : group.getValue()) {
                MemAttrRow attrRow = createMemAttrRow(group.getKey(), attribute.getSegCode());
                attrRow.init(memHead);
                copytoRowBean(attrRow, attribute);
                memRL.addRow(attrRow);
            }
        }
        copytoHeadBean(memHead, record);
    }

    protected MemHead getMemHead(GenericRecordId id) {
        MemHead head = new MemHead();
        if (id != null) {
            head.setSrcCode(id.getSrcCode());
            head.setMemIdnum(id.getMemIdnum());
        }
        return head;
    }

    protected MemAttrRow createMemAttrRow(String attrCode, String segCode) {
        MemAttrRow attrRow = new MemAttrRow(segCode);
        attrRow.setAttrCode(attrCode);
        SegAttr segAttr = metaData.getSegAttrFromAttrCode(attrCode);
        if (segAttr != null) {
            attrRow.setAttrRecno(segAttr.getAttrRecno());
        }
        return attrRow;
    }

    protected MemHead getFirstMemHead(MemRowList memRL) {
        RowIterator itr = memRL.rows(new ClassTest(new MemHead()));
        return itr.hasMoreRows() ? (MemHead) itr.nextRow() : null;
    }

    /** One record id per head row. */
    protected List<GenericRecordId> convertRecordIds(MemRowList memRL) {
        List<GenericRecordId> ids = new ArrayList<GenericRecordId>();
        RowIterator itr = memRL.rows(new ClassTest(new MemHead()));
        while (itr.hasMoreRows()) {
            MemHead head = (MemHead) itr.nextRow();
            ids.add(new GenericRecordId(head.getSrcCode(), head.getMemIdnum()));
        }
        return ids;
    }

    /** Groups the member rows by memRecno, or by entRecno, in the order the keys first appear. */
    static Map<Long, MemRowList> groupRows(MemRowList rowList, boolean byEntity) {
        Map<Long, MemRowList> groups = new LinkedHashMap<Long, MemRowList>();
        RowIterator itr = rowList.rows();
        while (itr.hasMoreRows()) {
            Row row = itr.nextRow();
            if (row instanceof MemRow) {
                MemRow memRow = (MemRow) row;
                Long key = byEntity ? memRow.getEntRecno() : memRow.getMemRecno();
                MemRowList group = groups.get(key);
                if (group == null) {
                    group = new MemRowList();
                    groups.put(key, group);
                }
                group.addRow(row);
            }
        }
        return groups;
    }
}
