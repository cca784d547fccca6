// Stand-in for the AdMob SDK's Ad: this build has no ad service, see README.md.
package com.google.ads;

public interface Ad {
}
