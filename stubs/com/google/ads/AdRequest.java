// Stand-in for the AdMob SDK's AdRequest: this build has no ad service, see README.md.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
