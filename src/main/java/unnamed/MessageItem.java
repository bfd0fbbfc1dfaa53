/*
 * Holds one message record (id, time, content, type text, read flag and type id), all set through
 * the constructor. Only the read flag and the type id can change afterwards, through their
 * setters.
 */
package unnamed;

public class MessageItem {
	private int messageid;
	private String messagecontent;
	private String messagetime;
	private String messagetype;
	private int isread;
	private int messagetypeid;
	
	
	/**
	 * The time argument comes before the content argument, the reverse of the field order, so
	 * positional calls must follow this signature.
	 */
	public MessageItem(int messageid, String messagetime, String messagecontent,
			String messagetype,int isread ,int messagetypeid) {
		super();
		this.messageid = messageid;
		this.messagetime = messagetime;
		this.messagecontent = messagecontent;
		this.messagetype = messagetype;
		this.isread = isread;
		this.messagetypeid=messagetypeid;
	}
	

	public int getMessageid() {
		return messageid;
	}

	
	public String getMessagetime() {
		return messagetime;
	}
	
	public String getMessagecontent() {
		return messagecontent;
	}

	public String getMessagetype() {
		return messagetype;
	}
	public int getIsread() {
		return isread;
	}
	public int getMessagetypeid() {
		return messagetypeid;
	}
	
	public void setMessagetypeid(int messagetypeid) {
		this.messagetypeid = messagetypeid;
	}
	public void setIsread(int isread) {
		this.isread = isread;
	}
	
	
	
	

}
