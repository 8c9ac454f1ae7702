package com.elmelia.ads.lw;

/**
 * One partner of a mediation config: its name, account, ad unit and yield, and the ad type it is
 * asked for.
 */
public class Partner {

    private final String partnerName;
    private final String accountId;
    private final String adUnitId;
    private final float yield;
    String adType;

    public Partner(String partnerName, String accountId, String adUnitId, float yield) {
        this.partnerName = partnerName;
        this.accountId = accountId;
        this.adUnitId = adUnitId;
        this.yield = yield;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * The yield (the partner's bid in the auction).
     */
    public float getYield() {
        return yield;
    }

    /**
     * Sets the ad type the partner is asked for.
     */
    public void setAdType(String adType) {
        this.adType = adType;
    }
}
