/*
 * Collects static helpers for an Android app: ad-event logging, device and installed-package
 * checks, and JSON, string, hex, hashing, compression and math helpers, plus a ResponseCallback
 * that logs HTTP replies. The helpers sit in the companion object as @JvmStatic members, so Java
 * reaches them as plain static calls. Several share mutable @JvmField state with no locking, such
 * as the three installed-app flags that hasAnyInstalledApp fills lazily through
 * refreshInstalledState. Logging chains through one point: logEcpmInfo builds lines with
 * formatField and passes them to logAdEvent, which logMessage also uses. getOpenId needs
 * OpenIdHelper initialized first and must run off the main thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64


import home.observer.Callback

import logging.Logger

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo

import app.common.CoroutineUtils

import gg.ByteInput
import gg.TuringInfo

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.Objects
import java.util.zip.GZIPOutputStream

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

import mobilesmart.sdk.jni.PhotoSimilarAssist

import of.ResponseCallback

import org.json.JSONException
import org.json.JSONObject

import logging.Logger as RemoteLogger

import rh.OpenIdHelper

import xb.Downloads

/**
 * Receives HTTP results through ResponseCallback; both outcomes go to RemoteLogger, and only a
 * reply with code 1 gets past the early return in onSuccess.
 */
class CommonUtils : ResponseCallback {

    override fun onSuccess(str: String?) {
        RemoteLogger.log("HttpsUtils", "postCrash onSuccess:$str")
        try {
            // A malformed body throws JSONException, which is only printed, so callers never see a
            // parse failure.
            val json = JSONObject(str)
            if (json.optInt("code") != 1) {
                return
            }
            json.optJSONObject("data")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(str: String?) {
        RemoteLogger.log("HttpsUtils", "posAntiSafeToken onFailure:$str")
    }

    companion object {
        /**
         * Lowercase digit table indexed by a nibble value 0..15; bytesToHex depends on its order.
         */
        @JvmField
        val HEX_DIGITS =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        @JvmField
        var sCallback: Callback? = null
        @JvmField
        var sChecked = false
        /**
         * Tri-state flag: null means not checked yet, which makes hasAnyInstalledApp call
         * refreshInstalledState; the same holds for the two flags below.
         */
        @JvmField
        var sLdsInstalled: Boolean? = null
        @JvmField
        var sSdwInstalled: Boolean? = null
        @JvmField
        var sCoolingInstalled: Boolean? = null
        @JvmField
        var sDefaultText = ""
        /**
         * Shared mutable statics with no synchronization; writers and readers on different threads
         * may see stale values.
         */
        @JvmField
        var deviceAdapter: DeviceAdapter? = null
        @JvmField
        var sVipPriceInfo: VipPriceInfo? = null

        @JvmStatic
        fun hasShortcut(context: Context, title: String): Boolean {
            try {
                val authority: String? = getProviderAuthority(context)
                Logger.debug("ShortCutUtil", "authority=$authority")
                val uri = Uri.parse("content://$authority/favorites?notify=true")
                val cursor: Cursor? = context.contentResolver.query(
                    uri,
                    arrayOf("title", "iconResource"),
                    "title=?",
                    arrayOf(title),
                    null
                )
                // The cursor is closed on both the found and not-found paths; a null cursor counts
                // as not found.
                if (cursor != null && cursor.getCount() > 0) {
                    Logger.debug("ShortCutUtil", "shortcut already exist")
                    cursor.close()
                    return true
                }
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.debug("ShortCutUtil", "shortcut exception")
            }
            Logger.debug("ShortCutUtil", "shortcut not exist")
            return false
        }

        @JvmStatic
        fun refreshInstalledState() {
            sLdsInstalled = Downloads.isInstalled("com.talrobex.benchmark")
            sSdwInstalled = Downloads.isInstalled("com.qihoo360.mobilesafe.opti.powerctl")
            sCoolingInstalled = Downloads.isInstalled("com.qihoo360.talrobex.cooling")
            Logger.debug(
                "", ("sLdsInstalled = " + sLdsInstalled
                        ) + " sSdwInstalled = " + sSdwInstalled + " sCoolingInstalled = " + sCoolingInstalled
            )
        }

        @JvmStatic
        fun hasAnyInstalledApp(): Boolean {
            // One null flag is enough to recheck all three; once every flag is set, later calls
            // reuse the cached values until refreshInstalledState runs again.
            if (sLdsInstalled == null || sSdwInstalled == null || sCoolingInstalled == null) {
                refreshInstalledState()
            }
            if (sLdsInstalled == true || sSdwInstalled == true || sCoolingInstalled == true) {
                return true
            }
            return false
        }

        @JvmStatic
        fun logEcpmInfo(mediationAdEcpmInfo: MediationAdEcpmInfo?, eventId: String) {
            if (mediationAdEcpmInfo == null) {
                logAdEvent("EcpmInfo: info is null", eventId)
                return
            }
            // formatField never returns null, so listOfNotNull drops nothing here; a null getter
            // value prints as the text "null" after the label.
            val filterNotNull = listOfNotNull(
                "",
                formatField("adn名称 SdkName", mediationAdEcpmInfo.getSdkName()),
                formatField("", mediationAdEcpmInfo.getCustomSdkName()),
                formatField("", mediationAdEcpmInfo.getSlotId()),
                formatField("", mediationAdEcpmInfo.getEcpm()),
                formatField("", mediationAdEcpmInfo.getReqBiddingType()),
                formatField("多阶底价标签 LevelTag", mediationAdEcpmInfo.getLevelTag()),
                formatField("", mediationAdEcpmInfo.getErrorMsg()),
                formatField("", mediationAdEcpmInfo.getRequestId()),
                formatField("", mediationAdEcpmInfo.getAbTestId()),
                formatField("场景Id ScenarioId", mediationAdEcpmInfo.getScenarioId()),
                formatField("", mediationAdEcpmInfo.getSegmentId()),
                formatField("流量分组渠道 Channel", mediationAdEcpmInfo.getChannel()),
                formatField("流量分组子渠道 SubChannel", mediationAdEcpmInfo.getSubChannel()),
                formatField(
                    "开发者传入的自定义数据 customData",
                    mediationAdEcpmInfo.getCustomData()
                )
            )
            logAdEvent(filterNotNull.joinToString("\n"), eventId)
        }

        @JvmStatic
        fun quote(obj: Any?): String {
            // A null argument still gives a quoted result, for example 'null'.
            return ("'" + obj + "'")
        }

        @JvmStatic
        fun getTuringDirPath(context: Context): String {
            // Mode 0 is Context.MODE_PRIVATE; an empty return means the path could not be
            // prepared, and callers get that empty string rather than an exception.
            val dir: File = context.getDir("turingfd", 0) ?: return ""
            val separator = File.separator
            val file = File(dir.getAbsolutePath() + separator + "12")
            // mkdirs runs only when the directory is missing, and a failed create returns an empty
            // string instead of a path.
            if (!file.exists() && !file.mkdirs()) {
                return ""
            }
            return file.getAbsolutePath() + separator + 105548 + "_" + "adMini" + "_" + "1"
        }

        @JvmStatic
        fun buildTuringInfo(context: Context): TuringInfo? {
            // Any Throwable while reading, including one caused by an empty path from
            // getTuringDirPath, yields null rather than a partly filled TuringInfo.
            try {
                val turingInfo = TuringInfo()
                val data = com.tencent.turingfd.sdk.ams.ad.a_2.z(getTuringDirPath(context))
                turingInfo.read(ByteInput(data))
                return turingInfo
            } catch (unused: Throwable) {
                return null
            }
        }

        @JvmStatic
        fun createDeviceAdapter(): DeviceAdapter? {
            val brand = Build.BRAND
            if (TextUtils.isEmpty(brand)) {
                return null
            }
            if (brand.equals("", ignoreCase = true) || brand.equals(
                    "honor",
                    ignoreCase = true
                ) || brand.equals("", ignoreCase = true)
            ) {
                return c0.EmuiAdapter()
            }
            if (brand.equals("", ignoreCase = true) || brand.equals(
                    "redmi",
                    ignoreCase = true
                ) || brand.equals("meitu", ignoreCase = true) || brand.equals(
                    "",
                    ignoreCase = true
                ) || brand.equals("blackshark", ignoreCase = true)
            ) {
                return p8.RedmiAdapter()
            }
            if (brand.equals("vivo", ignoreCase = true)) {
                return jc.VivoAdapter(null)
            }
            if (brand.equals("oppo", ignoreCase = true) || brand.equals(
                    "oneplus",
                    ignoreCase = true
                ) || brand.equals("realme", ignoreCase = true)
            ) {
                return c0.OppoAdapter()
            }
            if (brand.equals("lenovo", ignoreCase = true) || brand.equals("", ignoreCase = true)) {
                return c0.LenovoAdapter()
            }
            if (brand.equals("nubia", ignoreCase = true)) {
                return c0.NubiaAdapter()
            }
            if (brand.equals("samsung", ignoreCase = true)) {
                return c0.SamsungAdapter()
            }
            // Brands not matched above fall back to system properties; getSystemProperty returns
            // an empty string when reflection fails, so a failure counts the same as a missing
            // property.
            val systemProperty = getSystemProperty("ro.build.version.emui")
            val systemProperty2 = getSystemProperty("hw_sc.build.platform.version")
            if (!TextUtils.isEmpty(systemProperty) || !TextUtils.isEmpty(systemProperty2)) {
                return c0.EmuiAdapter()
            }
            // After the property check, only "mblu" and the one other value listed here reach
            // MeizuAdapter; every other brand returns null.
            if (!brand.equals("", ignoreCase = true) && !brand.equals(
                    "mblu",
                    ignoreCase = true
                )
            ) {
                return null
            }
            return c0.MeizuAdapter()
        }

        @JvmStatic
        fun getSystemProperty(key: String): String? {
            return try {
                Class.forName("android.os.SystemProperties")
                    .getDeclaredMethod("get", String::class.java)
                    .invoke(null, key) as String?
            } catch (unused: Throwable) {
                ""
            }
        }

        @JvmStatic
        fun logThrowable(throwable: Throwable) {
            try {
                val stringWriter = StringWriter()
                throwable.printStackTrace(PrintWriter(stringWriter))
                stringWriter.toString()
            } catch (unused: Throwable) {
            }
        }

        // Runs the action on the collector; a failure keeps the original cause as suppressed.
        @JvmStatic
        suspend fun <T> runSuspendBlock(
            collector: FlowCollector<T>,
            action: suspend FlowCollector<T>.(Throwable?) -> Unit,
            cause: Throwable?
        ) {
            try {
                collector.action(cause)
            } catch (e: Throwable) {
                // The identity check matters because Throwable.addSuppressed throws
                // IllegalArgumentException when passed the same exception, which would hide the
                // real failure.
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        @JvmStatic
        fun logAdEvent(str: String, eventId: String) {
            // Every ad log line goes out under the tag ad_log, with eventId placed ahead of the
            // message by StringConcat.concat.
            Logger.debug("ad_log", aegon.chrome.base.StringConcat.concat(eventId, "", str))
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray?): String {
            Objects.requireNonNull(bytes, "bytes is null")
            val data = bytes!!
            val length = data.size
            if (length + 0 > data.size) {
                throw IndexOutOfBoundsException()
            }
            val size = length * 2
            val chars = CharArray(size)
            var pos = 0
            for (index in 0 until length) {
                // Masking with 0xff turns a signed byte into 0..255, so -1 becomes 255 and prints
                // as "ff"; without it shr 4 on a negative value would index outside HEX_DIGITS.
                val value = data[index + 0].toInt() and 0xff
                // For 0xAB the value is 171, 171 shr 4 is 10, giving 'a', and 171 and 0xf is 11,
                // giving 'b', so the pair is "ab".
                chars[pos++] = HEX_DIGITS[value shr 4]
                chars[pos++] = HEX_DIGITS[value and 0xf]
            }
            return String(chars, 0, size)
        }

        @JvmStatic
        fun putNestedJsonValue(json: JSONObject?, key: String?, value: Any?): Boolean {
            if (json == null) {
                return false
            }
            return try {
                val child: JSONObject = if (json.has("")) {
                    json.getJSONObject("")
                } else {
                    val created = JSONObject()
                    json.put("", created)
                    created
                }
                putJsonValue(child, key, value)
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun getOpenId(context: Context): String {
            if (!OpenIdHelper.initialized) {
                throw RuntimeException("SDK Need Init First!")
            }
            val helper = OpenIdHelper.Holder.instance
            val applicationContext = context.applicationContext
            // All callers serialize on the helper, so only one thread binds at a time and the
            // others reuse helper.service once it is set.
            synchronized(helper) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw IllegalStateException("Cannot run on MainThread")
                }
                if (helper.service == null) {
                    val intent = Intent()
                    intent.setComponent(
                        ComponentName(
                            "com.heytap.openid",
                            "com.heytap.openid.IdentifyService"
                        )
                    )
                    intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE")
                    // Flag 1 is Context.BIND_AUTO_CREATE; after a successful bind the thread waits
                    // at most three seconds on helper.lock and then rechecks helper.service, even
                    // if nothing notified it.
                    if (applicationContext.bindService(intent, helper.connection, 1)) {
                        synchronized(helper.lock) {
                            try {
                                (helper.lock as java.lang.Object).wait(3000)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    if (helper.service == null) {
                        return ""
                    } else {
                        return try {
                            helper.readOpenId(applicationContext)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            ""
                        }
                    }
                } else {
                    return try {
                        helper.readOpenId(applicationContext)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        ""
                    }
                }
            }
        }

        // Finds a provider guarded by the READ_SETTINGS and WRITE_SETTINGS permissions.
        @JvmStatic
        fun getProviderAuthority(context: Context): String? {
            // 8 = PackageManager.GET_PROVIDERS
            val installedPackages =
                context.packageManager.getInstalledPackages(8) ?: return null
            // The first matching provider found in installed-package order wins; packages with no
            // providers and providers missing either permission are skipped, and null comes back
            // when none match.
            for (packageInfo in installedPackages) {
                val providers = packageInfo.providers
                if (providers != null) {
                    for (providerInfo in providers) {
                        if (providerInfo != null) {
                            val readPermission = providerInfo.readPermission
                            val writePermission = providerInfo.writePermission
                            if (readPermission != null && writePermission != null) {
                                var writeMatches = false
                                val readMatches =
                                    readPermission.startsWith("") && readPermission.endsWith(
                                        ".permission.READ_SETTINGS"
                                    )
                                if (writePermission.startsWith("") && writePermission.endsWith(
                                        ".permission.WRITE_SETTINGS"
                                    )
                                ) {
                                    writeMatches = true
                                }
                                if (readMatches && writeMatches) {
                                    return providerInfo.authority
                                }
                            }
                        }
                    }
                }
            }
            return null
        }

        // Same contract as Flow.flowOn: the context may not hold a Job.
        @JvmStatic
        fun <T> flowOnContext(flow: Flow<T>, context: CoroutineContext): Flow<T> {
            if (context[Job] != null) {
                throw IllegalArgumentException("Flow context cannot contain job in it. Had $context")
            }
            var result = flow
            // An empty context returns the input flow itself, avoiding an extra flowOn stage.
            if (context != EmptyCoroutineContext) {
                result = flow.flowOn(context)
            }
            return result
        }

        @JvmStatic
        fun gzipBase64(str: String): String {
            return try {
                // The output is a 4-byte little-endian prefix followed by the gzip stream,
                // Base64-encoded with flag 8, which is Base64.URL_SAFE; for "hello" the prefix
                // bytes are 05 00 00 00.
                val array = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(str.length).array()
                val byteArrayOutputStream = ByteArrayOutputStream(str.length)
                val gZIPOutputStream: OutputStream = GZIPOutputStream(byteArrayOutputStream)
                gZIPOutputStream.write(str.toByteArray(charset("UTF-8")))
                // Closing the gzip stream writes its trailer, so it must happen before toByteArray
                // is read, or the copied data would be cut short.
                gZIPOutputStream.close()
                byteArrayOutputStream.close()
                val output = ByteArray(array.size + byteArrayOutputStream.toByteArray().size)
                System.arraycopy(array, 0, output, 0, array.size)
                System.arraycopy(
                    byteArrayOutputStream.toByteArray(),
                    0,
                    output,
                    array.size,
                    byteArrayOutputStream.toByteArray().size
                )
                Base64.encodeToString(output, 8)
            } catch (unused: Exception) {
                ""
            }
        }

        @JvmStatic
        fun processBytes(bytes: ByteArray?): ByteArray? {
            // A null input returns null; otherwise the whole array, from offset 0 to its size,
            // goes to PhotoSimilarAssist.f19.
            return if (bytes == null) {
                null
            } else PhotoSimilarAssist.f19(
                bytes,
                0,
                bytes.size
            )
        }

        @JvmStatic
        fun lerp(start: Float, end: Float, fraction: Float): Float {
            // Fraction 0 gives start and 1 gives end; start 2, end 4, fraction 0.5 gives 3, and
            // fractions outside 0..1 extrapolate past either end.
            return ((1.0f - fraction) * start) + (fraction * end)
        }

        @JvmStatic
        fun logMessage(str: String) {
            logAdEvent(str, "")
        }

        @JvmStatic
        fun formatField(str: String, obj: Any?): String {
            return "" + str + ": " + obj
        }

        @JvmStatic
        fun hasText(str: String?): Boolean {
            return str != null && str.trim { it <= ' ' }.length > 0
        }

        @JvmStatic
        fun formatPair(first: String?, second: String?): String {
            return String.format("", first, second ?: "")
        }

        @JvmStatic
        fun getMapString(map: Map<*, *>?, key: String?): String {
            if (map == null) {
                return ""
            }
            // A value that is not a String makes this cast throw ClassCastException; only a
            // missing key or a null value gives an empty string.
            val value = map[key] as String?
            if (value == null) {
                return ""
            }
            return value
        }

        @JvmStatic
        fun isBlank(str: String?): Boolean {
            // A null or empty string counts as blank, and so does one made only of chars that
            // Character.isWhitespace accepts.
            if (str != null) {
                var i = 0
                val length: Int = str.length
                while (i < length) {
                    if (!Character.isWhitespace(str[i])) {
                        return false
                    }
                    i++
                }
            }
            return true
        }

        @JvmStatic
        fun equalsSafe(str: String?, other: String?): Boolean {
            // Two nulls compare equal; a null and a non-null value compare unequal.
            return str?.equals(other) ?: (other == null)
        }

        @JvmStatic
        fun putJsonValue(json: JSONObject?, key: String?, value: Any?): Boolean {
            if (json == null) {
                return false
            }
            return try {
                // With the Android org.json JSONObject, a null value removes the key instead of
                // storing it, and a null key or a non-finite number throws, which turns into
                // false.
                json.put(key, value)
                true
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun isNotBlank(str: String?): Boolean {
            return !isBlank(str)
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Math.hypot avoids overflow in the squared terms; points (0,0) and (3,4) give 5.
            return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }

        @JvmStatic
        fun sha1Hex(str: String?): String? {
            return try {
                // Blank input returns null before hashing; any exception also gives null, so null
                // stands for both cases.
                if (isBlank(str)) {
                    return null
                }
                val instance = MessageDigest.getInstance("SHA-1")
                // Hashes the UTF-8 bytes, so the same text always gives the same digest whatever
                // the platform default charset is.
                instance.update(str!!.toByteArray(charset("UTF-8")))
                val digest = instance.digest()
                val sb = StringBuilder()
                for (b in digest) {
                    sb.append(String.format("", b))
                }
                sb.toString()
            } catch (unused: Exception) {
                null
            }
        }

        @JvmStatic
        fun macAddress(): String? {
            // Starts as an empty string, which is returned when the WifiManager or its connection
            // info is missing; getMacAddress itself may also return null.
            var address: String? = ""
            try {
                val wifiManager = CoroutineUtils.appInstance
                    .applicationContext.getSystemService("wifi") as WifiManager?
                if (wifiManager != null) {
                    val connectionInfo = wifiManager.getConnectionInfo()
                    if (connectionInfo != null) {
                        address = connectionInfo.getMacAddress()
                    }
                }
            } catch (e: Throwable) {
                // Failures are only logged, and the method then returns whatever address held
                // before the exception.
                Logger.error("", e)
            }
            return address
        }
    }
}
