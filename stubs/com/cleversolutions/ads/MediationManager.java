// Stand-in for the CAS ad SDK (an ad service, not served here): remembers the ad formats it was built for.
package com.cleversolutions.ads;

import java.util.Set;

public class MediationManager {

    private final Set<AdType> adTypes;

    public MediationManager(Set<AdType> adTypes) {
        this.adTypes = adTypes;
    }

    public boolean isEnabled(AdType type) {
        return adTypes.contains(type);
    }
}
