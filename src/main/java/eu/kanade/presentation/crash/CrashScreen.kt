/*
 * Shows a full-screen crash report built with Compose: a description naming the app, a clickable
 * text that opens a website, the throwable's text in a scrollable tinted box, and a full-width
 * restart button. The caller passes the error and decides what restarting does; the screen itself
 * keeps no state.
 */
package eu.kanade.presentation.crash

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.theme.TachiyomiTheme
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.components.material.padding
import tachiyomi.presentation.core.util.ThemePreviews

@Composable
fun CrashScreen(
    e: Throwable?,
    onRestartClick: () -> Unit,
) {
    // Read once here so the click handler below can start an activity without reaching back into
    // composition.
    val context = LocalContext.current

    Scaffold {

        // Padding is applied in order: navigation bar insets, then the Scaffold's content padding,
        // then a fixed 4dp.
        Column(
            modifier =
                Modifier
                    .windowInsetsPadding(NavigationBarDefaults.windowInsets)
                    .padding(it)
                    .padding(4.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            // The app name is passed as the format argument of the description string.
            Text(text = stringResource(R.string.crash_screen_description, stringResource(R.string.application_name)))
            Text(
                text = "点我打开官网",
                modifier = Modifier.clickable {
                    // Opens the website in a browser
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("http://comics.example")

                    // Starts the view intent from the composable's context.
                    context.startActivity(intent)
                },
                color = Color.Blue
            )
            // Clipping comes before background, so the surface-variant fill takes the small
            // rounded shape.
            Box(
                modifier =
                    Modifier
                        .clip(MaterialTheme.shapes.small)
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surfaceVariant),
            ) {
                // Makes a long error text scrollable inside the box.
                LazyColumn {
                    item {
                        // A null e still renders, as the text "null", through Kotlin's nullable
                        // toString.
                        Text(
                            text = e.toString(),
                            modifier = Modifier.padding(MaterialTheme.padding.small),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
            // Weight takes the leftover column height, pushing the button to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Restart behaviour is left entirely to the caller's callback.
            Button(onClick = onRestartClick, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.crash_screen_restart_application))
            }
        }
    }
}

@ThemePreviews
@Composable
private fun CrashScreenPreview() {
    // The preview passes a fixed RuntimeException and a no-op restart callback.
    TachiyomiTheme {
        CrashScreen(
            e = RuntimeException("Dummy"),
            onRestartClick = {},
        )
    }
}
