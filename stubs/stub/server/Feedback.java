package stub.server;

/**
 * One piece of feedback a user sent.
 */
public final class Feedback {
	public int userId;
	public String content;
}
