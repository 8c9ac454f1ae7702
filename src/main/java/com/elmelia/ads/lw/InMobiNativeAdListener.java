/*
 * Receives InMobi native ad callbacks and turns them into calls on BaseAdListener. A successful
 * load builds a view tree from an inflated layout, filling the icon, title, rating, the SDK's
 * primary media view, description and call-to-action, then passes the wrapping RelativeLayout to
 * onNativeLoaded. Load failures map InMobi status codes onto LVDOErrorCode values, and clicks are
 * forwarded. setActivity must be called before a load succeeds, because view building inflates and
 * reads the display size through that Activity. The icon is fetched on a background AsyncTask and
 * set when it finishes.
 */
package com.elmelia.ads.lw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.elmelia.ads.lw.inmobi.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

class InMobiNativeAdListener extends BaseAdListener implements InMobiNative.NativeAdListener {

  private static final String TAG = "InMobiNativeListener";
  private Activity mActivity;

  InMobiNativeAdListener(Mediator mediator, Partner partner, MediationBannerListener mMediatorListener) {
    super(mediator, partner, mMediatorListener);
  }

  public void setActivity(Activity mActivity){
	  this.mActivity = mActivity;  
  }
  
  @Override
  public void onAdLoadSucceeded(InMobiNative nativeAd){
	  onNativeLoaded(loadAdIntoView(nativeAd));
  }
  
  @Override
  public void onAdLoadFailed(InMobiNative nativeAd, InMobiAdRequestStatus status){
	  
	  Log.d(TAG, "Inmobi Native AD onAdLoadFailed..."+status.getMessage());
	  // Only three status codes get their own error code; any other code is reported as
	  // INTERNAL_ERROR.
	  switch (status.getStatusCode()) {
		case NO_FILL:
			onNativeAdFailed(null, LVDOConstants.LVDOErrorCode.NO_FILL);
			break;
		case REQUEST_INVALID:
			onNativeAdFailed(null, LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
			break;
		case NETWORK_UNREACHABLE:
			onNativeAdFailed(null, LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
			break;
		default:
			onNativeAdFailed(null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
			break;
	}  
  }
  
  @Override
  public void onAdImpressed(InMobiNative nativeAd){
	  Log.d(TAG, "Inmobi Native AD onAdDisplayed...");
  }
  
  @Override
  public void onAdClicked(InMobiNative nativeAd){
	  Log.d(TAG, "Inmobi Native AD onAdClicked...");
	  // The click is forwarded with a null view.
	  onNativeAdClicked(null);
  }
  
  @Override
  public void onUserWillLeaveApplication(InMobiNative nativeAd){
	  
  }
  
  @Override
  public void onMediaPlaybackComplete(InMobiNative nativeAd){
	  
  }
  
  @Override
  public void onAdStatusChanged(InMobiNative nativeAd){
	  
  }
  
  @Override
  public void onAdFullScreenWillDisplay(InMobiNative ad) {}

  @Override
  public void onAdFullScreenDisplayed(InMobiNative ad) {}

  @Override
  public void onAdFullScreenDismissed(InMobiNative ad) {}

  @Override
  public void onUserSkippedMedia(InMobiNative ad) {}


  private View loadAdIntoView(final InMobiNative nativeAd){
	
	  LayoutInflater inflater = LayoutInflater.from(mActivity);
	  // Inflated with no parent; it is added to relativeLayout at the end, and that layout is the
	  // view handed back.
	  View inMobiNativeAdView = inflater.inflate(R.layout.inmobi_native_ad_layout, null);

	  ImageView iconImageView = inMobiNativeAdView.findViewById(R.id.adIcon);
	  // The icon loads asynchronously, so the view is returned before the image appears; a failed
	  // download sets a null bitmap on the icon.
	  new GetImageFromUrl(iconImageView).execute(nativeAd.getAdIconUrl());

	  TextView textView = inMobiNativeAdView.findViewById(R.id.adTitle);
	  textView.setText(nativeAd.getAdTitle());

	  RatingBar ratingBar = inMobiNativeAdView.findViewById(R.id.adRating);
	  float rating = nativeAd.getAdRating();
	  // A rating of exactly 0.0 counts as no rating and hides the bar; a rating of 4.5 shows the
	  // bar set to 4.5.
	  if (Float.compare(rating, 0.0f) != 0) {
		  ratingBar.setRating(rating);
		  ratingBar.setVisibility(View.VISIBLE);
	  } else {
		  ratingBar.setVisibility(View.GONE);
	  }

	  final FrameLayout adFrame = inMobiNativeAdView.findViewById(R.id.adContent);
	  DisplayMetrics metrics = new DisplayMetrics();
	  mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	  RelativeLayout relativeLayout = new RelativeLayout(mActivity);
	  RelativeLayout.LayoutParams relLparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	  relLparams.addRule(RelativeLayout.END_OF);
	  relativeLayout.setLayoutParams(relLparams);
	  relativeLayout.setBackgroundColor(Color.WHITE);
	  // The primary view is requested at the full display width in pixels, as read into metrics
	  // just above.
	  View primaryView = nativeAd.getPrimaryViewOfWidth(adFrame, relativeLayout, metrics.widthPixels);
	  adFrame.addView(primaryView);

	  TextView description = inMobiNativeAdView.findViewById(R.id.adDescription);
	  description.setText(nativeAd.getAdDescription());

	  Button callToAction = inMobiNativeAdView.findViewById(R.id.adAction);
	  callToAction.setText(nativeAd.getAdCtaText());
	  callToAction.setOnClickListener(new View.OnClickListener() {

		  @Override
		  public void onClick(View v) {
			  // This single SDK call both reports the click and opens the landing page.
			  nativeAd.reportAdClickAndOpenLandingPage();
		  }
	  });
	  relativeLayout.addView(inMobiNativeAdView);
	  return relativeLayout;
  }

  /**
   * Downloads one image URL off the main thread, then sets the result on the given ImageView in
   * onPostExecute, which runs on the main thread.
   */
  class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {
	  private ImageView imageView;

	  GetImageFromUrl(ImageView imageView) {
		  this.imageView = imageView;
	  }

	  @Override
	  protected Bitmap doInBackground(String... urls) {
		// Only the first URL passed to execute is used.
		return downloadImage(urls[0]);
	  }

	  @Override
	  protected void onPostExecute(Bitmap result) {
	    imageView.setImageBitmap(result);
	  }

	private Bitmap downloadImage(String URL) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 1 decodes the image at full resolution.
		options.inSampleSize = 1;
		InputStream stream = null;
		try {
			stream = getHttpConnection(URL);
			if(stream != null){
				try {
					bitmap = BitmapFactory.decodeStream(stream, null, options);
				} finally {
					// The stream is closed in finally even if decodeStream throws.
					stream.close();
				}
			}
			
		} catch (IOException e) {
			ElmeliaLogger.info(TAG, e);
		}
		// Null when the connection gave no stream or an IOException occurred, such as a malformed
		// URL rejected by new URL.
		return bitmap;
	}

	/**
	 * Returns the response stream only for HTTP 200; any other code disconnects and returns null.
	 * Connect and read each time out after 10 seconds.
	 */
	private InputStream getHttpConnection(String urlString) throws IOException {
		InputStream stream = null;
	    URL url = new URL(urlString);
	    URLConnection connection = url.openConnection();
	    try {
	        HttpURLConnection httpConnection = (HttpURLConnection) connection;
	        httpConnection.setConnectTimeout(10*1000);
	        httpConnection.setReadTimeout(10*1000);
	        httpConnection.connect();
	        int responseCode = httpConnection.getResponseCode();
	        if (responseCode == HttpURLConnection.HTTP_OK) {
	            stream = httpConnection.getInputStream();
	        } else {
	            httpConnection.disconnect();
	        }
	    } catch (Exception ex) {
	    	// Failures after the URL is built, including a non-HTTP connection failing the cast,
	    	// are logged and yield null.
	    	ElmeliaLogger.info(TAG, ex);
	    }
	    return stream;
	}
  }
}
