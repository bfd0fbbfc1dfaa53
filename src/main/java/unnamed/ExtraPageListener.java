/*
 * Supplies empty callbacks for page scrolling, page selection and scroll-state changes, so a
 * subclass overrides only the ones it needs.
 */
package unnamed;

public class ExtraPageListener {
    public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onExtraPageSelected(int position) {
    }

    public void onExtraPageScrollStateChanged(int state) {
    }
}
