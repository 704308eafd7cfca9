/*
 * The screen reads a free-text suggestion and passes it to the inherited share helper. An empty
 * field is refused with an inline error and a toast. The activity is fullscreen and uses its
 * toolbar as the action bar. It starts the banner through ad helpers that it inherits from
 * Common_Menu.
 */
package com.calbezo.namesecret

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar

/**
 * Sends the typed suggestion through the share chooser, with the app's name as subject.
 */
class Suggestions: Common_Menu() {

    var suggestion_text: EditText? = null
    var send_btn: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flags are applied to the window before the layout is inflated.
        this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.suggestions)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        //banner code
        adViewBanner = findViewById(R.id.ad_view_banner)
        initializeAdNetwork()
        loadBannerAd()

        suggestion_text = findViewById(R.id.suggestion_text)
        send_btn = findViewById(R.id.send_btn)
        send_btn!!.setOnClickListener(View.OnClickListener {
            // The text is read at click time, so it reflects whatever the field holds when the
            // button is pressed.
            val suggestion = suggestion_text!!.text.toString()
            // Only a zero-length string is refused, so a suggestion made only of spaces is still
            // shared.
            if (suggestion.isEmpty()) {
                suggestion_text!!.error = "Suggestion is required!"
                Toast.makeText(applicationContext, "Please enter a Suggestion", Toast.LENGTH_LONG).show()
            } else {
                share(suggestion)
            }
        })
    }
}
