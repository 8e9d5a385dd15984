/*
 * Composable that builds one banner view per composition from the current activity and the given
 * show policy, and hosts it in a full-width AdView. Each change of changesKey reruns the effect:
 * the first run starts the view, later runs refresh it manually.
 */
package eu.kanade.tachiyomi.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import eu.kanade.tachiyomi.util.system.getActivity
import kotlinx.coroutines.launch

@Composable
fun BannerAd(showPolicy: BannerView.ShowPolicy, changesKey: Any? = null) {
    val context = LocalContext.current
    // The !! throws if getActivity returns null, so this composable must sit under an activity
    // context.
    val activity = context.getActivity()!!
    val bannerView = remember { BannerView(activity, showPolicy) }
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(changesKey) {
        if (!bannerView.isStarted) {
            coroutineScope.launch {
                bannerView.start()
            }
        } else {
            bannerView.refreshManually()
        }
    }
    AdView(Modifier.fillMaxWidth()) {
        it.addView(bannerView)
    }
}
