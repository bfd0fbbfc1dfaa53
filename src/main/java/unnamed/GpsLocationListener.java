/*
 * Receives location callbacks for a LocationTracker. A new location is stored on the tracker and
 * logged, and then the tracker's locationListener is removed from its location manager. Provider
 * and status changes are only logged.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class GpsLocationListener implements LocationListener {

	final LocationTracker tracker;

	GpsLocationListener(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onLocationChanged(Location location) {
		LocationTracker.setLocation(this.tracker, location);
		Logger.logInfo(this.tracker, " onLocationChanged: " + location);
		// Removing the listener here means tracker.locationListener gets no more updates once a
		// location has been stored.
		this.tracker.locationManager.removeUpdates(this.tracker.locationListener);
	}

	@Override
	public void onProviderDisabled(String provider) {
		Logger.logInfo(this.tracker, " onProviderDisabled: " + provider);
	}

	@Override
	public void onProviderEnabled(String provider) {
		Logger.logInfo(this.tracker, " onProviderEnabled: " + provider);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Logger.logInfo(this.tracker, " onStatusChanged: " + provider);
	}
}
