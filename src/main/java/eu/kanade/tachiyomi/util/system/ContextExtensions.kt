package eu.kanade.tachiyomi.util.system

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity that this context is or wraps, or null.
 */
tailrec fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}
