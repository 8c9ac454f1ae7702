// Stand-in for com.facebook.CallbackManager (Facebook SDK; its services can't be had here). No Facebook
// screen is started here, so no activity result is Facebook's: onActivityResult handles none.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
