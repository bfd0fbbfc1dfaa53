package unnamed;

/**
 * All four flags default to true; build hands this builder to FlagOptions.
 */
public class FlagsBuilder {
	boolean flagA = true;
	boolean flagB = true;
	boolean flagC = true;
	boolean flagD = true;

	public FlagOptions build() {
		return new FlagOptions(this);
	}
}
