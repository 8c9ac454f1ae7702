// Stand-in for com.facebook.share.Sharer (Facebook SDK; its services can't be had here).
package com.facebook.share;

public interface Sharer {
    final class Result {
        private Result() {
        }
    }
}
