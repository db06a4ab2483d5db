// Stand-in for the ad SDK's class of this name, which no registry serves: only what this app calls.
package com.fyber.fairbid.common.lifecycle;

public class FetchFailure {

    /** The failure text. */
    public final String b;

    public FetchFailure(String b) {
        this.b = b;
    }
}
