/*
 * Receives one call from ShakeDetector each time it detects a shake.
 */
package unnamed;

public interface ShakeListener {
	public void hearShake();
}
