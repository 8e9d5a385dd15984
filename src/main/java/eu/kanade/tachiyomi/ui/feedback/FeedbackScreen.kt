/*
 * A feedback form. The typed text lives in FeedbackModel's state and goes back through
 * updateFeedbackText. The submit button passes the device ID from HardwareUtils.getAndroidId to
 * sendFeedback. state.dialog picks which result dialog, if any, shows over the form.
 */
package eu.kanade.tachiyomi.ui.feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.SingleTextDialog
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.util.HardwareUtils
import tachiyomi.presentation.core.components.material.Scaffold

class FeedbackScreen : Screen() {

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val navigator = LocalNavigator.currentOrThrow
        // Remembered per screen, so the typed text and the dialog state survive recomposition.
        val model = rememberScreenModel { FeedbackModel() }
        val state by model.state.collectAsState()

        Scaffold(
            topBar = { AppBar(title = "反馈问题", navigateUp = navigator::pop, scrollBehavior = it) },
        ) { padding ->
            Column(
                modifier = Modifier.padding(padding).padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Fully controlled: the field shows only state.feedbackText, so it changes only
                // once the model takes the edit.
                OutlinedTextField(
                    value = state.feedbackText,
                    onValueChange = model::updateFeedbackText,
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    placeholder = { Text("请描述你遇到的问题") },
                )
                Button(
                    onClick = { model.sendFeedback(HardwareUtils.getAndroidId(context)) },
                    modifier = Modifier.padding(top = 16.dp),
                ) {
                    Text("提交")
                }
            }
        }

        // Placed after the Scaffold so the dialog opens over the form. Both outcomes hand
        // closeDialog to the button and to the dismissal.
        when (state.dialog) {
            FeedbackModel.Dialog.Success -> SingleTextDialog("反馈成功，感谢你的反馈！", model::closeDialog)
            FeedbackModel.Dialog.Failed -> SingleTextDialog("反馈失败，请稍后再试", model::closeDialog)
            // With no dialog set, only the form shows.
            null -> Unit
        }
    }
}
