/*
 * Callback contract for ad load outcomes, split into a banner group and an interstitial group,
 * with extra hooks for clicks, closes, dismissals and shows.
 */
package ads.mediation.core;

import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.ElmeliaBanner;

/**
 * AdFetcherTask calls only the success and failure methods; banner methods take a ElmeliaBanner,
 * interstitial ones an InterstitialAdView.
 */
public interface AdLoadListener {

	/**
	 * AdFetcherTask calls this on the UI thread before it posts doAfterFetchAd, so the banner has
	 * not yet received its config.
	 */
	void onBannerLoadAdSuccess(ElmeliaBanner adView);

	void onBannerLoadAdFailed(ElmeliaBanner adView, LVDOConstants.LVDOErrorCode errorCode);

	void onBannerLoadAdClicked(ElmeliaBanner adView);


	void onBannerLoadAdClosed(ElmeliaBanner adView);

	/**
	 * AdFetcherTask calls this after setAdConfig has run on the view.
	 */
	void onInterstitialLoadAdSuccess(InterstitialAdView interstitialAdView);
	void onInterstitialLoadAdFailed(InterstitialAdView interstitialAdView , LVDOConstants.LVDOErrorCode errorCode);
	void onInterstitialLoadAdClicked(InterstitialAdView interstitialAdView);
	void onInterstitialAdDismissed(InterstitialAdView interstitialAdView);
	void onInterstitialAdShown(InterstitialAdView interstitialAdView);



}
