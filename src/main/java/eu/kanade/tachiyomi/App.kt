/*
 * Prepares the process when it starts. It first sets a handler that sends any uncaught throwable
 * to CrashActivity and then kills the process. It then registers the app's singletons in Injekt:
 * preferences, networking, verification and the SQLite database with its query objects. Order
 * matters, because several constructors fetch earlier singletons through Injekt.get() while they
 * are being built.
 */
package eu.kanade.tachiyomi

import android.app.Application
import android.content.Intent
import android.os.Process
import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import eu.kanade.tachiyomi.crash.CrashActivity
import eu.kanade.tachiyomi.extension.ExtensionManager
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.ui.user.UserPreferences
import eu.kanade.tachiyomi.util.ApplicationInfoContainer
import eu.kanade.tachiyomi.util.HardwareUtils
import eu.kanade.tachiyomi.util.VerificationUtil
import eu.kanade.tachiyomi.util.ads.EndTimePreferences
import java.util.Date
import tachiyomi.core.preference.AndroidPreferenceStore
import tachiyomi.core.preference.PreferenceStore
import tachiyomi.data.DatabaseSchema
import tachiyomi.data.History
import tachiyomi.view.HistoryViewQueries
import tachiyomi.view.UpdatesViewQueries
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.addSingleton
import uy.kohesive.injekt.api.get

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // A crash anywhere opens CrashActivity with the throwable in a fresh process.
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            val intent = Intent(this, CrashActivity::class.java)
                .putExtra(CrashActivity.EXTRA_THROWABLE, e)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The throwable travels as a serializable extra, which CrashActivity reads back under
            // EXTRA_THROWABLE.
            startActivity(intent)
            Process.killProcess(Process.myPid())
        }

        val app = this
        // Each Injekt.get() below resolves against what is already registered, so a singleton must
        // come after the ones its constructor fetches.
        Injekt.addSingleton<Application>(app)
        Injekt.addSingleton<PreferenceStore>(AndroidPreferenceStore(app))
        Injekt.addSingleton(NetworkHelper(app))
        Injekt.addSingleton(UserPreferences(app, Injekt.get()))
        Injekt.addSingleton(EndTimePreferences(Injekt.get()))
        Injekt.addSingleton(ApplicationInfoContainer())
        // Fetches the NetworkHelper and the data store through Injekt.get(), so it must stay after
        // those registrations. machineCode comes from HardwareUtils.getAndroidId.
        Injekt.addSingleton(
            VerificationUtil(
                appId = AdConstants.APP_ID,
                statsID = DAILY_ACTIVITY_STATS_ID,
                machineCode = HardwareUtils.getAndroidId(app),
                networkHelper = Injekt.get(),
                dataStore = Injekt.get(),
            ),
        )
        val driver: SqlDriver = AndroidSqliteDriver(DatabaseSchema, app, "tachiyomi.db")
        // Stores dates as epoch milliseconds. For example, Date(1000) encodes to 1000L and decodes
        // back to the same instant.
        val dateAdapter = object : ColumnAdapter<Date, Long> {
            override fun decode(databaseValue: Long) = Date(databaseValue)
            override fun encode(value: Date) = value.time
        }
        // One driver backs both query objects, so they share the database file tachiyomi.db.
        Injekt.addSingleton(driver)
        Injekt.addSingleton(HistoryViewQueries(driver, History.Adapter(dateAdapter)))
        Injekt.addSingleton(UpdatesViewQueries(driver))
        // Registered with an empty source list, which is filled only when initExtensions runs.
        Injekt.addSingleton(ExtensionManager(app))
    }

    private companion object {
        /** The server's statistics entry that counts daily active users. */
        const val DAILY_ACTIVITY_STATS_ID = "1"
    }
}
