/*
 * Wraps the Material3 AlertDialog so callers can pass nullable state. A null information draws
 * nothing. The title and content come from information. The confirm and close buttons call their
 * own callbacks, separate from onDismissRequest.
 */
package eu.kanade.tachiyomi.ui.component.alertdialog

import androidx.compose.material3.AlertDialog as AndroidAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlertDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    information: AlertDialogInformation? = null,
) {
    // An early return leaves nothing composed, so the dialog disappears when the state becomes
    // null.
    information ?: return
    AndroidAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        title = { Text(information.title) },
        text = { Text(information.content) },
        confirmButton = { TextButton(onClick = onConfirm) { Text("确定") } },
        dismissButton = { TextButton(onClick = onClose) { Text("关闭") } },
    )
}
