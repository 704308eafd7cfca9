/*
 * A base activity that other screens extend to get a shared options menu, a share action and an
 * AppLovin MAX banner. A subclass assigns adViewBanner from its own layout, then calls
 * initializeAdNetwork and loadBannerAd, in that order, from onCreate. The banner reports to this
 * class's ad callbacks, which are empty, so ad failures are ignored and not retried. onDestroy
 * releases the banner that the subclass assigned.
 */
package com.calbezo.namesecret

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

open class Common_Menu: AppCompatActivity(), MaxAdViewAdListener, MaxAdListener {
    /**
     * Null until a subclass assigns it; while null, loadBannerAd does nothing and onDestroy skips
     * the banner calls.
     */
    var adViewBanner: MaxAdView? = null

    companion object {
        private const val NOTIFY_ME_ID: Int = 1337
    }

    /**
     * Auto-refresh stops before destroy, and the field is cleared so the banner is not held after
     * the activity ends; super.onDestroy runs last.
     */
    override fun onDestroy() {
        adViewBanner?.stopAutoRefresh()
        adViewBanner?.destroy()
        adViewBanner = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Each known item is handled, then control always falls through to super, and its result is
     * returned even for items handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                // The package name is appended straight after the share_msg resource text, so that
                // text must end where the package name should begin.
                share(getString(R.string.share_msg) + packageName)
            }
            R.id.action_home -> {
                // The "localcal" extra is set to "1", and this activity finishes, so MainActivity
                // replaces it on the back stack.
                val h_app = Intent(this, MainActivity::class.java)
                h_app.putExtra("localcal", "1")
                startActivity(h_app)
                finish()
            }
            R.id.action_exit -> {
                // Finishing does not stop the app; the HOME intent with NEW_TASK brings the
                // launcher to the front.
                finish()
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            R.id.action_suggestions -> {
                val suggestion_page = Intent(this, Suggestions::class.java)
                startActivity(suggestion_page)
            }
            R.id.action_disclaimer -> {
                val disclaimer_page = Intent(this, Disclaimer::class.java)
                startActivity(disclaimer_page)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens the share chooser for the text, with the app's name as subject.
     */
    fun share(text: String) {
        // The plain-text type lets the chooser offer any app that accepts text, with the app name
        // as subject.
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        share.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(share, "Please Choose "))
    }

    /**
     * These callbacks do nothing, so ad loads, failures and clicks have no effect on the screen.
     */
    override fun onAdLoaded(maxAd: MaxAd) {}
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {}
    override fun onAdClicked(maxAd: MaxAd) {}
    override fun onAdDisplayed(maxAd: MaxAd) {}
    override fun onAdHidden(maxAd: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {}
    override fun onAdExpanded(maxAd: MaxAd) {}
    override fun onAdCollapsed(maxAd: MaxAd) {}

    fun initializeAdNetwork() {
        // The mediation provider is set on the shared SDK instance before initializeSdk is called.
        AppLovinSdk.getInstance(applicationContext).setMediationProvider(
            AppLovinMediationProvider.MAX
        )
        // The configuration passed on completion is ignored, and callers load the banner right
        // after this returns without waiting for it.
        AppLovinSdk.getInstance(applicationContext).initializeSdk { configuration: AppLovinSdkConfiguration ->
        }
    }

    fun loadBannerAd() {
        adViewBanner?.let {
            // The listener is set before loadAd, so load results for this banner reach this
            // activity's callbacks.
            it.setListener(this)
            it.visibility = View.VISIBLE
            it.loadAd()
            it.startAutoRefresh()
        }
    }

    fun admob_code() {
    }

    fun loadInterstitialAd() {
    }

    fun showInterstitialAd() {
    }
}
