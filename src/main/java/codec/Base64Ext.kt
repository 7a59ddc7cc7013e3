package codec

import android.util.Base64

/** Base64 text of these bytes, on one line. */
fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)
