/*
 * Encodes a string with zxing into a QR matrix of SIZE by SIZE modules and copies it into an ARGB
 * bitmap, black for set modules and white for the rest.
 */
package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws a text as a QR code (zxing), black on white.
 */
object QrCodeGenerator {
    private const val SIZE = 256

    /** The QR code of [content], or null when it can't be encoded (e.g. empty). */
    fun generate(content: String): Bitmap? {
        if (content.isEmpty()) return null
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE)
        } catch (e: WriterException) {
            return null
        }
        // Fills row by row: index i maps to x = i % width and y = i / width. For example, with
        // width 256, index 300 is x 44, y 1.
        val pixels = IntArray(matrix.width * matrix.height) { matrix.get(it % matrix.width, it / matrix.width).let { on -> if (on) Color.BLACK else Color.WHITE } }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
