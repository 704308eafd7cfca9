/*
 * Shows a fullscreen result page for a name and a letter passed in the launching intent, and runs
 * AppTracker ads around it. On a fresh start, but not a restore, it registers leadboltListener,
 * starts an AppTracker session, caches the inapp module and posts its display to handler seven
 * seconds later. The passed names and letter fill two labels. Six more text views get strings
 * looked up by name from the passed position and a slot number from 1 to 6.
 */
package com.calbezo.namesecret

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.apptracker.android.listener.AppModuleListener
import com.apptracker.android.track.AppTracker

class Sec_result_display : Common_Menu(), View.OnClickListener {

    /**
     * These four are read from the launching intent in onCreate and are null when an extra is
     * missing.
     */
    var Firstletter: String? = null
    var Firstletter_pos: String? = null
    var Firstname: String? = null
    var Lastname: String? = null

    var result_name: TextView? = null
    var result_name_dis: TextView? = null
    var resulr_first_letter: TextView? = null
    var resulr_first_letter_dis: TextView? = null
    var result_sec_content1: TextView? = null
    var result_sec_content2: TextView? = null
    var result_sec_content3: TextView? = null
    var result_sec_content4: TextView? = null
    var result_sec_content5: TextView? = null
    var result_sec_content6: TextView? = null

    // Main-thread handler for the delayed direct deal; onDestroy drops what it still holds.
    private val handler = Handler()

    // ----- AppTracker settings --------
    companion object {
        /**
         * App API key used to start the AppTracker session.
         */
        private const val APP_API_KEY = "YOUR_APP_API_KEY"

        /**
         * Location codes identify the modules to load.
         */
        private const val LOCATION_CODE = "inapp"
        // The listener callbacks compare a placement with these two codes to tell the inapp module
        // from the rewarded video.
        private const val LOCATION_CODE_VIDEO = "video"

        /**
         * Delay in milliseconds before the cached direct deal is shown.
         */
        private const val DIRECT_DEAL_DELAY = 7 * 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sec_result_display)

        //    calling setSupportActionBar to replace actionbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)


        adViewBanner = findViewById(R.id.ad_view_banner)
// Initialize the AppLovin MAX SDK and Load the Ad
        initializeAdNetwork()
// Always load an ad, when the activity starts
        loadBannerAd()


        // savedInstanceState is null only on a fresh launch, so a screen rebuilt after rotation or
        // a process restore neither restarts the session nor posts a second direct deal.
        if (savedInstanceState == null) {

            // AppTracker ads
            AppTracker.setModuleListener(leadboltListener)
            AppTracker.startSession(applicationContext, APP_API_KEY)
            // The returned values are not used here.
            AppTracker.isAdReady(LOCATION_CODE)
            AppTracker.isAdReady(LOCATION_CODE_VIDEO)

            // Direct deal onCreate calling
            cacheDirectDeal()


        }

        // Values passed from the previous screen
        Firstletter = intent.getStringExtra("firstletter")
        Firstletter_pos = intent.getStringExtra("firstletter_pos")
        Firstname = intent.getStringExtra("first_name")
        Lastname = intent.getStringExtra("last_name")


        result_name = findViewById<TextView>(R.id.result_name)
        result_name_dis = findViewById<TextView>(R.id.result_name_dis)
        // A string template prints null for a missing name, so an absent extra appears as the word
        // null.
        result_name_dis!!.text = "$Firstname $Lastname"

        resulr_first_letter = findViewById<TextView>(R.id.resulr_first_letter)
        resulr_first_letter_dis = findViewById<TextView>(R.id.resulr_first_letter_dis)
        resulr_first_letter_dis!!.text = Firstletter


        result_sec_content1 = findViewById<TextView>(R.id.result_sec_content1)
        // The resource name is built from the position and the slot. Example: position "3" gives
        // "sec_31" here and "sec_32" to "sec_36" below. getIdentifier returns 0 when no string has
        // that name, and the next line turns 0 into empty text.
        val sec_content1 = resources.getIdentifier(
            "sec_" + Firstletter_pos + "1", "string",
            packageName
        )

        val text1 = if (sec_content1 == 0) "" else resources.getText(sec_content1) as String
        result_sec_content1!!.text = text1


        // Slots 2 to 6 repeat the same lookup, and each view is filled on its own, so a missing
        // slot blanks only its own view.
        result_sec_content2 = findViewById<TextView>(R.id.result_sec_content2)
        val sec_content2 = resources.getIdentifier(
            "sec_" + Firstletter_pos + "2", "string",
            packageName
        )
        val text2 = if (sec_content2 == 0) "" else resources.getText(sec_content2) as String
        result_sec_content2!!.text = text2

        result_sec_content3 = findViewById<TextView>(R.id.result_sec_content3)
        val sec_content3 = resources.getIdentifier(
            "sec_" + Firstletter_pos + "3", "string",
            packageName
        )
        val text3 = if (sec_content3 == 0) "" else resources.getText(sec_content3) as String
        result_sec_content3!!.text = text3

        result_sec_content4 = findViewById<TextView>(R.id.result_sec_content4)
        val sec_content4 = resources.getIdentifier(
            "sec_" + Firstletter_pos + "4", "string",
            packageName
        )
        val text4 = if (sec_content4 == 0) "" else resources.getText(sec_content4) as String
        result_sec_content4!!.text = text4

        result_sec_content5 = findViewById<TextView>(R.id.result_sec_content5)
        val sec_content5 = resources.getIdentifier(
            "sec_" + Firstletter_pos + "5", "string",
            packageName
        )
        val text5 = if (sec_content5 == 0) "" else resources.getText(sec_content5) as String
        result_sec_content5!!.text = text5

        result_sec_content6 = findViewById<TextView>(R.id.result_sec_content6)
        val sec_content6 = resources.getIdentifier(
            "sec_" + Firstletter_pos + "6", "string",
            packageName
        )
        val text6 = if (sec_content6 == 0) "" else resources.getText(sec_content6) as String
        result_sec_content6!!.text = text6


    }


    override fun onDestroy() {
        // A rotation keeps the pending direct deal, since the recreated screen schedules none.
        if (!isChangingConfigurations) handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onClick(v: View) {
    }

    // ---------------- AppTracker module callbacks -------


    private val leadboltListener = object : AppModuleListener {
        // onModuleLoaded, onModuleClicked, onModuleFailed and onMediaFinished call toast directly,
        // while onModuleClosed and onModuleCached first move to the UI thread. Since toast shows
        // nothing, none of these callbacks has a visible effect.
        override fun onModuleLoaded(placement: String) {

            // A placement that matches neither code is ignored.
            if (placement == LOCATION_CODE) {
                toast("Ad displayed")
            } else if (placement == LOCATION_CODE_VIDEO) {
                toast("Rewarded Video displayed")
            }
        }

        override fun onModuleClosed(placement: String) {
            runOnUiThread {
                when (placement) {
                    LOCATION_CODE -> {
                        toast("Ad closed")
                    }
                    LOCATION_CODE_VIDEO -> {
                        toast("Rewarded Video closed")
                    }
                }
            }
        }

        override fun onModuleClicked(placement: String) {
            toast("Ad clicked")
        }

        override fun onModuleFailed(placement: String, error: String, isCache: Boolean) {
            // isCache tells a failed background cache apart from a failed direct load.
            if (isCache) {
                toast("Ad failed to cache - $error")
            } else {
                toast("Ad failed to load - $error")
            }
        }

        override fun onModuleCached(placement: String) {
            runOnUiThread {
                toast("Module $placement cached successfully")

                // Caching alone shows nothing; the inapp module is displayed by the delayed
                // showDirectDeal.
                when (placement) {
                    LOCATION_CODE -> {
                    }
                    LOCATION_CODE_VIDEO -> {
                    }
                }
            }
        }

        // viewCompleted picks between the finished and skipped messages.
        override fun onMediaFinished(viewCompleted: Boolean) {
            toast(
                if (viewCompleted)
                    "User finished watching Rewarded Video"
                else
                    "User skipped watching Rewarded Video"
            )
        }
    }

    private fun cacheDirectDeal() {
        // Any loaded module is destroyed before caching, so only the direct deal is held.
        // showDirectDeal runs on the main looper after DIRECT_DEAL_DELAY, unless the screen is
        // destroyed first.
        AppTracker.destroyModule()
        AppTracker.loadModuleToCache(applicationContext, LOCATION_CODE)

        toast("ok")

        // Show the cached direct deal after a delay
        handler.postDelayed({ showDirectDeal() }, DIRECT_DEAL_DELAY.toLong())
    }

    /**
     * This runs only from the post in cacheDirectDeal, 7 * 1000 = 7000 ms after the cache request,
     * so the cache has that long to fill before the module is loaded for display.
     */
    private fun showDirectDeal() {
        AppTracker.loadModule(applicationContext, LOCATION_CODE)
    }

    /**
     * This follows the steps of cacheDirectDeal for the video placement but posts nothing, so the
     * video appears only through a separate call to showRewardedVideo.
     */
    private fun cacheRewardedVideo() {
        AppTracker.destroyModule()
        AppTracker.loadModuleToCache(applicationContext, LOCATION_CODE_VIDEO)
    }

    /**
     * Displays the video placement prepared by cacheRewardedVideo.
     */
    private fun showRewardedVideo() {
        AppTracker.loadModule(applicationContext, LOCATION_CODE_VIDEO)
    }

    private fun toast(msg: String) {
        // Messages are intentionally not shown.
    }


}
