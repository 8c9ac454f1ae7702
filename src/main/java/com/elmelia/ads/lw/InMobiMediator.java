/*
 * Adapts the InMobi SDK to the Mediator base class for native, interstitial and rewarded ads;
 * banner, pushdown, pause and resume do nothing. The constructor initializes the SDK on the UI
 * thread of the Activity passed as context, with GDPR consent details, once per account id. Each
 * load first pushes targeting from the ad request into InMobiSdk. It then builds an InMobi ad
 * object whose listener forwards results to the matching mediation listener, attaches the
 * tp/tp-ver extras and calls load. Interstitial and rewarded ads share one InMobiInterstitial
 * field, which the show methods use after a load.
 */
package com.elmelia.ads.lw;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InMobiMediator extends Mediator {

    private static final String TAG      = "InMobiMediator";
    /**
     * Shared by all instances: it holds the last account id the SDK was initialized with, so a new
     * mediator for the same account skips initialization.
     */
    private static String sAccountId;

    private InMobiNative inMobiNative;
    private InMobiInterstitial inMobiInterstitial;
    private InMobiInterstitialListener inMobiInterstitialListener;

    public InMobiMediator(Partner partner, Context context) {
        super(partner, context);

        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        
        // True on first construction, when the field is null, or when the partner's account
        // differs: account A then A skips, but A then B initializes again.
        if(sAccountId == null || !sAccountId.equals(mPartner.getAccountId())){
	        // This is set before the posted Runnable runs, so a second mediator for the same
	        // account created right afterwards does not queue another init.
	        sAccountId = mPartner.getAccountId();
			activity.runOnUiThread(new Runnable() {	
				@Override
				public void run() {
                    JSONObject consentObject = new JSONObject();
                    // If either put throws, the failure is logged and init still runs with
                    // whatever keys were already added.
                    try {
                        // Consent counts as available when the default SharedPreferences merely
                        // contains this key, whatever its value.
                        boolean consentAvailable = PreferenceManager.getDefaultSharedPreferences(context).contains("IABConsent_ConsentString");
                        consentObject.put("gdpr_consent_available", consentAvailable);
                        // The GDPR flag is sent as the string "1" or "0", not as a boolean.
                        consentObject.put("gdpr", Chocolate.isSubjectToGDPR(context) ? "1" : "0");
                    } catch (Exception e) {
                        ElmeliaLogger.e(TAG, "failed to set GDPR details for InMobi",e);
                    }
		            InMobiSdk.init(mContext, mPartner.getAccountId(), consentObject);
				}   	
			});
        }
    }

    /**
     * Always returns tp "c_elmelia". The tp-ver value comes from the ad request's app version when
     * a request exists, otherwise from the package versionName, falling back to "1.0.0".
     */
    private Map<String, String> getStringMap() {
        Map<String, String> params = new HashMap<String, String>();
        if(mLvdoAdRequest != null){
        	params.put("tp", "c_elmelia");
			params.put("tp-ver", mLvdoAdRequest.getAppVersion());
			return params;
        }

        PackageInfo info;
        try{
        	info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),0);
        }catch(PackageManager.NameNotFoundException ex){
			ElmeliaLogger.info(TAG, ex);
			params.put("tp", "c_elmelia");
			params.put("tp-ver", "1.0.0");
			return params;
        }
        params.put("tp", "c_elmelia");
        params.put("tp-ver", info==null?"1.0.0":info.versionName);

        return params;
    }
    
    
    private void setInmobiParameters(){
    	
    	// Targeting is pushed only when a request exists and its COPPA setting equals "false",
    	// ignoring case; a null request or any other value sets nothing.
    	if(mLvdoAdRequest != null && mLvdoAdRequest.getCOPPAConfig().equalsIgnoreCase("False")){
    		ElmeliaLogger.v(TAG, "Coppa configuration is diasbled ..."+mLvdoAdRequest.getCOPPAConfig());
    	
	    	if(getGender()!=null){
	    		InMobiSdk.setGender(getGender());
	    	}
	    	// The age string goes through Integer.parseInt, so it must hold a plain integer such
	    	// as "30"; anything else throws NumberFormatException out of the load call.
	    	if(mLvdoAdRequest.getAge()!=null){
	    		InMobiSdk.setAge(Integer.parseInt(mLvdoAdRequest.getAge()));
	    	}
	    	// 0 is the value getBirthDate returns when no birthday is set.
	    	if(getBirthDate()!=0){
	    		InMobiSdk.setYearOfBirth(getBirthDate());
	    	}
	    	// The age group comes from the same birthday as the year of birth, so both are set or
	    	// neither is.
	    	if(getAgeGroup()!=null){
	    		InMobiSdk.setAgeGroup(getAgeGroup());
	    	}
	    	if(mLvdoAdRequest.getLocation()!=null){
	    		InMobiSdk.setLocation(mLvdoAdRequest.getLocation());
	    	}
	    	if(mLvdoAdRequest.getCategory()!=null){
	    		InMobiSdk.setInterests(mLvdoAdRequest.getCategory());
	    	}
    	}
    }

    @Override
    protected void showBannerAd() {
    }

    @Override
    protected void showNativeAd() {
        ElmeliaLogger.d(TAG, "Ad ID..." + mPartner.getAdUnitId() + "...account id..." + mPartner.getAccountId());
        // Targeting must be set before the ad object is created and loaded.
        setInmobiParameters();

        // Native results go to mBannerListener, and the listener needs the Activity to inflate the
        // ad view when the load succeeds.
        InMobiNativeAdListener inmobiNativeListener = new InMobiNativeAdListener(this, mPartner, mBannerListener);
        inmobiNativeListener.setActivity((Activity)mContext);
        // The ad unit id must be a numeric string; otherwise Long.valueOf throws
        // NumberFormatException.
        inMobiNative = new InMobiNative(mContext, Long.valueOf(mPartner.getAdUnitId()), inmobiNativeListener);
        inMobiNative.setExtras(getStringMap());
        inMobiNative.load();
    }

    @Override
    protected void loadInterstitialAd() {
        ElmeliaLogger.d(TAG, "Ad ID..." + mPartner.getAdUnitId() + "...account id..." + mPartner.getAccountId());
        setInmobiParameters();
        requestInmobiAds(false);
    }

    @Override
    public void showInterstitialAd() {
        // This is valid only after loadInterstitialAd or loadRewardedAd has created
        // inMobiInterstitial; before that, or after clear, the field is null.
        inMobiInterstitial.show();
    }

    @Override
    protected void loadRewardedAd() {
        ElmeliaLogger.d(TAG, "Ad ID..." + mPartner.getAdUnitId() + "...account id..." + mPartner.getAccountId());
        setInmobiParameters();
        requestInmobiAds(true);
    }

    @Override
    protected void showRewardedAd() {
        // Rewarded ads reuse the interstitial object created by requestInmobiAds(true).
        inMobiInterstitial.show();
    }

    @Override
    protected void showPushdownAd() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

	@Override
	protected void clear() {
		// This only drops the references, so the show methods need a fresh load afterwards.
		if(inMobiNative != null){
			inMobiNative = null;
		}
		if(inMobiInterstitial != null){
			inMobiInterstitial = null;
		}
	}

    /**
     * Interstitial and rewarded loads differ only in which mediation listener receives callbacks.
     * Each call replaces the previous ad object and listener.
     */
    private void requestInmobiAds(boolean isRewardedAd){
        if(isRewardedAd){
            inMobiInterstitialListener = new InMobiInterstitialListener(this, mPartner, mMediationRewardVideoListener);
        } else{
            inMobiInterstitialListener = new InMobiInterstitialListener(this, mPartner, mInterstitialListener);
        }

        inMobiInterstitial = new InMobiInterstitial(mContext, Long.valueOf(mPartner.getAdUnitId()), inMobiInterstitialListener);
        inMobiInterstitial.setExtras(getStringMap());
        inMobiInterstitial.load();
    }

    private InMobiSdk.Gender getGender(){
		if(mLvdoAdRequest.getGender() == null){
			return null;
		}
		// Any non-null gender other than FEMALE maps to MALE.
		return mLvdoAdRequest.getGender() ==LVDOAdRequest.LVDOGender.FEMALE? InMobiSdk.Gender.FEMALE:InMobiSdk.Gender.MALE;
	}
	
	private int getBirthDate(){
		if(mLvdoAdRequest.getBirthday() == null){
			return 0;
		}
		// Formats just the four-digit year in the default time zone; for example, a birthday in
		// 1990 gives 1990.
		SimpleDateFormat formatter =  new SimpleDateFormat("yyyy");
		return Integer.parseInt(formatter.format(mLvdoAdRequest.getBirthday()));
	}

	private InMobiSdk.AgeGroup getAgeGroup(){
		if(mLvdoAdRequest.getBirthday() == null){
			return null;
		}
		// Example: a diff of 9.5e11 ms divided by 3.156e10 gives about 30.1, which floors to 30
		// and maps to BETWEEN_30_AND_34. A future birthday gives a negative value and BELOW_18.
		long diff = new Date().getTime() - mLvdoAdRequest.getBirthday().getTime();
		long age = (long) Math.floor(diff/3.156e10);
		return inmobiAge((int)age);
	}
	
	private InMobiSdk.AgeGroup inmobiAge(int age){
		
		// Brackets include both ends: 24 is BETWEEN_18_AND_24, 65 is BETWEEN_55_AND_65, and 66 and
		// up is ABOVE_65.
		if(age < 18){
			return InMobiSdk.AgeGroup.BELOW_18;
		}else if(age >= 18 && age <= 24){
			return InMobiSdk.AgeGroup.BETWEEN_18_AND_24;
		}else if(age >= 25 && age <= 29){
			return InMobiSdk.AgeGroup.BETWEEN_25_AND_29;
		}else if(age >= 30 && age <= 34){
			return InMobiSdk.AgeGroup.BETWEEN_30_AND_34;
		}else if(age >= 35 && age <= 44){
			return InMobiSdk.AgeGroup.BETWEEN_35_AND_44;
		}else if(age >= 45 && age <= 54){
			return InMobiSdk.AgeGroup.BETWEEN_45_AND_54;
		}else if(age >= 55 && age <= 65){
			return InMobiSdk.AgeGroup.BETWEEN_55_AND_65;
		}else{
			return InMobiSdk.AgeGroup.ABOVE_65;
		}
	}

	@Override
	public boolean isGDPRReady() {
		// Consent details reach the SDK through InMobiSdk.init in the constructor.
		return true;
	}

}
