// Stand-in for the InMobi SDK's com.inmobi.sdk.InMobiSdk (the served 7.2.7 jar fills only from
// InMobi's servers): init, the targeting setters, and the test's own no-fill switch.
package com.inmobi.sdk;

import android.content.Context;
import android.location.Location;

import org.json.JSONObject;

public final class InMobiSdk {

    public enum Gender { FEMALE, MALE }

    public enum AgeGroup {
        BELOW_18, BETWEEN_18_AND_24, BETWEEN_25_AND_29, BETWEEN_30_AND_34, BETWEEN_35_AND_44,
        BETWEEN_45_AND_54, BETWEEN_55_AND_65, ABOVE_65
    }

    private static boolean noFill;

    public static void init(Context context, String accountId, JSONObject consent) {
    }

    public static void setGender(Gender gender) {
    }

    public static void setAge(int age) {
    }

    public static void setYearOfBirth(int year) {
    }

    public static void setAgeGroup(AgeGroup group) {
    }

    public static void setLocation(Location location) {
    }

    public static void setInterests(String interests) {
    }

    /** Stand-in only: every later load reports NO_FILL while set. */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    public static boolean isNoFill() {
        return noFill;
    }
}
