/*
 * Sets up process-wide services when the application starts. It obtains the push agent, configures
 * and initialises the shared ImageLoader singleton, and then registers handlers for incoming push
 * messages and notification clicks.
 */
package com.ixvovan.market;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.message.PushAgent;

import unnamed.CustomMessageHandler;
import unnamed.NotificationClickHandler;

public class MyApplication extends Application {
	private PushAgent pushAgent;

	@Override
	public void onCreate() {
		pushAgent = PushAgent.getInstance(this);
		pushAgent.setDebugMode(true);

		// Shows the loading placeholder while an image downloads and when its URI is empty, and
		// caches results in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loading_location_head)
				.showImageForEmptyUri(R.drawable.loading_location_head)
				.cacheInMemory(true).cacheOnDisc(true).build();

		// Loads run at priority 3, below normal. Memory keeps one size per image, disk cache files
		// are named by the MD5 of the URI, and the newest request is served first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);

		// Both handlers receive this Application as their context.
		CustomMessageHandler customNotificationHandler = new CustomMessageHandler(
				this);
		pushAgent.setMessageHandler(customNotificationHandler);

		NotificationClickHandler notificationClickHandler = new NotificationClickHandler(
				this);
		pushAgent.setNotificationClickHandler(notificationClickHandler);
	}

}
