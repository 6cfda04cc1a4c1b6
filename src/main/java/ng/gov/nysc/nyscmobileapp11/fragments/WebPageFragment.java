package ng.gov.nysc.nyscmobileapp11.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ng.gov.nysc.nyscmobileapp11.R;

/**
 * Shows one web address in a WebView: by default the address given as param1. The web page
 * fragments of the drawer extend it.
 */
public class WebPageFragment extends InteractionFragment {

    /**
     * The address this page shows.
     */
    protected String pageUrl() {
        return param1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_page, container, false);
        WebView webView = view.findViewById(R.id.webView);
        // links open inside the page rather than in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(pageUrl());
        return view;
    }
}
