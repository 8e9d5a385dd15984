/*
 * Supplies a stored composable lambda that draws the filled Material delete icon, for passing
 * wherever a slot takes composable content.
 */
package eu.kanade.tachiyomi.ui.manga.track

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The null content description makes accessibility services treat the icon as decorative.
 */
val trackInfoDialogDeleteIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = null,
    )
}
