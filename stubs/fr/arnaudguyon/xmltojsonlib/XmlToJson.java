// Stand-in for fr.arnaudguyon.xmltojsonlib.XmlToJson (xmltojsonlib, not served): XML to JSON with the root
// element as the only key; an element becomes its text, or, with attributes or children, an object of
// attributes (names as written, e.g. "xmlns:media") and children, its text then under "content";
// repeated children become an array. All values are strings; toString() is null for unreadable XML.
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;

public class XmlToJson {
    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json == null ? null : json.toString();
    }

    private static Object element(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
        JSONObject object = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        for (int type = parser.next(); type != XmlPullParser.END_TAG; type = parser.next()) {
            if (type == XmlPullParser.START_TAG) {
                String name = parser.getName();
                Object child = element(parser);
                Object old = object.opt(name);
                if (old == null) {
                    object.put(name, child);
                } else if (old instanceof JSONArray) {
                    ((JSONArray) old).put(child);
                } else {
                    object.put(name, new JSONArray().put(old).put(child));
                }
            } else if (type == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        String content = text.toString().trim();
        if (object.length() == 0) {
            return content;
        }
        if (!content.isEmpty()) {
            object.put("content", content);
        }
        return object;
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(new StringReader(xml));
                parser.nextTag();
                return new XmlToJson(new JSONObject().put(parser.getName(), element(parser)));
            } catch (XmlPullParserException | IOException | JSONException e) {
                return new XmlToJson(null);
            }
        }
    }
}
