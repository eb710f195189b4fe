// Stand-in for the CAS ad SDK (an ad service, not served here): builds a MediationManager and reports to its listener.
package com.cleversolutions.ads.android;

import android.content.Context;

import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.MediationManager;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Locale;

public final class CAS {

    public interface InitializationListener {
        void onCASInitialized(InitialConfiguration configuration);
    }

    public static class InitialConfiguration {
        private final MediationManager manager;

        InitialConfiguration(MediationManager manager) {
            this.manager = manager;
        }

        /**
         * This stub always returns null, so initialization never fails; the real SDK returns a
         * message when it fails.
         */
        public String getError() {
            return null;
        }

        public String getCountryCode() {
            return Locale.getDefault().getCountry();
        }

        public boolean isConsentRequired() {
            return false;
        }

        public MediationManager getManager() {
            return manager;
        }
    }

    public static class ManagerBuilder {
        private final EnumSet<AdType> adTypes = EnumSet.noneOf(AdType.class);
        private InitializationListener listener;

        public ManagerBuilder withCasId(String casId) {
            return this;
        }

        public ManagerBuilder withCompletionListener(InitializationListener listener) {
            this.listener = listener;
            return this;
        }

        public ManagerBuilder withAdTypes(AdType... types) {
            adTypes.addAll(Arrays.asList(types));
            return this;
        }

        public ManagerBuilder withTestAdMode(boolean testAdMode) {
            return this;
        }

        /**
         * This stub calls the listener before returning; the real SDK calls back asynchronously.
         */
        public MediationManager initialize(Context context) {
            MediationManager manager = new MediationManager(adTypes);
            if (listener != null) {
                listener.onCASInitialized(new InitialConfiguration(manager));
            }
            return manager;
        }
    }

    public static ManagerBuilder buildManager() {
        return new ManagerBuilder();
    }
}
