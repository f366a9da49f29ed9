/*
 * Picks up share data from a launch intent's URI query parameters or from JSON text on the
 * clipboard, stores its invite code and sorter flag in MMKV, and can open the shared book.
 * handleLaunchShare is the entry point: valid intent data wins, and the clipboard is read only
 * when the cached data did not come from an intent. Accepted data is kept in cachedShareData until
 * takeCachedShareData removes it. It is also kept in pendingShareData until navigation actually
 * happens, so a later handleLaunchShare(openImmediately = true) can open a share that was deferred
 * earlier.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import util.GsonUtils
import reader.api.BookNavigator
import ui.service.getService
import com.lanlatra.basic.app.App
import com.lanlatra.novel.sharebean.ClipboardShareData
import com.tencent.mmkv.MMKV

/**
 * Last accepted share; while it came from an intent, it also stops clipboard shares from replacing
 * it.
 */
private var cachedShareData: ClipboardShareData? = null

/**
 * Set whenever a share is accepted and cleared only once navigation goes ahead, so a deferred
 * share survives until a later call asks to open it.
 */
private var pendingShareData: ClipboardShareData? = null

/**
 * The invite code is stored only for type 3 with a non-blank code, and the sorter flag only when
 * present, so missing values keep whatever MMKV already holds.
 */
private fun saveShareSettings(data: ClipboardShareData) {
    if (data.type == 3) {
        val inviteCode = data.inviteCode
        if (!inviteCode.isNullOrBlank()) {
            MMKV.defaultMMKV().encode("invite_code", inviteCode)
        }
    }
    val isSorter = data.isSorter
    if (isSorter != null) {
        MMKV.defaultMMKV().encode("sorter", isSorter)
    }
}

/**
 * When nothing is cached, this runs handleLaunchShare without an intent and without opening
 * anything, which may fill the cache from the clipboard; with clear = true the next call starts
 * empty again.
 */
fun takeCachedShareData(clear: Boolean = true): ClipboardShareData? {
    if (cachedShareData == null) {
        handleLaunchShare()
    }
    val shareData = cachedShareData
    if (clear) {
        cachedShareData = null
    }
    return shareData
}

private fun handleShareData(
    data: ClipboardShareData,
    context: Context,
    openImmediately: Boolean,
) {
    // Shares without a book id are dropped entirely: not cached, not pending.
    if (data.bookId == null) return
    pendingShareData = data
    cachedShareData = data
    if (!openImmediately) return
    // Nothing is opened before the user agreement has been accepted
    val hasAgreed = MMKV.defaultMMKV().decodeInt("user_agreement", 0) >= 1
    // Without agreement the share stays pending, so a later call with openImmediately = true opens
    // it.
    if (!hasAgreed) return
    pendingShareData = null
    // isBookAction is checked before type 4; any other type opens nothing, yet the pending share
    // is still cleared.
    when {
        data.isBookAction -> {
            getService(BookNavigator::class.java)?.openChapter(context, data.bookId, data.chapterId)
        }

        data.type == 4 -> {
            getService(BookNavigator::class.java)?.openBookDetail(context, data.bookId)
        }
    }
}

/**
 * Returns null when there is no intent, no data URI or no query; for a repeated parameter name
 * only its first value is kept.
 */
private fun parseShareIntent(intent: Intent?): ClipboardShareData? {
    val uri = intent?.data ?: return null
    val queryNames = uri.queryParameterNames ?: return null
    val params = HashMap<String, String?>()
    for (name in queryNames) {
        params[name] = uri.getQueryParameter(name)
    }
    // Query parameters are turned into a JSON object and back so Gson maps them onto the bean;
    // every value arrives as a string, and one that does not fit its field drops the share.
    return try {
        GsonUtils.gson().fromJson(GsonUtils.gson().toJson(params), ClipboardShareData::class.java)?.apply {
            isIntentData = true
        }
    } catch (e: Throwable) {
        null
    }
}

fun handleLaunchShare(
    openImmediately: Boolean = false,
    intent: Intent? = null,
): Boolean {
    val intentData = parseShareIntent(intent)
    val appContext = App.getInstance()
    // After a valid intent share, the clipboard is still read without a callback, only to consume
    // and clear any clipboard share so it cannot be handled later.
    if (intentData?.isValid == true) {
        saveShareSettings(intentData)
        handleShareData(intentData, appContext, openImmediately)
        readClipboardShare(appContext)
        return true
    }
    if (cachedShareData?.isIntentData != true) {
        val readFromClipboard = readClipboardShare(appContext) { data ->
            saveShareSettings(data)
            handleShareData(data, appContext, openImmediately)
        }
        // True whenever the clipboard held valid data, even if handleShareData ignored it for
        // lacking a book id.
        if (readFromClipboard) {
            return true
        }
    }
    val pending = pendingShareData
    // Example: launch calls with openImmediately = false only cache the share; a later call with
    // true, finding no new share, opens this pending one.
    if (pending != null && openImmediately) {
        handleShareData(pending, appContext, true)
    }
    // True when anything is cached, whether or not a book was opened.
    return cachedShareData != null
}

/**
 * Invalid or unparsable clipboard content returns false and leaves the clipboard untouched; valid
 * content runs the callback first and is then cleared.
 */
private fun readClipboardShare(
    context: Context,
    onDataRead: ((ClipboardShareData) -> Unit)? = null,
): Boolean {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = clipboard.primaryClip
    if (clip == null || clip.itemCount <= 0) return false
    // coerceToText turns non-text items such as URIs into text so they can still be tried as JSON.
    val rawText = clip.getItemAt(0).coerceToText(context)?.toString() ?: return false
    val data = try {
        GsonUtils.gson().fromJson(rawText, ClipboardShareData::class.java)
    } catch (e: Throwable) {
        null
    }
    if (data?.isValid != true) return false
    onDataRead?.invoke(data)
    // Empty the clipboard so the same share is not handled again
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        try {
            clipboard.clearPrimaryClip()
        } catch (e: Throwable) {
            // clearPrimaryClip exists only from API 28; the fallback and older versions overwrite
            // the clip with an empty plain-text one instead.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, null))
        }
    } else {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, null))
    }
    return true
}
