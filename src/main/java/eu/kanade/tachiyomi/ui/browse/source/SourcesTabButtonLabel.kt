package eu.kanade.tachiyomi.ui.browse.source

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 按钮的文本标签
 */
val sourcesTabButtonLabel: @Composable RowScope.() -> Unit = {
    Text("好的")
}
