/*
 * Colt configuration: seven rounds, its own gun, full-round and empty-round images, and fire,
 * empty and reload sounds placed in the matching WeaponState slots.
 */
package raldetro.guns.shooter.model;

import raldetro.guns.shooter.R;

public class Colt extends Weapon {
	
	public Colt(){			
		Name = "Colt";
		
		ImageGunRId = R.drawable.colt1911gun;
		ImageFullRId = R.drawable.colt1911full;
		ImageEmptyRId = R.drawable.colt1911empty;
		
		BulletWidth = 54;
				
		setBulletCounter(7);
		
		SoundFiles[WeaponState.SHOT.getValue()] = R.raw.colt_1911_fire_n;
		SoundFiles[WeaponState.EMPTY.getValue()] = R.raw.colt_empty_n;
		SoundFiles[WeaponState.RELOAD.getValue()] = R.raw.colt_1911_reload_n;
	}
}
