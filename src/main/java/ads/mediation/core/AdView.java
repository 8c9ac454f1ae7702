package ads.mediation.core;

/**
 * Marks a view that an ad is fetched into: the house ad views and the public banner ad.
 */
public interface AdView {
}
