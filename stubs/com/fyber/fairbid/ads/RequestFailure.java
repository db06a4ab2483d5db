// Stand-in for the ad SDK's class of this name, which no registry serves: only what this app calls.
package com.fyber.fairbid.ads;

public enum RequestFailure {
    UNKNOWN
}
