/*
 * Holds four feature flags, all true by default, and passes itself to FlagOptions on build.
 */
package unnamed;

public class FlagsBuilder {
	boolean enabled = true;
	boolean invocationEnabled = true;
	boolean screenshotEnabled = true;
	boolean shakeEnabled = true;

	public FlagOptions build() {
		return new FlagOptions(this);
	}
}
