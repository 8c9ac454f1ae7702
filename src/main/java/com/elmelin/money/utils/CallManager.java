/*
 * Sends a request to one of the app's server endpoints and passes the reply to a ResponseListner.
 * callService joins the parameters into one text, runs it and the device info through
 * Security.encrypt with the session number, and sends both through the Retrofit API. The reply
 * keeps its key in its first 16 characters; the rest goes through Security.decrypt before reaching
 * onSuccess. Every failure reaches onFailed with one fixed message.
 */
package com.elmelin.money.utils;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallManager {

    /**
     * Both maps are fields reused by every call; callService clears and refills them each time, so
     * values from an earlier call never carry over.
     */
    private HashMap<String, String> sessionHeaders = new HashMap<>();
    private HashMap<String, String> formParams = new HashMap<>();

    StoreUserData userData;
    Context context;

    public CallManager(Context context) {
        this.context = context;
        userData = new StoreUserData(context);

    }

    /**
     * Maps an endpoint code from 10001 to 10016 to its Urls constant; any other code yields an
     * empty array, which is still handed to requestPath.
     */
    private byte[] getUrl(int code) {

        switch (code) {
            case 10001:
                return Urls.URL_LOGIN;
            case 10002:
                return Urls.URL_LOGIN_STEP_TWO;
            case 10003:
                return Urls.URL_ADD_COIN;
            case 10004:
                return Urls.URL_BALANCE;
            case 10005:
                return Urls.URL_MAKE_REQUEST;
            case 10006:
                return Urls.URL_GET_TRANSACTION;
            case 10007:
                return Urls.URL_GET_NOTIFICATION;
            case 10008:
                return Urls.URL_USER_ACTIVATE;
            case 10009:
                return Urls.URL_GET_NETWORK;
            case 10010:
                return Urls.URL_GET_QUESTIONS;
            case 10011:
                return Urls.URL_GET_DATE;
            case 10012:
                return Urls.URL_POST_VOTE;
            case 10013:
                return Urls.URL_GET_SOCIAL_URL;
            case 10014:
                return Urls.URL_GET_TEAM_BY_LEVEL;
            case 10015:
                return Urls.URL_HOW_TO_WORK;
            case 10016:
                return Urls.URL_EDIT_USER_NEWS_FLAG;
        }
        return new byte[0];


    }


    public void callService(int urlAPICode, HashMap<String, String> params, CallType method, ResponseListner listner) {

        Call<ResponseBody> call = null;
        StringBuilder encryptStr = new StringBuilder();

        String sessionNumber = AndroidUtils.getSsn();

        // Joins entries as key=value separated by "::", so {a=1, b=2} may give "a=1::b=2". The
        // order is the HashMap's iteration order, and null or empty params leave the text empty.
        if (params != null && params.size() > 0) {

            for (String key : params.keySet()) {
                if (encryptStr.length() > 0) {
                    encryptStr.append("::");
                }

                encryptStr.append(key).append("=").append(params.get(key));
            }
        }

        sessionHeaders.clear();
        sessionHeaders.put("session", sessionNumber);
        // The token comes from stored user data; these headers are sent only with POST requests.
        sessionHeaders.put("token", userData.getString("token"));

        formParams.clear();
        // Both fields pass through Security.encrypt with the same session number that the session
        // header carries.
        formParams.put("data", Security.encrypt(encryptStr.toString(), sessionNumber));
        formParams.put("d_info", Security.encrypt(AndroidUtils.getDeviceInfo(context), sessionNumber));

        // GET sends the two values as query parameters without headers; POST sends them as form
        // fields together with the session headers.
        if (method == CallType.GET) {
            call = AndroidUtils.callAPI().get(
                    AndroidUtils.requestPath(getUrl(urlAPICode)),
                    formParams
            );
        } else if (method == CallType.POST) {
            call = AndroidUtils.callAPI().post(
                    AndroidUtils.requestPath(getUrl(urlAPICode)),
                    sessionHeaders,
                    formParams
            );
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {

                        // The body can be read only once, so it is kept in data; for example, a
                        // 40-character body gives a 16-character key and a 24-character remainder.
                        String data = response.body().string();


                        // The first 16 characters of the response are the decryption key
                        String decryptionKey = data.substring(0, 16);
                        String originalData = data.substring(16);

                        String decrptedData = Security.decrypt(originalData, decryptionKey);


                        Log.d("Data", "Original Response : " + data);
                        Log.d("Data", "Decryption Key : " + decryptionKey);
                        Log.d("Data", "Response Without Key : " + originalData);
                        Log.d("Data", "Actual Response : " + decrptedData);

                        // The listener gets the decrypted text, not the raw body; a non-2xx status
                        // or missing body reports the same message as a network error.
                        listner.onSuccess(decrptedData);
                    } else {
                        listner.onFailed("Failed to get data from server.");
                    }

                } catch (Exception e) {
                    // A body that is too short, can't be read or can't be decrypted is a failure.
                    e.printStackTrace();
                    listner.onFailed("Failed to get data from server.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                listner.onFailed("Failed to get data from server.");
            }
        });
    }
}
