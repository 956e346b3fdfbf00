package com.lorlalor.skytrade.profindo.fragment.customerservice;

/**
 * The e-IPO site (left-menu row "eIPO Website"), where IPO shares are ordered; shown like
 * FragmentAnnouncement (whose view binder it shares).
 */
public class FragmentEipo extends FragmentAnnouncement {

    public static FragmentEipo newInstance() {
        return new FragmentEipo();
    }

    @Override
    protected String getTitle() {
        return "eIPO";
    }

    @Override
    protected String getUrl() {
        return "https://eipo.broker.example";
    }
}
