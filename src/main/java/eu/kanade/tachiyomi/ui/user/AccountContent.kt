/*
 * Login and register pages share one form that keeps the typed account and password and passes
 * both to the caller's callback when the action button is pressed. The text link below the form
 * calls the other callback, so the caller can swap pages. The two public functions differ only in
 * the button label, the link text and which callbacks they pass on.
 */
package eu.kanade.tachiyomi.ui.user

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun LoginContent(onLogin: (String, String) -> Unit, onShowRegisterPage: () -> Unit) {
    AccountForm(action = "登录", onSubmit = onLogin, switchText = "没有账号？去注册", onSwitch = onShowRegisterPage)
}

@Composable
fun RegisterContent(onRegister: (String, String) -> Unit, onShowLoginPage: () -> Unit) {
    AccountForm(action = "注册", onSubmit = onRegister, switchText = "已有账号？去登录", onSwitch = onShowLoginPage)
}

/**
 * Account and password fields, the action button and a link to the other page.
 */
@Composable
private fun AccountForm(
    action: String,
    onSubmit: (String, String) -> Unit,
    switchText: String,
    onSwitch: () -> Unit,
) {
    // rememberSaveable keeps both fields across configuration changes; they start empty, and
    // nothing here clears them, even after a submit.
    var account by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        OutlinedTextField(value = account, onValueChange = { account = it }, label = { Text("账号") }, singleLine = true)
        // The password is masked on screen only; onSubmit still receives the plain text.
        OutlinedTextField(
            value = password,
            onValueChange = { password = it },
            label = { Text("密码") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
        )
        // Submits whatever is typed, without any check: empty fields are passed on as empty
        // strings.
        Button(onClick = { onSubmit(account, password) }, modifier = Modifier.padding(top = 16.dp)) {
            Text(action)
        }
        TextButton(onClick = onSwitch) { Text(switchText) }
    }
}
