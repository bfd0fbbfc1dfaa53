/*
 * Names three bound states: no bound, bound at list set-up, and bound through the picker.
 */
package unnamed;

public enum BoundType {
    NO_BOUND,
    BOUND_LIST_INIT,
    BOUND_LIST_PICKER
}
