/*
 * Applies a given color state list as a floating action button's background tint.
 */
package com.nordaro.freakycoder.mediapicker.helper

import android.content.res.ColorStateList

import com.google.android.material.floatingactionbutton.FloatingActionButton

class Util {
    fun setButtonTint(button: FloatingActionButton, tint: ColorStateList) {
        button.backgroundTintList = tint
    }
}
