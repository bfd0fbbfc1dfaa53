package unnamed;

/**
 * Message codes of the update check and download, sent to UpdateHandler and passed on to the
 * UpdateResultListener. 0 (checking), -1 (idle) and 10 (download progress) are used as plain
 * numbers elsewhere, so none of these may take them.
 */
public interface UpdateInterface {
	public static final int UPDATE_NO_NEED = 1;
	public static final int UPDATE_NEED = 2;
	/** UpdateInLoading treats update state 3 as the forced update. */
	public static final int UPDATE_MUST = 3;
	public static final int UPDATE_REC = 4;
	/** DownloadRunnable sends 11 when the file is complete and 12 when it fails. */
	public static final int DOWN_OVER = 11;
	public static final int DOWN_FAIL = 12;
	/** UpdateCancelListener and DownloadCancelListener send 20. */
	public static final int UPDATE_CANCEL = 20;
	public static final int CHECK_VERSION_FAIL = 21;
	/** UpdateManual sends 22 when no SD card is mounted. */
	public static final int UPDATE_FAIL_NOSDCARD = 22;
}
