package com.zenbetra.social.been;

/** How the user signed in, handed through the profile edit tasks to their listener. */
public class LoginWithType {
}
