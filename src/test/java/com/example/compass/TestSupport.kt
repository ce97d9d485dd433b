package com.example.compass

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Modifier

/** CompassUtils keeps its pictures and use counts in statics, which outlive a test: empty them. */
fun resetCompassUtils() {
    for (field in CompassUtils::class.java.declaredFields) {
        if (!Modifier.isStatic(field.modifiers)) continue
        field.isAccessible = true
        when (val value = field.get(null)) {
            is MutableList<*> -> value.clear()
            is MutableMap<*, *> -> value.clear()
        }
    }
}

/** A square PNG of the given width, so that a picture's width tells which file it came from. */
fun writePicture(dir: File, name: String, width: Int) {
    val bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
    FileOutputStream(File(dir, name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** The numbered pictures 1.png to 48.png, each as wide as its number. */
fun writeNumberedPictures(dir: File): String {
    for (i in 1..48) writePicture(dir, "$i.png", i)
    return dir.path + File.separator
}

/** The gallery's items whose MIME type starts with mimePrefix, oldest first, as URIs of collection. */
fun Context.gallery(collection: Uri, mimePrefix: String): List<Uri> =
    contentResolver.query(collection, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE), null, null, MediaStore.MediaColumns._ID)!!.use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor else null }
            .filter { it.getString(1).startsWith(mimePrefix) }
            .map { ContentUris.withAppendedId(collection, it.getLong(0)) }.toList()
    }

fun Context.read(uri: Uri): ByteArray = contentResolver.openInputStream(uri)!!.use { it.readBytes() }

fun ImageView.bitmap(): Bitmap? = (drawable as BitmapDrawable?)?.bitmap

/** Sends one touch event to view, with one pointer per point (x, y); raw and view coordinates agree. */
fun touch(view: View, action: Int, vararg points: Pair<Float, Float>) {
    val properties = Array(points.size) { i -> MotionEvent.PointerProperties().also { it.id = i; it.toolType = MotionEvent.TOOL_TYPE_FINGER } }
    val coords = Array(points.size) { i -> MotionEvent.PointerCoords().also { it.x = points[i].first; it.y = points[i].second; it.pressure = 1f; it.size = 1f } }
    val now = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
}

/** The second finger's down and up. */
private const val SECOND_POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
private const val SECOND_POINTER_UP = MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)

/**
 * A two-finger pinch: the first finger stays at (x, y), the second goes right of it through each
 * of spans; both stay down. The detector begins on the second span and scales from there on.
 */
fun pinch(view: View, x: Float, y: Float, vararg spans: Float) {
    touch(view, MotionEvent.ACTION_DOWN, x to y)
    touch(view, SECOND_POINTER_DOWN, x to y, x + spans[0] to y)
    for (span in spans.drop(1)) touch(view, MotionEvent.ACTION_MOVE, x to y, x + span to y)
}

/** Lifts the second finger of a pinch whose last span was span. */
fun liftSecondFinger(view: View, x: Float, y: Float, span: Float) = touch(view, SECOND_POINTER_UP, x to y, x + span to y)
