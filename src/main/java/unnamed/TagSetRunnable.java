/*
 * Runs initPushTags and then applyUserTags with the owner's stored context, so the tag reset
 * happens before the vip and trade-user tags are applied.
 */
package unnamed;

class TagSetRunnable implements Runnable {
	final SessionHelper owner;
	final int isVip;
	final int isTradeUser;

	TagSetRunnable(SessionHelper owner, int isVip, int isTradeUser) {
		this.owner = owner;
		this.isVip = isVip;
		this.isTradeUser = isTradeUser;
	}

	public void run() {
		this.owner.initPushTags();
		this.owner.applyUserTags(this.owner.context, isVip, isTradeUser);
	}
}
