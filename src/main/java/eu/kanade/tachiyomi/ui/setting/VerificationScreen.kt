/*
 * Shows a Compose screen where the user enters a key, checks it through VerificationUtil, and sees
 * the result and activation details. Each UI flag lives in remembered state inside Content. The
 * key field and the pass flag start from VerificationUtil's current key and activation flag. A
 * verify tap runs verifyKey in a coroutine and writes its result back into that state. The
 * purchase button opens purchaseUrl in a browser, or shows a hint dialog when no usable URL is
 * configured.
 */
package eu.kanade.tachiyomi.ui.setting

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.data.verification.ApplicationInfo
import eu.kanade.tachiyomi.util.ApplicationInfoContainer
import eu.kanade.tachiyomi.util.VerificationUtil
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.components.material.Scaffold
import uy.kohesive.injekt.injectLazy
import uy.kohesive.injekt.injectValue

class VerificationScreen : Screen() {

    private val verificationUtil: VerificationUtil by injectLazy()
    /**
     * Resolved once when the screen object is built, unlike verificationUtil, which resolves on
     * first use; purchaseUrl is then read on each purchase tap.
     */
    private val applicationInfo: ApplicationInfo = injectValue<ApplicationInfoContainer>().value.applicationInfo

    @Composable
    override fun Content() {
        val uriHandler = LocalUriHandler.current
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // The field starts with the key already held in keyRef, so an activated user sees their
        // stored key rather than an empty field.
        val key = remember { mutableStateOf(verificationUtil.keyRef.get()) }
        val verifying = remember { mutableStateOf(false) }
        // Starts from the stored activation flag; it is overwritten only by the result of a verify
        // tap.
        val verificationPassed = remember { mutableStateOf(verificationUtil.activatedRef.get()) }
        val showVerificationText = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()
        val showOfflineHint = remember { mutableStateOf(false) }
        // The hint dialog stays up while this flag is true; dismissing it and pressing Ok both
        // clear the flag.
        if (showOfflineHint.value) {
            AlertDialog(
                onDismissRequest = {
                    showOfflineHint.value = false
                },
                confirmButton = {
                    Button(onClick = {
                        showOfflineHint.value = false
                    }) {
                        Text(text = "Ok")
                    }
                },
                title = {
                    Text(text = "请前往设置→关于→项目文档→程序更新和密钥更新更新")
                }
            )
        }
        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(
                    title = stringResource(R.string.verification),
                    navigateUp = navigator::pop
                )
            },
            content = { contentPadding ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = contentPadding.calculateTopPadding()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    OutlinedTextField(
                        value = key.value,
                        onValueChange = {
                            key.value = it
                        },
                        label = { Text(text = stringResource(R.string.key)) },
                        placeholder = { Text(text = stringResource(R.string.enter_key)) }
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // The busy check plus setting the flag before launch means a second tap is
                    // ignored until the coroutine finishes and clears verifying.
                    Button(onClick = {
                        if (!verifying.value) {
                            verifying.value = true
                            coroutineScope.launch {
                                verifying.value = true
                                verificationPassed.value = verificationUtil.verifyKey(key.value)
                                // The pass or fail text appears only after the first verification
                                // attempt, so a fresh screen shows neither.
                                showVerificationText.value = true
                                verifying.value = false
                            }
                        }
                    }) {
                        Text(text = stringResource(id = R.string.verify_key))
                    }
                    AnimatedVisibility(showVerificationText.value) {
                        Text(
                            text = if (verificationPassed.value) "验证通过" else "验证未通过"
                        )
                    }
                    // activatedRef is not Compose state, so these three rows are re-evaluated only
                    // when state read in this column changes, for example after a verify tap
                    // updates the result flags.
                    AnimatedVisibility(verificationUtil.activatedRef.get()) {
                        Text(text = "激活时间：${verificationUtil.activationTimeRef.get()}")
                    }
                    AnimatedVisibility(verificationUtil.activatedRef.get()) {
                        Text(text = "到期时间：${verificationUtil.expirationTimeRef.get()}")
                    }
                    AnimatedVisibility(verificationUtil.activatedRef.get()) {
                        // The expiry value is passed as epoch milliseconds, and
                        // calculateRemainingTime turns it into whole days.
                        Text(text = "剩余时间：${calculateRemainingTime(verificationUtil.expirationTimeRef.get())}")
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Button(
                        onClick = {
                            if (applicationInfo.purchaseUrl != null && applicationInfo.purchaseUrl.isNotBlank()) {
                                val browserIntent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(applicationInfo.purchaseUrl)
                                )
                                context.startActivity(browserIntent)
                            } else {
                                showOfflineHint.value = true
                            }
                        }
                    ) {
                        Text(text = stringResource(R.string.purchase_key))
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        )
    }

    /**
     * Converts the epoch-millisecond expiry to local date-time in the system zone and measures
     * from now to that point. toDays truncates toward zero: 36 hours left gives 1, 12 hours left
     * gives 0, and 36 hours past expiry gives -1. A day-unit suffix is appended to the number.
     */
    private fun calculateRemainingTime(timestamp: Long): String {
        return Duration.between(
            LocalDateTime.now(), Instant.ofEpochMilli(timestamp).atZone(
                ZoneId.systemDefault()
            ).toLocalDateTime()
        ).toDays().toString() + "天"
    }
}
