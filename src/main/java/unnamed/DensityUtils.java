/*
 * Converts dp to pixels using the screen density, rounding to the nearest whole pixel; for
 * example, 10 dp at density 1.5 gives 15.
 */
package unnamed;

import android.content.Context;

public class DensityUtils {
    /** dp 转 px，四舍五入 */
    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
