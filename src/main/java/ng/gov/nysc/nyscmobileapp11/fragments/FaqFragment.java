/*
 * Shows the bye-laws page in the inherited WebView by overriding pageUrl with a fixed constant, so
 * its arguments are ignored.
 */
package ng.gov.nysc.nyscmobileapp11.fragments;

import ng.gov.nysc.nyscmobileapp11.utils.AppConstants;

/**
 * The NYSC bye-laws document.
 */
public class FaqFragment extends WebPageFragment {

    public static FaqFragment newInstance(String param1, String param2) {
        return withArguments(new FaqFragment(), param1, param2);
    }

    @Override
    protected String pageUrl() {
        return AppConstants.URL_NYSC_BYE_LAWS;
    }
}
