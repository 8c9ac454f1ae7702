package com.elmelin.money.utils;

public class Constant {

    // Server date, stored by MainActivity once fetched.
    public static String DATE = "";

    // Kiip moment saved for the news bonus and the Offer tab's box.
    public static final String KIIP_MOMENT = "daily_reward";
}
