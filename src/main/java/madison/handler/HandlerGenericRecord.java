package madison.handler;

import com.initiate.client.generic.GenericRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import madison.mpi.MatchCode;
import madison.mpi.RowInd;

/**
 * Extension of {@link GenericRecord} that contains additional information about the record, such as score,
 * match code, record ids and its attributes.
 */
public class HandlerGenericRecord extends GenericRecord {
	/**
	 * The score for the record.
	 */
	private short score;
	/**
	 * The match code for the record.
	 */
	private MatchCode matchCode;
	/**
	 * The link type for this record.
	 */
	private String linkType;
	/**
	 * The first time seen in the source system.
	 */
	private Date srcFtime;
	/**
	 * The last time seen in the source system.
	 */
	private Date srcLtime;
	/**
	 * The time this record was created.
	 */
	private Date recCtime;
	/**
	 * The time this record last changed.
	 */
	private Date recMtime;
	/**
	 * The member record id of this record.
	 */
	private long memRecno;
	/**
	 * The entity record id of this record.
	 */
	private long entRecno;
	/**
	 * The source record id of this record.
	 */
	private int srcRecno;
	/**
	 * The attributes for this record.
	 */
	private List<HandlerGenericRecordAttr> attributes = new ArrayList<HandlerGenericRecordAttr>();
	/**
	 * The row indication of this record.
	 */
	private RowInd rowInd;
	/**
	 * Set the score of this record.
	 * @param score
	 */
	public void setScore(short score) {
		// Any short is accepted and no range is checked.
		this.score = score;
	}
	/**
	 * Get the score of this record.
	 * @return
	 */
	public short getScore() {
		return score;
	}
	/**
	 * Set the match code of this record.
	 * @param matchCode
	 */
	public void setMatchCode(MatchCode matchCode) {
		this.matchCode = matchCode;
	}
	/**
	 * Get the match code of this record.
	 * @return
	 */
	public MatchCode getMatchCode() {
		return matchCode;
	}
	/**
	 * Set the link type of this record.
	 * @param linkType
	 */
	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}
	/**
	 * Get the link type of this record.
	 * @return
	 */
	public String getLinkType() {
		return linkType;
	}
	/**
	 * Get the source first time created for this record.
	 * @return
	 */
	public Date getSrcFtime() {
		return srcFtime;
	}
	/**
	 * Set the source first time created for this record.
	 * @param srcFtime
	 */	
	public void setSrcFtime(Date srcFtime) {
		// The Date reference is kept as given, so later changes to that Date object show up in
		// this record. The same holds for the other time setters.
		this.srcFtime = srcFtime;
	}
	/**
	 * Get the source last time created for this record.
	 * @return
	 */
	public Date getSrcLtime() {
		return srcLtime;
	}
	/**
	 * Set the source last time created for this record.
	 * @param srcLtime
	 */	
	public void setSrcLtime(Date srcLtime) {
		this.srcLtime = srcLtime;
	}
	/**
	 * Get the time this record was created.
	 * @return
	 */
	public Date getRecCtime() {
		return recCtime;
	}
	/**
	 * Set the time this record was created.
	 * @param recCtime
	 */	 
	public void setRecCtime(Date recCtime) {
		this.recCtime = recCtime;
	}
	/**
	 * Get the time this record last changed.
	 * @return
	 */
	public Date getRecMtime() {
		return recMtime;
	}
	/**
	 * Set the time this record last changed.
	 * @param recMtime
	 */	 
	public void setRecMtime(Date recMtime) {
		this.recMtime = recMtime;
	}
	/**
	 * Set the member record id of this record.
	 * @param memRecno
	 */
	public void setMemRecno(long memRecno) {
		this.memRecno = memRecno;
	}
	/**
	 * Get the member record id of this record.
	 * @return
	 */
	public long getMemRecno() {
		return memRecno;
	}
	/**
	 * Set the entity record id of this record.
	 * @param entRecno
	 */
	public void setEntRecno(long entRecno) {
		// Both recno fields hold 0 until set. srcRecno is an int, while memRecno and entRecno are
		// long.
		this.entRecno = entRecno;
	}
	/**
	 * Get the entity record id of this record.
	 * @return
	 */
	public long getEntRecno() {
		return entRecno;
	}
	/**
	 * Set the source record id of this record.
	 * @param srcRecno
	 */
	public void setSrcRecno(int srcRecno) {
		this.srcRecno = srcRecno;
	}
	/**
	 * Get the source record id of this record.
	 * @return
	 */
	public int getSrcRecno() {
		return srcRecno;
	}
	/**
	 * Set the attributes for this record.
	 * @param attributes
	 */
	public void setAttributes(List<HandlerGenericRecordAttr> attributes) {
		// Stores the given list itself, not a copy. Null replaces the default empty list.
		this.attributes = attributes;
	}
	/**
	 * Get the attributes for this record.
	 * @return
	 */
	public List<HandlerGenericRecordAttr> getAttributes() {
		// Returns the live list, so adding to it changes this record.
		return attributes;
	}
	/**
	 * Set the row indication for this record.
	 * @param rowInd
	 */
	public void setRowInd(RowInd rowInd) {
		this.rowInd = rowInd;
	}
	/**
	 * Get the row indication for this record.
	 * @return
	 */
	public RowInd getRowInd() {
		// Null until set.
		return rowInd;
	}
	
	
}
