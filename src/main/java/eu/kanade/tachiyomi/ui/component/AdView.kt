package eu.kanade.tachiyomi.ui.component

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Hosts Android ad views in a FrameLayout that onCreate fills once.
 */
@Composable
fun AdView(modifier: Modifier = Modifier, onCreate: (ViewGroup) -> Unit) {
    AndroidView(
        factory = { context -> FrameLayout(context).also(onCreate) },
        modifier = modifier,
    )
}
