/*
 * Image load callback that puts each delivered bitmap into a plain ImageView and logs failures
 * without changing the view.
 */
package unnamed;

import android.widget.ImageView;

final class ImageViewListener implements ImageListener {

    final ImageView imageView;

    ImageViewListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onError(ErrorInfo error) {
        Logger.logInfo(this, "load image error: " + error);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        imageView.setImageBitmap(response.getBitmap());
    }

}
