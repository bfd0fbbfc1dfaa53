/*
 * Callback that receives the class name of the screen to open.
 */
package unnamed;

public interface RouteCallback {
	public void go(String targetClzName);
}
