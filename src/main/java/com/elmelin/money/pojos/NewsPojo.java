/*
 * Mirrors the nested JSON of a news feed so that Gson can fill it: the root holds rss, rss holds
 * channel, channel holds the list of items, and each item carries a title, description, link and a
 * thumbnail object with a url. Nothing here sets a field; only Gson writes them. A key absent from
 * the JSON leaves its field null, so getRss, getChannel, getItem and getThumbnail may each return
 * null, and a caller walking the chain must check each step.
 */
package com.elmelin.money.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An RSS feed turned into JSON (rss, channel, a list of items). An item travels to the detail screen
 * as an Intent extra, so it and its thumbnail are Serializable.
 */
public class NewsPojo {
    @SerializedName("rss")
    private Rss rss;

    public Rss getRss() {
        return rss;
    }

    public static class Rss {
        @SerializedName("channel")
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }

        public static class Channel {
            @SerializedName("item")
            private ArrayList<Item> item;

            /**
             * Returns the list itself rather than a copy, so a change made by a caller shows in
             * the channel too.
             */
            public ArrayList<Item> getItem() {
                return item;
            }

            /**
             * Every non-transient field of an item must itself be serializable for the item to be
             * written out, which is why Thumbnail implements Serializable as well.
             */
            public static class Item implements Serializable {
                @SerializedName("title")
                private String title;

                @SerializedName("description")
                private String description;

                @SerializedName("link")
                private String link;

                @SerializedName("thumbnail")
                private Thumbnail thumbnail;

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getLink() {
                    return link;
                }

                public Thumbnail getThumbnail() {
                    return thumbnail;
                }

                public static class Thumbnail implements Serializable {
                    @SerializedName("url")
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
