/*
 * Holds a transaction-list answer as Gson fills it: status, msg and a list of Data entries. The
 * amount and created_date stay strings as received, so a caller that adds amounts or orders by
 * date must parse them first. A missing key leaves its field null.
 */
package com.elmelin.money.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransactionPojo {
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

    /**
     * Returns the live list, or null when the answer carries no data key.
     */
    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * One coin transaction: what it was for, the amount and when.
     */
    public static class Data {
        @SerializedName("title")
        private String title;

        @SerializedName("amount")
        private String amount;

        @SerializedName("created_date")
        private String createdDate;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
