/*
 * Turns accelerometer events into shake callbacks. start registers with the default accelerometer
 * at the fastest rate. Each event counts as accelerating when the sum of its squared axes exceeds
 * 169, and ShakeWindow decides from recent samples whether a shake happened. The window is cleared
 * before the listener runs, so one shake gives one callback and the next needs new samples. stop
 * unregisters and drops the manager so start can register again.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener{

	private final ShakeWindow detector;//震动的检测器
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private final ShakeListener listener;
	
	public ShakeDetector(ShakeListener l) {
		detector = new ShakeWindow();
		listener = l;
	}
	
	// 加速度平方和超过 13^2 即视为晃动
	private boolean exceedsThreshold(SensorEvent se) {
	    final float x = se.values[0];
	    final float y = se.values[1];
	    final float z = se.values[2];
	    // Comparing squares avoids a square root: (10, 8, 3) gives 173, which counts as
	    // accelerating, while (9, 9, 0) gives 162, which does not.
	    return x * x + y * y + z * z > (double) 169;
	}
	
	public void stop() {
		if (accelerometer != null) {
			sensorManager.unregisterListener(this, accelerometer);//取消注册监听
			sensorManager = null;//地址和引用都取消
			accelerometer = null;
		}
	}
	
	public boolean start(SensorManager sensorManager) {
		// A second start while registered keeps the first registration. The result is false when
		// the device has no accelerometer.
		if(accelerometer == null) {
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if(accelerometer != null) {
				this.sensorManager = sensorManager;
				sensorManager.registerListener(this, accelerometer,
				      SensorManager.SENSOR_DELAY_FASTEST);
			}
		}
		return accelerometer != null;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent se) {
		boolean accelerating = exceedsThreshold(se);//是否超过阈值
		final long now = se.timestamp;
		detector.add(now, accelerating);//将当前状态添加到shakeWindow探测器中
		if(detector.isShake()) {//判断是否为晃动
			detector.clear();
			listener.hearShake();//回调
		}
	}

}
