/*
 * Parses ad server responses: an XML error body into an AdErrorResponse, and an ad body into a map
 * of priority level and price. Both XML methods walk the pull-parser events while remembering the
 * name of the element whose text is being read. They clear that name at each end tag, so text
 * after a closing tag is not attributed to it. The price does not come from the XML tree:
 * extractPrice cuts a JSON fragment out of the raw response text, and parsePrice reads its value
 * field.
 */
package ads.mediation.core;

import android.text.TextUtils;
import android.util.Log;

import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class AdResponseParser {
    /**
     * Tag names match case-insensitively; if several errorCode text events occur the last one
     * wins, and with none the error code stays null.
     */
    static AdErrorResponse parseErrorResponse(String xml) throws XmlPullParserException, IOException {
        AdErrorResponse response = new AdErrorResponse();
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xml));
        int event = parser.getEventType();

        String tag = null;
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    tag = getTagName(parser);
                    break;
                case XmlPullParser.END_TAG:
                    tag = null;
                    break;
                case XmlPullParser.TEXT:
                    if ("errorCode".equalsIgnoreCase(tag)) {
                        response.setErrorCode(parser.getText());
                    }
                    break;
                default:
                    ElmeliaLogger.e("LVDOAdParser", "Invalid event type.");
                    break;
            }
            event = parser.next();
        }

        return response;
    }

    /**
     * Returns an empty string instead of throwing, so a failed lookup simply matches no tag.
     */
    private static String getTagName(XmlPullParser parser) {
        String name;

        try {
            name = parser.getName();
        } catch (Exception e) {
            ElmeliaLogger.info("LVDOAdParser", e);
            name = "";
        }

        return name;
    }

    /**
     * The map holds an Integer under PriorityLevel and a Float under Price. Each is -1 when
     * absent, and a zero or negative price is also reported as -1. PriorityLevel text that is not
     * an integer makes Integer.parseInt throw NumberFormatException to the caller.
     */
    static HashMap<String, Number> parsePriorityAndPrice(String xml) throws XmlPullParserException, IOException {
        HashMap<String, Number> map = new HashMap<String, Number>();

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xml));

        String tag = null;
        int event = parser.getEventType();
        // Stays -1 when no PriorityLevel element is present.
        int priority = -1;
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    tag = getTagName(parser);
                    break;
                case XmlPullParser.END_TAG:
                    tag = null;
                    break;
                case XmlPullParser.TEXT:
                    if ("PriorityLevel".equalsIgnoreCase(tag)) {
                        priority = Integer.parseInt(parser.getText());
                    }
                    break;
                case XmlPullParser.START_DOCUMENT:
                    break;
                default:
                    Log.e("LVDOAdParser", "Invalid event type.");
                    break;
            }

            event = parser.next();
        }

        // Read from the raw string after the XML pass, independent of element structure.
        float price = extractPrice(xml);

        if (price <= 0) {
            price = -1;
        }

        map.put("PriorityLevel", priority);
        map.put("Price", price);

        return map;
    }

    private static float extractPrice(String xhtml) {
        String PriceJson;

        try {
            Log.v("LVDOAdParser", "xhtml ..." + xhtml);
            // Keeps everything after the first "price":" marker; without the marker the array has
            // one element, index 1 throws, and -1 is returned.
            String splitPart1[] = xhtml.split(("\"price\":\""));

            String part1 = splitPart1[1];
            Log.v("LVDOAdParser", "part1 xhtml..." + part1);
            // split takes a regex, so the brace is quoted; the fragment is cut at the first
            // closing brace, and that brace is added back.
            String splitPart[] = part1.split(Pattern.quote("}"));
            PriceJson = splitPart[0] + "}";

            // Strips backslashes so escaped quotes become plain JSON; e.g. {\"value\":\"1.5\"}
            // becomes {"value":"1.5"} and parses to 1.5.
            PriceJson = PriceJson.replace("\\", "");
            Log.v("LVDOAdParser", "PriceJson..." + PriceJson);

            return parsePrice(PriceJson);
        } catch (ArrayIndexOutOfBoundsException e) {
            ElmeliaLogger.e("LVDOAdParser", "ArrayIndexOutOfBoundsException : " + e);
            return -1;

        }
    }

    /**
     * Returns 0 for an empty string, malformed JSON or a missing value key, and the caller turns
     * that into -1. A value that is not a number makes Float.parseFloat throw
     * NumberFormatException, which is not caught here.
     */
    private static float parsePrice(String price) {

        float fPrice = 0.0f;

        if (TextUtils.isEmpty(price)) {
            return fPrice;
        }

        try {

            JSONObject jsonPrice = new JSONObject(price);
            Log.v("LVDOAdParser", "jsonPrice object.." + jsonPrice);
            String stemp = jsonPrice.getString("value").toLowerCase();
            fPrice = Float.parseFloat(stemp);
            Log.v("LVDOAdParser", "Price Value in Json.." + fPrice);

        } catch (JSONException e) {
            ElmeliaLogger.e("LVDOAdParser", "JSONException : " + e);
        }
        return fPrice;
    }

}
