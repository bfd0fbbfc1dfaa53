package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screenshots of the activity in front, kept as JPEG files in the capture folder.
 */
public class ScreenshotStore {

    /**
     * A new file name in dir, e.g. dir/1430000000000.jpg; the folder is created if needed.
     */
    public static String createFilePath(String dir) {
        new File(dir).mkdirs();
        return String.format("%s/%d.jpg", dir, System.currentTimeMillis());
    }

    /**
     * Draws the activity's window into filePath. A window not laid out yet, or a write error,
     * leaves no file.
     */
    public static void capture(Activity activity, String filePath) {
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            Logger.logWarn(activity, "capture: window not laid out");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            e.printStackTrace();
            new File(filePath).delete();
        } finally {
            IoUtils.closeQuietly(out);
            bitmap.recycle();
        }
    }
}
