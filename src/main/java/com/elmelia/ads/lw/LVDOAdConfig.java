package com.elmelia.ads.lw;

import android.os.Parcel;
import android.os.Parcelable;

public class LVDOAdConfig implements Parcelable {

    private static LVDOAdConfig readFromParcel(Parcel in) {
        return new LVDOAdConfig(in);
    }

    private String name;
    private boolean enabled = false;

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
     * Reads must match the order in writeToParcel: name first, then the enabled byte.
     */
    private LVDOAdConfig(Parcel parcel) {
        name = parcel.readString();
        // Any non-zero byte reads as true.
        enabled = parcel.readByte() != 0;
    }
    
    public LVDOAdConfig() {
	}

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * True for an MRAID ad.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeByte((byte) (enabled ? 1 : 0));
    }
}
