/*
 * Runs SessionHelper.initPushTags on a background thread.
 */
package unnamed;

class OwnerRunnable implements Runnable {
	final SessionHelper owner;

	OwnerRunnable(SessionHelper owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.initPushTags();
	}
}
