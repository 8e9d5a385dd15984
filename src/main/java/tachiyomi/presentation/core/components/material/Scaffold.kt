/*
 * Wraps the Material 3 Scaffold and passes one pinned scroll behaviour to topBar.
 */
package tachiyomi.presentation.core.components.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * Material 3's Scaffold whose top bar is handed the scroll behaviour that the content drives.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable (TopAppBarScrollBehavior) -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // Because the bar is pinned, it never scrolls away; it only learns how far the content has
    // scrolled.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Fully qualified because an unqualified Scaffold here would resolve to this same function.
    // The nestedScroll modifier is what feeds the content's scrolling into the behaviour.
    androidx.compose.material3.Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { topBar(scrollBehavior) },
        snackbarHost = snackbarHost,
        content = content,
    )
}
