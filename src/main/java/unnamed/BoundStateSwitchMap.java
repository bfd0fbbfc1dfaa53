/*
 * Only NO_BOUND and BOUND_LIST_PICKER get cases 1 and 2. Every other ordinal stays 0, and a
 * constant missing at run time is skipped by its NoSuchFieldError catch.
 */
package unnamed;

// Maps BoundListMode ordinals to switch case indices.
public class BoundStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$BoundListMode = new int[BoundListMode.values().length];

    static {
        try {
            $SwitchMap$unnamed$BoundListMode[BoundListMode.NO_BOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$BoundListMode[BoundListMode.BOUND_LIST_PICKER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
