/*
 * Exposes theme spacing as MaterialTheme.padding, which builds a fresh Padding on each read;
 * small, at 4 dp, is its only step.
 */
package tachiyomi.presentation.core.components.material

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Padding {
    val small: Dp = 4.dp
}

val MaterialTheme.padding: Padding
    @Composable
    @ReadOnlyComposable
    get() = Padding()
