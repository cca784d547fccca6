// Stand-in for the AdMob SDK's AdRequest: this build has no ad service, see README.md.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}
