/*
 * A minimal web browser: a toolbar with back, refresh, the address field and go, over an Android
 * WebView shown through AndroidView. The typed address and the loaded URL are this screen's own
 * state; go (the icon or the keyboard's Go key) puts "https://" before an address that has no
 * scheme, writes the result back into the field and loads it. The lock icon shows while the
 * loaded URL is https. Back goes back in the WebView's history and pops the screen once none is
 * left; links followed inside the page update the address through the WebViewClient.
 */
package com.app.proxiodesktop.ui.screens

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.app.proxiodesktop.R
import com.app.proxiodesktop.ui.theme.ProxioBlue

/** The page the browser opens on. */
private const val HOME_URL = "https://www.google.com"

@Composable
fun BrowserScreen(navController: NavController) {
    var address by remember { mutableStateOf(HOME_URL) }
    var loadedUrl by remember { mutableStateOf(HOME_URL) }
    var webView by remember { mutableStateOf<WebView?>(null) }

    fun go() {
        val url = if ("://" in address) address else "https://$address"
        address = url
        loadedUrl = url
        webView?.loadUrl(url)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0A0E1A))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF131929))
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            IconButton(
                onClick = {
                    val view = webView
                    if (view != null && view.canGoBack()) view.goBack() else navController.popBackStack()
                },
                content = browserBackIcon
            )
            IconButton(onClick = { webView?.reload() }, content = refreshIcon)
            TextField(
                value = address,
                onValueChange = { address = it },
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text(stringResource(R.string.browser_title), color = Color(0xFF607D8B)) },
                leadingIcon = if (loadedUrl.startsWith("https://")) lockIcon else null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Go),
                keyboardActions = KeyboardActions(onGo = { go() }),
                shape = RoundedCornerShape(12.dp),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    focusedContainerColor = Color(0x22FFFFFF),
                    unfocusedContainerColor = Color(0x22FFFFFF),
                    cursorColor = ProxioBlue,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
            IconButton(onClick = { go() }, content = goIcon)
        }

        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Most pages need JavaScript to work at all.
                    settings.javaScriptEnabled = true
                    webViewClient = object : WebViewClient() {
                        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                            url?.let {
                                address = it
                                loadedUrl = it
                            }
                        }
                    }
                    loadUrl(loadedUrl)
                    webView = this
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )
    }
}
