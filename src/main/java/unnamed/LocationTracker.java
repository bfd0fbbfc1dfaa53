package unnamed;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * 位置跟踪器
 */
public class LocationTracker {

	/**
	 * Created lazily in the synchronized getInstance, so the process shares one tracker.
	 */
	private static LocationTracker instance;
	private JsonWrapper primaryCallback;
	private JsonWrapper secondaryCallback;
	private DeviceInfo locationInfo;
	LocationManager locationManager;
	LocationListener locationListener;

	/**
	 * @return 获取单例
	 */
	public static synchronized LocationTracker getInstance() {
		if (instance == null) {
			instance = new LocationTracker();
		}
		return instance;
	}

	/**
	 * Copies only longitude and latitude. Does nothing until setLocationInfo has supplied a
	 * DeviceInfo.
	 */
	private void setLocation(Location location) {
		Logger.logInfo(this, " setLocation: " + location);
		if (locationInfo != null) {
			locationInfo.getLocation().setLongitude(location.getLongitude());
			locationInfo.getLocation().setLatitude(location.getLatitude());
		}
	}

	static void setLocation(LocationTracker tracker, Location location) {
		tracker.setLocation(location);
	}

	/**
	 * Gets the best location provider based on what we actually want.
	 * 
	 * @param context
	 *            of the application.
	 * @return provider string as defined by the Criteria attributes. This
	 *         method can fail when there is no location provide on the device.
	 */
	String getBestProvider(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		// This method creates a criteria for choosing a provider. The provider
		// returned is based on a
		// matching engine that evaluates the Criteria against available
		// providers.
		Criteria locationCriteria = new Criteria();
		// Gets prefer coarseness. This method returns a constant indicating
		// what level of accuracy the provider
		// is allowed to return. See ACCURACY_COARSE and ACCURACY_FINE.
		locationCriteria.setPowerRequirement(Criteria.POWER_LOW);
		// Coarse, low-power criteria with cost allowed. Passing true below considers only enabled
		// providers.
		locationCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
		locationCriteria.setSpeedRequired(false);
		locationCriteria.setAltitudeRequired(false);
		locationCriteria.setBearingRequired(false);
		locationCriteria.setCostAllowed(true);

		// May be null when no enabled provider matches. The catch in requestLocation absorbs what
		// that causes.
		String bestProvider = locationManager.getBestProvider(locationCriteria,
				true);

		return bestProvider;

	}

	public void setLocationInfo(DeviceInfo di) {
		this.locationInfo = di;
	}

	/**
	 * 设置主回调函数
	 * 
	 * @param callback
	 */
	public void setPrimaryCallback(JsonWrapper callback) {
		this.primaryCallback = callback;
	}

	public DeviceInfo getLocationInfo() {
		return locationInfo;
	}

	/**
	 * 设置次要回调函数
	 * 
	 * @param callback
	 */
	public void setSecondaryCallback(JsonWrapper callback) {
		this.secondaryCallback = callback;
	}

	public JsonWrapper getPrimaryCallback() {
		return primaryCallback;
	}

	public JsonWrapper getSecondaryCallback() {
		return secondaryCallback;
	}

	public void requestLocation() {
		if (SdkConfig.isLocationEnabled()) {
			try {
				if (locationManager != null) {
					// Unregisters the previous listener before replacing it, so repeated calls
					// leave at most one pending request from this tracker.
					locationManager.removeUpdates(locationListener);
				}
				locationManager = (LocationManager) SdkConfig
						.getApplication().getSystemService(
								Context.LOCATION_SERVICE);
				locationListener = new GpsLocationListener(this);
				String bestProvider = getBestProvider(SdkConfig
						.getApplication());
				Logger.logInfo(this, "provider:" + bestProvider);
				// A cached fix is applied at once. The single update then goes to
				// GpsLocationListener.
				Location location = locationManager
						.getLastKnownLocation(bestProvider);
				if (location != null) {
					setLocation(location);
				}
				// A null looper means the calling thread's Looper, so this must run on a thread
				// that has one.
				locationManager.requestSingleUpdate(bestProvider,
						locationListener, null);
			} catch (Exception e) {
				// Any failure, including a missing permission or provider, is only printed.
				e.printStackTrace();
			}
		}
	}

}
