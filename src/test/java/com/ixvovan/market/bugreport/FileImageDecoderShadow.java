package com.ixvovan.market.bugreport;

import android.content.res.AssetFileDescriptor;
import android.graphics.ImageDecoder;

import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Host fix, not app code: Robolectric's legacy-graphics ImageDecoder lacks the Android 15 form of
 * its file-descriptor decoder, so ImageView.setImageURI(file://...) (the report screen's
 * screenshot) gets a null decoder. This decodes the file's bytes through Robolectric's own
 * byte-array decoder instead, reading them with plain JDK streams.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoderShadow extends ShadowImageDecoder {

	@Implementation
	protected static ImageDecoder createFromAssetFileDescriptor(AssetFileDescriptor assetFd, boolean preferAnimation,
			ImageDecoder.Source source) throws IOException {
		byte[] data = new FileInputStream(assetFd.getFileDescriptor()).readAllBytes();
		return ImageDecoder_nCreateByteArray(data, 0, data.length, source);
	}
}
