/*
 * Chooses whether CallManager sends a query-string GET or a form-encoded POST.
 */
package com.elmelin.money.utils;

public enum CallType {
    GET,
    POST
}
