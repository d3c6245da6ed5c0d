/*
 * Runs the live wallpaper service the way the system does and checks its engine's drawing, fading,
 * shake handling, touch handling and redraw loop. runWallpaper starts the service, adds an
 * accelerometer, creates the engine and gives it a 200 by 300 surface, then polls until themeBg12
 * has been scaled to the width of 200. Each test then calls engine methods directly on a
 * bitmap-backed canvas and reads pixels or engine fields.
 */
package dortadex.myphoto.zipper.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The live wallpaper as the system runs it: service, engine, surface, shake and touch (JOBS.md 7).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

	private WalaWallpaper service;
	private LipsWallpaperEngine engine;
	private SharedPreferences prefs;
	private SensorManager sensors;

	@Before
	public void runWallpaper() throws Exception {
		service = Robolectric.setupService(WalaWallpaper.class);
		sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's sensor manager returns no default sensor unless one is added; both the
		// engine and shake() look up this accelerometer.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		prefs = service.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
		engine = (LipsWallpaperEngine) service.onCreateEngine();
		// onCreate comes before onSurfaceChanged, the order in which the system calls them.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 200, 300);
		// Up to 100 rounds of 20 ms, about two seconds, idling the main looper each round so
		// posted results arrive.
		for (int i = 0; i < 100 && engine.themeBg12.getWidth() != 200; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void framesShowFillHeartIntroThenTheme() {
		// The bitmap heights of 300 show they are sized to the surface height.
		assertEquals(8, engine.basePoints.length);
		assertEquals(12, engine.lines.length);
		assertEquals(300, service.wallpaperBitmap.getHeight());
		assertEquals(300, engine.themeBg12.getHeight());

		// commit writes synchronously, so the next drawFrame already sees the colour string.
		prefs.edit().putString("set_background", "#00FF00").commit();
		Bitmap frame = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		engine.drawFrame(canvas);
		assertEquals(Color.GREEN, frame.getPixel(10, 10));
		engine.drawSprites(canvas);
		// Early frames show the heart sprite at the centre (100, 150) in pink.
		assertEquals(Color.rgb(0xFF, 0x40, 0x81), frame.getPixel(100, 150));

		// Once drawCount passes 30 the intro ends: the centre shows the theme's purple, animTick
		// is 1 and alphaLevel is 248.
		while (engine.drawCount <= 30) {
			engine.drawFrame(canvas);
		}
		engine.drawSprites(canvas);
		assertEquals(Color.rgb(0x4A, 0x14, 0x8C), frame.getPixel(100, 150));
		assertEquals(1, engine.animTick);
		assertEquals(248f, engine.alphaLevel, 0f);

		// A value that is not a colour, here "on", leaves a black background.
		prefs.edit().putString("set_background", "on").commit();
		engine.drawFrame(canvas);
		assertEquals(Color.BLACK, frame.getPixel(10, 10));
	}

	@Test
	public void fadeGoesDownThenUpEveryEightySteps() {
		// The figures fit a step of 6: 40 steps down from 254 reach 14, 40 steps up return to 254,
		// and the next step turns down again to 248.
		for (int i = 0; i < 40; i++) {
			engine.stepFade();
		}
		assertEquals(14f, engine.alphaLevel, 0.01f);
		for (int i = 0; i < 40; i++) {
			engine.stepFade();
		}
		assertEquals(254f, engine.alphaLevel, 0.01f);
		engine.stepFade();
		assertEquals(248f, engine.alphaLevel, 0.01f);
	}

	@Test
	public void shakeAdvancesTheThemeAndWraps() {
		// A reading of 3 on x leaves frame at 1; a reading of 20 moves it to 2.
		assertEquals(1, service.frame);
		shake(3f);
		assertEquals(1, service.frame);
		shake(20f);
		assertEquals(2, service.frame);

		// A second surface change keeps shake working, so the frame goes on to 3.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 200, 300);
		shake(20f);
		assertEquals(3, service.frame);

		// Past frame 12 the theme wraps to 0.
		service.frame = 12;
		shake(20f);
		assertEquals(0, service.frame);

		// After onDestroy a shake no longer changes the frame.
		engine.onDestroy();
		shake(20f);
		assertEquals(0, service.frame);
	}

	private void shake(float strength) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { strength, 0, 9.8f }).build());
		// Between the jolt and the resting reading the main looper runs for 600 ms of simulated
		// time, so posted work runs and the two readings are apart in time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 0, 0, 9.8f }).build());
	}

	@Test
	public void touchMovesTheKissAndVisibilityRunsTheRedrawLoop() {
		Bitmap frame = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		// A move to (50, 60) sets heartX to 50 and turns pixel (60, 70) pink; a later ACTION_DOWN
		// at (70, 80) leaves heartX unchanged.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 60, 0));
		engine.drawFrame(canvas);
		engine.drawSprites(canvas);
		assertEquals(50f, engine.heartX, 0f);
		assertEquals(Color.rgb(0xFF, 0x40, 0x81), frame.getPixel(60, 70));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 70, 80, 0));
		engine.drawSprites(canvas);
		assertEquals(50f, engine.heartX, 0f);

		engine.onOffsetsChanged(0.5f, 0, 0, 0, 0, 0);
		engine.onVisibilityChanged(true);
		// Becoming visible schedules the next redraw 166 ms ahead; becoming invisible leaves the
		// looper idle, so the loop stops.
		assertEquals(SystemClock.uptimeMillis() + 166, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
		engine.onVisibilityChanged(false);
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}
}
