package eu.kanade.presentation.more.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row content.
internal val rowContent: @Composable RowScope.() -> Unit = {}
