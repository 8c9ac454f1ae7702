/*
 * Reads a parsed config tree once, in the constructor. The root's attributes give uuid, bidding,
 * coppa and tracker, and its direct children give the partner list and the settings and extras
 * maps. Getters return the stored objects themselves, not copies.
 */
package ads.mediation.core;

import com.elmelia.ads.lw.Partner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A placement's mediation config, read from the config server's XML:
 * {@code <mediation uuid bidding coppa tracker>} with {@code <partner name accountId adUnitId
 * yield/>} children and optional {@code <settings …/>} and {@code <extras …/>} whose attributes
 * are the mediators' settings and extras.
 */
public class MediationConfig {

    private String uuid;
    private boolean bidding;
    private String coppa;
    private String tracker;
    private final List<Partner> partners = new ArrayList<>();
    /**
     * Stay empty when the config has no settings or extras element.
     */
    private Map<String, String> mediatorSettings = new HashMap<>();
    private Map<String, String> mediatorExtras = new HashMap<>();

    MediationConfig(ConfigNode root) {
        uuid = attribute(root, "uuid");
        // A missing value, or any text other than "true" (case ignored), gives false.
        bidding = Boolean.parseBoolean(attribute(root, "bidding"));
        coppa = attribute(root, "coppa");
        tracker = attribute(root, "tracker");
        // Only direct children are read, in document order; elements with other names are skipped.
        for (ConfigNode node : root.getChildren()) {
            if ("partner".equals(node.getName())) {
                // A missing yield becomes 0; a non-numeric one throws NumberFormatException out of
                // the constructor.
                String yield = attribute(node, "yield");
                partners.add(new Partner(attribute(node, "name"), attribute(node, "accountId"),
                        attribute(node, "adUnitId"), yield == null ? 0 : Float.parseFloat(yield)));
            } else if ("settings".equals(node.getName())) {
                // A later settings or extras element replaces the map from an earlier one rather
                // than merging with it.
                mediatorSettings = attributes(node);
            } else if ("extras".equals(node.getName())) {
                mediatorExtras = attributes(node);
            }
        }
    }

    private static String attribute(ConfigNode node, String key) {
        // Null when the node lacks the attribute; each call rebuilds the node's whole attribute
        // map.
        return attributes(node).get(key);
    }

    private static Map<String, String> attributes(ConfigNode node) {
        Map<String, String> map = new HashMap<>();
        for (ConfigNode.Attribute attribute : node.getAttributes()) {
            map.put(attribute.mKey, attribute.mValue);
        }
        return map;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isBidding() {
        return bidding;
    }

    /**
     * The live, mutable list.
     */
    public List<Partner> getPartners() {
        return partners;
    }

    public Map<String, String> getMediatorSettings() {
        return mediatorSettings;
    }

    public String getTracker() {
        return tracker;
    }

    public Map<String, String> getMediatorExtras() {
        return mediatorExtras;
    }

    public String getCoppa() {
        return coppa;
    }
}
