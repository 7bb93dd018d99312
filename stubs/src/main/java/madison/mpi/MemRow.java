// Stand-in for the engine's MemRow: a row that belongs to one member of one entity.
package madison.mpi;

import java.util.Date;

public class MemRow extends Row {
    private long memRecno;
    private long entRecno;
    private int memSeqno;
    private Date recCtime;
    private Date recMtime;
    private Date srcFtime;
    private Date srcLtime;
    private RowInd rowInd;

    public long getMemRecno() {
        return memRecno;
    }

    public void setMemRecno(long memRecno) {
        this.memRecno = memRecno;
    }

    public long getEntRecno() {
        return entRecno;
    }

    public void setEntRecno(long entRecno) {
        this.entRecno = entRecno;
    }

    public int getMemSeqno() {
        return memSeqno;
    }

    public void setMemSeqno(int memSeqno) {
        this.memSeqno = memSeqno;
    }

    public Date getRecCtime() {
        return recCtime;
    }

    public void setRecCtime(Date recCtime) {
        this.recCtime = recCtime;
    }

    public Date getRecMtime() {
        return recMtime;
    }

    public void setRecMtime(Date recMtime) {
        this.recMtime = recMtime;
    }

    public Date getSrcFtime() {
        return srcFtime;
    }

    public void setSrcFtime(Date srcFtime) {
        this.srcFtime = srcFtime;
    }

    public Date getSrcLtime() {
        return srcLtime;
    }

    public void setSrcLtime(Date srcLtime) {
        this.srcLtime = srcLtime;
    }

    public RowInd getRowInd() {
        return rowInd;
    }

    public void setRowInd(RowInd rowInd) {
        this.rowInd = rowInd;
    }
}
