/*
 * Drives GunsActivity, built by Start.phone with a fake accelerometer and 100 ms sounds, through
 * Robolectric. Each test finds the page whose left edge equals the pager's scroll and sends it
 * touches or accelerometer readings. It advances the main looper's clock and then checks the
 * weapon's rounds and state. Some tests also count pixels of fixed colours after redrawing the
 * page into a bitmap. JUnit builds a new instance for every test, so each test gets a fresh
 * activity.
 */
package raldetro.guns.shooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;

import raldetro.guns.shooter.model.Colt;
import raldetro.guns.shooter.model.DesertEagle;
import raldetro.guns.shooter.model.Magnum;
import raldetro.guns.shooter.model.Weapon;
import raldetro.guns.shooter.model.WeaponState;

/** Start, changing weapon, firing, reloading by shaking and leaving, on GunsActivity started as Start starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GunsActivityTest {
	/**
	 * The exact colours the Colt page is expected to draw for the gun, a loaded round and a spent
	 * round. Pixels are matched with ==, so a change of drawing colour turns the counts to zero.
	 */
	private static final int COLT_GUN = 0xFF546E7A, COLT_FULL = 0xFFFFB300, COLT_EMPTY = 0xFFFFECB3;

	/**
	 * pager and sensors are read from this activity, so this field must stay first.
	 */
	private final ActivityController<GunsActivity> phone = Start.phone();
	private final ViewPager pager = phone.get().findViewById(R.id.awesomepager);
	private final SensorManager sensors = (SensorManager) phone.get().getSystemService(Context.SENSOR_SERVICE);

	@Test
	public void startShowsTheColtWithAllRounds() {
		CustomDrawableView page = shown();
		assertTrue(page.weapon instanceof Colt);
		assertTrue(page.getWidth() > 0 && page.getHeight() > 0);
		assertEquals(0, pixels(page, COLT_EMPTY));
		assertTrue(pixels(page, COLT_FULL) > 0);
	}

	@Test
	public void theGunKeepsItsShapeAndIsCentredOnTallWideAndMatchingScreens() {
		CustomDrawableView page = shown();
		// The 240x400 gun fills a screen of its own shape, spans the width of a taller screen and
		// the height of a wider one.
		int[][] sizes = { { 300, 500 }, { 300, 700 }, { 500, 500 } };
		// For 300x700, scaling 240x400 to width 300 gives height 500, and the 200 left over splits
		// into 100 above and 100 below. For 500x500, height 500 gives width 300, so 100 is left on
		// each side.
		Rect[] guns = { new Rect(0, 0, 300, 500), new Rect(0, 100, 300, 600), new Rect(100, 0, 400, 500) };
		for (int i = 0; i < sizes.length; i++) {
			page.measure(View.MeasureSpec.makeMeasureSpec(sizes[i][0], View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(sizes[i][1], View.MeasureSpec.EXACTLY));
			page.layout(0, 0, sizes[i][0], sizes[i][1]);
			assertEquals(guns[i], bounds(page, COLT_GUN));
		}
	}

	@Test
	public void pagesFollowTheWeaponManagerAndEachFiresItsOwnWeapon() {
		Class<?>[] order = { Colt.class, Magnum.class, DesertEagle.class };
		// These are the full loads. One tap must take exactly one round from the weapon on the
		// page shown.
		int[] rounds = { 7, 6, 8 };
		assertEquals(3, pager.getAdapter().getCount());
		for (int i = 0; i < order.length; i++) {
			// false skips the scroll animation, and idle(0) then runs the pending main-looper work
			// so the chosen page is laid out and primary.
			pager.setCurrentItem(i, false);
			idle(0);
			Weapon weapon = shown().weapon;
			assertSame(order[i], weapon.getClass());
			assertEquals(i, ((AwesomePagerAdapter) pager.getAdapter()).getChosen());
			tap(MotionEvent.ACTION_DOWN);
			assertEquals(rounds[i] - 1, weapon.getRemainingShots());
		}
	}

	@Test
	public void aTapFiresOnceUntilLiftedAndSoundedAndEmptyPlaysTheEmptySound() {
		CustomDrawableView page = shown();
		int full = pixels(page, COLT_FULL);
		tap(MotionEvent.ACTION_DOWN);
		assertEquals(6, page.weapon.getRemainingShots());
		assertEquals(R.raw.colt_1911_fire_n, shadowOf(page.mp).getSourceResId());
		int empty = pixels(page, COLT_EMPTY);
		// After one shot every round takes the same number of pixels. The six still full equal six
		// spent ones' worth, and the seven full at the start equal seven.
		assertEquals(6 * empty, pixels(page, COLT_FULL));
		assertEquals(full, 7 * empty);
		// 100 ms lets the fire sound finish, since Start.phone makes every sound last 100 ms. The
		// next down still fires nothing because the finger was never lifted.
		idle(100);
		tap(MotionEvent.ACTION_DOWN);
		assertEquals("held down", 6, page.weapon.getRemainingShots());
		tap(MotionEvent.ACTION_UP);
		tap(MotionEvent.ACTION_DOWN);
		tap(MotionEvent.ACTION_UP);
		assertEquals(5, page.weapon.getRemainingShots());
		tap(MotionEvent.ACTION_DOWN);
		assertEquals("sound playing", 5, page.weapon.getRemainingShots());
		// Each pass lifts, waits out the sound and presses again. The first five presses empty the
		// Colt from 5 to 0, and the sixth finds it empty.
		for (int i = 0; i < 6; i++) {
			tap(MotionEvent.ACTION_UP);
			idle(100);
			tap(MotionEvent.ACTION_DOWN);
		}
		assertEquals(0, page.weapon.getRemainingShots());
		assertEquals(WeaponState.EMPTY, page.weapon.getWeaponState());
		assertEquals(R.raw.colt_empty_n, shadowOf(page.mp).getSourceResId());
		assertEquals(0, pixels(page, COLT_FULL));
	}

	@Test
	public void aShakeReloadsThePageShownOnceASecond() {
		pager.setCurrentItem(1, false);
		idle(0);
		CustomDrawableView page = shown();
		tap(MotionEvent.ACTION_DOWN);
		tap(MotionEvent.ACTION_UP);
		idle(100);
		// The readings go 0, then 10 after 110 ms. The test expects that pair to put one round
		// back, returning the Magnum to its full 6.
		shake(0);
		idle(110);
		shake(10);
		assertEquals(6, page.weapon.getRemainingShots());
		assertEquals(WeaponState.RELOAD, page.weapon.getWeaponState());
		tap(MotionEvent.ACTION_DOWN);
		tap(MotionEvent.ACTION_UP);
		assertEquals("no shot while reloading", 6, page.weapon.getRemainingShots());
		idle(100);
		assertEquals(WeaponState.SHOT, page.weapon.getWeaponState());
		tap(MotionEvent.ACTION_DOWN);
		assertEquals(5, page.weapon.getRemainingShots());
		idle(10);
		// This reading comes 110 ms after the last reload, so the test expects no round back.
		shake(0);
		assertEquals("one reload a second", 5, page.weapon.getRemainingShots());
		idle(1000);
		// A change of only 0.5 is expected not to count as a shake, even after the second has
		// passed.
		shake(0.5f);
		assertEquals("slow tilt", 5, page.weapon.getRemainingShots());
		idle(110);
		shake(10);
		assertEquals(6, page.weapon.getRemainingShots());
	}

	@Test
	public void leavingUnregistersTheShakeListenerAndFinishes() {
		assertEquals(AudioManager.STREAM_MUSIC, phone.get().getVolumeControlStream());
		// The activity registers exactly one listener while starting, and pausing must remove it.
		assertEquals(1, shadowOf(sensors).getListeners().size());
		phone.pause();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		assertTrue(phone.get().isFinishing());
	}

	/**
	 * The pager also keeps neighbouring pages as children. The page shown is the one whose left
	 * edge equals the pager's horizontal scroll.
	 */
	private CustomDrawableView shown() {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return (CustomDrawableView) pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

	private void tap(int action) {
		// Every touch lands at (10,10) at time 0. assertTrue requires the page to consume each
		// event, both down and up.
		assertTrue(shown().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0)));
	}

	/**
	 * Only the x axis varies. The reading goes to every listener registered on the shadow
	 * SensorManager.
	 */
	private void shake(float x) {
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 0 }).build());
	}

	private static void idle(long millis) {
		// Moves the main looper's fake clock forward and runs what falls due within that time, so
		// sound completion happens without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Pixels of the colour in the page as it draws itself. */
	private static int pixels(CustomDrawableView page, int colour) {
		int[] all = drawn(page);
		int count = 0;
		for (int pixel : all) {
			if (pixel == colour) count++;
		}
		return count;
	}

	/** The smallest rectangle that holds every pixel of the colour in the page as it draws itself. */
	private static Rect bounds(CustomDrawableView page, int colour) {
		int[] all = drawn(page);
		int width = page.getWidth();
		// Starts inverted so that the first match sets every edge. With no match it stays inverted
		// and fails any equality.
		Rect bounds = new Rect(width, page.getHeight(), 0, 0);
		for (int i = 0; i < all.length; i++) {
			if (all[i] == colour) {
				// Index i is column i % width and row i / width, and right and bottom are
				// exclusive, hence +1. For width 300, i = 30150 is column 150, row 100.
				bounds.set(Math.min(bounds.left, i % width), Math.min(bounds.top, i / width),
						Math.max(bounds.right, i % width + 1), Math.max(bounds.bottom, i / width + 1));
			}
		}
		return bounds;
	}

	private static int[] drawn(CustomDrawableView page) {
		// Draws at the page's current size, so the page must already be laid out. A zero width or
		// height makes createBitmap throw.
		Bitmap drawn = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
		page.draw(new Canvas(drawn));
		int[] all = new int[drawn.getWidth() * drawn.getHeight()];
		drawn.getPixels(all, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
		return all;
	}
}
