// Stand-in for the engine's MemAttrRow: one attribute value of a member, stored in its segment.
package madison.mpi;

public class MemAttrRow extends MemRow {
    private final String segCode;
    private String attrCode;
    private int attrRecno;
    private long caudRecno;
    private long maudRecno;
    private int asaIdxno;

    public MemAttrRow(String segCode) {
        this.segCode = segCode;
    }

    public String getSegCode() {
        return segCode;
    }

    /** Ties the row to the member of the head. */
    public void init(MemHead head) {
        setMemRecno(head.getMemRecno());
        setEntRecno(head.getEntRecno());
        setMemSeqno(head.getMemSeqno());
    }

    public String getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    public int getAttrRecno() {
        return attrRecno;
    }

    public void setAttrRecno(int attrRecno) {
        this.attrRecno = attrRecno;
    }

    public long getCaudRecno() {
        return caudRecno;
    }

    public void setCaudRecno(long caudRecno) {
        this.caudRecno = caudRecno;
    }

    public long getMaudRecno() {
        return maudRecno;
    }

    public void setMaudRecno(long maudRecno) {
        this.maudRecno = maudRecno;
    }

    public int getAsaIdxno() {
        return asaIdxno;
    }

    public void setAsaIdxno(int asaIdxno) {
        this.asaIdxno = asaIdxno;
    }
}
