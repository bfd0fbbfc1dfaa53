/*
 * Callback that delivers an update result code and a configuration string.
 */
package unnamed;

public interface UpdateResultListener {
	void onUpdateResult(int resultCode, String cofigString) ;
}
