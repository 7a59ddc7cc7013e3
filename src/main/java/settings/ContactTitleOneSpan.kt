package settings

import android.graphics.Color
import android.text.style.ForegroundColorSpan

/** Highlights the key words of the first customer-service line on the "mine" tab. */
class ContactTitleOneSpan : ForegroundColorSpan(Color.parseColor("#FFFF7A2E"))
