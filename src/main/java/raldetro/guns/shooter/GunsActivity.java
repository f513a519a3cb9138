/*
 * Hosts the weapon pager and wires up shake-to-reload. onCreate builds one WeaponManager and hands
 * it to the pager adapter, then registers a ShakeDecetor on the accelerometer. The detector calls
 * back into playReload, which reloads whichever weapon the pager currently shows and plays its
 * reload sound. onPause unregisters the detector and finishes the activity, so leaving the screen
 * ends it.
 */
package raldetro.guns.shooter;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import raldetro.guns.shooter.model.Weapon;
import raldetro.guns.shooter.model.WeaponManager;
import raldetro.guns.shooter.model.WeaponState;

public class GunsActivity extends Activity {
	private ViewPager awesomePager;
	private AwesomePagerAdapter awesomeAdapter;
	private WeaponManager weaponManager = null;
	
	private SensorManager sensorManager = null;
	private ShakeDecetor shake =null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.main);
	    
	    weaponManager = new WeaponManager();	    
	    
	    awesomeAdapter = new AwesomePagerAdapter();
	    awesomeAdapter.cxt=GunsActivity.this;
	    awesomeAdapter.weaponManager = weaponManager; 
	    
	    awesomePager = (ViewPager) findViewById(R.id.awesomepager);
	    awesomePager.setAdapter(awesomeAdapter); 
	    
	    sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	    shake = new ShakeDecetor(this);
	    shake.setContext(getBaseContext());
	    
	    // The detector's weapon only decides whether a shake may trigger a reload; the weapon
	    // actually reloaded is picked from the pager at that moment.
	    shake.setWeapon(weaponManager.GetWeapon(awesomeAdapter.getChosen()));
	    
	    sensorManager.registerListener(
	            shake,
	            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
	            SensorManager.SENSOR_DELAY_NORMAL);
	    
	    //ustaw przyciska głośności jako głosnośc multimedi
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    
	}
	
	@Override
    public void onPause()
    {
        super.onPause();
        
        // przestan nasluchiwac czujnikow
        sensorManager.unregisterListener(shake);
        
        finish();
    }

    public void playReload() {
    	final Weapon weapon = weaponManager.GetWeapon(awesomePager.getCurrentItem());
    	// Reload sets RELOAD and refills the magazine at once. The weapon stays in RELOAD, and
    	// touches are refused, until the reload sound finishes and the listener sets it back to
    	// SHOT.
    	weapon.Reload();
    	
    	if(weapon != null){
	    	MediaPlayer mp = MediaPlayer.create(this, weapon.getSoundId(WeaponState.RELOAD));
	    	mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	        	@Override
				public void onCompletion(MediaPlayer mp) {
				    mp.release();
				    weapon.setWeaponState(WeaponState.SHOT);
                }
            });
	    	mp.start();
    	}
    	
    }
    
}
