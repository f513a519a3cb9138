/*
 * Holds one weapon's images, sounds, magazine and state. Subclass constructors fill in the
 * resource ids and call setBulletCounter. Shoot and Reload change the remaining count and the
 * state, and getSoundId picks a sound by state. The state moves from SHOT to EMPTY when firing
 * with no rounds left, then to RELOAD, and back to SHOT only through an outside call to
 * setWeaponState.
 */
package raldetro.guns.shooter.model;

import android.content.Context;
import android.media.MediaPlayer;

public abstract class Weapon{
	protected MediaPlayer Player = new MediaPlayer();
	protected String Name;
	protected int ImageGunRId;
	protected int ImageFullRId;
	protected int ImageEmptyRId;
	
	public Context cxt;
	
	protected int BulletWidth;
	
	public int getGunImageId(){
		return ImageGunRId;
	}
	public int getFullImageId(){
		return ImageFullRId;
	}
	public int getEmptyImageId(){
		return ImageEmptyRId;
	}
	public int getBulletWidth(){
		return BulletWidth;
	}
	
	protected WeaponState currentWeaponState;
	
	/**
	 * Indexed by WeaponState.getValue, with one slot for each of the four states; a slot that is
	 * never set stays 0.
	 */
	protected int[] SoundFiles;
	

	public Weapon(){
		setWeaponState(WeaponState.SHOT);
		SoundFiles = new int[4];
	}
	
	public int getSoundId(){
		return SoundFiles[currentWeaponState.getValue()];
	}
	
	public int getSoundId(WeaponState state){
		return SoundFiles[state.getValue()];
	}
	
	
		
	public void setWeaponState(WeaponState newState)
	{
		currentWeaponState = newState;
	}
	
	public WeaponState getWeaponState()
	{
		return currentWeaponState;
	}

	
	private int RemainingShoots;
	private int BulletCounter;
	
	/**
	 * Sets capacity and remaining rounds together, so a weapon starts full.
	 */
	protected void setBulletCounter(int counter){
		RemainingShoots = counter;
		BulletCounter = counter;
	}
	
	public int getBulletCounter(){
		return BulletCounter;
	}
	
	public int getRemainingShots(){
		return RemainingShoots;
	}
	
	/**
	 * At zero the count is left alone and the state becomes EMPTY. Nothing here resets the state,
	 * so it stays EMPTY until Reload.
	 */
	public void Shoot(){
		if(RemainingShoots > 0)
			RemainingShoots--;
		else
			setWeaponState(WeaponState.EMPTY);
	}
	
	public void Reload(){
		setWeaponState(WeaponState.RELOAD);
		RemainingShoots = BulletCounter;
	}
}
