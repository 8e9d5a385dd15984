/*
 * Holds the title, body text and severity for a dialog, with INFO as the default severity.
 */
package eu.kanade.tachiyomi.ui.component.alertdialog

data class AlertDialogInformation(
    val title: String,
    val content: String,
    val type: Type = Type.INFO,
) {
    enum class Type {
        WARNING,
        ERROR,
        SUCCESS,
        INFO,
    }
}
