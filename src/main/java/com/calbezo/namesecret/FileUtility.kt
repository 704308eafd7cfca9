/*
 * Helpers for checking network state and turning encoded text back into plain strings. gs and gs3
 * both read the input as hex digit pairs, each pair giving one character code, then reorder and
 * shift those characters. gs uses fixed shifts of 3 and 2. gs3 first Base64-decodes its input,
 * reads its shift amounts from the first and last characters, and Base64-decodes the result again.
 */
package com.calbezo.namesecret

import android.content.Context
import android.net.ConnectivityManager
import android.util.Base64

object FileUtility {
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val n = cm.activeNetworkInfo
        // True only when there is an active network that is connected or connecting; no active
        // network gives false.
        return n != null && n.isConnectedOrConnecting
    }

    fun gs(str: String):String {
        var f1sts = ""
        var x = 0
        while (x < str.length) {
            // Two hex digits make one character: the digits 4 and 1 give 0x41, which is code 65.
            f1sts += (str.get(x++).toString() + str.get(x++)).toInt(16).toChar()
        }
        var f1s2 = ""
        val f1ch = CharArray(f1sts.length)
        var y = f1sts.length / 2
        var z = y - 1
        var x1 = 0
        // Writing fills the middle outward: for four characters s0..s3, the result is s3+2, s1+2,
        // s0-3, s2-3.
        while (x1 < f1sts.length) {
            if (y < f1sts.length) {
                f1ch.set(y, f1sts.get(x1) - 3) //Shifting 3 down
                y++
                x1++
            }
            if (z >= 0) {
                f1ch[z] = f1sts.get(x1) + 2 //Shifting 2 up
                z--
                x1++
            }
        }
        f1s2 = String(f1ch)
        return  f1s2
    }

    @JvmStatic
    fun gs3(argstr: String):String {
        var ordChar = ""
        var originalData1 = Base64.decode(argstr, Base64.DEFAULT)
        var orginalDatamain = String(originalData1)

        var c1: String? = orginalDatamain
        var orginalDatamain1 = orginalDatamain.length
        var c2: String? = c1?.get(0).toString()
        // The first and last characters are single hex digits giving the down and up shifts, and
        // the hex pairs are read only between them.
        var c3 = Integer.parseInt(c2, 16)
        var c4 = c1?.get(orginalDatamain1 - 1).toString()
        var str = Integer.parseInt(c4, 16)
        var f1sts = ""
        var x = 1
        while (x < orginalDatamain.length - 1) {
            f1sts += (orginalDatamain.get(x++).toString() + orginalDatamain.get(x++)).toInt(16).toChar()
        }
        var f1s2 = ""
        val f1ch = CharArray(f1sts.length)
        var y = f1sts.length / 2
        var z = y - 1
        var d = f1sts.length % 2

        var x1 = 0
        while (x1 < f1sts.length) {
            if (y < f1sts.length) {
                f1ch.set(y, f1sts.get(x1) - c3) //Shifting down by the leading digit
                y++
                x1++
            }

            if (z >= 0) {
                f1ch[z] = f1sts.get(x1) + str //Shifting up by the trailing digit
                z--
                x1++
            }
        }
        ordChar = String(f1ch)
        // The reordered characters are themselves Base64 text, which is decoded to give the
        // returned string.
        var originalData2 = Base64.decode(ordChar, Base64.DEFAULT)
        var strdatain = String(originalData2)
        return  strdatain
    }
}
