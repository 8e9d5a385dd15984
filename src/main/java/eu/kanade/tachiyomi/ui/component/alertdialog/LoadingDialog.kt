/*
 * Shows a dialog that holds only a spinning progress indicator. Its empty dismiss handler ignores
 * dismiss requests, so the dialog goes away only when the caller stops composing it.
 */
package eu.kanade.tachiyomi.ui.component.alertdialog

import androidx.compose.material3.AlertDialog as AndroidAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LoadingDialog(modifier: Modifier = Modifier) {
    AndroidAlertDialog(
        onDismissRequest = { },
        confirmButton = { },
        modifier = modifier,
        title = {
        },
        text = {
            CircularProgressIndicator()
        },
    )
}
