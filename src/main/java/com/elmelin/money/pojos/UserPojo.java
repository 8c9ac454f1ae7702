/*
 * Holds a team-member list answer as Gson fills it: status, msg and a list of Data entries, each
 * giving a name and an email as plain strings. Nothing here checks them, and a key missing from
 * the JSON leaves its field null.
 */
package com.elmelin.money.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserPojo {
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
     * One user of the team at the requested level.
     */
    public static class Data {
        @SerializedName("name")
        private String name;

        @SerializedName("email")
        private String email;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }
    }
}
