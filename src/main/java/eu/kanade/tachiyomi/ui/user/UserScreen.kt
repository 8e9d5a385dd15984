/*
 * Shows one screen that switches between a login form and a registration form, passes submitted
 * credentials to UserScreenModel, and reacts to the state that model publishes. A remembered local
 * flag picks which form is shown and drives both the app bar title and the direction of the
 * horizontal slide. The model's state flow is collected as Compose state: its loading flag adds a
 * loading dialog, and its dialog field picks at most one result dialog. Every result dialog clears
 * itself through dismissDialog, and the two success cases then either leave the screen or return
 * to the login form.
 */
package eu.kanade.tachiyomi.ui.user

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.SingleTextDialog
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.ui.component.alertdialog.LoadingDialog
import eu.kanade.tachiyomi.util.ApplicationInfoContainer
import tachiyomi.presentation.core.components.material.Scaffold
import uy.kohesive.injekt.injectLazy

class UserScreen : Screen() {

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val applicationInfoContainer: ApplicationInfoContainer by injectLazy()
        val applicationInfo = applicationInfoContainer.applicationInfo
        // rememberScreenModel keeps one UserScreenModel for this screen across recompositions, so
        // the context is captured only when the model is first created.
        val screenModel = rememberScreenModel { UserScreenModel(context) }
        val state by screenModel.state.collectAsState()
        val navigator = LocalNavigator.currentOrThrow
        // True means the login form is shown, so the screen always opens on login; the form
        // callbacks flip it, and the register-success dialog sets it back to true.
        val isLoginPage = remember { mutableStateOf(true) }


        Scaffold(
            topBar = { scrollBehavior: TopAppBarScrollBehavior ->
                AppBar(
                    title = if (isLoginPage.value) "登录账号" else "注册账号",
                    navigateUp = navigator::pop,
                    scrollBehavior = scrollBehavior,
                )
            },
            content = {
                Column(
                    modifier = Modifier
                        .padding(it)
                        .fillMaxWidth()
                ) {
                    AnimatedContent(
                        targetState = isLoginPage.value,
                        // Slide direction depends on whether the login page is being shown
                        transitionSpec = {
                            if (targetState) {
                                // When switching back to login, the login form enters from the
                                // left (offset of minus its full width) while the register form
                                // leaves to the right.
                                slideInHorizontally { -it } togetherWith
                                    slideOutHorizontally { it }
                            } else {
                                // This is the mirror case: when opening the register form, it
                                // enters from the right and the login form leaves to the left.
                                slideInHorizontally { it } togetherWith
                                    slideOutHorizontally { -it }
                            }
                        },
                    ) { loginPage ->
                        if (loginPage) {
                            LoginContent(
                                onLogin = { username, password -> screenModel.login(username, password) },
                                onShowRegisterPage = { isLoginPage.value = false },
                            )
                        } else {
                            RegisterContent(
                                onRegister = { username, password -> screenModel.register(username, password) },
                                onShowLoginPage = { isLoginPage.value = true },
                            )
                        }
                    }
                }
            }
        )

        // The loading dialog is drawn alongside any result dialog below, not in place of it.
        if (state.isLoading) {
            LoadingDialog()
        }

        // Binding the dialog to a val lets the is-branches smart-cast it and read its reason.
        when(val dialog = state.dialog) {
            // Dismissing clears the dialog before popping, so this screen closes and the previous
            // screen returns.
            UserScreenModel.Dialog.LoginSuccess -> {
                SingleTextDialog(
                    text = "登录成功!",
                    onDismissRequest = {
                        screenModel.dismissDialog()
                        navigator.pop()
                    },
                )
            }
            is UserScreenModel.Dialog.LoginFail -> {
                SingleTextDialog(
                    text = dialog.reason,
                    onDismissRequest = { screenModel.dismissDialog() }
                )
            }
            is UserScreenModel.Dialog.RegisterFail -> {
                SingleTextDialog(
                    text = dialog.reason,
                    onDismissRequest = { screenModel.dismissDialog() }
                )
            }
            // A successful registration does not log the user in; dismissing returns to the login
            // form so they can sign in with the new account.
            UserScreenModel.Dialog.RegisterSuccess -> {
                SingleTextDialog(
                    text = "注册成功! 请重新登录后使用",
                    onDismissRequest = {
                        screenModel.dismissDialog()
                        isLoginPage.value = true
                    }
                )
            }
            else -> Unit
        }


    }


}
