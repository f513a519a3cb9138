/*
 * Owns a fixed list of three weapons: Colt, Magnum and DesertEagle at indexes 0 to 2. It hands
 * them out by index, or by stepping a cursor around the list.
 */
package raldetro.guns.shooter.model;

public class WeaponManager {
	private int currentWeaponIndex = 0;
	
	private Weapon[] Weapons = new Weapon[3];
	
	public WeaponManager(){
		Weapons[0] = new Colt();
		Weapons[1] = new Magnum();
		Weapons[2] = new DesertEagle();
	}
	
	public int GetWeaponsCount()
	{
		return Weapons.length;
	}
	
	public Weapon GetCurrentWeapon()
	{
		return Weapons[currentWeaponIndex];
	}
	
	public Weapon GetWeapon(int index)
	{
		return Weapons[index];
	}
	
	public Weapon GetNextWeapon()
	{
		// Wraps around: from index 2 the cursor is set to -1 and then incremented to 0.
		if(currentWeaponIndex == Weapons.length - 1)
			currentWeaponIndex = -1;
		return Weapons[++currentWeaponIndex];
	}
	
	public Weapon GetPrevWeapon(){
		// Wraps around: from index 0 the cursor is set to 3 and then decremented to 2.
		if(currentWeaponIndex == 0) 
			currentWeaponIndex = Weapons.length;
		return Weapons[--currentWeaponIndex];
	}
}
