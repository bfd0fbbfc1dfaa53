/*
 * Image load callback that shows the loaded bitmap in a circular image view and only logs errors.
 */
package unnamed;

import com.bugtags.library.ui.rounded.CircleImageView;

final class CircleImageListener implements ImageListener {

    final CircleImageView imageView;

    CircleImageListener(CircleImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onError(ErrorInfo error) {
        Logger.logInfo(this, "load image error: " + error);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // Each response, including immediate ones, replaces the view's bitmap.
        imageView.setImageBitmap(response.getBitmap());
    }

}
