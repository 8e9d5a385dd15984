/*
 * Drives a share/invite screen: it loads the local share code, invite count and activation flag
 * into State, and exposes actions that call the share-system endpoint under
 * AdConstants.SHARE_SYSTEM_URL. Activating a code sends it as the account together with the appid.
 * Refreshing invites reads the account's private data, checks the device UUID binding and picks
 * the reward rule for the invite count; if that tier is unclaimed it writes new end times back
 * before applying them locally. All network work runs in screenModelScope through sendRequest, and
 * each outcome is shown by clearing isLoading and setting one Dialog in State. initialize should
 * run before activeShareCode, because the self-activation check compares against the share code it
 * loads.
 */
package eu.kanade.tachiyomi.ui.setting.share

import android.content.Context
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.tachiyomi.AdConstants
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.PUT
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.ui.user.PrivateData
import eu.kanade.tachiyomi.ui.user.UserPreferences
import eu.kanade.tachiyomi.util.ShuanqException
import eu.kanade.tachiyomi.util.getContentOrNull
import eu.kanade.tachiyomi.util.serializer
import eu.kanade.tachiyomi.util.ads.AdFreeFlag
import eu.kanade.tachiyomi.util.ads.PersistentDataStore
import eu.kanade.tachiyomi.util.ads.PremiumSourceFreeFlag
import java.util.UUID
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class ShareScreenViewModel(
    private val context: Context,
    private val appid: String,
) : StateScreenModel<ShareScreenViewModel.State>(State()) {

    // 让我们省略一下那一大坨依赖注入的模版代码吧。
    private val networkHelper: NetworkHelper by lazy {
        Injekt.get<NetworkHelper>()
    }
    /**
     * Reading the client here resolves the lazy networkHelper as soon as the model is built.
     */
    private val client = networkHelper.client
    private val preferences: UserPreferences by lazy { Injekt.get() }

    /**
     * At most one dialog is shown at a time, since State holds a single nullable Dialog and
     * closeDialog sets it back to null.
     */
    sealed class Dialog {
        data class ShareSpecifications(val rules: List<Rule>) : Dialog()
        /**
         * The two end strings are read from AdFreeFlag and PremiumSourceFreeFlag after their end
         * times are set, so they match the granted reward.
         */
        data class GetIncentive(val rule: Rule, val adsEnd: String, val premiumSourceEnd: String) : Dialog()
        data class Custom(val message: String) : Dialog()
        data object ActiveSuccess : Dialog()
        data object NetworkError : Dialog()
    }

    /**
     * isLoading starts true and stays so until initialize or an action finishes.
     */
    data class State(
        val isLoading: Boolean = true,
        val localShareCode: String = "",
        val totalInvited: Int = 0,
        val isActivated: Boolean = false, // 标记是否已激活
        val dialog: Dialog? = null,
    )

    fun showLastIncentive() {
        val count = preferences.inviteCount().get()
        /**
         * With no rule found for the stored count, the state is left unchanged and no dialog
         * opens.
         */
        val rule = ShareSpecificationUtils.findNearestRule(count) ?: return
        mutableState.update { state -> state.copy(dialog = Dialog.GetIncentive(rule, AdFreeFlag.getExpiredDate(), PremiumSourceFreeFlag.getExpiredDate())) }
    }

    fun showNetworkError() {
        mutableState.update { state -> state.copy(isLoading = false, dialog = Dialog.NetworkError) }
    }

    fun showShareSpecifications() {
        mutableState.update { state -> state.copy(dialog = Dialog.ShareSpecifications(ShareSpecificationUtils.getShareSpecifications())) }
    }

    fun closeDialog() {
        mutableState.update { state -> state.copy(dialog = null) }
    }

    /**
     * 初始化界面
     */
    fun initialize() {
        screenModelScope.launch {
            mutableState.update { state ->
                state.copy(
                    isLoading = false,
                    localShareCode = preferences.username().get(),
                    totalInvited = preferences.inviteCount().get(),
                    isActivated = PersistentDataStore.getConfig().isActivated,
                )
            }
        }
    }
    /**
     * 激活user分享码
     */
    fun activeShareCode(code: String) {
        screenModelScope.launch {
            // An empty code is rejected before loading is switched on, so the spinner never shows
            // for it.
            if (code.isEmpty()) {
                mutableState.update { state -> state.copy(dialog = Dialog.Custom("邀请码不能为空!")) }
                return@launch
            }

            mutableState.update { state -> state.copy(isLoading = true) }
            // 提前判断不能激活自己
            if (code == state.value.localShareCode) {
                mutableState.update { it.copy(isLoading = false, dialog = Dialog.Custom("你不能激活自己的分享码！")) }
                return@launch
            }
            // 分享码作为 account 与 appid 一起提交
            val result = runCatching {
                val request = PUT(
                    url = "${AdConstants.SHARE_SYSTEM_URL}/vs-user",
                    body = FormBody.Builder()
                        .add("appid", appid)
                        .add("account", code)
                        .build(),
                )
                sendRequest(request)
            }
            if (result.isSuccess) {
                val json = result.getOrThrow()

                // A missing or non-integer code counts as 0, so such a reply takes the failure
                // branch and shows the server message or the default text.
                val activeCode = json["code"]?.jsonPrimitive?.intOrNull ?: 0
                val message = json["message"]?.jsonPrimitive?.contentOrNull ?: "激活失败！"

                if (activeCode == 1) {
                    // 激活成功，更新 PersistentDataStore 并更新状态
                    PersistentDataStore.updateConfig { it.copy(isActivated = true) }
                    mutableState.update { state ->
                        state.copy(isLoading = false, dialog = Dialog.ActiveSuccess, isActivated = true)
                    }
                } else {
                    mutableState.update { state -> state.copy(isLoading = false, dialog = Dialog.Custom(message)) }
                }
            }
            if (result.exceptionOrNull() != null) {
                showNetworkError()
            }
        }
    }

    /**
     * 刷新邀请人数
     */
    fun refreshTotalInvited() {
        screenModelScope.launch {
            mutableState.update { state -> state.copy(isLoading = true) }
            val localUUID = getLocalUUID()
            val username = preferences.username().get()

            // On failure requestPrivateData has already shown the network error and cleared
            // loading, so returning is enough.
            val response = requestPrivateData(username) ?: return@launch

            // A server UUID that is set and differs from this device's means the account is bound
            // elsewhere; an empty server UUID lets this device claim it.
            if (response.uuid.isNotEmpty() && response.uuid != localUUID) {
                mutableState.update { state -> state.copy(isLoading = false, dialog = Dialog.Custom(context.getString(R.string.label_account_already_bound))) }
                return@launch
            }

            val currentInviteCount = response.inviteCount
            val needInvited = response.previousInviteCount
            // With zero invites nothing is stored or granted, and totalInvited keeps its old
            // value.
            if (currentInviteCount == 0) {
                mutableState.update { state -> state.copy(isLoading = false) }
                return@launch
            }

            val rule = ShareSpecificationUtils.findNearestRule(currentInviteCount)
            preferences.inviteCount().set(currentInviteCount)
            preferences.previousInviteCount().set(needInvited)
            if (rule == null) {
                mutableState.update { state -> state.copy(isLoading = false, totalInvited = currentInviteCount) }
                return@launch
            }
            // previousInviteCount records the needInvited of the last claimed tier, so equality
            // means this tier was already granted and the server's end times are reused without
            // another write.
            if (rule.needInvited == needInvited) {
                // 该档奖励已经领取过，直接显示已有的奖励期限
                showGetIncentiveDialog(currentInviteCount, rule, response.adsEndTime, response.premiumEndTime)
                return@launch
            }

            // Example: with freeAdDays 30 the end is now plus 2,592,000,000 ms; a value of -1 is
            // passed through as permanent.
            val wantAdsEndTime = calculateEndTime(rule.freeAdDays)
            val wantPremiumEndTime = calculateEndTime(rule.premiumSourceDays)

            // The server is updated first, so local flags change only after it accepts the new
            // tier and end times.
            val updateSuccess = updatePrivateData(
                username = username,
                previousInviteCount = rule.needInvited,
                adsEndTime = wantAdsEndTime,
                premiumEndTime = wantPremiumEndTime,
                uuid = localUUID,
            )
            if (!updateSuccess) {
                showNetworkError()
                return@launch
            }

            showGetIncentiveDialog(currentInviteCount, rule, wantAdsEndTime, wantPremiumEndTime)
        }
    }

    private fun calculateEndTime(days: Int): Long {
        return if (days == -1) {
            -1 // PERMANENT
        } else {
            val currentTime = System.currentTimeMillis()
            // The last factor is a Long, so only that final multiplication is done in Long
            // arithmetic.
            val durationMillis = days * 24 * 60 * 60 * 1000L
            currentTime + durationMillis
        }
    }

    /**
     * The flags are set before the dialog reads them back, so the dialog's expiry strings come
     * from the new end times.
     */
    private fun showGetIncentiveDialog(inviteCount: Int, rule: Rule, adsEndTime: Long, premiumEndTime: Long) {
        AdFreeFlag.setFreeAdsEndTime(adsEndTime)
        PremiumSourceFreeFlag.setPremiumEndTime(premiumEndTime)
        mutableState.update { state ->
            state.copy(
                isLoading = false,
                totalInvited = inviteCount,
                dialog = Dialog.GetIncentive(rule, AdFreeFlag.getExpiredDate(), PremiumSourceFreeFlag.getExpiredDate()),
            )
        }
    }

    private fun getLocalUUID(): String {
        // A newly generated UUID is stored, so later calls return the same value and the server
        // binding check compares against a stable id.
        return PersistentDataStore.getConfig().uuid.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString().also {
            PersistentDataStore.updateConfig { config -> config.copy(uuid = it) }
        }
    }

    private suspend fun requestPrivateData(username: String): PrivateData? {
        val result = runCatching {
            val request = GET(
                url = "${AdConstants.SHARE_SYSTEM_URL}/vs-user".toHttpUrl()
                    .newBuilder()
                    .addQueryParameter("appid", appid)
                    .addQueryParameter("account", username)
                    .build(),
            )
            val json = sendRequest(request)
            // A missing code or data field throws inside runCatching, just as a code other than 1
            // does, so every such failure ends in the same network-error dialog.
            if (json["code"]!!.jsonPrimitive.int != 1) {
                throw ShuanqException(json["message"].getContentOrNull() ?: "网络错误")
            }
            val data = json["data"]!!
            serializer.decodeFromJsonElement<PrivateData>(data)
        }
        return if (result.isSuccess) {
            result.getOrNull()
        } else {
            showNetworkError()
            null
        }
    }

    /**
     * The form fields pic, aet and pet carry the claimed tier's needInvited and the two end times;
     * the result is true only when the reply code is 1.
     */
    private suspend fun updatePrivateData(username: String, previousInviteCount: Int, adsEndTime: Long, premiumEndTime: Long, uuid: String): Boolean {
        val result = runCatching {
            val request = PUT(
                url = "${AdConstants.SHARE_SYSTEM_URL}/vs-user/pic",
                body = FormBody.Builder()
                    .add("appid", appid)
                    .add("account", username)
                    .add("pic", previousInviteCount.toString())
                    .add("aet", adsEndTime.toString())
                    .add("pet", premiumEndTime.toString())
                    .add("uuid", uuid)
                    .build(),
            )
            val json = sendRequest(request)
            json["code"]!!.jsonPrimitive.int == 1
        }
        // Failures are only printed, then reported as false so the caller shows the network error.
        result.exceptionOrNull()?.printStackTrace()
        return result.getOrNull() ?: false
    }

    // 需要注意，此函数在异步
    private suspend fun sendRequest(request: Request): JsonObject {
        val response = client.newCall(request).awaitSuccess()
        // The body must be a JSON object; any other shape throws, and callers catch it through
        // runCatching.
        return Json.decodeFromString(JsonObject.serializer(), response.body.string())
    }
}
