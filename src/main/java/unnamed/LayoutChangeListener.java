package unnamed;

/**
 * Receives new width and height, plus a TagView on adapter changes.
 */
public interface LayoutChangeListener {
    void onSizeChanged(int width, int height);

    void onAdapterChanged(TagView tagView);
}
