package ads.mediation.core;

/**
 * Receives the result of a background request such as ConfigFetcher's.
 */
public interface ResponseListener {

    void onResponse(ResponseEvent event);
}
