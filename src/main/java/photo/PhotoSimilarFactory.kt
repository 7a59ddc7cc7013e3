package photo

import android.content.Context
import mobilesmart.sdk.api.IPhotoSimilar
import mobilesmart.sdk.api.PhotoSimilarSdk

/**
 * Hands out the app-wide similar-photo engine.
 */
class PhotoSimilarFactory private constructor(private val context: Context) {

    fun create(): IPhotoSimilar = PhotoSimilarSdk.getInstance(context)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PhotoSimilarFactory = PhotoSimilarFactory(context.applicationContext)
    }
}
