/*
 * Holds the account state for the user screen and runs register, login and logout against a remote
 * member API. The init block collects username and invite-count preference changes into State, so
 * later writes to those preferences, including those made by login and logout, reach the UI
 * without further state updates. Register and login run on an IO coroutine, set isLoading first,
 * and end by placing a Dialog into State through the show helpers, which dismissDialog clears.
 * Login also copies ad and premium end times into preferences and into the in-memory flags.
 */
package eu.kanade.tachiyomi.ui.user

import android.content.Context
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.util.HardwareUtils
import eu.kanade.tachiyomi.util.ShuanqException
import eu.kanade.tachiyomi.util.ShuanqNetworkUtils
import eu.kanade.tachiyomi.util.ads.AdFreeFlag
import eu.kanade.tachiyomi.util.ads.EndTimePreferences
import eu.kanade.tachiyomi.util.ads.PersistentDataStore
import eu.kanade.tachiyomi.util.ads.PremiumSourceFreeFlag
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tachiyomi.core.util.lang.launchIO
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class UserScreenModel(
    private val context: Context,
    private val userPreferences: UserPreferences = Injekt.get(),
    private val endTimePreferences: EndTimePreferences = Injekt.get(),
) : StateScreenModel<UserScreenModel.State>(State()) {

    init {
        // 监听用户名变化
        screenModelScope.launch {
            userPreferences.username().changes().collectLatest { name ->
                mutableState.update { it.copy(isAlreadyLogin = name.isNotEmpty(), username = name) }
            }
        }
        // 监听邀请数
        screenModelScope.launch {
            userPreferences.inviteCount()
                .changes()
                .collectLatest { i ->
                    mutableState.update { it.copy(inviteCount = i) }
                }
        }
        // A nonzero stored id counts as logged in, and the username is read synchronously so the
        // first State shows it before the collector emits.
        if (userPreferences.id().get() != 0) {
            mutableState.update { it.copy(isLoading = false, isAlreadyLogin = true, username = userPreferences.username().get()) }
        } else {
            setLoading(false)
        }
    }

    /**
     * On success only the username is stored, not an id or token, so isAlreadyLogin turns true
     * through the username collector while the stored id stays zero.
     */
    fun register(username: String, password: String): Job = screenModelScope.launchIO {
        setLoading(true)
        // machine_code sends this device's Android ID with the credentials.
        val map = mapOf(
            "account" to username,
            "password" to password,
            "machine_code" to HardwareUtils.getAndroidId(context),
        )
        ShuanqNetworkUtils.post("/api/member_app/register", map)
            .onSuccess {
                userPreferences.username().set(username)
                showRegisterSuccess()
            }
            .onFailure {
                // A ShuanqException supplies the reason shown to the user, and any other error
                // gets a fixed fallback text.
                when (it) {
                    is ShuanqException -> {
                        showRegisterFail(it.message!!)
                    }

                    else -> {
                        showRegisterFail("注册失败")
                    }
                }
            }
    }

    fun login(username: String, password: String): Job = screenModelScope.launchIO {
        setLoading(true)
        val map = mapOf(
            "account" to username,
            "password" to password,
            "machine_code" to HardwareUtils.getAndroidId(context),
        )
        ShuanqNetworkUtils.postAndDeserialize(
            "/api/member_app/login",
            map,
            User.serializer(),
        )
            .onSuccess {
                val privateData = it.privateData
                // A non-empty uuid from the server that differs from the local config uuid means
                // the account is bound elsewhere, so login stops and a LoginFail dialog is shown.
                // An empty uuid passes this check.
                if (privateData.uuid.isNotEmpty() && privateData.uuid != PersistentDataStore.getConfig().uuid) {
                    val s = context.getString(R.string.label_account_already_bound)
                    mutableState.update { state -> state.copy(isLoading = false, dialog = Dialog.LoginFail(s)) }
                    // Returning from launchIO here ends the coroutine before any preference or
                    // flag is written.
                    return@launchIO
                }
                // Each end time is written to persisted preferences and also to the in-memory
                // flag, so it applies at once and is kept across restarts.
                endTimePreferences.adsEndTime().set(privateData.adsEndTime)
                AdFreeFlag.setFreeAdsEndTime(privateData.adsEndTime)
                endTimePreferences.premiumEndTime().set(privateData.premiumEndTime)
                PremiumSourceFreeFlag.setPremiumEndTime(privateData.premiumEndTime)
                userPreferences.id().set(it.id)
                // Writing username triggers the init collector, which updates isAlreadyLogin and
                // username in State.
                userPreferences.username().set(username)
                userPreferences.token().set(it.token)
                userPreferences.inviteCount().set(privateData.inviteCount)
                userPreferences.previousInviteCount().set(privateData.previousInviteCount)
                showLoginSuccess()
            }.onFailure {
                // Shows a RegisterFail dialog, with "网络错误" as the reason for any error that is not
                // a ShuanqException.
                showRegisterFail(it)
            }
    }

    /**
     * Resetting id to 0 and username to empty makes isAlreadyLogin false through the collector,
     * and the ad and premium flags drop to 0L.
     */
    fun logout() {
        userPreferences.id().set(0)
        userPreferences.username().set("")
        userPreferences.token().set("")
        userPreferences.inviteCount().set(0)
        AdFreeFlag.setFreeAdsEndTime(0L)
        PremiumSourceFreeFlag.setPremiumEndTime(0L)
    }

    fun setLoading(v: Boolean) {
        mutableState.update { it.copy(isLoading = v) }
    }

    fun showLoginSuccess() {
        mutableState.update { it.copy(isLoading = false, dialog = Dialog.LoginSuccess) }
    }

    fun showRegisterSuccess() {
        mutableState.update { it.copy(isLoading = false, dialog = Dialog.RegisterSuccess) }
    }

    /**
     * A ShuanqException supplies its own message as the reason, and any other throwable falls back
     * to defaultReason.
     */
    fun showRegisterFail(exception: Throwable, defaultReason: String = "网络错误") {
        val reason = when (exception) {
            is ShuanqException -> exception.message!!
            else -> defaultReason
        }
        mutableState.update { it.copy(isLoading = false, dialog = Dialog.RegisterFail(reason)) }
    }

    fun showRegisterFail(reason: String) {
        mutableState.update { it.copy(isLoading = false, dialog = Dialog.RegisterFail(reason)) }
    }

    /**
     * Only the dialog is cleared, and isLoading keeps its value.
     */
    fun dismissDialog() {
        mutableState.update { it.copy(dialog = null) }
    }

    /**
     * isLoading starts true so the screen shows loading until init has checked the stored id.
     */
    data class State(
        val isLoading: Boolean = true,
        val isAlreadyLogin: Boolean = false,
        val username: String = "",
        val inviteCount: Int = 0,
        val dialog: Dialog? = null,
    )

    sealed class Dialog {
        data object LoginSuccess : Dialog()
        data class LoginFail(val reason: String) : Dialog()
        data object RegisterSuccess : Dialog()
        data class RegisterFail(val reason: String) : Dialog()
    }
}
