// Stand-in for the InMobi SDK's com.inmobi.ads.InMobiAdRequestStatus: a failed load's status.
package com.inmobi.ads;

public class InMobiAdRequestStatus {

    public enum StatusCode { NO_FILL, REQUEST_INVALID, NETWORK_UNREACHABLE }

    private final StatusCode code;

    public InMobiAdRequestStatus(StatusCode code) {
        this.code = code;
    }

    public StatusCode getStatusCode() {
        return code;
    }

    public String getMessage() {
        return "InMobi stand-in: " + code;
    }
}
