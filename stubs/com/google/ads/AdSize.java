// Stand-in for the AdMob SDK's AdSize: this build has no ad service, see README.md.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
