/*
 * Inflates a layout holding one WebView, turns on JavaScript and loads the URL from the arguments,
 * so the fragment must be created with a Bundle holding "url".
 */
package com.zalbero.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalbero.android.lamiyun.R;

/**
 * One tab of the marketing article screen: shows the page of its "url" argument.
 */
public class ArticleH5Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_h5, container, false);
        WebView web = (WebView) view.findViewById(R.id.article_h5_webview);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web.setWebViewClient(new WebViewClient());
        // getArguments() is null when no Bundle was set, in which case this line throws.
        web.loadUrl(getArguments().getString("url"));
        return view;
    }
}
