package com.elmelia.ads.lw;

import ads.mediation.core.AdView;
import ads.mediation.core.BannerMediationManager;
import ads.mediation.core.SdkInitializer;
import ads.mediation.core.AdPrefetchCache;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * @file: LVDOBannerAd.java 
 * @command: This class is created for to load banner ads from network by calling loadAd method
 * 				also it will handle impression management as per the custom requirement 
 * 				isReady method for telling client that ad is ready to show or loaded.
 **/
public class LVDOBannerAd implements AdView, View.OnAttachStateChangeListener,
				View.OnLayoutChangeListener, ViewTreeObserver.OnScrollChangedListener {
	
	private Context context;
	private LVDOBannerAdListener listener;
	private LVDOAdSize adSize;
	private String adUnitId;
	
	//This flag is for only once to log impression of ad. 
	private boolean impressionLogged;
	private boolean attached;
	private boolean paused;
	private boolean resumed;
	private boolean cacheEnabled;
	
	private BannerMediationManager mediationManager;
 
	
	
	/**
	 * This constructor is used to initialise banner Ad instance with listener to call 
	 * methods on success and failure.
	 */
	public LVDOBannerAd(Context context, LVDOAdSize adSize, String adUnitId, LVDOBannerAdListener listener) {
		// The context is handed to Chocolate before validation, so it is set even when the
		// constructor then throws.
		Chocolate.setContext(context);
		this.context = context;
		this.listener = listener;
		this.adSize = adSize;
        if (this.adSize == null) {
            throw new IllegalArgumentException("AdSize invalid.");
        }
        this.adUnitId = adUnitId;
        // An empty or null ad unit id is rejected.
        if (this.adUnitId == null || "".equals(this.adUnitId)) {
            throw new IllegalArgumentException("AdUnit invalid.");
        }
	}

	/**
	 * This method is called by user to be used to prefetch banner ads.
	 */
	public static void prefetch(final Context context, final LVDOAdSize adSize, final String adUnitId, final LVDOAdRequest adRequest) {
		// The prefetch runs whether init succeeds or fails.
		if(!SdkInitializer.getInstance().isInitialized(context)) {
			SdkInitializer.getInstance().initialize(context, adUnitId, new InitCallback() {
				@Override
				public void onSuccess() {
			        ElmeliaLogger.d("LVDOBannerAd", "Chocolate.init() success");
					AdPrefetchCache.getInstance().prefetch(context, adSize, adUnitId, adRequest);
				}
				
				@Override
				public void onError(String message) {
			        ElmeliaLogger.d("LVDOBannerAd", "Chocolate.init() error: " + message);
					AdPrefetchCache.getInstance().prefetch(context, adSize, adUnitId, adRequest);
				}
            });
		} else {
	        ElmeliaLogger.d("LVDOBannerAd", "Chocolate.init() already initialized.  Do prefetch.");
			AdPrefetchCache.getInstance().prefetch(context, adSize, adUnitId, adRequest);
		}
	}
	
	public static int getNumPrefetchedAds() {
		return AdPrefetchCache.getInstance().getCacheCount();
	}
	
	public static void clearPrefetchCache() {
		AdPrefetchCache.getInstance().clearCache();
	}
	
	/**
	 * Load ads from the network.
	 */
	public void loadAdFromNetwork(LVDOAdRequest adRequest) {
		// Each network load replaces the mediation manager, so the old view's listeners go first.
		// setCacheEnabled must be called before this to take effect.
		removeViewListeners();
		this.mediationManager = new BannerMediationManager(context, this);
		if(cacheEnabled) {
			this.mediationManager.setPrefetch(true);
		}
		
	    mediationManager.loadAd(context, adRequest, adSize, adUnitId, listener);
	}
	
	/**
	 * @command: To load ad, from the prefetch cache if possible, otherwise from network
	 *
	 * @param :(LVDOAdRequest) adRequest 
	 **/
	public void loadAd(final LVDOAdRequest adRequest) {
		if (!SdkInitializer.getInstance().isInitialized(context)) {
			SdkInitializer.getInstance().initialize(context, adUnitId, new InitCallback() {
				@Override
				public void onSuccess() {
					ElmeliaLogger.d("LVDOBannerAd", "Chocolate.init() success");
					loadAdFromCacheOrNetwork(adRequest);
				}

				@Override
				public void onError(String message) {
					ElmeliaLogger.d("LVDOBannerAd", "Chocolate.init() onError: " + message);
					loadAdFromCacheOrNetwork(adRequest);
				}
			});
		} else {
			loadAdFromCacheOrNetwork(adRequest);
		}
	}

	private void loadAdFromCacheOrNetwork(LVDOAdRequest adRequest) {
		//if prefetch cache enabled, check if there was cached banner view that can be used
    	if(listener != null) {
			try {
				LVDOBannerAd bannerAd = AdPrefetchCache.getInstance().getAdFromCache();
				if(bannerAd != null && (adRequest == null || (adRequest != null && adRequest.isPartnerAllowed(bannerAd.getWinningPartnerName())))) {
					//if there was cached banner view, set listener, register view listeners, 
					//hand the banner view to the publisher and return
					//otherwise continue with normal load
					bannerAd.removeViewListenersOnUiThread();
					removeViewListeners();
					mediationManager = bannerAd.mediationManager;
					mediationManager.setListener(listener);
					mediationManager.setAdView(this);
					
					trackBannerView(mediationManager.winningMediator.getView());
					listener.onBannerAdLoaded(mediationManager.winningMediator.getView());
					return;
				}
			} catch (Exception e) {
				ElmeliaLogger.e("LVDOBannerAd", "loadAd() failed to get from cache ", e);
			}
		}
		
	    //if prefetch cache disabled or there was no same partner cached banner, do normal load
		loadAdFromNetwork(adRequest);
	}
	
    /**
     * add listeners to banner view
     */
    public void trackBannerView(final View bannerView) {
		if(bannerView != null) {
			//only need listeners after ad has been loaded, for impression tracking 
			bannerView.getViewTreeObserver().addOnScrollChangedListener(this);
			bannerView.addOnLayoutChangeListener(this);
			bannerView.addOnAttachStateChangeListener(this);
			ElmeliaLogger.d("medlogs", "Banner Ad has been loaded Successfully: " + bannerView);
		} else {
			ElmeliaLogger.e("medlogs", "Banner Ad created while no ads are available, returning blank view");
		}
	}

    /**
     * Remove listener from prev created view and release mediation manager resources.
     */
    public void destroyView() {
		LVDOAdUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					if(mediationManager != null) {
						mediationManager.removeBannerViewListeners();
					}
				} catch(Exception e) {
					ElmeliaLogger.e("LVDOBannerAd", "destroyView() mediationManager.removeBannerViewListeners() failed", e);
				}
				
				// Must run before mediationManager is cleared, because removeViewListeners finds
				// the view through it.
				removeViewListeners();
				//clear mediation manager
				mediationManager = null;
			}
		});
    }
    
    /**
     * remove view listeners
     */
    private void removeViewListeners() {
		if(mediationManager != null && mediationManager.winningMediator != null && mediationManager.winningMediator.getView() != null) {
			try{
				View view = mediationManager.winningMediator.getView();
				view.getViewTreeObserver().removeOnScrollChangedListener(this);
				view.removeOnLayoutChangeListener(this);
				view.removeOnAttachStateChangeListener(this);
				ElmeliaLogger.d("LVDOBannerAd", "removeBannerViewListeners() Removed listeners");
			} catch(Exception e) {
				ElmeliaLogger.e("LVDOBannerAd", "removeBannerViewListeners() Couldn't remove listeners", e);
			}
		}
    }

    private void removeViewListenersOnUiThread() {
		LVDOAdUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				removeViewListeners();
			}
		});
    }

    /**
     * Checks which Network Partner is winning from your waterfall.
     */
    public String getWinningPartnerName() {
    	return mediationManager != null? mediationManager.getWinnerName() : "";
    }
    
    /**
     * Checks whether an ad has been loaded.
     */
    public boolean isReady() {
    	// Ready means a winning partner exists; with no manager the name is "" and this returns
    	// false.
    	return !TextUtils.isEmpty(getWinningPartnerName());
    }
    
    /**
	 * @command: To check the impression status of the ad if its viewable then we are just deciding to fire impression or not as per the flag
	 *           while layout change or scroll change 
	 **/
	private void checkImpression(String from) {
		if(mediationManager == null || mediationManager.winningMediator == null || mediationManager.winningMediator.getView() == null) {
			ElmeliaLogger.w("LVDOBannerAd", "checkImpression() failed.  no winning partner. LVDOBannerAd: " + this);
			return;
		}
		
		View winningView = mediationManager.winningMediator.getView();
		View parent = (View) winningView.getParent();
		if(parent == null) {
			ElmeliaLogger.w("LVDOBannerAd", "checkImpression() failed.  winning partner banner view has no parent.  LVDOBannerAd: " + this);
			return;
		}
		
		int viewDisplayPercentage = LVDOAdUtil.getViewDisplayPercentage(winningView, parent);
		// The impression is logged at most once per instance, and only when the view is attached
		// and more than 50% displayed.
		if(!impressionLogged && attached && viewDisplayPercentage > 50) {
			impressionLogged = true;
			mediationManager.logImpression(viewDisplayPercentage, from);
		}
		
		//viewable means attached and more than half displayed
		//resume banner if viewable
		if(attached && viewDisplayPercentage > 50 && !resumed) {
			resumeBanner();
		//pause banner if its view is detached
		} else if(!attached && !paused) {
			pauseBanner();
		}
	}

	private void pauseBanner() {
		try {
			mediationManager.winningMediator.pause();
			// The flags change only if the partner call does not throw, so a failed pause is
			// retried on the next check.
			paused = true;
			resumed = false;
	        ElmeliaLogger.d("LVDOBannerAd", "native banner pause.  partner: " + getWinningPartnerName());
		} catch (Exception e) {
			ElmeliaLogger.e("LVDOBannerAd", "native banner pause failed", e);
		}
	}

	private void resumeBanner() {
		try {
			mediationManager.winningMediator.resume();
			paused = false;
			resumed = true;
	        ElmeliaLogger.d("LVDOBannerAd", "native banner resume.  partner: " + getWinningPartnerName());
		} catch (Exception e) {
			ElmeliaLogger.e("LVDOBannerAd", "native banner resume failed", e);
		}
	}

	
	@Override
	public void onScrollChanged() {
		checkImpression("onScrollChanged");
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		checkImpression("onLayoutChange");
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		// The attach state feeds checkImpression; it is updated only through these callbacks
		// after trackBannerView registers them.
		attached = true;
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		attached = false;
		// A detached view gets no more scroll or layout events, so the pause is checked here.
		checkImpression("onViewDetachedFromWindow");
	}

	public void setListener(LVDOBannerAdListener listener) {
		this.listener = listener;
	}

	public void setCacheEnabled(boolean enabled) {
		this.cacheEnabled = enabled;
	}
}
