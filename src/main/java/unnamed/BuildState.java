/*
 * Two build states whose lowercase value strings AppInfo stores as release_state.
 */
package unnamed;

public enum BuildState {
    DEBUG("debug"),
    RELEASE("release");

    String value;

    BuildState(String value) {
        this.value = value;
    }
}
