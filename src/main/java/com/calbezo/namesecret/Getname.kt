/*
 * A screen that asks for a first and last name, checks that neither is empty, and then opens
 * Sec_result_display. It passes on the letter and position extras it received, together with the
 * two names. It does not finish after starting the result screen, so going back returns here with
 * the entered names still in the fields.
 */
package com.calbezo.namesecret

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar

class Getname: Common_Menu(), View.OnClickListener {

    var str_Display_letter: String? = null
    var str_Display_letter_pos: String? = null
    var sec_get_first_name: EditText? = null
    var sec_get_last_name: EditText? = null
    var next_btn_sec2: Button? = null
    var get_sec_get_first_name: String? = null
    var get_sec_get_last_name: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.getname)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        //banner code
        adViewBanner = findViewById(R.id.ad_view_banner)
        initializeAdNetwork()
        loadBannerAd()

        //Get the intent and values
        str_Display_letter = intent.getStringExtra("firstletter")
        // The position arrives under "letter_pos" but is forwarded as "firstletter_pos"; if an
        // extra is missing, null is passed on.
        str_Display_letter_pos = intent.getStringExtra("letter_pos")
        sec_get_first_name = findViewById(R.id.sec_get_first_name)
        sec_get_last_name = findViewById(R.id.sec_get_last_name)
        next_btn_sec2 = findViewById(R.id.next_btn_sec2)
        next_btn_sec2!!.setOnClickListener(View.OnClickListener {
            // Both fields are read before validation, so the stored names may hold empty text when
            // an error is shown.
            get_sec_get_first_name = sec_get_first_name!!.text.toString()
            get_sec_get_last_name = sec_get_last_name!!.text.toString()
            // The first name is checked before the last, so only one error is shown per tap; text
            // made only of spaces passes.
            if (sec_get_first_name!!.text.toString().isEmpty()) {
                sec_get_first_name!!.error = "First Name is required!"
                Toast.makeText(applicationContext, "Please enter First Name", Toast.LENGTH_LONG).show()
            } else if (sec_get_last_name!!.text.toString().isEmpty()) {
                sec_get_last_name!!.error = "Last Name is required!"
                Toast.makeText(applicationContext, "Please enter Last Name", Toast.LENGTH_LONG).show()
            } else {
                // Both names are non-empty here, and a new result screen is started on each valid
                // tap.
                val i = Intent(this@Getname, Sec_result_display::class.java)
                i.putExtra("firstletter", str_Display_letter)
                i.putExtra("firstletter_pos", str_Display_letter_pos)
                i.putExtra("first_name", get_sec_get_first_name)
                i.putExtra("last_name", get_sec_get_last_name)
                startActivity(i)
            }
        })
    }

    override fun onClick(view: View) {}
}
