// Stand-in for the engine's MemHead: the head row of a member, naming its source record and how it matched.
package madison.mpi;

public class MemHead extends MemRow {
    private String srcCode;
    private String memIdnum;
    private String memStat;
    private int srcRecno;
    private short matchScore;
    private MatchCode matchCode;
    private String linkType;
    private long[] entRecnos;

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getMemIdnum() {
        return memIdnum;
    }

    public void setMemIdnum(String memIdnum) {
        this.memIdnum = memIdnum;
    }

    public String getMemStat() {
        return memStat;
    }

    public void setMemStat(String memStat) {
        this.memStat = memStat;
    }

    public int getSrcRecno() {
        return srcRecno;
    }

    public void setSrcRecno(int srcRecno) {
        this.srcRecno = srcRecno;
    }

    public short getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(short matchScore) {
        this.matchScore = matchScore;
    }

    public MatchCode getMatchCode() {
        return matchCode;
    }

    public void setMatchCode(MatchCode matchCode) {
        this.matchCode = matchCode;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public long[] getEntRecnos() {
        return entRecnos;
    }

    public void setEntRecnos(long[] entRecnos) {
        this.entRecnos = entRecnos;
    }
}
