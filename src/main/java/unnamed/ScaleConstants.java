package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, for turning tag positions into fractions of the screen. init runs again
 * when the orientation changes.
 */
public class ScaleConstants {
    public static int screenWidth;
    public static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
