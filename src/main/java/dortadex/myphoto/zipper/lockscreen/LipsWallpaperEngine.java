/*
 * Drives an animated live wallpaper. While it is visible, redraw locks the canvas, runs drawFrame
 * and drawSprites, posts the result and reschedules itself through RedrawTask every 166 ms.
 * drawFrame fills the background, projects the loaded 3D points and advances frame counters that
 * drawSprites reads. A four-frame heart intro plays until drawCount passes 30, and after that the
 * theme background chosen by service.frame is shown. Preferences are read at construction and on
 * each change, which reloads the shape arrays. onSurfaceChanged stores the surface size before
 * ScaleBitmapsTask rescales the backgrounds from it, and touch moves set where kiss frames are
 * placed.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Random;

class LipsWallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener
{
  /**
   * Created on the thread that constructs the engine, so every posted redraw runs on that thread's
   * Looper; redraw itself keeps at most one RedrawTask queued.
   */
  private final Handler handler=new Handler();
  /**
   * Configured in the constructor as an opaque white, anti-aliased 2 px round stroke; it is also
   * the paint for every drawBitmap call, where its opaque colour means bitmaps are drawn at full
   * alpha.
   */
  private final Paint   linePaint=new Paint();
  private final Runnable redrawTask;
  
  private float  centerX,
                 centerY;
  /**
   * -1 on both axes means no move gesture is in progress; drawSprites only tracks the touch when
   * both values are above 0.
   */
  private float  touchX = -1.0f;
  private float  touchY = -1.0f;
  /**
   * Baseline for the X-axis rotation angle; elapsedRealtime keeps counting through wall-clock
   * changes.
   */
  private long   startTime;
  /**
   * Set by onVisibilityChanged and cleared by onSurfaceDestroyed; redraw only reschedules itself
   * while it is true.
   */
  private boolean visible;
  /**
   * Launcher scroll offset from onOffsetsChanged, turned into the Y rotation angle in drawFrame.
   */
  private float    xOffset;
  private SharedPreferences prefs;
  
  int savedWidth;
  int savedHeight;
  
  int surfaceWidth;
  int surfaceHeight;

  // 3D points of the loaded shape.
  Point3D[] basePoints;

  // The points after rotation and perspective projection.
  Point3D[] rotatedPoints;

  // Line segments that describe the shape.
  LineSegment[] lines;
  
  /**
   * Owns wallpaperBitmap and frame; ScaleBitmapsTask also reaches the resources and
   * wallpaperBitmap through it.
   */
  final WalaWallpaper service;
  
  ShakeDetector shakeDetector;
  
  LipsWallpaperEngine(WalaWallpaper service) {
	// This qualified super call supplies the enclosing WallpaperService instance that an inner
	// Engine subclass requires.
	service.super();
	this.service = service;
	// Every bitmap below is decoded synchronously on the constructing thread at its resource's
	// native size; ScaleBitmapsTask later replaces wallpaperBitmap and the theme backgrounds with
	// surface-sized copies.
	this.service.wallpaperBitmap = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.bg4);
    heartFrame1 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r1);
    heartFrame2 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r2);
    heartFrame3 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r3);
    heartFrame4 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r4);
	themeBg1 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.bg4);

	shadowPaint = new Paint();
	// All twelve theme slots and the default share the one themeBg1 object until ScaleBitmapsTask
	// gives each slot its own scaled decode.
	themeBgDefault = themeBg1;
	themeBg2 = themeBg1;
	themeBg3 = themeBg1;
	themeBg4 = themeBg1;
	themeBg5 = themeBg1;
	themeBg6 = themeBg1;
	themeBg7 = themeBg1;
	themeBg8 = themeBg1;
	themeBg9 = themeBg1;
	themeBg10 = themeBg1;
	themeBg11 = themeBg1;
	themeBg12 = themeBg1;

	spriteSize1 = 20;
	spriteSize2 = 20;
	spriteSize3 = 20;
	spriteSize4 = 20;
	spriteSize5 = 20;
	spriteSize6 = 20;
	spriteSize7 = 20;
	spriteSize8 = 20;
	spriteSize9 = 20;
	spriteSize10 = 20;
	spriteSize11 = 20;
	spriteSize12 = 20;

	spriteDelay1 = 0;
	spriteDelay2 = 0;
	spriteDelay3 = 0;
	spriteDelay4 = 0;
	spriteDelay5 = 0;
	spriteDelay6 = 0;
	spriteDelay7 = 0;
	spriteDelay8 = 0;
	spriteDelay9 = 0;
	spriteDelay10 = 0;
	spriteDelay11 = 0;
	spriteDelay12 = 0;
	spriteDelay13 = 0;
	spriteDelay14 = 0;
	spriteDelay15 = 0;
	spriteDelay16 = 0;
	spriteDelay17 = 0;
	spriteDelay18 = 0;

	cubeBitmap1 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.bg4);
	cubeBitmap2 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r2);
	cubeBitmap3 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r3);
	cubeBitmap4 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r4);
	cubeBitmap5 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r1);
	cubeBitmap6 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r3);
	cubeBitmap7 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r4);
	cubeBitmap8 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r2);
	cubeBitmap9 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r3);
	cubeBitmap10 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.bg4);
	cubeBitmap11 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r2);
	cubeBitmap12 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r4);
	cubeBitmap13 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r1);

	kissFrame1 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r1);
	kissFrame2 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r2);
	kissFrame3 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r3);
	kissFrame4 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r4);
	kissFrame5 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r1);
	kissFrame6 = BitmapFactory.decodeResource(this.service.getResources(),R.drawable.r2);

	// Built here because the field is final and the task needs this engine to call redraw on.
	redrawTask = new RedrawTask(this);

    linePaint.setColor(Color.WHITE);
    linePaint.setAntiAlias(true);
    linePaint.setStrokeWidth(2f);
    linePaint.setStrokeCap(Paint.Cap.ROUND);
    linePaint.setStyle(Paint.Style.STROKE);
    // angleX in drawFrame is the number of seconds elapsed since this moment.
    startTime=SystemClock.elapsedRealtime();

	// Registering first lets later edits reach onSharedPreferenceChanged; the direct call with a
	// null key then loads every setting and the shape arrays before the first draw, which
	// projectPoints and drawBackground depend on.
	this.prefs = service.getSharedPreferences("cube2settings",Context.MODE_PRIVATE);
	this.prefs.registerOnSharedPreferenceChangeListener(this);
    onSharedPreferenceChanged(this.prefs, null);
  }

  private void loadShape(String shapeName) {
	// getIdentifier returns 0 when no array resource has that name, and getStringArray then throws
	// Resources.NotFoundException to the caller; for the name cube the arrays looked up are
	// cubepoints and cubelines.
	int pointsID = this.service.getResources().getIdentifier(shapeName+"points", "array", this.service.getPackageName());
	int linesID = this.service.getResources().getIdentifier(shapeName+"lines", "array", this.service.getPackageName());
    String[] pointsArray = this.service.getResources().getStringArray(pointsID);

    // Both arrays are replaced together so they always have the same length, which projectPoints
    // relies on when it writes rotatedPoints[i] for each base point.
    basePoints = new Point3D[pointsArray.length];
    rotatedPoints = new Point3D[pointsArray.length];

    for(int i=0;i<pointsArray.length;i++) {
    	this.basePoints[i] = new Point3D();
    	this.rotatedPoints[i] = new Point3D();
    	// Each entry is three space-separated numbers, e.g. "10 -20 5" becomes posX 10, posY -20,
    	// posZ 5; fewer than three tokens throws ArrayIndexOutOfBoundsException and a non-number
    	// throws NumberFormatException, leaving later entries null.
    	String[] point = pointsArray[i].split(" ");
    	this.basePoints[i].posX = Float.valueOf(point[0]);
    	this.basePoints[i].posY = Float.valueOf(point[1]);
    	this.basePoints[i].posZ = Float.valueOf(point[2]);
    }
    
    String[] linesArray = this.service.getResources().getStringArray(linesID);
    lines = new LineSegment[linesArray.length];

    // Each entry is two space-separated indices into basePoints, e.g. "0 1" joins point 0 to point
    // 1; the indices are not checked against the point count here.
    for(int i=0;i<linesArray.length;i++) {
    	this.lines[i] = new LineSegment();
    	String[] line = linesArray[i].split(" ");
    	this.lines[i].startIndex = Integer.valueOf(line[0]);
    	this.lines[i].endIndex = Integer.valueOf(line[1]);
    }
    
  }
  
  private void scaleBackgrounds() {
    // Zeroing drawCount restarts the heart intro in drawSprites, which lasts while drawCount is 30
    // or less, while the task rescales the backgrounds off the main thread; until it finishes,
    // drawing uses the unscaled bitmaps.
    drawCount = 0;
    new ScaleBitmapsTask(this).execute(" ");
  }

  int spriteSet = 0;
  int resetCount = 0;

  int particleCount = 10;

  int animTick = 0;
  int pulseIndex = 0;
  float alphaShift = 0;
  int emitIndex = 0;
  int emitCount = 0;
  //Alpha data
  float fadeStep = 6f;
  float alphaLevel = 254;
  boolean fadingIn = false;
  boolean fadingOut = false;

  /**
   * Called once per drawSprites call after the intro, with an 80-call period. From animTick 0,
   * calls 0–39 fade out, lowering alphaLevel by 6 each from 254 to 14 and alphaShift to about
   * -4.0. At 40 the direction flips and calls 40–79 raise alphaLevel back to 254. At 80 animTick
   * resets and both flags toggle, so that call already fades out again. The 0 check runs before
   * the 80 reset, so it acts only on the very first call.
   */
  void stepFade() {
    if (animTick == 40) {
      alphaShift = 0;
      fadingOut = false;
      fadingIn = true;
    }
    if (animTick == 0) {
      fadingOut = true;
      fadingIn = false;
    }
    if (animTick == 80) {
      animTick = 0;
      alphaShift = 0;
      fadingIn = !fadingIn;
      fadingOut = !fadingOut;
    }

    if (fadingIn) {
      alphaLevel+=fadeStep;
      alphaShift+=0.1f;
    }
    if (fadingOut) {
      alphaLevel-= fadeStep;
      alphaShift-=0.1f;
    }

    ++animTick;
  }
 
  Bitmap themeBgDefault;
  Bitmap themeBg1;
  Bitmap themeBg2;
  Bitmap themeBg3;
  Bitmap themeBg4;
  Bitmap themeBg5;
  Bitmap themeBg6;
  Bitmap themeBg7;
  Bitmap themeBg8;
  Bitmap themeBg9;
  Bitmap themeBg10;
  Bitmap themeBg11;
  Bitmap themeBg12;
  Bitmap heartFrame1;
  Bitmap heartFrame2;
  Bitmap heartFrame3;
  Bitmap heartFrame4;
  Bitmap kissFrame1;
  Bitmap kissFrame2;
  Bitmap kissFrame3;
  Bitmap kissFrame4;
  Bitmap kissFrame5;
  Bitmap kissFrame6;
  private final Paint shadowPaint;
  /**
   * Overwritten from the set_background preference; drawBackground passes it to Color.parseColor,
   * so only colour strings such as #FF0000 produce a fill.
   */
  String backgroundColor = "#FF0000";
  String shapeName = "lips12";

  int spriteSize1;
  int spriteSize2;
  int spriteSize3;
  int spriteSize4;
  int spriteSize5;
  int spriteSize6;
  int spriteSize7;
  int spriteSize8;
  int spriteSize9;
  int spriteSize10;
  int spriteSize11;
  int spriteSize12;

  int spriteDelay1;
  int spriteDelay2;
  int spriteDelay3;
  int spriteDelay4;
  int spriteDelay5;
  int spriteDelay6;
  int spriteDelay7;
  int spriteDelay8;
  int spriteDelay9;
  int spriteDelay10;
  int spriteDelay11;
  int spriteDelay12;
  int spriteDelay13;
  int spriteDelay14;
  int spriteDelay15;
  int spriteDelay16;
  int spriteDelay17;
  int spriteDelay18;

  
  Bitmap cubeBitmap1;
  Bitmap cubeBitmap2;
  Bitmap cubeBitmap3;
  Bitmap cubeBitmap4;
  Bitmap cubeBitmap5;
  Bitmap cubeBitmap6;
  Bitmap cubeBitmap7;
  Bitmap cubeBitmap8;
  Bitmap cubeBitmap9;
  Bitmap cubeBitmap10;
  Bitmap cubeBitmap11;
  Bitmap cubeBitmap12;
  Bitmap cubeBitmap13;

  
  int pulseFrame = 0;

  int blinkPhase = 0;

  int tickPhase = 0;

  int heartIndex = 0;

  int drawCount = 0;

  int kissCycle = 0;

  String ownTrends = "no";
  String shareFlag = "no";
  String likeFlag = "no";
  String loveFlag = "no";

  String soundSetting = "trends";
  

  /**
   * Rotates each base point by rotateX about the X axis, then by rotateY about the Y axis, and
   * writes a perspective-divided result into the same index of rotatedPoints with posZ set to 0;
   * loadShape must have filled both arrays first.
   */
  void projectPoints(float rotateX, float rotateY) {
	  int len = this.basePoints.length;
	  for(int i=0;i<len;i++) {
		  Point3D basePoint = this.basePoints[i];
		  float x = basePoint.posX;
		  float y = basePoint.posY;
		  float z = basePoint.posZ;
		  
	      // Rotate around X axis.
	      float y1    = (float) (y * Math.cos(rotateX) + z * Math.sin(rotateX));
	      float z1    = (float) (-y * Math.sin(rotateX) + z * Math.cos(rotateX));
	      
	      // Rotate around Y axis.
	      float x1    = (float) (x * Math.cos(rotateY) + z1 * Math.sin(rotateY));
	      float z2    = (float) (-x * Math.sin(rotateY) + z1 * Math.cos(rotateY));
	      
	      // Perspective formulas.
	      this.rotatedPoints[i].posX = x1 / ((4 - z2/400));
	      this.rotatedPoints[i].posY = y1 / ((4 - z2/400));
	      this.rotatedPoints[i].posZ = 0;
	  }
	  
  }

  String userName = "Dear";

  void drawFrame(Canvas canvas_) {
    
    canvas_.save();

    // Moves the origin to the surface center for everything drawn before restore, including the
    // sprites that drawBackground draws.
    canvas_.translate(this.centerX,this.centerY);
    canvas_.drawColor(Color.BLACK);    
    final long currentTime=SystemClock.elapsedRealtime();
    // angleX grows by one radian per second; angleY maps xOffset 0 to 1 radian, 0.5 to 0 and 1 to
    // -1 radian.
    final float angleX= (float)(currentTime-this.startTime)/1000f;
    final float angleY= ( 0.5f - this.xOffset ) * 2f;
    
	drawBackground(canvas_);

    projectPoints(angleX, angleY);
    
    // Counters advance once per drawFrame call: pulseFrame cycles 1–39 after starting at 0, and
    // blinkPhase and tickPhase cycle 0–2.
    ++pulseFrame;
    if (pulseFrame == 40) {
    	pulseFrame = 1;
    }

    ++blinkPhase;
    if (blinkPhase == 3) {
    	blinkPhase = 0;
    }

    ++tickPhase;
    if (tickPhase == 3) {
    	tickPhase = 0;
    }

    // heartIndex cycles 1–12; drawSprites shows each of the four heart frames for three
    // consecutive values.
    ++heartIndex;
    if (heartIndex == 13) {
    	heartIndex = 1;
    }

    // Never wraps here, and only scaleBackgrounds resets it; with just the 166 ms timer driving
    // redraws, it passes 30 after about 31 × 166 ms ≈ 5.1 s, ending the intro.
    ++drawCount;

    ++kissCycle;
    if (kissCycle == 7) {
    	kissCycle = 1;
    }

    // Undoes the translate so anything drawn afterwards uses surface coordinates again.
    canvas_.restore();
    
  }

  void drawBackground(Canvas canvas_) {
	  int linesLen = lines.length; 
	  
	  // The fill repeats once per line segment, so with an empty lines array no fill is made and
	  // the black from drawFrame remains.
	  for(int i=0; i< linesLen; i++) {
		  
		  try {
			  
			// Color.parseColor throws IllegalArgumentException for a string it cannot read; the
			// catch leaves the canvas as drawn so far.
			if (backgroundColor.length() > 0) {
	          canvas_.drawColor(Color.parseColor(backgroundColor));
			}
		  } catch (Exception ex) {
	      }
	  }
	  
	  // Sprites come after the fill so they appear on top of it.
	  drawSprites(canvas_);
	  
  }

  /**
   * Where kiss frames are placed until the first move gesture updates heartX and heartY.
   */
  float heartX = 150.0F;
  float spriteOffsetW = -150;
  float spriteOffsetX = -150;
  float spriteOffsetY = -150;
  float spriteOffsetZ = -150;
  float spriteOffsetA = -150;
  float spriteOffsetB = -150;
  float spriteOffsetC = -150;
  float spriteOffsetD = -150;
  float spriteOffsetE = -150;
  float spriteOffsetF = -150;
  float spriteOffsetG = -150;

  float heartY = 150.0F;
  float spriteOffsetI = -150;
  float spriteOffsetJ = -150;
  float spriteOffsetK = -150;
  float spriteOffsetL = -150;
  float spriteOffsetM = -150;
  float spriteOffsetN = -150;
  float spriteOffsetO = -150;
  float spriteOffsetP = -150;
  float spriteOffsetQ = -150;
  float spriteOffsetR = -150;
  float spriteOffsetS = -150;
  
  Random random = new Random();
  
  void drawSprites(Canvas canvas_) {

	  	// Copies the live touch only while both coordinates are positive; after the gesture ends
	  	// the last position is kept.
	  	if (this.touchX > 0 && this.touchY > 0) {
			heartX = this.touchX;
			heartY = this.touchY;
		}
	  
		// Subtracting half of themeBg1's size from the surface center centers a bitmap of that
		// size; once scaled to the surface it lands at offset 0,0.
		int halfHeight = themeBg1.getHeight()/2;
		int halfWidth = themeBg1.getWidth()/2;

        int centerWidth = surfaceWidth/2;
        int centerHeight = surfaceHeight/2;

        // Positioned with themeBg1's half-size rather than its own; ScaleBitmapsTask scales both
        // to the surface size.
        canvas_.drawBitmap(this.service.wallpaperBitmap,centerWidth-halfWidth,centerHeight-halfHeight,linePaint);

        try {
            // After the intro frames, fade and show the selected theme background.
            if (drawCount > 30) {
                stepFade();
                // service.frame picks which of the twelve theme slots to draw; any other value
                // draws no theme bitmap, leaving wallpaperBitmap visible.
                if (this.service.frame == 1) {
                    canvas_.drawBitmap(themeBg1, centerWidth-halfWidth, centerHeight-halfHeight, linePaint);
                }
                if (this.service.frame == 2) {
                    canvas_.drawBitmap(themeBg2, centerWidth-halfWidth, centerHeight-halfHeight, linePaint);
                }
                if (this.service.frame == 3) {
                    canvas_.drawBitmap(themeBg3, centerWidth-halfWidth, centerHeight-halfHeight, linePaint);
                }
                if (this.service.frame == 4) {
                    canvas_.drawBitmap(themeBg4, centerWidth-halfWidth, centerHeight-halfHeight, linePaint);
                }
                if (this.service.frame == 5) {
                    canvas_.drawBitmap(themeBg5, centerWidth-halfWidth, centerHeight-halfHeight, linePaint);
                }
                if (this.service.frame == 6) {
                    canvas_.drawBitmap(themeBg6, centerWidth-halfWidth, centerHeight-halfHeight, linePaint);
                }
                if (this.service.frame == 7) {
                    canvas_.drawBitmap(themeBg7, centerWidth-halfWidth, centerHeight-halfHeight, linePaint);
                }
                if (this.service.frame == 8) {
                    canvas_.drawBitmap(themeBg8, centerWidth-halfWidth, centerHeight-halfHeight, linePaint);
                }
                if (this.service.frame == 9) {
                    canvas_.drawBitmap(themeBg9, centerWidth-halfWidth, centerHeight-halfHeight, linePaint);
                }
                if (this.service.frame == 10) {
                    canvas_.drawBitmap(themeBg10, centerWidth-halfWidth, centerHeight-halfHeight, linePaint);
                }
                if (this.service.frame == 11) {
                    canvas_.drawBitmap(themeBg11, centerWidth-halfWidth, centerHeight-halfHeight, linePaint);
                }
                if (this.service.frame == 12) {
                    canvas_.drawBitmap(themeBg12, centerWidth-halfWidth, centerHeight-halfHeight, linePaint);
                }
            } else {
                // Intro: cycle through the heart frames in the center.
                canvas_.drawBitmap(themeBg1, centerWidth-halfWidth, centerHeight-halfHeight, linePaint);
                // heartIndex 1–3 shows heartFrame1, 4–6 heartFrame2, 7–9 heartFrame3 and 10–12
                // heartFrame4; all four are centered using heartFrame1's size.
                if (heartIndex == 1 || heartIndex == 2 || heartIndex == 3) {
                    canvas_.drawBitmap(heartFrame1, centerWidth - heartFrame1.getWidth()/2, centerHeight - heartFrame1.getHeight()/2, linePaint);
                }
                if (heartIndex == 4 || heartIndex == 5 || heartIndex == 6) {
                    canvas_.drawBitmap(heartFrame2, centerWidth - heartFrame1.getWidth()/2, centerHeight - heartFrame1.getHeight()/2, linePaint);
                }
                if (heartIndex == 7 || heartIndex == 8 || heartIndex == 9) {
                    canvas_.drawBitmap(heartFrame3, centerWidth - heartFrame1.getWidth()/2, centerHeight - heartFrame1.getHeight()/2, linePaint);
                }
                if (heartIndex == 10 || heartIndex == 11 || heartIndex == 12) {
                    canvas_.drawBitmap(heartFrame4, centerWidth - heartFrame1.getWidth()/2, centerHeight - heartFrame1.getHeight()/2, linePaint);
                }
            }
        } catch (Exception ex) {
        }

        if (this.touchX > 0 && this.touchY > 0 && soundSetting.equals("kiss1")) {
        }

        try {
            int kissOffsetX = cubeBitmap1.getWidth()/2;
            int kissOffsetY = cubeBitmap1.getHeight()*3/4;
            // Kiss frames are drawn only during a move gesture, because any other touch action
            // resets touchX and touchY to -1.
            if (this.touchX > 0 && this.touchY > 0) {
                if (kissCycle == 1) {
                    canvas_.drawBitmap(kissFrame1, heartX, heartY, linePaint);
                }
                if (kissCycle == 2) {
                    canvas_.drawBitmap(kissFrame2, heartX, heartY, linePaint);
                }
                if (kissCycle == 3) {
                    canvas_.drawBitmap(kissFrame3, heartX, heartY, linePaint);
                }
                if (kissCycle == 4) {
                    canvas_.drawBitmap(kissFrame4, heartX, heartY, linePaint);
                }
                if (kissCycle == 5) {
                    canvas_.drawBitmap(kissFrame5, heartX, heartY, linePaint);
                }
                if (kissCycle == 6) {
                    canvas_.drawBitmap(kissFrame6, heartX, heartY, linePaint);
                }
                // Values 7–12 repeat kissFrame1 to kissFrame6, so a count over 1–12 plays the six
                // frames twice.
                if (kissCycle == 7) {
                    canvas_.drawBitmap(kissFrame1, heartX, heartY, linePaint);
                }
                if (kissCycle == 8) {
                    canvas_.drawBitmap(kissFrame2, heartX, heartY, linePaint);
                }
                if (kissCycle == 9) {
                    canvas_.drawBitmap(kissFrame3, heartX, heartY, linePaint);
                }
                if (kissCycle == 10) {
                    canvas_.drawBitmap(kissFrame4, heartX, heartY, linePaint);
                }
                if (kissCycle == 11) {
                    canvas_.drawBitmap(kissFrame5, heartX, heartY, linePaint);
                }
                if (kissCycle == 12) {
                    canvas_.drawBitmap(kissFrame6, heartX, heartY, linePaint);
                }
            }
        } catch (Exception ex) {
        }

        if (this.touchX > 0 && this.touchY > 0) {
            // A coordinate of exactly 0 fails the > 0 test, so a touch on the top or left edge
            // does not move heartX or heartY.
            heartX = this.touchX;
            heartY = this.touchY;
        }

        try {
            if (this.touchX > 0 && this.touchY > 0) {
                heartX = this.touchX;
                heartY = this.touchY;
            }
            int kissOffsetX = cubeBitmap1.getWidth()/2;
            int kissOffsetY = cubeBitmap1.getHeight()*3/4;
            if (this.touchX > 0 && this.touchY > 0) {
                if (kissCycle == 1) {
                    canvas_.drawBitmap(kissFrame1, heartX, heartY, linePaint);
                }
                if (kissCycle == 2) {
                    canvas_.drawBitmap(kissFrame2, heartX, heartY, linePaint);
                }
                if (kissCycle == 3) {
                    canvas_.drawBitmap(kissFrame3, heartX, heartY, linePaint);
                }
                if (kissCycle == 4) {
                    canvas_.drawBitmap(kissFrame4, heartX, heartY, linePaint);
                }
                if (kissCycle == 5) {
                    canvas_.drawBitmap(kissFrame5, heartX, heartY, linePaint);
                }
                if (kissCycle == 6) {
                    canvas_.drawBitmap(kissFrame6, heartX, heartY, linePaint);
                }
                if (kissCycle == 7) {
                    canvas_.drawBitmap(kissFrame1, heartX, heartY, linePaint);
                }
                if (kissCycle == 8) {
                    canvas_.drawBitmap(kissFrame2, heartX, heartY, linePaint);
                }
                if (kissCycle == 9) {
                    canvas_.drawBitmap(kissFrame3, heartX, heartY, linePaint);
                }
                if (kissCycle == 10) {
                    canvas_.drawBitmap(kissFrame4, heartX, heartY, linePaint);
                }
                if (kissCycle == 11) {
                    canvas_.drawBitmap(kissFrame5, heartX, heartY, linePaint);
                }
                if (kissCycle == 12) {
                    canvas_.drawBitmap(kissFrame6, heartX, heartY, linePaint);
                }
            }
        } catch (Exception ex) {
        }

  }
  
  
  /**
   * Draws one frame if a canvas can be locked, then reschedules itself; it is reached from the
   * timer, onOffsetsChanged, onSurfaceChanged and onVisibilityChanged.
   */
  void redraw() {
    SurfaceHolder holder = this.getSurfaceHolder();
    Canvas canvas = null;
    
    try {

        // lockCanvas returns null when the surface is not ready; the frame is then skipped, but
        // rescheduling below still happens.
        canvas = holder.lockCanvas();
	    
        if (canvas != null) {
    	  drawFrame(canvas); // create frames from points/lines
          drawSprites(canvas);
    	
        }
      }
      finally {
        // Only a canvas that was locked is unlocked; the finally posts the frame even if drawing
        // throws, so the surface is not left locked.
        if (canvas != null) {
          holder.unlockCanvasAndPost(canvas);
        }
      }

      
      // Reschedule the next redraw
      this.handler.removeCallbacks(this.redrawTask);
      if (this.visible) {
        // The removal above keeps at most one task queued when redraw is reached from several
        // callbacks; the 166 ms delay gives about six frames per second while visible.
        this.handler.postDelayed(this.redrawTask,166L);
      }
      
  }

  @Override
  public void onCreate(final SurfaceHolder surfaceHolder_) {
     super.onCreate(surfaceHolder_);
     // Without this, onTouchEvent receives no events and touchX and touchY stay at -1.
     this.setTouchEventsEnabled(true);
     
  }
  
  @Override
  public void onDestroy() {
     super.onDestroy();
     // Cancels the pending task so no queued redraw runs after the engine is destroyed.
     this.handler.removeCallbacks(this.redrawTask);
     // Stops the shake listener and the settings listener, so a destroyed engine reacts to neither.
     if (shakeDetector != null) shakeDetector.stop();
     this.prefs.unregisterOnSharedPreferenceChangeListener(this);
  }
  
  @Override
  public void onOffsetsChanged(final float xOffset_,final float yOffset_, final float xOffsetStep_,final float yOffsetStep_,int xPixelOffset_, final int yPixelOffset_) {
     // Only the horizontal offset is used; it feeds angleY, and the frame is redrawn at once
     // instead of waiting for the timer.
     this.xOffset=xOffset_;
     this.redraw();
  }
  
  @Override
  public void onSharedPreferenceChanged(final SharedPreferences prefs_,final String key_) {
      // Each setting falls back to its default when the key is absent; key_ is ignored, so any
      // change, or the null key from the constructor, rereads them all.
      String shape = prefs_.getString("cube2_shape", "lipsch1");
      String trends = prefs_.getString("set_background", "back31");
      String sound = prefs_.getString("set_sound", "Mute");
      String tds = prefs_.getString("owntrends", "cube");
      String nam = prefs_.getString("name", "Darling");
      // Each setting is replaced only when its new value is non-empty.
      if(trends.length() > 0)
          backgroundColor = trends;
      if(sound.length() > 0)
          soundSetting = sound;
    if(shape.length() > 0)
        shapeName = shape;
    if(tds.length() > 0)
        ownTrends = tds;
    if(nam.length() > 0)
        userName = nam;

      resetCount = 0;

      try {
	      if (backgroundColor.length() > 0) {
	    	  if(backgroundColor.equals("random")) {
	    		  
	    	  }
	    	  
	      }
      } catch (Exception ex) {
      }
	  
	  // Loads the cubepoints and cubelines arrays on every call; the stored shapeName is not what
	  // is passed here.
	  this.loadShape("cube");
  }
  
  @Override
  public void onSurfaceChanged(final SurfaceHolder holder_,final int format_,final int width_,final int height_) {
     super.onSurfaceChanged(holder_,format_,width_,height_);
     // The center feeds drawFrame's translate; width and height must be stored before
     // scaleBackgrounds because ScaleBitmapsTask scales to them.
     this.centerX=width_/2.0f;
     this.centerY=height_/2.0f;
     this.surfaceWidth = width_;
     this.surfaceHeight = height_;
     savedWidth = this.surfaceWidth;
     savedHeight = this.surfaceHeight;
     try {
    	 // A new ShakeDetector is made on every surface change, after the previous one stops; if
    	 // its constructor throws, shakeDetector keeps its previous value, which is null at first.
    	 if (shakeDetector != null) shakeDetector.stop();
    	 shakeDetector = new ShakeDetector(this.service,1.25,500L,this.service);
     } catch (Exception ex) {
    	 
     }
     // Rescaling starts first, then a frame is drawn at once with whatever bitmaps are current.
     this.scaleBackgrounds();
     this.redraw();
  }
  
  @Override
  public void onSurfaceCreated(final SurfaceHolder holder_) {
    super.onSurfaceCreated(holder_);
    
  }
  
  @Override
  public void onSurfaceDestroyed(final SurfaceHolder holder_) {
    super.onSurfaceDestroyed(holder_);
    // Clearing visible stops a redraw already running from posting another task.
    this.visible=false;
    this.handler.removeCallbacks(this.redrawTask);
    
  }
  
  
  @Override
  public void onTouchEvent(MotionEvent ev_) {
    // Only ACTION_MOVE records a position; ACTION_DOWN, ACTION_UP and every other action reset it,
    // so a tap without movement places nothing.
    if (ev_.getAction() == MotionEvent.ACTION_MOVE) {
      this.touchX = ev_.getX();
      this.touchY = ev_.getY();
    } else {
      this.touchX = -1.0f;
      this.touchY = -1.0f;
    }
    super.onTouchEvent(ev_);
  }
  @Override
  public void onVisibilityChanged(final boolean visible_) {
    this.visible=visible_;
    // Becoming visible starts the loop with a direct redraw; hiding removes the queued task, so
    // drawing stops until the next show.
    if(visible_) {
      this.redraw();
    } else {
      this.handler.removeCallbacks(this.redrawTask);
    }
  }
}
