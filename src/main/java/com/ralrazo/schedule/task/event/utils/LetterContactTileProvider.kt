package com.ralrazo.schedule.task.event.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.ralrazo.schedule.task.event.R

/**
 * Draws a square tile in a colour picked from the name, with the name's first letter in the
 * middle. The same name always gets the same colour.
 */
class LetterContactTileProvider(context: Context) {
    private val res = context.resources
    private val tileSize = res.getDimensionPixelSize(R.dimen.contact_letter_tile_size)
    private val fontSize = res.getDimensionPixelSize(R.dimen.contact_tile_letter_font_size)
    private val colors = res.obtainTypedArray(R.array.letter_tile_colors)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = Rect()
    private var isSmall = false

    init {
        paint.typeface = Typeface.create("sans-serif", Typeface.BOLD)
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
    }

    /**
     * Small tiles are half the tile size, letter included.
     */
    fun setSmall(small: Boolean) {
        isSmall = small
    }

    fun getLetterTile(name: String?): Bitmap {
        val size = if (isSmall) tileSize / 2 else tileSize
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val key = name?.trim() ?: ""
        canvas.drawColor(colors.getColor(Math.floorMod(key.hashCode(), colors.length()), Color.GRAY))
        if (key.isNotEmpty()) {
            val letter = key.substring(0, 1).uppercase()
            paint.textSize = (if (isSmall) fontSize / 2 else fontSize).toFloat()
            paint.getTextBounds(letter, 0, letter.length, bounds)
            canvas.drawText(letter, size / 2f, size / 2f - bounds.exactCenterY(), paint)
        }
        return bitmap
    }
}
