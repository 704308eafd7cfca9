/*
 * These Robolectric tests drive the app's screens end to end. Each test builds an activity through
 * its lifecycle, clicks views or menu items, and then checks the intents it starts, the dialogs
 * shown, the field errors, or the banner state. The helpers at the top wrap building a screen,
 * clicking by id, taking the next started intent and asserting common outcomes such as leaving for
 * home or sending a share chooser. MainActivity.fi is static state, so the test that relies on it
 * sets it first. The ad classes used here report every load as failed, so the banner checks cover
 * only the view wiring and its release on destroy.
 */
package com.calbezo.namesecret

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() runs create, start, resume and visible. Work done in onCreate, such as the banner,
     * dialogs and validation listeners, has therefore happened when the activity is returned. The
     * default empty Intent carries no extras.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(screen, intent).setup().get()

    private fun click(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()

    /**
     * nextStartedActivity removes the intent from the queue. A second call for the same screen
     * returns the following intent, or null, rather than the same one again.
     */
    private fun started(screen: Activity): Intent? = shadowOf(screen).nextStartedActivity

    private fun assertOpens(screen: Class<*>, intent: Intent?) = assertEquals(screen.name, intent!!.component!!.className)

    /**
     * Leaving for home means the screen is finishing and has started an intent in the home
     * category.
     */
    private fun assertLeavesForHome(screen: Activity) {
        assertTrue(screen.isFinishing)
        assertTrue(started(screen)!!.hasCategory(Intent.CATEGORY_HOME))
    }

    /**
     * The chooser must wrap a plain-text send whose subject is the app name and whose body is the
     * given text. Reading the extra with a class argument needs API 33 or higher.
     */
    private fun assertShares(text: String, chooser: Intent?) {
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun start() {
        // The launch intent comes from the manifest, so the assertion that it names MainActivity
        // checks the launcher entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        val spinner = main.findViewById<Spinner>(R.id.spinner_alpa)
        val letters = (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() }
        val next = main.findViewById<Button>(R.id.next_btn_sec)
        assertOpens(MainActivity::class.java, launch)
        assertEquals(toolbar.title, main.actionBar!!.title)
        assertEquals(5, toolbar.menu.size())
        assertSame(main.findViewById(R.id.ad_view_banner), main.adViewBanner)
        // The spinner must list exactly the 26 letters A to Z in order. With no selection made, it
        // starts on A.
        assertEquals(('A'..'Z').map(Char::toString), letters)
        assertEquals("A", (spinner.selectedView as TextView).text)
        // The default Robolectric environment has a network, so no offline alert is expected here.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        println("${main.javaClass.simpleName} is up: action bar \"${toolbar.title}\" with menu " +
            (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it).title } +
            ", spinner ${letters.first()}..${letters.last()}, button \"${next.text}\", banner shown")
    }

    @Test
    fun firstInstallIsStoredOnceAndSkippedWithLocalcal() {
        // fi is static and carries over between tests, so it is reset first. With the localcal
        // extra, the first-install step is skipped: fi stays "0" and the stored value keeps its
        // default of 0.
        MainActivity.fi = "0"
        val fromMenu = open(MainActivity::class.java, Intent().putExtra("localcal", "1"))
        assertEquals("0", MainActivity.fi)
        assertEquals(0, fromMenu.getPreferences(Context.MODE_PRIVATE).getInt("firstinstall", 0))
        open(MainActivity::class.java)
        assertEquals("1", MainActivity.fi)
        MainActivity.fi = "0"
        // After a plain open has stored 1, resetting fi to "0" and opening again leaves fi at "0".
        // The step runs only once per install. getPreferences is keyed by activity class, so each
        // MainActivity instance sees the same value.
        val again = open(MainActivity::class.java)
        assertEquals("0", MainActivity.fi)
        assertEquals(1, again.getPreferences(Context.MODE_PRIVATE).getInt("firstinstall", 0))
    }

    @Test
    fun offlineAlertOkClosesTheScreen() {
        // A null active network makes the screen look offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val main = open(MainActivity::class.java)
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Network Not Found !!!", shadowOf(alert).title)
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The looper is run so that anything the click posted completes before the screen's
        // finishing state is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(main.isFinishing)
    }

    @Test
    fun pickedLetterOpensGetname() {
        val main = open(MainActivity::class.java)
        // Position 2 is "C". The position travels as the string "2", not as an int.
        main.findViewById<Spinner>(R.id.spinner_alpa).setSelection(2)
        click(main, R.id.next_btn_sec)
        val intent = started(main)
        assertOpens(Getname::class.java, intent)
        assertEquals("C", intent!!.getStringExtra("firstletter"))
        assertEquals("2", intent.getStringExtra("letter_pos"))
    }

    @Test
    fun enteredNameOpensResult() {
        val getname = open(Getname::class.java, Intent().putExtra("firstletter", "C").putExtra("letter_pos", "2"))
        getname.findViewById<EditText>(R.id.sec_get_first_name).setText("Ada")
        getname.findViewById<EditText>(R.id.sec_get_last_name).setText("Cole")
        click(getname, R.id.next_btn_sec2)
        val intent = started(getname)
        assertOpens(Sec_result_display::class.java, intent)
        // Getname forwards letter_pos under the new key firstletter_pos, next to the two names.
        assertEquals(listOf("C", "2", "Ada", "Cole"),
            listOf("firstletter", "firstletter_pos", "first_name", "last_name").map { intent!!.getStringExtra(it) })
    }

    @Test
    fun emptyNamesAreRefused() {
        val getname = open(Getname::class.java)
        val first = getname.findViewById<EditText>(R.id.sec_get_first_name)
        val last = getname.findViewById<EditText>(R.id.sec_get_last_name)
        click(getname, R.id.next_btn_sec2)
        assertEquals("First Name is required!", first.error.toString())
        // The first name is validated before the last name, so only one error is shown at a time.
        // No intent starts until both fields are filled.
        assertNull(last.error)
        first.setText("Ada")
        click(getname, R.id.next_btn_sec2)
        assertEquals("Last Name is required!", last.error.toString())
        assertNull(started(getname))
    }

    @Test
    fun resultShowsNameLetterAndSixSections() {
        // The paused Robolectric clock does not move during setup. If creation happens at 1000 ms,
        // the last task is expected at 8000 ms.
        val createdAt = SystemClock.uptimeMillis()
        val screen = Robolectric.buildActivity(Sec_result_display::class.java, Intent().putExtra("firstletter", "C")
            .putExtra("firstletter_pos", "2").putExtra("first_name", "Ada").putExtra("last_name", "Cole")).setup()
        val result = screen.get()
        fun shown(id: Int) = result.findViewById<TextView>(id).text.toString()
        assertEquals("Ada Cole", shown(R.id.result_name_dis))
        assertEquals("C", shown(R.id.resulr_first_letter_dis))
        val views = listOf(R.id.result_sec_content1, R.id.result_sec_content2, R.id.result_sec_content3,
            R.id.result_sec_content4, R.id.result_sec_content5, R.id.result_sec_content6)
        // String names join the letter position and the section number. Position 2 gives sec_21
        // through sec_26.
        val texts = listOf(R.string.sec_21, R.string.sec_22, R.string.sec_23,
            R.string.sec_24, R.string.sec_25, R.string.sec_26)
        assertEquals(texts.map(result::getString), views.map(::shown))
        // The direct deal is the last task scheduled, 7 s after onCreate.
        assertEquals(createdAt + 7000,
            shadowOf(Looper.getMainLooper()).lastScheduledTaskTime.toMillis())
        // Leaving before then drops it.
        screen.destroy()
        ShadowLooper.idleMainLooper()
        // A zero duration means the queue holds no task after destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    @Test
    fun everyLetterHasSixPlainSections() {
        val letters = app.resources.getStringArray(R.array.rasi_value)
        for (pos in letters.indices) for (n in 1..6) {
            // getIdentifier returns 0 for a missing name. For position 10 and section 1, the name
            // is sec_101.
            val id = app.resources.getIdentifier("sec_$pos$n", "string", app.packageName)
            assertNotEquals("sec_$pos$n", 0, id)
            // getText returns a styled Spanned for marked-up strings, so requiring a String means
            // every section is unstyled text.
            assertTrue("sec_$pos$n", app.resources.getText(id) is String)
        }
    }

    @Test
    fun optionsMenuItems() {
        // A fresh Getname is opened for each item, so the queue of started intents holds only that
        // item's intent.
        fun pick(item: Int): Pair<Activity, Intent?> {
            val screen = open(Getname::class.java)
            screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
            return screen to started(screen)
        }
        assertShares(app.getString(R.string.share_msg) + app.packageName, pick(R.id.action_share).second)
        val (home, mainIntent) = pick(R.id.action_home)
        assertOpens(MainActivity::class.java, mainIntent)
        // Home reopens MainActivity with localcal set to "1", which skips the first-install step
        // shown in the earlier test.
        assertEquals("1", mainIntent!!.getStringExtra("localcal"))
        assertTrue(home.isFinishing)
        val exit = open(Getname::class.java)
        exit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_exit, 0)
        assertLeavesForHome(exit)
        assertOpens(Suggestions::class.java, pick(R.id.action_suggestions).second)
        assertOpens(Disclaimer::class.java, pick(R.id.action_disclaimer).second)
    }

    @Test
    fun disclaimerAcceptClosesAndDeclineLeavesForHome() {
        val accept = open(Disclaimer::class.java)
        // Accepting only closes the disclaimer and starts nothing, while declining leaves for
        // home.
        click(accept, R.id.help_ok)
        assertTrue(accept.isFinishing)
        assertNull(started(accept))
        val decline = open(Disclaimer::class.java)
        click(decline, R.id.not_ok)
        assertLeavesForHome(decline)
    }

    @Test
    fun backKeyDialogButtons() {
        // Each press opens a new MainActivity, sends a back key down to it, and clicks the given
        // button in the dialog it shows.
        fun press(button: Int): MainActivity {
            val main = open(MainActivity::class.java)
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            ShadowDialog.getLatestDialog().findViewById<Button>(button).performClick()
            return main
        }
        assertLeavesForHome(press(R.id.yes_btn))
        assertLeavesForHome(press(R.id.rateus_btn))
        assertOpens(Suggestions::class.java, started(press(R.id.feedback_btn)))
        val stay = press(R.id.no_btn)
        // The no button dismisses the dialog and keeps the screen open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(stay.isFinishing)
    }

    @Test
    fun suggestionIsSentAndAnEmptyOneRefused() {
        val suggestions = open(Suggestions::class.java)
        val field = suggestions.findViewById<EditText>(R.id.suggestion_text)
        // The first click is made with the field empty, so it must be refused before a filled one
        // is sent.
        click(suggestions, R.id.send_btn)
        assertEquals("Suggestion is required!", field.error.toString())
        assertNull(started(suggestions))
        field.setText("More letters, please")
        click(suggestions, R.id.send_btn)
        assertShares("More letters, please", started(suggestions))
    }

    @Test
    fun everyScreenSetsItsBannerAndDestroysIt() {
        // All five screens share the adViewBanner field. Each screen must point it at its own
        // layout's view, and destroy must clear it to null.
        for (screen in listOf(MainActivity::class.java, Getname::class.java, Sec_result_display::class.java,
                Disclaimer::class.java, Suggestions::class.java)) {
            val controller = Robolectric.buildActivity(screen).setup()
            val activity = controller.get()
            assertSame(screen.name, activity.findViewById(R.id.ad_view_banner), activity.adViewBanner)
            controller.destroy()
            assertNull(screen.name, activity.adViewBanner)
        }
    }
}
