/*
 * Worker that passes a context and the vip and trade-user flags to SessionHelper.applyUserTags, so
 * that the tag update runs off the caller's thread.
 */
package unnamed;

import android.content.Context;

class ContextTagRunnable implements Runnable {
	final SessionHelper owner;
	final Context context;
	final int isVip;
	final int isTradeUser;

	ContextTagRunnable(SessionHelper owner, Context context, int isVip, int isTradeUser) {
		this.owner = owner;
		this.context = context;
		this.isVip = isVip;
		this.isTradeUser = isTradeUser;
	}

	public void run() {
		this.owner.applyUserTags(context, isVip, isTradeUser);
	}
}
