/*
 * Called by ShakeDetector when shaking starts and when it times out.
 */
package dortadex.myphoto.zipper.lockscreen;

public interface ShakeListener
{
    void onShakeStart();
    void onShakeEnd();
}
