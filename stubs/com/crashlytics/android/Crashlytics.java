/*
 * Stand-in for the Crashlytics crash-reporting kit: there is no crash server here, so the kit only
 * exists to be handed to Fabric.with.
 */
package com.crashlytics.android;

public class Crashlytics {
}
