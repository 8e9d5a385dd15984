/*
 * Provides the home tab and its screen. HomeTab supplies its title and icon and renders
 * HomeScreen. HomeScreen asks for storage permission and shows an empty dialog that cannot be
 * dismissed while extensions initialize. It then shows a search toolbar, a scrollable row of
 * shortcuts and an announcement card. The shortcuts push the history, feedback and security
 * screens or open a tutorial link. Both the link and the announcement come from the injected
 * ApplicationInfoContainer.
 */
package eu.kanade.tachiyomi.ui.home

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.QuestionMark
import androidx.compose.material.icons.outlined.Reply
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.components.SearchToolbar
import eu.kanade.presentation.extensions.RequestStoragePermission
import eu.kanade.presentation.more.settings.screen.SettingsSecurityScreen
import eu.kanade.presentation.util.Tab
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.extension.ExtensionManager
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.GlobalSearchScreen
import eu.kanade.tachiyomi.ui.feedback.FeedbackScreen
import eu.kanade.tachiyomi.util.ApplicationInfoContainer
import eu.kanade.tachiyomi.util.storage.DiskUtil
import tachiyomi.presentation.core.components.material.Scaffold
import uy.kohesive.injekt.injectLazy
import uy.kohesive.injekt.injectValue

object HomeTab : Tab {

    /**
     * The getter is composable because it calls stringResource and rememberVectorPainter, so the
     * title follows the current locale each time the options are read.
     */
    override val options: TabOptions
        @Composable
        get() {
            val image = rememberVectorPainter(Icons.Outlined.Home)
            return TabOptions(
                index = 2u,
                title = stringResource(R.string.action_search),
                icon = image
            )
        }

    @Composable
    override fun Content() {
        HomeScreen()
    }

}

@Composable
fun HomeScreen() {
    // rememberSaveable keeps the flag across recreation, so the blocking dialog stays hidden
    // afterwards. The LaunchedEffect below still runs again whenever HomeScreen re-enters
    // composition.
    var isInitialized by rememberSaveable { mutableStateOf(false) }

    DiskUtil.RequestStoragePermission()

    // The ExtensionManager is resolved from Injekt on first access inside the coroutine. The flag
    // is set only after initExtensions returns, so if it throws, the flag stays false and the
    // dialog remains.
    LaunchedEffect(Unit) {
        val extensionManager: ExtensionManager by injectLazy()
        extensionManager.initExtensions()
        isInitialized = true
    }

    // All slots are empty and onDismissRequest does nothing, so the user cannot close this dialog.
    // It blocks the screen until isInitialized becomes true.
    if (!isInitialized) {
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {},
            title = {},
        )
    }
    val navigator = LocalNavigator.currentOrThrow
    val context = LocalContext.current
    // Plain remember rather than rememberSaveable, so the typed query and the hint flag reset when
    // the screen is recreated.
    var searchQuery by remember { mutableStateOf<String?>(null) }
    var showOfflineHint by remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    // Shown when the tutorial URL is null or blank. Both dismissing the dialog and pressing its
    // button set the flag back to false.
    if (showOfflineHint) {
        AlertDialog(
            onDismissRequest = { showOfflineHint = false },
            confirmButton = {
                Button(onClick = { showOfflineHint = false }) {
                    Text("确认")
                }
            },
            title = { Text("暂无使用教程链接") }
        )
    }
    val applicationInfo = injectValue<ApplicationInfoContainer>().value.applicationInfo
    Scaffold(
        topBar = {
            Text("主页")
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) {
        Column(
            modifier = Modifier.padding(it),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start

        ) {
            // searchQuery stays null until the user types, so searching before any input opens
            // GlobalSearchScreen with an empty string.
            SearchToolbar(
                searchQuery = searchQuery,
                onChangeSearchQuery = { searchQuery = it },
                onSearch = {
                    navigator.push(GlobalSearchScreen(searchQuery = searchQuery ?: ""))
                }
            )
            // horizontalScroll lets the four items overflow on narrow screens instead of being
            // squeezed. SpaceAround spreads them when they fit.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceAround,
            ) {
                // A null or blank gettingStartUrl shows the hint dialog. Any other value is parsed
                // as a Uri and handed to an ACTION_VIEW intent for whichever app handles it.
                RowItem(
                    text = "视频教程",
                    icon = rememberVectorPainter(Icons.Outlined.QuestionMark),
                    onClick = {
                        if (applicationInfo.gettingStartUrl.isNullOrBlank()) {
                            showOfflineHint = true
                        } else {
                            val uri = Uri.parse(applicationInfo.gettingStartUrl)
                            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }
                    }
                )
                // FakeHistoryScreen is pushed here because HistoryTab is a tab; the wrapper lets
                // the same content appear on the navigation stack.
                RowItem(
                    text = "历史记录",
                    icon = rememberVectorPainter(Icons.Outlined.History),
                    onClick = {
                        navigator.push(FakeHistoryScreen)
                    }
                )
                RowItem(
                    text = "反馈问题",
                    icon = rememberVectorPainter(Icons.Outlined.Reply),
                    onClick = {
                        navigator.push(FeedbackScreen())
                    }
                )
                RowItem(
                    text = "应用锁",
                    icon = rememberVectorPainter(Icons.Outlined.Lock),
                    onClick = {
                        navigator.push(SettingsSecurityScreen)
                    }
                )
            }
            // SelectionContainer lets the user select and copy the announcement text.
            SelectionContainer {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                ) {
                    Text(
                        text = "公告",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 6.dp),
                        textAlign = TextAlign.Center,
                        fontSize = 18.sp,
                    )
                    Text(
                        text = applicationInfo.announcement,
                        modifier = Modifier.padding(6.dp),
                    )
                }
            }

        }
    }
}

/**
 * Draws a clickable column with an icon above its label. The label also serves as the icon's
 * content description for accessibility.
 */
@Composable
private fun RowItem(
    text: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The interaction source is remembered so the press and ripple state survive recomposition.
    // The ripple is unbounded, so it is not clipped to the item's bounds.
    val source = remember { MutableInteractionSource() }
    @Suppress("DEPRECATION_ERROR")
    val indication = rememberRipple(bounded = false)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .clickable(
                interactionSource = source,
                indication = indication,
                onClick = onClick,
            ),
    ) {
        Icon(
            painter = icon,
            contentDescription = text,
            modifier = Modifier.size(30.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}
