/*
 * Carries an ad's HTML markup and an MRAID flag so Android can pass them between components as a
 * Parcelable. writeToParcel writes both fields, and CREATOR rebuilds an instance through the
 * private Parcel constructor.
 */
package com.elmelia.ads.lw;

import android.os.Parcel;
import android.os.Parcelable;

public class LVDOAdConfig implements Parcelable {

    private static LVDOAdConfig readFromParcel(Parcel in) {
        return new LVDOAdConfig(in);
    }

    private String adHtml;
    /**
     * Defaults to false, so a config built with the public constructor is non-MRAID until
     * setMraid(true) is called.
     */
    private boolean mraid = false;

    public static final Creator<LVDOAdConfig> CREATOR =
            new Creator<LVDOAdConfig>() {
                @Override
                public LVDOAdConfig createFromParcel(Parcel source) {
                    return readFromParcel(source);
                }

                @Override
                public LVDOAdConfig[] newArray(int size) {
                    return new LVDOAdConfig[size];
                }
            };

    /**
     * Reads must match the order in writeToParcel: ad HTML first, then the MRAID byte.
     */
    private LVDOAdConfig(Parcel parcel) {
        adHtml = parcel.readString();
        mraid = parcel.readByte() != 0;
    }
    
    public LVDOAdConfig() {
	}

    public void setMraid(boolean mraid) {
        this.mraid = mraid;
    }

    public boolean isMraid() {
        return mraid;
    }

    public String getAdHtml() {
        return adHtml;
    }

    public void setAdHtml(String adHtml) {
        this.adHtml = adHtml;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(adHtml);
        // Stored as byte 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte((byte) (mraid ? 1 : 0));
    }
}
