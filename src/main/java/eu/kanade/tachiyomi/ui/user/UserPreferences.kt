/*
 * Wraps the preference store as typed handles for the user's id, username, token and invite
 * counts, where the integer ones read as 0 when unset.
 */
package eu.kanade.tachiyomi.ui.user

import android.content.Context
import tachiyomi.core.preference.PreferenceStore

class UserPreferences(
    val context: Context,
    private val preferenceStore: PreferenceStore,
) {

    fun id() = preferenceStore.getInt("vf_user_id", 0)
    fun username() = preferenceStore.getString("vf_username")
    fun token() = preferenceStore.getString("vf_user_token")

    fun inviteCount() = preferenceStore.getInt("vf_invite_count", 0)
    fun previousInviteCount() = preferenceStore.getInt("vf_previous_invite_count", 0)
}
