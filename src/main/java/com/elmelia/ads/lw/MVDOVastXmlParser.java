package com.elmelia.ads.lw;

import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one VAST document: its media files, impression, tracking-event and error URLs, and the
 * wrapper's next document URL. The URL lists are handed in, so the parsers of one wrapper chain can
 * share them.
 */
public class MVDOVastXmlParser {

    /**
     * Told the URL of the next document when the document is a wrapper.
     */
    public interface WrapperListener {
        void onWrapperUrl(String wrapperUrl);
    }

    /**
     * A tracking URL for one playback event (start, complete, …).
     */
    public static class Tracking {
        private final String event;
        private final String url;

        Tracking(String event, String url) {
            this.event = event;
            this.url = url;
        }

        public String getEvent() {
            return event;
        }

        public String getUrl() {
            return url;
        }
    }

    private final List<Tracking> trackings;
    private final List<String> trackingUrls;
    private final List<String> errorUrls;
    private final List<String> mediaFiles = new ArrayList<String>();
    private boolean wrapper;

    /**
     * Impression URLs go to trackingUrls, Error URLs to errorUrls, Tracking events to trackings.
     */
    public MVDOVastXmlParser(WrapperListener callback, String xml, List<Tracking> trackings,
                             List<String> trackingUrls, List<String> errorUrls)
            throws XmlPullParserException, IOException {
        this.trackings = trackings;
        this.trackingUrls = trackingUrls;
        this.errorUrls = errorUrls;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (parser.getDepth() == 1 && !"VAST".equals(name)) {
                throw new XmlPullParserException("Not a VAST document: " + name);
            }
            if ("Wrapper".equals(name)) {
                wrapper = true;
            } else if ("Impression".equals(name)) {
                add(trackingUrls, parser.nextText());
            } else if ("Error".equals(name)) {
                add(errorUrls, parser.nextText());
            } else if ("MediaFile".equals(name)) {
                add(mediaFiles, parser.nextText());
            } else if ("Tracking".equals(name)) {
                String type = parser.getAttributeValue(null, "event");
                String url = parser.nextText().trim();
                if (!TextUtils.isEmpty(url)) {
                    trackings.add(new Tracking(type, url));
                }
            } else if ("VASTAdTagURI".equals(name)) {
                String url = parser.nextText().trim();
                if (callback != null && !TextUtils.isEmpty(url)) {
                    callback.onWrapperUrl(url);
                }
            }
        }
    }

    private static void add(List<String> list, String url) {
        url = url.trim();
        if (!TextUtils.isEmpty(url)) {
            list.add(url);
        }
    }

    /**
     * True when the document is a wrapper, whose ad is in the next document.
     */
    public boolean isWrapper() {
        return wrapper;
    }

    /**
     * Merges a follow-up document of the wrapper chain into this one; the URL lists are shared
     * already, so only the media files are added.
     */
    public void merge(MVDOVastXmlParser next) {
        mediaFiles.addAll(next.mediaFiles);
    }

    /**
     * The first media file, or null when there is none.
     */
    public String getMediaFileUrl() {
        return mediaFiles.isEmpty() ? null : mediaFiles.get(0);
    }

    public List<Tracking> getTrackings() {
        return trackings;
    }

    public List<String> getTrackingUrls() {
        return trackingUrls;
    }

    public List<String> getErrorUrls() {
        return errorUrls;
    }
}
