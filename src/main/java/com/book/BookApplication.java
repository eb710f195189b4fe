/*
 * Runs once at process start: it initializes the ad storage and screen utility singletons with
 * this application, then builds an ad mediation manager limited to banner ads with test mode off.
 * The manager is kept in a static field so other code can reach it through getCasManager without
 * holding the application.
 */
package com.book;

import com.appmk.book.LibraryApplication;
import com.book.appad.AppAdStorage;
import com.book.util.ScreenUtil;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.MediationManager;
import com.cleversolutions.ads.android.CAS;

public class BookApplication extends LibraryApplication {

    /**
     * Stays null until onCreate has run, so callers of getCasManager before application startup
     * finish get null.
     */
    private static MediationManager mCasManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AppAdStorage.getInstance().init(this);
        ScreenUtil.getInstance().init(this); //Utility initialization of ScreenUtil class
        mCasManager = getAdManager();
    }
    public static MediationManager getCasManager() {
        return mCasManager;
    }
    private MediationManager getAdManager(){
        // The completion listener reads the configuration fields and keeps none of them, so the
        // manager is used the same way whatever the initialization result.
        return CAS.buildManager()
                .withCasId("book.of.enoch.biblical.apocrypha")
                .withCompletionListener(configuration -> {
                    configuration.getError();
                    configuration.getCountryCode();
                    configuration.isConsentRequired();
                    configuration.getManager();
                })
                .withAdTypes(AdType.Banner)
                .withTestAdMode(false)
                .initialize(this);
    }
}
