/*
 * DesertEagle configuration: eight rounds, its own gun, full-round and empty-round images, and
 * fire, empty and reload sounds placed in the matching WeaponState slots.
 */
package raldetro.guns.shooter.model;

import raldetro.guns.shooter.R;

public class DesertEagle extends Weapon {

	
	public DesertEagle(){	
		Name = "DesertEagle";
		
		ImageGunRId = R.drawable.desertgun;
		ImageFullRId = R.drawable.desertfull;
		ImageEmptyRId = R.drawable.desertempty;
		
		BulletWidth = 54;
		
		setBulletCounter(8);
		
		SoundFiles[WeaponState.SHOT.getValue()] = R.raw.desert_fire_n;
		SoundFiles[WeaponState.EMPTY.getValue()] = R.raw.desert_empty_n;
		SoundFiles[WeaponState.RELOAD.getValue()] = R.raw.desert_reload_n;
	
	}
	
}
