/*
 * Holds one node of a parsed configuration tree: its name, path, text content, attributes in the
 * order added, and child nodes. The getters return the node's own lists, so a caller that changes
 * them changes the node.
 */
package ads.mediation.core;

import java.util.ArrayList;

public class ConfigNode {
    private String path;
    private String mName;
    private String content;
    private ArrayList<Attribute> attributes = new ArrayList<>();
    private ArrayList<ConfigNode> mChildren = new ArrayList<>();

    /**
     * An inner, non-static class, so each attribute belongs to a ConfigNode instance; code outside
     * the package creates one only through addAttribute. Duplicate keys are kept as separate
     * entries.
     */
    public class Attribute {
        public String mKey;
        public String mValue;
        Attribute(String key, String value) {
            mKey = key;
            mValue = value;
        }
    }

    public ConfigNode(String name, String path) {
        this.mName = name;
        this.path = path;
    }

    public void addAttribute(String name, String value) {
        attributes.add(new Attribute(name, value));
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setName(String s) {
        mName = s;
    }
    public void addChild(ConfigNode child) {
        mChildren.add(child);
    }
    public ArrayList<Attribute> getAttributes() {
        return attributes;
    }
    public String getContent() {
        return content;
    }
    public ArrayList<ConfigNode> getChildren() {
        return mChildren;
    }
    public String getPath() {
        return path;
    }
    public String getName() {
        return mName;
    }
}
