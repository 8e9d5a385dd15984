/*
 * Keeps the feedback text and the result dialog in screen state and sends the text as a form POST.
 * The UI sets the text through updateFeedbackText and then calls sendFeedback. sendFeedback builds
 * the request from the current state, runs it on the screen model's scope and sets dialog to
 * Success or Failed. closeDialog clears the dialog again and keeps the text.
 */
package eu.kanade.tachiyomi.ui.feedback

import android.os.Build
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.aimakeji.shuanq.library.ShuanQUtil
import eu.kanade.tachiyomi.AdConstants
import eu.kanade.tachiyomi.network.awaitSuccess
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class FeedbackModel : StateScreenModel<FeedbackModel.State>(State()) {
    data class State(
        val feedbackText: String = "",
        val dialog: Dialog? = null,
    )

    sealed class Dialog {
        data object Success : Dialog()

        data object Failed : Dialog()
    }

    private val client = OkHttpClient()

    /**
     * The content is read from the state when the request is built, so it is the latest value
     * passed to updateFeedbackText. classify_id is added only for a non-null id, and every entry
     * from getParams is copied into the form body.
     */
    private fun buildRequest(deviceCode: String, classifyId: String?): Request {
        val formBuilder = FormBody.Builder()
        ShuanQUtil.getParamsUtil().apply {
            putParam("content", state.value.feedbackText)
            putParam("device_info", Build.MODEL)
            putParam("device_code", deviceCode)
            if (classifyId != null) {
                putParam("classify_id", classifyId)
            }
            getParams().forEach { (k, v) ->
                formBuilder.add(k, v)
            }
        }

        return Request.Builder()
            .url("${AdConstants.BASE_URL}/api/app/push_feedback_info")
            .post(formBuilder.build())
            .build()
    }

    /**
     * Returns true only when the body parses as a JSON object whose code field is the integer 1. A
     * body such as {"code":0}, a missing or non-integer code, non-JSON text or any thrown error
     * all give false. The body is consumed here.
     */
    private fun checkIsSuccess(response: Response): Boolean {
        return try {
            val responseBody = response.body.string()
            val responseJsonObject: JsonObject = Json.decodeFromString(responseBody)
            println("Debug message: ${responseBody}")
            if (responseJsonObject.get("code")?.jsonPrimitive?.int != 1) {
                return false
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

    fun closeDialog() {
        mutableState.update {
            it.copy(dialog = null)
        }
    }

    private fun onFail() {
        mutableState.update {
            it.copy(dialog = Dialog.Failed)
        }
    }

    /**
     * A Result is either a success or a failure, so exactly one branch sets the dialog. An
     * exception from the call leads to Failed through the second check. A call that completes
     * still needs code 1 in its body to reach Success.
     */
    fun sendFeedback(deviceCode: String, classifyId: String? = null) {
        screenModelScope.launch {
            val result = runCatching {
                client.newCall(buildRequest(deviceCode, classifyId)).awaitSuccess()
            }
            if (result.isSuccess) {
                if (checkIsSuccess(result.getOrThrow())) {
                    mutableState.update {
                        it.copy(dialog = Dialog.Success)
                    }
                } else {
                    onFail()
                }
            }
            if (result.exceptionOrNull() != null) {
                onFail()
            }
        }
    }

    fun updateFeedbackText(value: String) {
        mutableState.update {
            it.copy(feedbackText = value)
        }
    }
}
