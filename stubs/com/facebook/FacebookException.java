// Stand-in for com.facebook.FacebookException (Facebook SDK; its services can't be had here).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
