/*
 * Carries a request's outcome in final fields set once by the constructor. ConfigFetcher uses
 * status 0 with a MediationConfig as data, or status 1 with null data and an error code.
 */
package ads.mediation.core;

import com.elmelia.ads.lw.LVDOConstants;

/**
 * A request's result: its code, status 0 on success with the data, else the error code.
 */
public class ResponseEvent {

    private final int requestCode;
    private final int status;
    /**
     * Untyped; the request code tells the receiver what to cast it to.
     */
    private final Object data;
    private final LVDOConstants.LVDOErrorCode errorCode;

    ResponseEvent(int requestCode, int status, Object data, LVDOConstants.LVDOErrorCode errorCode) {
        this.requestCode = requestCode;
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }

    public LVDOConstants.LVDOErrorCode getErrorCode() {
        return errorCode;
    }
}
