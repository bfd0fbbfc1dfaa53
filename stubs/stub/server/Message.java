package stub.server;

/**
 * A message in a user's inbox.
 */
public final class Message {
	public int id;
	public int userId;
	public int typeId;
	public String type;
	public String time;
	public String content;
	public boolean read;
}
