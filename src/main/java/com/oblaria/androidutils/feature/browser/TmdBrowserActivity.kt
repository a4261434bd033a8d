/*
 * start stores the url under "url", and onCreate reads it back and loads it in a WebView that
 * fills the screen.
 */
package com.oblaria.androidutils.feature.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import base.BaseActivity

/** Shows the page at the url it was started with in a WebView. */
class TmdBrowserActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, TmdBrowserActivity::class.java).putExtra("url", url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // With no url extra, onCreate returns early and the WebView stays blank.
        webView.loadUrl(intent.getStringExtra("url") ?: return)
    }
}
