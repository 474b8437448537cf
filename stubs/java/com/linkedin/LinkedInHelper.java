/*
 * Stand-in for the LinkedIn sign-in helper of the LinkedIn SDK, which can't be had here.
 * Only the members the app calls; no LinkedIn session exists, so there are no tokens to clear.
 */
package com.linkedin;

import android.content.Context;

public class LinkedInHelper {

    public LinkedInHelper(Context context) {
    }

    /** Forgets the LinkedIn access tokens: none are held here. */
    public void clearTokens() {
    }
}
