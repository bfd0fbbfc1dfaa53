/*
 * Single-method callback through which a caller is told that a cancel action took place.
 */
package unnamed;

public interface CancelCallback {

	public void cancle();
}
