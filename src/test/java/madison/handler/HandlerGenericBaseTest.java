/*
 * Checks the conversions HandlerGenericBase and its mappers perform between member rows and
 * generic records and entities, and the query service and relationship mapper it builds. The
 * fixture fills one MemRowList with three members, each a MemHead followed by its MemAttrRows,
 * then one bare MemRow. It keeps the heads and attribute rows in lists so expectations can pick
 * them by index. A HostService wraps those rows with a Context holding the three SegAttr entries
 * as the dictionary. Round trips compare rows through fields, by content rather than identity.
 */
package madison.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.initiate.client.generic.GenericEntity;
import com.initiate.client.generic.GenericEntityId;
import com.initiate.client.generic.GenericMasterDataServiceImpl;
import com.initiate.client.generic.GenericRecord;
import com.initiate.client.generic.GenericRecordId;
import com.initiate.client.generic.GenericRelationshipMapper;
import com.initiate.client.internal.UserCredentials;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import madison.mpi.Context;
import madison.mpi.MatchCode;
import madison.mpi.MemAttrRow;
import madison.mpi.MemHead;
import madison.mpi.MemRow;
import madison.mpi.MemRowList;
import madison.mpi.RowInd;
import madison.mpi.RowIterator;
import madison.mpi.SegAttr;

import org.junit.Before;
import org.junit.Test;

public class HandlerGenericBaseTest {
    /**
     * Dictionary entries as (attrRecno, attrCode, segCode), as the assertions on the phone
     * attribute show; the Context built in setup holds all three, so attrRecno 2 resolves to
     * PHONE.
     */
    private static final SegAttr NAME = new SegAttr(1, "LGLNAME", "MEMNAME");
    private static final SegAttr PHONE = new SegAttr(2, "HOMEPHON", "MEMPHONE");
    private static final SegAttr ADDRESS = new SegAttr(3, "HOMEADDR", "MEMADDR");
    private final HandlerGenericBase handler = new HandlerGenericBase();
    private final MemRowList rows = new MemRowList();
    private final List<MemHead> heads = new ArrayList<MemHead>();
    private final List<MemAttrRow> attrRows = new ArrayList<MemAttrRow>();
    private IService service;

    /** Rows 0-3 member 11 of entity 7, rows 4-5 member 12 of entity 3, rows 6-7 member 13 of entity 7, row 8 another kind. */
    @Before
    public void interaction() {
        // PHONE twice gives member 11 two rows under the one code HOMEPHON, which the grouping
        // tests rely on.
        member(11, 7, "CLINIC", "A1", NAME, PHONE, PHONE);
        member(12, 3, "LAB", "B1", NAME);
        member(13, 7, "LAB", "B2", ADDRESS);
        // A plain MemRow, neither head nor attribute row; the tests expect it to make no record or
        // entity and to come back only when the source rows are passed in.
        MemRow other = new MemRow();
        other.setMemRecno(11);
        other.setEntRecno(7);
        rows.addRow(other);
        service = new HostService(new Context(NAME, PHONE, ADDRESS), "id", "PERSON", rows);
    }

    private void member(long memRecno, long entRecno, String srcCode, String memIdnum, SegAttr... segAttrs) {
        MemHead head = new MemHead();
        head.setMemRecno(memRecno);
        head.setEntRecno(entRecno);
        head.setEntRecnos(new long[]{entRecno});
        head.setMemSeqno(2);
        head.setSrcCode(srcCode);
        head.setMemIdnum(memIdnum);
        // Fields derived from memRecno tell members apart: member 11 gets srcRecno 111, match
        // score 61 and match code M11.
        head.setSrcRecno((int) memRecno + 100);
        head.setMemStat("A");
        head.setMatchScore((short) (memRecno + 50));
        head.setMatchCode(new MatchCode("M" + memRecno));
        head.setLinkType("AUTO");
        head.setRecCtime(new Date(1));
        head.setRecMtime(new Date(2));
        head.setSrcFtime(new Date(3));
        head.setSrcLtime(new Date(4));
        // Heads are marked UPDATE and attribute rows INSERT, so a round trip shows that each row
        // kept its own indicator.
        head.setRowInd(RowInd.UPDATE);
        rows.addRow(head);
        heads.add(head);
        for (SegAttr segAttr : segAttrs) {
            // n counts attribute rows over all members. The first PHONE row of member 11 therefore
            // has n = 1 and gets caudRecno 1001, maudRecno 2001, asaIdxno 1, dates 11 to 41 and
            // value A1-1.
            int n = attrRows.size();
            MemAttrRow row = new MemAttrRow(segAttr.getSegCode());
            // memSeqno, memRecno and entRecno are set on the row only through init(head); the
            // phone assertion expects 2, 11 and 7 from member 11's head.
            row.init(head);
            row.setAttrCode(segAttr.getAttrCode());
            row.setAttrRecno(segAttr.getAttrRecno());
            row.setCaudRecno(1000 + n);
            row.setMaudRecno(2000 + n);
            row.setAsaIdxno(n);
            row.setRecCtime(new Date(10 + n));
            row.setRecMtime(new Date(20 + n));
            row.setSrcFtime(new Date(30 + n));
            row.setSrcLtime(new Date(40 + n));
            row.setRowInd(RowInd.INSERT);
            row.getValues().put("value", memIdnum + "-" + n);
            rows.addRow(row);
            attrRows.add(row);
        }
    }

    /** Each row's class and the value of every getter, so that rows compare field by field. */
    private static List<Map<String, Object>> fields(MemRowList rowList) throws Exception {
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
        for (RowIterator itr = rowList.rows(); itr.hasMoreRows(); ) {
            Object row = itr.nextRow();
            Map<String, Object> fields = new TreeMap<String, Object>();
            // getMethods includes inherited getters and getClass, so the row's class is compared
            // too.
            for (Method method : row.getClass().getMethods()) {
                if (method.getName().startsWith("get") && method.getParameterCount() == 0) {
                    Object value = method.invoke(row);
                    // long[] values such as entRecnos become strings because arrays compare by
                    // identity in equals, so copies would never match.
                    fields.put(method.getName(), value instanceof long[] ? Arrays.toString((long[]) value) : value);
                }
            }
            all.add(fields);
        }
        return all;
    }

    private static List<Object> memRecnos(List<? extends GenericRecord> records) {
        List<Object> memRecnos = new ArrayList<Object>();
        for (GenericRecord record : records) {
            memRecnos.add(((HandlerGenericRecord) record).getMemRecno());
        }
        return memRecnos;
    }

    private static List<Object> enterpriseIds(List<? extends GenericEntity> entities) {
        List<Object> ids = new ArrayList<Object>();
        for (GenericEntity entity : entities) {
            // Every entity id is expected to carry the type "id" given to HostService and to the
            // mappers.
            assertEquals("id", entity.getGenericEntityId().getEntType());
            ids.add(entity.getGenericEntityId().getEnterpriseId());
        }
        return ids;
    }

    private static List<String> recordIds(List<GenericRecordId> ids) {
        List<String> names = new ArrayList<String>();
        for (GenericRecordId id : ids) {
            names.add(id.getSrcCode() + ":" + id.getMemIdnum());
        }
        return names;
    }

    @Test
    public void rowsBecomeOneRecordPerMemberWithHeadFieldsAndAttributes() {
        List<GenericRecord> records = handler.toGenericRecords(service, rows);
        // One record per member in first-appearance order; the bare MemRow adds none.
        assertEquals(List.of(11L, 12L, 13L), memRecnos(records));
        HandlerGenericRecord record = (HandlerGenericRecord) records.get(0);
        // Given all rows, the single-record form is expected to use the first member, 11.
        assertEquals(11L, handler.toGenericRecord(service, rows).getMemRecno());
        MemHead head = heads.get(0);
        assertEquals(List.of("CLINIC", "A1"), List.of(record.getGenericRecordId().getSrcCode(), record.getGenericRecordId().getMemIdnum()));
        assertEquals(List.of(head.getLinkType(), head.getMatchScore(), head.getMatchCode(), head.getRecCtime(), head.getRecMtime(),
                        head.getSrcFtime(), head.getSrcLtime(), 11L, 7L, 111, 2, "A", RowInd.UPDATE),
                List.of(record.getLinkType(), record.getScore(), record.getMatchCode(), record.getRecCtime(), record.getRecMtime(),
                        record.getSrcFtime(), record.getSrcLtime(), record.getMemRecno(), record.getEntRecno(),
                        record.getSrcRecno(), record.getMemSeqno(), record.getMemStat(), record.getRowInd()));

        List<HandlerGenericRecordAttr> attributes = record.getAttributes();
        assertEquals(3, attributes.size());
        MemAttrRow row = attrRows.get(1);
        HandlerGenericRecordAttr phone = attributes.get(1);
        // attrRows index 1 is member 11's first PHONE row, so its derived numbers are 1001, 2001
        // and asaIdxno 1, with dates 11, 21, 31 and 41.
        assertEquals(List.of("HOMEPHON", "MEMPHONE", 2, 1001L, 2001L, 2, 1, new Date(11), new Date(21), new Date(31), new Date(41),
                        11L, 7L, RowInd.INSERT, row.getValues()),
                List.of(phone.getAttrCode(), phone.getSegCode(), phone.getAttrRecno(), phone.getCaudRecno(), phone.getMaudRecno(),
                        phone.getMemSeqno(), phone.getAsaIdxno(), phone.getRecCtime(), phone.getRecMtime(), phone.getSrcFtime(),
                        phone.getSrcLtime(), phone.getMemRecno(), phone.getEntRecno(), phone.getRowInd(), phone.getValues()));
        // Codes keep first-appearance order, and the two phone rows share one key.
        assertEquals(List.of("LGLNAME", "HOMEPHON"), new ArrayList<String>(record.getAttributesByCode().keySet()));
        // getAttributes is expected to list the groups flat in key order, so entries 1 and 2 are
        // the phone group.
        assertEquals(attributes.subList(1, 3), record.getAttributesByCode().get("HOMEPHON"));
    }

    @Test
    public void rowsBecomeOneEntityPerEntRecnoInOrderOfFirstAppearance() {
        List<HandlerGenericEntity> entities = handler.toGenericEntities(service, rows);
        // Entity 7 comes first because member 11 appears first, and member 13 joins it even though
        // entity 3's rows lie between them.
        assertEquals(List.of(7L, 3L), enterpriseIds(entities));
        HandlerGenericEntity seven = entities.get(0);
        assertEquals(List.of(7L), enterpriseIds(List.of(handler.toGenericEntity(service, rows))));
        assertEquals(List.of("CLINIC:A1", "LAB:B2"), recordIds(seven.getGenericRecordIdList()));
        HandlerGenericRecord combined = (HandlerGenericRecord) seven.getGenericRecord();
        assertEquals(4, combined.getAttributes().size());
        assertEquals(List.of("LGLNAME", "HOMEPHON", "HOMEADDR"), new ArrayList<String>(combined.getAttributesByCode().keySet()));
        assertEquals(List.of(11L, 13L), memRecnos(seven.getRecords()));
        assertEquals(List.of(12L), memRecnos(entities.get(1).getRecords()));
    }

    @Test
    public void recordsGoBackToTheSameRowsWithOtherSourceRowsOnceAtTheEnd() throws Exception {
        List<GenericRecord> records = handler.toGenericRecords(service, rows);
        // All nine rows: rows 0 to 7 are the three members and row 8 is the bare MemRow.
        List<Map<String, Object>> source = fields(rows);
        // With the source rows passed, the members' rows come back in order and the bare row comes
        // back once at the end.
        assertEquals(source, fields(handler.toMemberRowList(service, records, rows)));
        assertEquals(source.subList(0, 8), fields(handler.toMemberRowList(service, records)));
        assertEquals(source.subList(0, 4), fields(handler.toMemberRowList(service, records.get(0))));
        List<Map<String, Object>> withSource = new ArrayList<Map<String, Object>>(source.subList(4, 6));
        withSource.add(source.get(8));
        // Member 12 alone with the source rows gives its rows 4 and 5, then only row 8; rows of
        // other members are not appended.
        assertEquals(withSource, fields(handler.toMemberRowList(service, records.get(1), rows)));

        GenericMasterDataServiceImpl query = (GenericMasterDataServiceImpl) handler.getGenericMasterDataService(service);
        // With no head from getMemHead, the output is expected to be just the attribute rows,
        // still equal to the source. Their memRecno, entRecno and memSeqno must therefore come
        // from the record or its attributes rather than from a head.
        HandlerGenericRecordMapper noHead = new HandlerGenericRecordMapper("id", "PERSON", query.getServiceMetaData()) {
            @Override
            protected MemHead getMemHead(GenericRecordId id) {
                return null;
            }
        };
        assertEquals(source.subList(1, 4), fields(noHead.toMemRowList(records.get(0))));
    }

    @Test
    public void entitiesGoBackToTheRowsOfEveryMemberThenTheSourceRows() throws Exception {
        List<HandlerGenericEntity> entities = handler.toGenericEntities(service, rows);
        List<Map<String, Object>> source = fields(rows);
        // Expected order follows the entities: entity 7 (rows 0 to 3 of member 11, then rows 6 and
        // 7 of member 13), then entity 3 (rows 4 and 5).
        List<Map<String, Object>> expected = new ArrayList<Map<String, Object>>(source.subList(0, 4));
        expected.addAll(source.subList(6, 8));
        expected.addAll(source.subList(4, 6));
        assertEquals(expected, fields(handler.toEntityRowList(service, entities)));
        expected.add(source.get(8));
        assertEquals(expected, fields(handler.toEntityRowList(service, entities, rows)));
        assertEquals(source.subList(4, 6), fields(handler.toEntityRowList(service, entities.get(1))));
    }

    @Test
    public void entityMapperWorksOnItsOwn() {
        GenericMasterDataServiceImpl query = (GenericMasterDataServiceImpl) handler.getGenericMasterDataService(service);
        HandlerGenericEntityMapper mapper = new HandlerGenericEntityMapper("id", "PERSON", query.getServiceMetaData());
        List<GenericEntity> entities = mapper.toEntities(rows);
        assertEquals(List.of(7L, 3L), enterpriseIds(entities));
        assertTrue(entities.get(1) instanceof HandlerGenericEntity);
        // toEntity does not split by entity: given all rows, it takes id 7 from the first head and
        // holds all three members, including member 12 of entity 3.
        HandlerGenericEntity all = (HandlerGenericEntity) mapper.toEntity(rows);
        assertEquals(List.of(7L), enterpriseIds(List.of(all)));
        assertEquals(List.of(11L, 12L, 13L), memRecnos(all.getRecords()));
        assertEquals(List.of(7L, 3L), enterpriseIds(mapper.toEntitySearchResult(rows).getEntities()));
        GenericEntityId id = mapper.createEntityId(9);
        assertEquals(List.of("id", 9L), List.of(id.getEntType(), id.getEnterpriseId()));
    }

    @Test
    public void attributeUnknownToTheDictionaryStopsTheConversion() {
        // An attribute row of member 11 whose attrRecno 99 is not in the dictionary; the whole
        // conversion is expected to throw rather than skip the row.
        MemAttrRow unknown = new MemAttrRow("MEMNAME");
        unknown.init(heads.get(0));
        unknown.setAttrRecno(99);
        rows.addRow(unknown);
        try {
            handler.toGenericRecords(service, rows);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Unable to find SegAttr instance for attrRecno=99", e.getMessage());
        }
    }

    @Test
    public void nullOrEmptyInputGivesEmptyResults() {
        List<GenericRecord> records = handler.toGenericRecords(service, rows);
        assertTrue(handler.toGenericRecords(null, null).isEmpty());
        assertTrue(handler.toGenericRecords(null, new MemRowList()).isEmpty());
        assertNull(handler.toGenericRecord(null, new MemRowList()));
        assertTrue(handler.toGenericEntities(null, null).isEmpty());
        assertNull(handler.toGenericEntity(null, new MemRowList()));
        // A null service gives an empty list even when records and source rows are given, so the
        // source rows are not passed through.
        assertEquals(0, handler.toMemberRowList(null, records, rows).size());
        assertEquals(0, handler.toMemberRowList(service, (List<GenericRecord>) null, rows).size());
        assertNull(handler.toMemberRowList(null, records.get(0)));
        assertEquals(0, handler.toEntityRowList(service, (List<HandlerGenericEntity>) null, rows).size());
    }

    @Test
    public void queryServiceCarriesTheContextCredentialsAndDictionary() {
        // The query service is expected to share the service's Context instance and to build its
        // dictionary from it, so attrRecno 2 gives the PHONE constant itself.
        GenericMasterDataServiceImpl query = (GenericMasterDataServiceImpl) handler.getGenericMasterDataService(service, "ann", "pw");
        assertSame(service.getContext(), query.getContextProvider().getContext());
        UserCredentials credentials = query.getLoginProvider().getUserCredentials();
        assertEquals(List.of("ann", "pw"), List.of(credentials.getUser(), credentials.getPassword()));
        assertSame(PHONE, query.getServiceMetaData().getSegAttrFromAttrRecno(2));
        // A null password still yields credentials for the user, while asking for no credentials
        // leaves them null.
        query = (GenericMasterDataServiceImpl) handler.getGenericMasterDataService(service, "ann", null);
        assertEquals("ann", query.getLoginProvider().getUserCredentials().getUser());
        query = (GenericMasterDataServiceImpl) handler.getGenericMasterDataService(service);
        assertNull(query.getLoginProvider().getUserCredentials());
        assertNull(handler.getGenericMasterDataService(null));
    }

    @Test
    public void relationshipMapperCarriesItsTypeAndTheDictionary() {
        // The relationship type is passed through, and the mapper's metadata resolves both
        // attrRecno 3 and code LGLNAME to the fixture constants.
        GenericRelationshipMapper mapper = handler.getGenericRelationshipMapper(service, 4);
        assertEquals(4, mapper.getRelationshipType());
        assertSame(ADDRESS, mapper.getMetaData().getSegAttrFromAttrRecno(3));
        assertSame(NAME, handler.getGenericRelationshipMapper(service, 4, "ann", "pw").getMetaData().getSegAttrFromAttrCode("LGLNAME"));
        assertNull(handler.getGenericRelationshipMapper(null, 4));
    }
}
