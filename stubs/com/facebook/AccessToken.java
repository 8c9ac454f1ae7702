// Stand-in for com.facebook.AccessToken (Facebook SDK; its services can't be had here): the token of the
// account that the login stand-in signed in. Changing the current token tells each AccessTokenTracker.
package com.facebook;

import java.util.Collection;

public final class AccessToken {
    private static AccessToken current;
    private final String userId;

    public AccessToken(String token, String userId, Collection<String> permissions) {
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = current;
        current = accessToken;
        if (old != accessToken) {
            AccessTokenTracker.changed(old, accessToken);
        }
    }

    public String getUserId() {
        return userId;
    }
}
