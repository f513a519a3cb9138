/*
 * Turns accelerometer readings into reload requests on the parent activity. Each accepted sample
 * compares the sum of the three axes with the previous accepted sample. If the scaled change
 * passes a threshold, it calls GunsActivity.playReload, at most once per second.
 */
package raldetro.guns.shooter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import raldetro.guns.shooter.model.Weapon;

import java.util.List;

public class ShakeDecetor implements SensorEventListener {

	/**
	 * Compared against the scaled rate of change computed in onSensorChanged.
	 */
	private static final int SHAKE_THRESHOLD = 800;
	
	/**
	 * Counts the reloads this detector has triggered.
	 */
	public int licznik = 0;
	
	public GunsActivity parent;
	
	private SensorManager sensorManager;
    private Sensor sensor;
    private List<Sensor> sensors;
	
    protected Context context;
    
    protected Weapon weapon;
    
    public ShakeDecetor(GunsActivity parent) {
    	this.parent = parent;
	}
    
    public void start() {
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }
	
    public void stop() {
        sensorManager.unregisterListener(this);
    }
    
    
	private long lastUpdate = -1;
	private long fromLastReload = -1;
	private long currentTime = -1;
	private float x, y, z, last_x, last_y, last_z;
	
	
	public void onSensorChanged(SensorEvent se) 
	{
		if (se.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			currentTime = System.currentTimeMillis();	
			// Samples arriving within 100 ms of the last accepted one are dropped, so last_x,
			// last_y and last_z always hold the previous accepted sample.
			if ((currentTime - lastUpdate) > 100){
				
				long diffTime = (currentTime - lastUpdate);
				lastUpdate = currentTime;
				
				x = se.values[0];
				y = se.values[1];
				z = se.values[2];
				// Example: if the axis sum changes by 9 over 110 ms, the result is 9/110*10000 ≈
				// 818, which is above 800. On the first sample lastUpdate is -1, so diffTime is
				// the whole clock value and the result is near zero.
				float speed = Math.abs(x+y+z - last_x - last_y - last_z) / diffTime * 10000;
				if (speed > SHAKE_THRESHOLD){ 
					// fromLastReload starts at -1, so the first shake always passes; after that,
					// reloads are at least a second apart.
					if(currentTime - fromLastReload > 1000 || fromLastReload < 0){
						fromLastReload = currentTime;
						if (weapon != null){
							parent.playReload();
							licznik++;
						}
					}
				}
				last_x = x;
				last_y = y;
				last_z = z;
			}
		}
	}
	
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	
	public void setWeapon(Weapon weapon){
		this.weapon = weapon;
	}
	
	public void setContext(Context context){
		this.context = context;
	}
}
