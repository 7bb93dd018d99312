package madison.handler;

import com.initiate.client.generic.GenericRecordAttr;

import java.util.Date;

import madison.mpi.RowInd;

/**
 * Extension of {@link GenericRecordAttr} that contains attribute information.
 */
public class HandlerGenericRecordAttr extends GenericRecordAttr {
	/**
	 * The attribute code for this attribute.
	 */
	private String attrCode;
	/**
	 * The segment code for this attribute.
	 */
	private String segCode;
	/**
	 * The sequence number from this attribute in the set.
	 */
	private int attrRecno;
	/**
	 * The first time seen in the source system for this attribute.
	 */
	private Date srcFtime;
	/**
	 * The last time seen in the source system for this attribute.
	 */
	private Date srcLtime;
	/**
	 * The time this attribute was created.
	 */
	private Date recCtime;
	/**
	 * The time this attribute last changed.
	 */
	private Date recMtime;
	/**
	 * The member record id of this attribute.
	 */
	private long memRecno;
	/**
	 * The entity record id of this attribute.
	 */
	private long entRecno;
	/**
	 * The row indication of this attribute.
	 */
	private RowInd rowInd;
	/**
	 * Create a new HandlerGenericRecordAttr for the specified segment code.
	 * @param segCode
	 */
	public HandlerGenericRecordAttr(String segCode) {
		super(segCode);
		// The segment code is also kept in this class. setSegCode later changes only this field,
		// not the value given to the superclass constructor.
		this.segCode = segCode;
	}
	/**
	 * Get the source first time created for this attribute.
	 * @return
	 */
	
	public Date getSrcFtime() {
		return srcFtime;
	}
	/**
	 * Set the source first time created for this attribute.
	 * @param srcFtime
	 */	
	public void setSrcFtime(Date srcFtime) {
		// The Date reference is kept as given and not copied. This applies to all four time
		// fields.
		this.srcFtime = srcFtime;
	}
	/**
	 * Get the source last time created for this attribute.
	 * @return
	 */
	public Date getSrcLtime() {
		return srcLtime;
	}
	/**
	 * Set the source last time created for this attribute.
	 * @param srcLtime
	 */	
	public void setSrcLtime(Date srcLtime) {
		this.srcLtime = srcLtime;
	}
	/**
	 * Get the time this attribute was created.
	 * @return
	 */
	public Date getRecCtime() {
		return recCtime;
	}
	/**
	 * Set the time this attribute was created.
	 * @param recCtime
	 */	 
	public void setRecCtime(Date recCtime) {
		this.recCtime = recCtime;
	}
	/**
	 * Get the time this attribute last changed.
	 * @return
	 */
	public Date getRecMtime() {
		return recMtime;
	}
	/**
	 * Set the time this attribute last changed.
	 * @param recMtime
	 */	 
	public void setRecMtime(Date recMtime) {
		this.recMtime = recMtime;
	}
	/**
	 * Set the sequence number from the attribute set.
	 * @param attrRecno
	 */
	public void setAttrRecno(int attrRecno) {
		// Holds 0 until set, and no check is made against the set size.
		this.attrRecno = attrRecno;
	}
	/**
	 * Get the sequence number from the attribute set.
	 * @return
	 */
	public int getAttrRecno() {
		return attrRecno;
	}
	/**
	 * Set the member record id of this attribute.
	 * @param memRecno
	 */
	public void setMemRecno(long memRecno) {
		this.memRecno = memRecno;
	}
	/**
	 * Get the member record id of this attribute.
	 * @return
	 */
	public long getMemRecno() {
		return memRecno;
	}
	/**
	 * Set the entity record id of this attribute.
	 * @param entRecno
	 */
	public void setEntRecno(long entRecno) {
		// Both recno fields hold 0 until set.
		this.entRecno = entRecno;
	}
	/**
	 * Get the entity record id of this attribute.
	 * @return
	 */
	public long getEntRecno() {
		return entRecno;
	}
	/**
	 * Set the attribute code for this attribute.
	 * @param attrCode
	 */
	public void setAttrCode(String attrCode) {
		this.attrCode = attrCode;
	}
	/**
	 * Get the attribute code for this attribute.
	 * @return
	 */
	public String getAttrCode() {
		return attrCode;
	}
	/**
	 * Set the segment code for this attribute.
	 * @param segCode
	 */
	public void setSegCode(String segCode) {
		this.segCode = segCode;
	}
	/**
	 * Get the segment code for this attribute.
	 * @return
	 */
	public String getSegCode() {
		return segCode;
	}
	/**
	 * Set the row indication for this attribute.
	 * @param rowInd
	 */
	public void setRowInd(RowInd rowInd) {
		this.rowInd = rowInd;
	}
	/**
	 * Get the row indication for this attribute.
	 * @return
	 */
	public RowInd getRowInd() {
		// Null until set.
		return rowInd;
	}
}
