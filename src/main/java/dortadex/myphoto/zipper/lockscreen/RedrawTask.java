/*
 * Runnable posted on the engine's handler; each run draws one frame, and redraw reposts it while
 * visible.
 */
package dortadex.myphoto.zipper.lockscreen;

class RedrawTask implements Runnable {
	final LipsWallpaperEngine engine;
    RedrawTask(LipsWallpaperEngine wpEngine) {
        engine = wpEngine;
    }
    @Override
    public void run() {
        engine.redraw();
    }
  }
