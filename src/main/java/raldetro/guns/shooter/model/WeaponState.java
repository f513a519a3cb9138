/*
 * Weapon states whose values, 0 to 3, index each Weapon's sound array.
 */
package raldetro.guns.shooter.model;

public enum WeaponState {
	SHOT(0), EMPTY(1), RELOAD(2), JAMMED(3);

	private final int value;

	private WeaponState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
