package ads.mediation.core;

/**
 * Receives the priority level and price (CPM) that a house ad response carries; both are -1 when
 * the response has none.
 */
public interface AdPriorityListener {

    void setPriorityLevel(int priorityLevel);

    void setPrice(float price);
}
