/*
 * Holds a notification-list answer as Gson fills it: a status, a message and a list of Data
 * entries, each with its text and its creation date kept as the raw string received. Any key
 * missing from the JSON leaves its field null.
 */
package com.elmelin.money.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationPojo {
    @SerializedName("status")
    private String status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private ArrayList<Data> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * One notification of service 10007.
     */
    public static class Data {
        @SerializedName("text")
        private String text;

        @SerializedName("created_date")
        private String createdDate;

        public String getText() {
            return text;
        }

        /**
         * The getter's name keeps the JSON key's underscore, unlike the field it returns.
         */
        public String getCreated_date() {
            return createdDate;
        }
    }
}
