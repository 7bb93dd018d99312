// Stand-in for the engine's SegAttr: one dictionary entry, an attribute and the segment that stores it.
package madison.mpi;

public class SegAttr {
    private final int attrRecno;
    private final String attrCode;
    private final String segCode;

    public SegAttr(int attrRecno, String attrCode, String segCode) {
        this.attrRecno = attrRecno;
        this.attrCode = attrCode;
        this.segCode = segCode;
    }

    public int getAttrRecno() {
        return attrRecno;
    }

    public String getAttrCode() {
        return attrCode;
    }

    public String getSegCode() {
        return segCode;
    }
}
