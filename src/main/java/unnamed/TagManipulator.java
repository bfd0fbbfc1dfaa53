package unnamed;

/**
 * Told about taps on a TagCloudView: the point of a tap on blank space, or the TagView tapped.
 */
public interface TagManipulator {
    void onBlankTap(int x, int y);

    void onTagTap(TagView tagView);
}
