package eu.kanade.tachiyomi.ui.component.alertdialog

import androidx.compose.material3.AlertDialog as AndroidAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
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
    // With no information nothing is composed, so the caller controls visibility by passing null.
    information ?: return
    AndroidAlertDialog(
        onDismissRequest = onDismissRequest,
    ) {
    }
}
