/*
 * Receives ad lifecycle callbacks from the Google Mobile Ads SDK, and every callback body is
 * empty. Loading, opening, closing, leaving the app or failing to load therefore causes no visible
 * effect in the app.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdEventListener extends AdListener {
    
       private Context context;
       
       public AdEventListener(Context context ) 
       {
                  this.context = context;
       }

       @Override 
       public void onAdClosed() {
       }

       @Override
       public void onAdFailedToLoad(int errorCode) {
              // Each of the four listed error codes only breaks out of the switch, and any other
              // code matches no case, so all failures are handled the same way.
              switch ( errorCode )  
              {
                  case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                      break;
                  case AdRequest.ERROR_CODE_INVALID_REQUEST:
                      break;
                  case AdRequest.ERROR_CODE_NETWORK_ERROR:
                      break;
                  case AdRequest.ERROR_CODE_NO_FILL:
                      break;
              }
       }

       @Override
       public void onAdLeftApplication() {
       }

       @Override
       public void onAdOpened() {
       }

       @Override
       public void onAdLoaded() {
       }
       
}
