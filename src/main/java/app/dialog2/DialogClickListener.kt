/*
 * Handles a click in one of three ways chosen by type, casting the untyped t and binding to what
 * that way needs. Type 0 takes an AlipayUnSignDialog and its binding, resets it to step 1 and
 * dismisses it. Type 1 marks an Intent as opened from the mine page and launches it through the
 * MainActivity result launcher that hosts a SettingsFragment. Any other type builds a styled
 * detail text for a VideoInfo, with its size from formatSize, and opens it in a VideoDetailDialog.
 */
package app.dialog2

import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import clear.sdk.api.i.videoclear.VideoInfo
import com.galneto.cleaner.databinding.DialogAlipayUnSignBinding
import com.galneto.cleaner.home.MainActivity
import com.galneto.cleaner.home.fragment.SettingsFragment
import com.sdk.clean.R
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import videoclear.VideoListAdapter
import videoclear.VideoPathSpan
import videodetail.VideoDetailDialog

/**
 * The casts are plain as casts, so objects that do not match the chosen type throw
 * ClassCastException when the click arrives.
 */
class DialogClickListener(val t:Any, val binding: Any, val type:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0-> {
                t as AlipayUnSignDialog
                binding as DialogAlipayUnSignBinding
                t.showStep(binding.step1LlContent)
                t.dismiss()
            }
            1-> {
                t as Intent
                binding as SettingsFragment
                t.putExtra("mine_open", true)
                t.putExtra("extra_open_vip_from", "wode_kaitong")
                (binding.requireActivity() as MainActivity).resultLauncher.launch(t)
            }
            else->{
                t as VideoListAdapter
                binding as VideoInfo
                // playPath must contain a slash; the directory is everything before the last one,
                // so /sdcard/DCIM/a.mp4 gives /sdcard/DCIM, which then gets the path span and the
                // text color.
                val pos=binding.playPath.lastIndexOf("/")
                val value = binding.playPath.substring(0, pos)
                val dirString = SpannableString(value)
                dirString.setSpan(
                    VideoPathSpan(),
                    0,
                    value.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                dirString.setSpan(
                    ForegroundColorSpan(t.context.resources.getColor(R.color.common_text_color_5)),
                    0,
                    value.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                // dateAdded is taken as seconds and scaled to milliseconds for Date, then printed
                // in the default time zone.
                val dateMillis = dateFormat.format(Date(binding.dateAdded * 1000L))
                val longSize = formatSize(binding.size)
                // A null title falls back to the file name; a name longer than 22 characters keeps
                // only its last 22 plus "...", so a 30-character name loses its first 8.
                var title = binding.title ?: File(binding.playPath).name
                if (title.length > 22) {
                    title = title.substring(title.length - 22) + "..."
                }
                val message = SpannableStringBuilder()
                // The detail template has fixed insertion points for each value
                if (binding.duration <= 0) {
                    message.append(t.context.getString(R.string.sysclear_videoclear_video_detail))
                    message.insert(15, dateMillis)
                } else {
                    message.append(t.context.getString(R.string.sysclear_videoclear_video_detail_duration))
                    message.insert(19, dateMillis)
                    val durationMillis = binding.duration
                    val durationSec = durationMillis / 1000
                    var hour = 0L
                    var minute = 0L
                    // sec starts at 1 so a duration under one second, such as 500 ms, shows
                    // 00:00:01 instead of zero; 3725000 ms gives 3725 s, which prints as 01:02:05.
                    var sec = 1L
                    if (durationSec != 0L) {
                        hour = durationSec / 3600
                        val leftSec = durationSec % 3600
                        minute = leftSec / 60
                        sec = leftSec % 60
                    }
                    message.insert(
                        15,
                        String.format(
                            Locale.getDefault(), "%02d:%02d:%02d",
                            hour,
                            minute,
                            sec
                        )
                    )
                }
                // Inserts run from the largest offset down, so each one lands after the next
                // offset and leaves that offset pointing at the same spot in the template; doing a
                // lower offset first would shift every later value.
                message.insert(11, longSize)
                message.insert(7, dirString)
                message.insert(3, title)
                VideoDetailDialog(t.context, R.style.TranslucentDialogTheme, message, binding).show()
            }
        }
    }
}

// Formats a byte count as a short value with a GB/MB/KB/B unit, capped at "999"
private fun formatSize(size: Long): String {
    val parts = arrayOfNulls<String>(2)
    // The default-locale format decides the decimal separator and grouping, so 1.5 may print as
    // 1,5.
    val numberFormat = NumberFormat.getInstance()
    numberFormat.maximumFractionDigits = 0
    numberFormat.minimumFractionDigits = 0
    val f = size.toFloat()
    // Each unit divides by a 1024-based factor and chooses fraction digits by size: below 10 units
    // two decimals, below 100 one, otherwise none. For example 5,242,880 bytes lands in MB and
    // reads 5.00MB, while 1,048,576,000 bytes already switches to GB and reads 0.98GB.
    if (f >= 1.048576E9f) {
        parts[1] = "GB"
        if (f > 1.0726681E12f) {
            parts[0] = "999"
        } else if (f >= 1.0737418E11f) {
            numberFormat.maximumFractionDigits = 0
            numberFormat.minimumFractionDigits = 0
            parts[0] = numberFormat.format(f / 1.0737418E9f)
        } else if (f >= 1.0737418E10f) {
            numberFormat.maximumFractionDigits = 1
            numberFormat.minimumFractionDigits = 1
            parts[0] = numberFormat.format(f / 1.0737418E9f)
        } else {
            numberFormat.maximumFractionDigits = 2
            numberFormat.minimumFractionDigits = 2
            parts[0] = numberFormat.format(f / 1.0737418E9f)
        }
    } else if (f >= 1.024E6f) {
        parts[1] = "MB"
        if (f >= 1.0475274E9f) {
            parts[0] = "999"
        } else if (f >= 1.048576E8f) {
            numberFormat.maximumFractionDigits = 0
            numberFormat.minimumFractionDigits = 0
            parts[0] = numberFormat.format(f / 1.048576E6f)
        } else if (f >= 1.048576E7f) {
            numberFormat.maximumFractionDigits = 1
            numberFormat.minimumFractionDigits = 1
            parts[0] = numberFormat.format(f / 1.048576E6f)
        } else {
            numberFormat.maximumFractionDigits = 2
            numberFormat.minimumFractionDigits = 2
            parts[0] = numberFormat.format(f / 1.048576E6f)
        }
    } else if (size >= 1000L) {
        // The KB case starts at 1000 bytes rather than 1024, so 1000 bytes reads 0.98KB while 999
        // bytes falls through to the plain byte case.
        parts[1] = "KB"
        if (f >= 1.022976E6f) {
            parts[0] = "999"
        } else if (f >= 102400.0f) {
            numberFormat.maximumFractionDigits = 0
            numberFormat.minimumFractionDigits = 0
            parts[0] = numberFormat.format(f / 1024.0f)
        } else if (f >= 10240.0f) {
            numberFormat.maximumFractionDigits = 1
            numberFormat.minimumFractionDigits = 1
            parts[0] = numberFormat.format(f / 1024.0f)
        } else {
            numberFormat.maximumFractionDigits = 2
            numberFormat.minimumFractionDigits = 2
            parts[0] = numberFormat.format(f / 1024.0f)
        }
    } else {
        // Negative sizes print as 0B, and 0 to 999 bytes print as the exact count.
        val bytes = if (size < 0L) 0L else size
        parts[1] = "B"
        parts[0] = bytes.toString()
    }
    return parts[0] + parts[1]
}
