/*
 * Runs one config request on its own thread. run fetches the URL, parse turns the XML into a
 * ConfigNode tree, and MediationConfig reads that tree. One ResponseEvent with request code 777
 * then reaches the listener: status 0 carrying the config, or status 1 carrying an error code.
 */
package ads.mediation.core;

import com.elmelia.ads.lw.ElmeliaLogger;
import com.elmelia.ads.lw.LVDOConstants;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * GETs a placement's mediation config on its own thread, parses it into a ConfigNode tree and
 * hands the MediationConfig to the listener as an event with request code 777.
 */
class ConfigFetcher extends Thread {

    private static final String TAG = "ConfigFetcher";
    static final int REQUEST_CODE = 777;

    private final ResponseListener listener;
    private final String url;

    ConfigFetcher(ResponseListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        ResponseEvent event;
        try {
            MediationConfig config = new MediationConfig(parse(NetworkUtil.fetch(url)));
            event = new ResponseEvent(REQUEST_CODE, 0, config, null);
        } catch (IOException e) {
            ElmeliaLogger.e(TAG, "config fetch failed: " + url, e);
            event = new ResponseEvent(REQUEST_CODE, 1, null, LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
        } catch (Exception e) {
            ElmeliaLogger.e(TAG, "config invalid: " + url, e);
            event = new ResponseEvent(REQUEST_CODE, 1, null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
        }
        // The listener is called on this fetcher thread, not the UI thread.
        listener.onResponse(event);
    }

    /**
     * The element tree with each element's attributes; the root element is returned.
     */
    static ConfigNode parse(String xml) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        // Stack of elements still open; its top is the parent of the next start tag.
        Deque<ConfigNode> open = new ArrayDeque<>();
        ConfigNode root = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                ConfigNode parent = open.peek();
                // Each node's path joins its ancestors' names, so a partner inside mediation gets
                // "/mediation/partner".
                ConfigNode node = new ConfigNode(parser.getName(),
                        (parent == null ? "" : parent.getPath()) + "/" + parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    node.addAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                if (parent == null) {
                    root = node;
                } else {
                    parent.addChild(node);
                }
                open.push(node);
            } else if (event == XmlPullParser.END_TAG) {
                open.pop();
            }
        }
        if (root == null) {
            throw new IOException("empty config");
        }
        return root;
    }
}
