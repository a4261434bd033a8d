/*
 * e.g. "  ab " gives "ab" and spaces alone give null, so blank input reads as missing.
 */
package com.base.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/** A text field that hands on its trimmed text, or null when that is empty. */
class SubmitEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    fun getSubmitText(): String? = text.toString().trim().ifEmpty { null }
}
