/*
 * Builds the activity the same way for GunsActivityTest and for its own start test. Robolectric's
 * shadow SensorManager gets an accelerometer, and every MediaPlayer source reports a 100 ms
 * length. GunsActivity is then created, started, resumed and made visible. The start test draws
 * the laid-out window into a bitmap and writes it as a PNG under target.
 */
package raldetro.guns.shooter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start command (see README): Robolectric stands in for the phone. It gets the device's part,
 * an accelerometer and a sound player, then GunsActivity starts as a launcher would start it, and
 * a screenshot of its window is written to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** The device's part, then GunsActivity created, resumed and laid out. Sounds last 100 ms. */
	static ActivityController<GunsActivity> phone() {
		// Sensor and media setup happen before setup(), so both are in place when the activity
		// starts.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Each source gets a 100 ms duration and no preparation delay. A sound therefore completes
		// once the looper advances 100 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		return Robolectric.buildActivity(GunsActivity.class).setup();
	}

	@Test
	public void start() throws Exception {
		View window = phone().get().getWindow().getDecorView();
		// setup() has already laid out the decor view, so its size is the simulated screen's.
		Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screenshot));
		File file = new File("target/screenshot.png");
		// FileOutputStream throws if the target directory does not exist.
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 has no effect.
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
