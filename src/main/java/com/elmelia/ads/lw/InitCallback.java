package com.elmelia.ads.lw;

/**
 * Told once when SdkInitializer.initialize has finished.
 */
public interface InitCallback {

    void onSuccess();

    void onError(String message);
}
