/*
 * Shows the start screen: a fullscreen page with a toolbar and a banner ad, a spinner filled from
 * the rasi_value array, and a button that sends the chosen entry and its position to Getname.
 * Unless the launching intent carries a localcal extra, the first run stores a firstinstall flag
 * in this activity's private preferences and sets the shared fi to "1". When FileUtility.isOnline
 * reports no connection, an alert appears and its OK button closes the screen. The back key opens
 * a custom dialog that can leave to the home screen, open Suggestions or simply close.
 */
package com.calbezo.namesecret

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

class MainActivity : Common_Menu(), View.OnClickListener, SensorEventListener {

    private var spinner_alpa: Spinner? = null
    var drop: LinearLayout? = null
    var selected_position_text: TextView? = null
    var total = 0
    var failure = 0
    var next_btn_sec: Button? = null
    var selected_letter: String? = null         // letter selected in the spinner
    var selected_letter_pos: String? = null         // selected spinner position

    var ons = true

    val context: Context = this

    // -----------------------------------------------------------------
    // ------     Local cal display or not check ----------
    companion object {
        /**
         * Set to "1" only in the first-install branch of onCreate and never reset in this class,
         * so it stays "1" for the rest of the process and is readable elsewhere as
         * MainActivity.fi.
         */
        var fi = "0"
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The fullscreen flag is applied to the window before the content view is attached.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

//    calling setSupportActionBar to replace actionbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)


        // The banner field inherited from Common_Menu is set from this layout before the ad
        // network is started and the banner is loaded.
        adViewBanner = findViewById(R.id.ad_view_banner)
// Initialize the AppLovin MAX SDK and Load the Ad
        initializeAdNetwork()
// Always load an ad, when the activity starts
        loadBannerAd()


        // ------     Local cal display or not check ----------
        // Any non-null value under "localcal" skips the first-install check.
        // Check if local cal--------------------
        if (intent.getStringExtra("localcal") == null) {

            // Main cal--------------------
            // Check if app alerady installed
            val pref = getPreferences(Context.MODE_PRIVATE)
            // getInt returns the default 0 when the key is absent, so only a run with no stored
            // flag enters this branch; every later run finds 1 and skips it.
            if (pref.getInt("firstinstall", 0) == 0) {
                val editor = pref.edit()
                // code to load things first time
                editor.putInt("firstinstall", 1)
                // commit writes synchronously, so the flag is on disk before fi changes.
                editor.commit()
                fi = "1"

            }


            // ---------------------------------------------------------------------------------
        }


        spinner_alpa = findViewById<Spinner>(R.id.spinner_alpa)

        // The spinner shows rasi_value entries with spinner_item when closed and with
        // spinner_dropdown_item in the open list.
        val adapter1 = ArrayAdapter.createFromResource(
            context,
            R.array.rasi_value,
            R.layout.spinner_item
        )

        // Specify the layout to use when the list of choices appears
        adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item)

        // Apply the adapter to the spinner
        spinner_alpa!!.adapter = adapter1

        next_btn_sec = findViewById<Button>(R.id.next_btn_sec)

        next_btn_sec!!.setOnClickListener {

            // Both values are read at click time, so they match what the spinner shows when the
            // button is pressed. Example: picking the third entry sends its text and the position
            // "2", since positions start at 0.
            selected_letter = spinner_alpa!!.selectedItem.toString()

            selected_letter_pos = spinner_alpa!!.selectedItemPosition.toString()


            // this is the activity here, because the click lambda has no receiver of its own.
            val intent = Intent(this, Getname::class.java)
            intent.putExtra("firstletter", selected_letter)
            intent.putExtra("letter_pos", selected_letter_pos)

            startActivity(intent)
        }


        //             ----- Network Connection Check ------------
        if (!FileUtility.isOnline(context)) {
            // The check runs after the layout is built, so the alert appears over the finished
            // screen.
            val alertDialog = AlertDialog.Builder(context)

            alertDialog.setTitle("Network Not Found !!!")
            alertDialog.setMessage("Please check your Mobile/Tab Internet connection and then try again")

            // OK finishes the activity. The dialog keeps its default cancelable setting, so back
            // or an outside tap closes only the alert and leaves the screen open.
            alertDialog.setPositiveButton("OK") { dialog, which -> finish() }

            alertDialog.show()

        }


    }

    override fun onClick(v: View) {
    }

    // ------------ Hard Kye Entry  ----------

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the back key opens the exit dialog; every other key skips this block.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            val dialog = Dialog(this)

            // requestFeature has to run before the dialog gets its content view, or Android
            // throws; the transparent background lets button_layout draw its own shape.
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(layoutInflater.inflate(R.layout.button_layout, null))
            dialog.show()


            // The buttons are found after show(), once the dialog holds the inflated
            // button_layout.
            val yes = dialog.findViewById<Button>(R.id.yes_btn)
            yes.setOnClickListener {

                // finish closes this screen and the HOME intent brings the launcher forward;
                // NEW_TASK lets the launcher come up in its own task.
                finish()
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }


            // The rate button follows the same path as yes: finish, then go home.
            val rate = dialog.findViewById<Button>(R.id.rateus_btn)
            rate.setOnClickListener {

                finish()
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }

            val feedback = dialog.findViewById<Button>(R.id.feedback_btn)
            feedback.setOnClickListener {
                // Suggestions opens on top while the dialog stays open under it.
                startActivity(Intent(this, Suggestions::class.java))

            }


            val no = dialog.findViewById<Button>(R.id.no_btn)
            no.setOnClickListener {

                // Only the dialog closes; the activity keeps running.
                dialog.dismiss()
            }


        }
        // false is returned for every key, back included, so no key event is reported as consumed.
        return false


    }


    /**
     * No sensor is registered in this class, so both sensor callbacks have no effect.
     */
    override fun onSensorChanged(event: SensorEvent) {

    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }
}
