// Stand-in for the CAS ad SDK (an ad service, not served here): the ad formats a manager is built for.
package com.cleversolutions.ads;

public enum AdType {
    Banner
}
