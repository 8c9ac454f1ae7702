package com.elmelia.ads.lw;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a VAST ad's media file and fires its impression, tracking and error URLs.
 */
public class MVDOMediaPlayer extends VideoView {

    private static final String TAG = "MVDOMediaPlayer";

    private MVDOVastXmlParser vastParser;

    public MVDOMediaPlayer(Context context) {
        super(context);
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                fireEvent("complete");
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ElmeliaLogger.e(TAG, "Playback error " + what + "/" + extra);
                LVDOAdUtil.fireUrls(vastParser == null ? null : vastParser.getErrorUrls());
                return true;
            }
        });
    }

    /**
     * Plays the first media file of the fetched VAST ad. With no parser (the fetch failed) or no
     * media file there is no ad, and the player hides.
     */
    public void doAfterFetchAd(MVDOVastXmlParser parser, LVDOConstants.LVDOErrorCode errorCode) {
        vastParser = parser;
        String media = parser == null ? null : parser.getMediaFileUrl();
        if (media == null) {
            ElmeliaLogger.e(TAG, "No VAST ad to play: " + errorCode);
            LVDOAdUtil.fireUrls(parser == null ? null : parser.getErrorUrls());
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setVideoURI(Uri.parse(media));
        start();
        LVDOAdUtil.fireUrls(parser.getTrackingUrls());
        fireEvent("start");
    }

    private void fireEvent(String event) {
        if (vastParser == null) {
            return;
        }
        List<String> urls = new ArrayList<String>();
        for (MVDOVastXmlParser.Tracking tracking : vastParser.getTrackings()) {
            if (event.equals(tracking.getEvent())) {
                urls.add(tracking.getUrl());
            }
        }
        LVDOAdUtil.fireUrls(urls);
    }
}
