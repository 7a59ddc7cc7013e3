package settings

import android.graphics.Color
import android.text.style.ForegroundColorSpan

/** Highlights the service hours in the second customer-service line on the "mine" tab. */
class ContactTitleTwoSpan : ForegroundColorSpan(Color.parseColor("#FF3C7BFF"))
