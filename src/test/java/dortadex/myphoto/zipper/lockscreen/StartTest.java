/*
 * Starts the app as a phone's launcher does and records what the user would see. The test asks the
 * package manager for MAIN/LAUNCHER activities in this package, checks the first match is Apps and
 * builds Apps from that intent. show runs pending main-looper work, prints every non-empty text in
 * the view tree, draws the tree into a bitmap and writes it as a PNG. Native graphics mode is what
 * lets the drawing produce real pixels. After the more-apps content has arrived, BACK brings up
 * the exit dialog, which is captured the same way.
 */
package dortadex.myphoto.zipper.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the app as a phone's launcher does, prints the texts on screen and saves a
 * screenshot to target/start.png; then BACK, with the exit dialog in target/start-exit.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void startsFromLauncher() throws Exception {
		// setPackage limits the query to this app, so another app's launcher activity cannot come
		// first.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// get(0) throws if no launcher activity is declared, which fails the test.
		assertEquals(Apps.class.getName(), found.get(0).activityInfo.name);

		// setClassName turns the implicit intent into one aimed at the activity the query
		// resolved.
		Apps apps = Robolectric.buildActivity(Apps.class, main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name)).setup().get();
		show(apps.getWindow().getDecorView(), "target/start.png");

		// BACK shows the more-apps tiles served by linkhost.example.
		ExitDialogTest.awaitContent(apps);
		System.out.println("More apps: " + apps.link1 + ", " + apps.link2 + ", " + apps.link3 + ", " + apps.link4);
		show(ExitDialogTest.back(apps).getWindow().getDecorView(), "target/start-exit.png");
	}

	private static void show(View root, String file) throws Exception {
		// Idling first lets queued layout and posted work run, so the view has its size and final
		// texts.
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("On screen:" + texts);
		// createBitmap throws if the root has not been laid out and has zero width or height.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect; the stream is closed
			// even if writing fails.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file);
	}

	/**
	 * Walks the tree depth-first, parents before children, so texts print in layout order; Button
	 * is a TextView, so button labels are collected too.
	 */
	private static void collectTexts(View view, StringBuilder texts) {
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
