/*
 * A disclaimer screen built on Common_Menu, with the shared banner and toolbar menu. The OK button
 * closes it and returns to the previous screen. The other button closes it and sends the user to
 * the launcher home screen.
 */
package com.calbezo.namesecret

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.widget.Toolbar

class Disclaimer: Common_Menu(), View.OnClickListener {

    var okbtn: Button? = null
    var backpanel: Button? = null
    var Notokbtn: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window opens
        // without the status bar.
        this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.disclaimer)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        //banner code
        adViewBanner = findViewById(R.id.ad_view_banner)
        initializeAdNetwork()
        loadBannerAd()

        okbtn = findViewById(R.id.help_ok)
        okbtn!!.setOnClickListener(View.OnClickListener {
            finish()
        })

        Notokbtn = findViewById(R.id.not_ok)
        Notokbtn!!.setOnClickListener(View.OnClickListener {
            // This activity finishes first, and the HOME intent with NEW_TASK then brings the
            // launcher to the front.
            finish()
            var intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        })
    }

    override fun onClick(view: View) {}
}
