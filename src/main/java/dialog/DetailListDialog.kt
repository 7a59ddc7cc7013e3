package dialog

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import base.BaseDialog
import com.dalberex.calendar.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/**
 * The titled sections of a festival or solar term, with a button that saves them as a picture.
 * Before Android 10 saving needs the storage permission: the dialog asks with request code
 * [REQUEST_CODE] and waits on [permissionContinuation], which the activity resumes with the
 * answer.
 */
class DetailListDialog(
    private val activity: FragmentActivity,
    val type: Int,
    val contents: List<Pair<String, String>>,
) : BaseDialog(activity) {

    companion object {
        const val REQUEST_CODE = 2021
    }

    var permissionContinuation: Continuation<Boolean>? = null

    private val content: LinearLayout

    init {
        setContentView(R.layout.calendar_dialog_detail_list)
        content = findViewById(R.id.layout_content)
        findViewById<TextView>(R.id.tv_title).setText(if (type == 0) R.string.festival_info else R.string.jieqi_info)
        for ((title, text) in contents) {
            content.addView(section(title, 17f, R.color.basic_color_red))
            content.addView(section(text.trimEnd(), 15f, R.color.misc_text_main))
        }
        findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_save).setOnClickListener { save() }
    }

    private fun section(text: String, size: Float, color: Int): TextView {
        val view = TextView(context)
        view.text = text
        view.textSize = size
        view.setTextColor(ContextCompat.getColor(context, color))
        view.setPadding(0, (8 * context.resources.displayMetrics.density).toInt(), 0, 0)
        return view
    }

    private fun needsPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED

    private fun save() {
        activity.lifecycleScope.launch {
            if (needsPermission()) {
                val granted = suspendCoroutine { cont ->
                    permissionContinuation = cont
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE)
                }
                permissionContinuation = null
                if (!granted) {
                    Toast.makeText(activity, R.string.calendar_detail_no_permission, Toast.LENGTH_SHORT).show()
                    return@launch
                }
            }
            val bitmap = Bitmap.createBitmap(content.width.coerceAtLeast(1), content.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            content.draw(Canvas(bitmap))
            val saved = withContext(Dispatchers.IO) { savePicture(bitmap) }
            Toast.makeText(activity, if (saved) R.string.calendar_detail_saved else R.string.calendar_detail_save_failed, Toast.LENGTH_SHORT).show()
        }
    }

    private fun savePicture(bitmap: Bitmap): Boolean = try {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "calendar_${System.currentTimeMillis()}.png")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = activity.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        uri != null && resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } == true
    } catch (e: Exception) {
        Logger.error("DetailListDialog", e)
        false
    }
}
