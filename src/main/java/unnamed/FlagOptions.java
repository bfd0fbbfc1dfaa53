/*
 * Immutable snapshot of four boolean switches, copied from a FlagsBuilder at construction, so
 * later changes to the builder do not reach an existing instance.
 */
package unnamed;

/**
 * The four SDK switches as FlagsBuilder set them, read once by SdkConfig.init.
 */
public class FlagOptions {
	private final boolean enabled;
	private final boolean invocationEnabled;
	private final boolean screenshotEnabled;
	private final boolean shakeEnabled;

	public FlagOptions(FlagsBuilder builder) {
		this.enabled = builder.enabled;
		this.invocationEnabled = builder.invocationEnabled;
		this.screenshotEnabled = builder.screenshotEnabled;
		this.shakeEnabled = builder.shakeEnabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isInvocationEnabled() {
		return invocationEnabled;
	}

	public boolean isScreenshotEnabled() {
		return screenshotEnabled;
	}

	public boolean isShakeEnabled() {
		return shakeEnabled;
	}
}
