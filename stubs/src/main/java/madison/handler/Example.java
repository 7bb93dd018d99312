// Stand-in for the engine at one interaction: runs a handler's callbacks on one entity of two members and prints the rows handed back.
package madison.handler;

import com.initiate.client.generic.GenericRecord;

import java.util.Date;
import java.util.List;

import madison.mpi.Context;
import madison.mpi.MatchCode;
import madison.mpi.MemAttrRow;
import madison.mpi.MemHead;
import madison.mpi.MemRow;
import madison.mpi.MemRowList;
import madison.mpi.Row;
import madison.mpi.RowInd;
import madison.mpi.RowIterator;
import madison.mpi.SegAttr;

public class Example {
    private static final long ENT_RECNO = 5;
    private static final SegAttr NAME = new SegAttr(1, "LGLNAME", "MEMNAME");
    private static final SegAttr BIRTH = new SegAttr(2, "BIRTHDT", "MEMDATE");
    private static final SegAttr ADDRESS = new SegAttr(3, "HOMEADDR", "MEMADDR");

    /** Runs the handler class named by the first argument, or the example handler, through one interaction. */
    public static void main(String[] args) throws Exception {
        Context context = new Context(NAME, BIRTH, ADDRESS);
        MemRowList rows = new MemRowList();
        MemHead first = addMember(rows, 101, "CLINIC", "A-17", (short) 100, "A");
        addAttribute(rows, first, NAME, "first", "Ann", "last", "Lee");
        addAttribute(rows, first, BIRTH, "date", "1980-02-01");
        addAttribute(rows, first, ADDRESS, "line1", "1 Elm St", "city", "Madison");
        MemRow other = new MemRow();
        other.setMemRecno(first.getMemRecno());
        other.setEntRecno(ENT_RECNO);
        rows.addRow(other);
        MemHead second = addMember(rows, 102, "LAB", "9921", (short) 87, "B");
        addAttribute(rows, second, NAME, "first", "Anne", "last", "Lee");
        addAttribute(rows, second, BIRTH, "date", "1980-02-01");
        IService service = new HostService(context, "id", "PERSON", rows);

        HandlerBase handler = args.length > 0
                ? (HandlerBase) Class.forName(args[0]).getDeclaredConstructor().newInstance()
                : new ExampleHandler();
        handler.setName(args.length > 0 ? args[0] : "example");
        handler.init(context, "");
        for (CallbackType cbType : CallbackType.values()) {
            handler.invoke(cbType, service);
        }
        handler.shutdown();

        RowIterator itr = service.getMemRowList().rows();
        while (itr.hasMoreRows()) {
            System.out.println(describe((MemRow) itr.nextRow()));
        }
    }

    private static MemHead addMember(MemRowList rows, long memRecno, String srcCode, String memIdnum, short score, String matchCode) {
        MemHead head = new MemHead();
        head.setMemRecno(memRecno);
        head.setEntRecno(ENT_RECNO);
        head.setEntRecnos(new long[]{ENT_RECNO});
        head.setMemSeqno(1);
        head.setSrcCode(srcCode);
        head.setMemIdnum(memIdnum);
        head.setSrcRecno((int) memRecno - 100);
        head.setMemStat("A");
        head.setMatchScore(score);
        head.setMatchCode(new MatchCode(matchCode));
        head.setLinkType("AUTO");
        head.setRecCtime(new Date(1700000000000L));
        head.setRecMtime(new Date(1710000000000L));
        head.setSrcFtime(new Date(1690000000000L));
        head.setSrcLtime(new Date(1720000000000L));
        head.setRowInd(RowInd.UPDATE);
        rows.addRow(head);
        return head;
    }

    private static void addAttribute(MemRowList rows, MemHead head, SegAttr segAttr, String... fieldsAndValues) {
        MemAttrRow row = new MemAttrRow(segAttr.getSegCode());
        row.init(head);
        row.setAttrCode(segAttr.getAttrCode());
        row.setAttrRecno(segAttr.getAttrRecno());
        row.setCaudRecno(head.getMemRecno() * 10 + segAttr.getAttrRecno());
        row.setRecCtime(head.getRecCtime());
        row.setRowInd(RowInd.UPDATE);
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            row.getValues().put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        rows.addRow(row);
    }

    private static String describe(MemRow row) {
        StringBuilder line = new StringBuilder(row.getClass().getSimpleName())
                .append(" memRecno=").append(row.getMemRecno()).append(" entRecno=").append(row.getEntRecno());
        if (row instanceof MemHead) {
            MemHead head = (MemHead) row;
            line.append(" record=").append(head.getSrcCode()).append(':').append(head.getMemIdnum())
                    .append(" score=").append(head.getMatchScore()).append(" matchCode=").append(head.getMatchCode())
                    .append(" linkType=").append(head.getLinkType());
        } else if (row instanceof MemAttrRow) {
            MemAttrRow attrRow = (MemAttrRow) row;
            line.append(" attr=").append(attrRow.getAttrCode()).append('/').append(attrRow.getSegCode())
                    .append(" attrRecno=").append(attrRow.getAttrRecno()).append(" caudRecno=").append(attrRow.getCaudRecno());
        }
        return line.append(' ').append(row.getValues()).toString();
    }

    /** At ENTMNG, turns the rows into entities, logs each record and hands the rows back. */
    public static class ExampleHandler extends HandlerGenericBase {
        @Override
        protected void entMng(IService s) throws CallbackHandlerException {
            List<HandlerGenericEntity> entities = toGenericEntities(s, s.getMemRowList());
            for (HandlerGenericEntity entity : entities) {
                for (GenericRecord record : entity.getRecords()) {
                    HandlerGenericRecord handlerRecord = (HandlerGenericRecord) record;
                    StringBuilder codes = new StringBuilder();
                    for (HandlerGenericRecordAttr attribute : handlerRecord.getAttributes()) {
                        codes.append(' ').append(attribute.getAttrCode());
                    }
                    info("[" + getName() + "] record memRecno=" + handlerRecord.getMemRecno()
                            + " score=" + handlerRecord.getScore() + " attributes:" + codes);
                }
            }
            s.setMemRowList(toEntityRowList(s, entities, s.getMemRowList()));
        }
    }
}
