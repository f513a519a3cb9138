/*
 * Magnum configuration: six rounds, its own gun, full-round and empty-round images, and fire,
 * empty and reload sounds placed in the matching WeaponState slots.
 */
package raldetro.guns.shooter.model;

import raldetro.guns.shooter.R;

public class Magnum extends Weapon {

	public Magnum(){	
		Name = "Magnum";
		
		ImageGunRId = R.drawable.magnum44gun;
		ImageFullRId = R.drawable.magnum44full;
		ImageEmptyRId = R.drawable.magnum44empty;
		
		BulletWidth = 54;
		
		setBulletCounter(6);
	
		SoundFiles[WeaponState.SHOT.getValue()] = R.raw.magnum_fire_n;
		SoundFiles[WeaponState.EMPTY.getValue()] = R.raw.magnum_empty_n;
		SoundFiles[WeaponState.RELOAD.getValue()] = R.raw.magnum_reload_n;
	}
	
}
