/*
 * Maps between the platform's MemRowList rows and generic records, so that a handler record and
 * its attributes carry header and row fields beyond what the library mapper copies. Reading runs
 * through copytoRecord and copytoAttributes, which fill a HandlerGenericRecord from the first
 * MemHead and from each MemAttrRow. Writing runs through copytoMemRowList, which builds one
 * MemAttrRow per attribute with copytoRowBean and then fills the MemHead with copytoHeadBean. The
 * single-row copy methods call the base class first and then add the extra fields. The two
 * list-level methods replace the base logic for handler records and hand other record types to the
 * base class.
 */
package madison.handler;

import com.initiate.client.generic.GenericRecord;
import com.initiate.client.generic.GenericRecordAttr;
import com.initiate.client.generic.GenericRecordMapper;
import com.initiate.client.generic.metadata.ServiceMetaData;
import com.initiate.client.internal.BaseAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import madison.mpi.MemAttrRow;
import madison.mpi.MemHead;
import madison.mpi.MemRowList;
import madison.mpi.Row;
import madison.mpi.RowIterator;
import madison.mpi.SegAttr;
import madison.mpi.SegDefBean;
import madison.util.ClassTest;

public class HandlerGenericRecordMapper extends GenericRecordMapper
{
    public HandlerGenericRecordMapper(String entType, String memType, ServiceMetaData metaData)
    {
        super(entType, memType, metaData);
    }

    /**
     * Returning the handler subclass lets records made through this hook pass the instanceof
     * checks in the copy methods below.
     */
    @Override
    protected GenericRecord createRecord()
    {
        return new HandlerGenericRecord();
    }

    /**
     * Resolves the attribute record number to its SegAttr through the service metadata and stores
     * the segment code on the new attribute. copytoMemRowList later reads that code to build the
     * matching row. An unknown number throws, which ends a copytoAttributes call partway through
     * the rows.
     */
    @Override
    protected GenericRecordAttr createAttribute(int attrRecNo)
    {
        SegAttr segAttr = getMetaData().getSegAttrFromAttrRecno(attrRecNo);
        if (segAttr == null)
        {
            throw new RuntimeException("Unable to find SegAttr instance for attrRecno=" + attrRecNo);
        }

        return new HandlerGenericRecordAttr(segAttr.getSegCode());
    }

    @Override
    protected void copytoRecord(GenericRecord record, MemRowList memRL)
    {
        // The base fields are copied first, then the header fields are layered on top.
        super.copytoRecord(record, memRL);

        if (record instanceof HandlerGenericRecord)
        {
            HandlerGenericRecord handlerGenericRecord = (HandlerGenericRecord) record;
            
            // Only rows whose class matches MemHead are iterated, and only the first one found is
            // used. With no header row the record keeps just the base-copied values.
            RowIterator itr = memRL.rows(new ClassTest(new MemHead()) );
            if ( itr != null && itr.hasMoreRows() )
            {
                MemHead header = (MemHead) itr.nextRow();
                handlerGenericRecord.setLinkType(header.getLinkType());
                handlerGenericRecord.setScore(header.getMatchScore());
                handlerGenericRecord.setMatchCode(header.getMatchCode());
                handlerGenericRecord.setRecCtime(header.getRecCtime());
                handlerGenericRecord.setRecMtime(header.getRecMtime());
                handlerGenericRecord.setSrcFtime(header.getSrcFtime());
                handlerGenericRecord.setSrcLtime(header.getSrcLtime());
                handlerGenericRecord.setMemRecno(header.getMemRecno());
                handlerGenericRecord.setEntRecno(header.getEntRecno());
                handlerGenericRecord.setSrcRecno(header.getSrcRecno());
                handlerGenericRecord.setMemSeqno(header.getMemSeqno());
                handlerGenericRecord.setMemStat(header.getMemStat());
                handlerGenericRecord.setRowInd(header.getRowInd());
            }
        }
    }

    @Override
    protected void copytoAttribute(BaseAttribute attribute, SegDefBean attrBean)
    {
        super.copytoAttribute(attribute, attrBean);

        // Both checks must pass. A plain base attribute or a non-member row bean gets only the
        // base copy.
        if (attrBean instanceof MemAttrRow && attribute instanceof HandlerGenericRecordAttr)
        {
            MemAttrRow attrRow = (MemAttrRow) attrBean;
            HandlerGenericRecordAttr handlerAttribute = (HandlerGenericRecordAttr) attribute;
            handlerAttribute.setCaudRecno(attrRow.getCaudRecno());
            handlerAttribute.setMaudRecno(attrRow.getMaudRecno());
            handlerAttribute.setMemSeqno(attrRow.getMemSeqno());
            handlerAttribute.setAsaIdxno(attrRow.getAsaIdxno());
            handlerAttribute.setAttrRecno(attrRow.getAttrRecno());
            handlerAttribute.setAttrCode(attrRow.getAttrCode());
            handlerAttribute.setSrcFtime(attrRow.getSrcFtime());
            handlerAttribute.setSrcLtime(attrRow.getSrcLtime());
            handlerAttribute.setRecCtime(attrRow.getRecCtime());
            handlerAttribute.setRecMtime(attrRow.getRecMtime());
            handlerAttribute.setMemRecno(attrRow.getMemRecno());
            handlerAttribute.setEntRecno(attrRow.getEntRecno());
            handlerAttribute.setRowInd(attrRow.getRowInd());
        }
    }

    @Override
    protected void copytoRowBean(SegDefBean attrBean, BaseAttribute attribute)
    {
        // This is the reverse of copytoAttribute. It writes back the record numbers and
        // timestamps, so a record read earlier and written again keeps its identifying keys.
        super.copytoRowBean(attrBean, attribute);

        if (attrBean instanceof MemAttrRow && attribute instanceof HandlerGenericRecordAttr)
        {
            MemAttrRow attrRow = (MemAttrRow) attrBean;
            HandlerGenericRecordAttr handlerAttribute = (HandlerGenericRecordAttr) attribute; 
            attrRow.setCaudRecno(handlerAttribute.getCaudRecno());
            attrRow.setMaudRecno(handlerAttribute.getMaudRecno());
            attrRow.setMemSeqno(handlerAttribute.getMemSeqno());
            attrRow.setAsaIdxno(handlerAttribute.getAsaIdxno());
            attrRow.setAttrCode(handlerAttribute.getAttrCode());
            attrRow.setSrcFtime(handlerAttribute.getSrcFtime());
            attrRow.setSrcLtime(handlerAttribute.getSrcLtime());
            attrRow.setAttrRecno(handlerAttribute.getAttrRecno());
            attrRow.setRecCtime(handlerAttribute.getRecCtime());
            attrRow.setRecMtime(handlerAttribute.getRecMtime());
            attrRow.setEntRecno(handlerAttribute.getEntRecno());
            attrRow.setMemRecno(handlerAttribute.getMemRecno());
            attrRow.setRowInd(handlerAttribute.getRowInd());
        }
    }

    @Override
    protected void copytoHeadBean(MemHead header, GenericRecord record)
    {
        super.copytoHeadBean(header, record);
        // Other record types get only the base header copy.
        if (record instanceof HandlerGenericRecord)
        {
            HandlerGenericRecord handlerGenericRecord = (HandlerGenericRecord) record;
            header.setMemRecno(handlerGenericRecord.getMemRecno());
            header.setEntRecno(handlerGenericRecord.getEntRecno());
            header.setSrcRecno(handlerGenericRecord.getSrcRecno());
            header.setRecCtime(handlerGenericRecord.getRecCtime());
            header.setRecMtime(handlerGenericRecord.getRecMtime());
            header.setSrcFtime(handlerGenericRecord.getSrcFtime());
            header.setSrcLtime(handlerGenericRecord.getSrcLtime());
            header.setMatchScore(handlerGenericRecord.getScore());
            header.setMatchCode(handlerGenericRecord.getMatchCode());
            header.setMemSeqno(handlerGenericRecord.getMemSeqno());
            header.setMemStat(handlerGenericRecord.getMemStat());
            header.setRowInd(handlerGenericRecord.getRowInd());
            header.setLinkType(handlerGenericRecord.getLinkType());
            // The entity number list is replaced by a single-element array. For example, entRecno
            // 42 becomes {42}.
            header.setEntRecnos(new long[]{handlerGenericRecord.getEntRecno()});
        }
    }

    /**
     * Two views of the same attribute objects are built: a flat list in row order, and a map from
     * attribute code to attributes. The LinkedHashMap keeps codes in first-seen order. For rows
     * coded A, B, A, the list is [a1, b2, a3] and the map is {A: [a1, a3], B: [b2]}.
     */
    @Override
    protected void copytoAttributes(GenericRecord bean, MemRowList memRL)
    {
        if(bean instanceof HandlerGenericRecord)
        {
            HandlerGenericRecord handlerRecord = (HandlerGenericRecord) bean;
            List<HandlerGenericRecordAttr>recordAttributes = new ArrayList<HandlerGenericRecordAttr>();
            Map<String, List<HandlerGenericRecordAttr>> splitAttributes = new LinkedHashMap<String, List<HandlerGenericRecordAttr>>();
            RowIterator rowIt = memRL.rows();
            while (rowIt.hasMoreRows())
            {
                Row row = rowIt.nextRow();
                // Header and other non-attribute rows are skipped here, because copytoRecord
                // handles the header.
                if (row instanceof MemAttrRow)
                {
                    MemAttrRow attrRow = (MemAttrRow) row;
                    // This cast relies on createAttribute in this class always returning a
                    // HandlerGenericRecordAttr.
                    HandlerGenericRecordAttr attribute = (HandlerGenericRecordAttr) createAttribute(attrRow.getAttrRecno());
                    copytoAttribute(attribute, attrRow);
                    List<HandlerGenericRecordAttr> attributes = splitAttributes.get(attrRow.getAttrCode());
                    if (attributes == null)
                    {
                        attributes = new ArrayList<HandlerGenericRecordAttr>();
                        splitAttributes.put(attrRow.getAttrCode(), attributes);
                    }
                    attributes.add(attribute);
                    recordAttributes.add(attribute);
                }
            }
            // The grouped map goes to the inherited setter, and the flat list is stored on the
            // handler record itself. Both hold the same attribute instances.
            setAttributes(handlerRecord, splitAttributes);
            handlerRecord.setAttributes(recordAttributes);
        }
        else
        {
            super.copytoAttributes(bean, memRL);
        }
    }

    @Override
    protected void copytoMemRowList(MemRowList memRL, GenericRecord record)
    {

        // Non-handler records are built entirely by the base mapper.
        if (!(record instanceof HandlerGenericRecord))
        {
            super.copytoMemRowList(memRL, record);
        }
        else
        {
            HandlerGenericRecord handlerRecord = (HandlerGenericRecord) record;
            // The header is looked up by the record's generic id and may be null. In that case,
            // attribute rows are added without header initialisation and no header row is written.
            MemHead memHead = getMemHead(record.getGenericRecordId());
            if (memHead != null)
            {
                memRL.addRow(memHead);
            }

            List<HandlerGenericRecordAttr> attributeList = handlerRecord.getAttributes();
            // A null or empty attribute list yields a row list holding at most the header.
            if (null != attributeList && !attributeList.isEmpty())
            {
                for (HandlerGenericRecordAttr attribute : attributeList)
                {
                    // Each row is created from the attribute's code and the segment code chosen
                    // when the attribute was created.
                    MemAttrRow attrRow = createMemAttrRow(attribute.getAttrCode(), attribute.getSegCode());
                    if (memHead != null)
                    {
                        // init runs before copytoRowBean, so the attribute's own values are
                        // written after whatever init takes from the header.
                        attrRow.init(memHead);
                    }
                    copytoRowBean(attrRow, attribute);
                    memRL.addRow(attrRow);
                }
            }

            // The header is filled from the record only after every attribute row was initialised.
            // So init saw the looked-up header values, not the record's.
            if (memHead != null)
            {
                copytoHeadBean(memHead, record);
            }
        }
    }
}
