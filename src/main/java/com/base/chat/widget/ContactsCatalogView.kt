/*
 * Touches and drags anywhere in the view report a letter through onLetterTouched.
 */
package com.base.chat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A letter index, A to Z from top to bottom; a touch reports the letter under it. */
class ContactsCatalogView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val letters = ('A'..'Z').map { it.toString() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var onLetterTouched: ((String) -> Unit)? = null

    init {
        paint.color = Color.DKGRAY
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 12 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        // Each letter gets an equal band, with its baseline at 0.7 of the band; e.g. a view 520 px
        // tall gives 20 px bands and draws A at y 14.
        val step = height / letters.size.toFloat()
        letters.forEachIndexed { i, letter -> canvas.drawText(letter, width / 2f, step * (i + 0.7f), paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Clamping makes a y outside the view report A or Z; y 250 of 520 gives 12.5, which is
        // index 12, M.
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        onLetterTouched?.invoke(letters[index])
        return true
    }
}
