/*
 * Checks, on a fresh WeaponManager, that the current weapon starts at index 0. It also checks that
 * next and previous step through Colt, Magnum and DesertEagle as a ring, wrapping at both ends.
 */
package raldetro.guns.shooter.model;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cycling weapons through the model. Robolectric runs it because each Weapon makes a MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class WeaponManagerTest {

	@Test
	public void nextAndPreviousWrapAroundTheThreeWeapons() {
		WeaponManager manager = new WeaponManager();
		assertSame(manager.GetWeapon(0), manager.GetCurrentWeapon());
		// From index 0, previous wraps to the last weapon, and the next call wraps back to the
		// first.
		assertTrue(manager.GetPrevWeapon() instanceof DesertEagle);
		assertTrue(manager.GetNextWeapon() instanceof Colt);
		assertTrue(manager.GetNextWeapon() instanceof Magnum);
		assertTrue(manager.GetNextWeapon() instanceof DesertEagle);
		assertTrue(manager.GetNextWeapon() instanceof Colt);
		assertTrue(manager.GetPrevWeapon() instanceof DesertEagle);
		// The final step back from the Colt leaves index 2 current.
		assertSame(manager.GetWeapon(2), manager.GetCurrentWeapon());
	}
}
