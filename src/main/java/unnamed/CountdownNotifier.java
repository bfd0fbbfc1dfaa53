package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Binder;

import com.ixvovan.market.R;
import com.ixvovan.market.utility.MService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Binder of MService. A bound client starts a countdown of whole seconds, counted down once a
 * second as the SMS countdowns do; when it reaches 0 and the service still runs, a notification
 * with the service's bitmap tells the user, and tapping it opens MainActivity.
 */
public class CountdownNotifier extends Binder {

	final MService service;

	public CountdownNotifier(MService service) {
		this.service = service;
	}

	public void startCountdown(final int seconds, final int notificationId, final String title, final String text) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			int countdown = seconds;

			@Override
			public void run() {
				if (countdown-- > 0) {
					return;
				}
				timer.cancel();
				if (MService.isRunning(service)) {
					Notification notification = new Notification.Builder(service)
							.setSmallIcon(R.drawable.ic_launcher)
							.setLargeIcon(MService.getBitmap(service))
							.setContentTitle(title)
							.setContentText(text)
							.setAutoCancel(true)
							.setContentIntent(service.getDefalutIntent(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
							.build();
					NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
					manager.notify(notificationId, notification);
				}
			}
		}, 0, 1000);
	}
}
