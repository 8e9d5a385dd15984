/*
 * A composable extension on DiskUtil that checks the storage permission once it is composed and,
 * if the permission is missing, opens the system permission request.
 */
package eu.kanade.presentation.extensions

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import eu.kanade.tachiyomi.util.storage.DiskUtil

/**
 * Asks once for the storage permission when it is not granted.
 */
@Composable
fun DiskUtil.RequestStoragePermission() {
    val context = LocalContext.current
    // The result callback is empty, so the user's answer is not acted on here.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    // Keyed on Unit, so the check runs each time this enters composition but not on recomposition.
    LaunchedEffect(Unit) {
        if (!hasStoragePermission(context)) launcher.launch(STORAGE_PERMISSION)
    }
}
