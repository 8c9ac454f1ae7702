/*
 * Holds the answer to a redeem-history request as Gson fills it: top-level status and msg, then a
 * list of Data entries. Every value, amounts and dates included, stays a string, so a caller that
 * sums amounts or sorts by date must parse them first. A key absent from the JSON gives null.
 */
package com.elmelin.money.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RedeemPojo {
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
     * One redeem request: where it was sent, the amount, when, and its status ("1" paid).
     */
    public static class Data {
        @SerializedName("number")
        private String number;

        @SerializedName("amount")
        private String amount;

        @SerializedName("created_date")
        private String createdDate;

        /**
         * Status of this one request, distinct from the status of the response as a whole.
         */
        @SerializedName("status")
        private String status;

        public String getNumber() {
            return number;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getStatus() {
            return status;
        }
    }
}
