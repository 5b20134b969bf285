/*
 * Hosts the libGDX game in an Android activity, with a banner ad and an interstitial ad laid over
 * it. onCreate builds a RelativeLayout with the game view underneath and a top-centred banner
 * above it, loads both ads, and registers the activity with Epic as both ad request handlers. Game
 * code then calls showAds or showAdsInter, which only post a message. The two Handlers created
 * with the activity apply the change to the ad views on their own looper's thread. The banner
 * follows the activity's pause, resume and destroy, and the interstitial reloads each time it
 * closes.
 */
package com.renlavel.funnyconstruction.game.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.renlavel.funnyconstruction.game.Epic;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler, IActivityRequestHandlerInter {
    
	protected AdView adViewBun;
	protected InterstitialAd mInterstitialAd;

	 /**
	  * Both handlers use 1 to show and 0 to hide; the values may repeat because each pair is read
	  * only by its own Handler.
	  */
	 private final int SHOW_ADS = 1;
	 private final int HIDE_ADS = 0;
	 private final int SHOW_ADSINTER = 1;
	 private final int HIDE_ADSINTER = 0;
	 
	 /**
	  * Built with the no-argument constructor during field initialisation, so it is bound to the
	  * looper of the thread constructing the activity; banner visibility is changed on that
	  * thread.
	  */
	 protected Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                switch (msg.what) {
	            case HIDE_ADS:
	                adViewBun.setVisibility(View.GONE);
	                break;
	            case SHOW_ADS:
	            	adViewBun.setVisibility(View.VISIBLE);
	                break;
                }
            }
    };
    
    protected Handler handlerInter = new Handler(){
    	 @Override
         public void handleMessage(Message msg){
             // Only the show code is matched; a hide message passes through the switch, and show
             // does nothing until an interstitial has finished loading.
             switch (msg.what) {
    		    case SHOW_ADSINTER:
    				 if (mInterstitialAd.isLoaded()) {
    		                mInterstitialAd.show();
    		            }
    		         break;
    	     }
     }
};
    
		
	@Override
	protected void onCreate (Bundle savedInstanceState) {

	        super.onCreate(savedInstanceState);

		    AndroidApplicationConfiguration config =  new AndroidApplicationConfiguration();
			RelativeLayout layout = new RelativeLayout(this);
			
			 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			 getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			
			// Both handlers are registered before the game view is initialised, so the game can
			// reach them once it starts.
			Epic.SetMyIActivityRequestHandler(this); //обрабатываем событие видимости/сокрытия баннера
			Epic.SetMyIActivityRequestHandlerInter(this);
			
			View gameView = initializeForView(Epic.getInstance(), config);
		
			layout.addView(gameView);
			
            adViewBun = new AdView(this);
		    adViewBun.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		    adViewBun.setAdSize(AdSize.BANNER);
            
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                       
            adViewBun.setLayoutParams(adParams);
          
            AdRequest adRequest = new AdRequest.Builder().build();
            adViewBun.loadAd(adRequest);
         
            // Added after the game view, so the banner draws on top of it.
            layout.addView(adViewBun); 
            
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            requestNewInterstitial();
            
            
            // An interstitial can be shown only once, so closing it starts a new load for the next
            // call.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                }
            });
         
            setContentView(layout);
        }  
	 
	// The banner's refresh stops while the activity is away and starts again on its return.
	@Override
	protected void onPause() {
		adViewBun.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adViewBun.resume();
	}

	@Override
	protected void onDestroy() {
		adViewBun.destroy();
		super.onDestroy();
	}

	private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
	
	@Override
	public void showAds(boolean show) {	
        // Only posts a message; the visibility change happens later, when the handler runs on its
        // looper's thread.
        handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}
	
	@Override
	public void showAdsInter(boolean show) {
		handlerInter.sendEmptyMessage(show ? SHOW_ADSINTER : HIDE_ADSINTER);			
	}
	}
