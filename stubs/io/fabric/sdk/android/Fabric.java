/*
 * Stand-in for Fabric, which starts crash-reporting kits: there is no crash server here, so with()
 * starts nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

	public static Fabric with(Context context, Object... kits) {
		return new Fabric();
	}
}
