/*
 * Holds the error code read from an ad server error response.
 */
package ads.mediation.core;

class AdErrorResponse {
    private String errorCode;

    String getErrorCode() {
        return errorCode;
    }

    void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
