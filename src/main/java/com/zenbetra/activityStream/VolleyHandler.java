package com.zenbetra.activityStream;

/**
 * Handler of the activity stream's Volley requests. The boards only declare a field of this type.
 */
public class VolleyHandler {
}
