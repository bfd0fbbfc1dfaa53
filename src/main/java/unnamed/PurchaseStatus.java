package unnamed;

/**
 * One step of a purchase's status timeline. icoTag picks the icon (1 success, 2 loading, 3 normal,
 * 4 current, 5 failure) and isComplete is "Y" for a step already reached.
 */
public class PurchaseStatus {

	private String statusName;
	private String statTime;
	private int icoTag;
	private String isComplete;

	public PurchaseStatus(String statusName, String statTime, int icoTag, String isComplete) {
		this.statusName = statusName;
		this.statTime = statTime;
		this.icoTag = icoTag;
		this.isComplete = isComplete;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getStatTime() {
		return statTime;
	}

	public int getIcoTag() {
		return icoTag;
	}

	public String getIsComplete() {
		return isComplete;
	}
}
