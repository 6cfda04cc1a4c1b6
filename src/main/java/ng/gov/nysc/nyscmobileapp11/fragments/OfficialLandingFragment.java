/*
 * Shows the official website, unless a non-empty address is passed as param1.
 */
package ng.gov.nysc.nyscmobileapp11.fragments;

import android.text.TextUtils;

/**
 * The official website, the first page of the guest area.
 */
public class OfficialLandingFragment extends WebPageFragment {

    private static final String OFFICIAL_WEBSITE_URL = "https://www.nysc.org.ng";

    public static OfficialLandingFragment newInstance(String param1, String param2) {
        return withArguments(new OfficialLandingFragment(), param1, param2);
    }

    @Override
    protected String pageUrl() {
        // A null or empty param1 falls back to the constant, so newInstance(null, null) shows
        // OFFICIAL_WEBSITE_URL, while any non-empty param1 replaces it.
        return TextUtils.isEmpty(param1()) ? OFFICIAL_WEBSITE_URL : param1();
    }
}
