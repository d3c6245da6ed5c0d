/*
 * Live wallpaper service that creates a LipsWallpaperEngine for drawing and, as a ShakeListener,
 * counts shakes in frame.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;

public class WalaWallpaper extends WallpaperService implements ShakeListener {

	Bitmap wallpaperBitmap;

	int frame = 1;

	@Override
	public void onCreate() {

		super.onCreate();

	}

	@Override
	public void onShakeStart() {
	}

	@Override
	public void onShakeEnd() {

		// Advance to the next frame, wrapping after 13
		frame++;
		// frame starts at 1 and goes up to 12; the next shake sets it to 0, so it then cycles
		// through 0 to 12.
		if (frame == 13) {
			frame = 0;
		}

	}

	@Override
	public Engine onCreateEngine() {

		return new LipsWallpaperEngine(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
