/*
 * The host's part of the start, which Android does on a device: Robolectric launches MainActivity
 * with the stand-in server of stubs/ on the port that app.base_url names (see the pom) and the
 * stand-in extension installed. It waits until the app is idle, writes target/app-start.png and
 * prints the texts on the screen. The README's start command runs it.
 */
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import eu.kanade.tachiyomi.extension.ExtensionManager
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.io.File
import java.net.URI
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInCatalogue
import standin.StandInServer
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val server = StandInServer(File("stubs/standin/server-data.json"), URI(System.getProperty("app.base_url")).port)
        server.start()
        try {
            installExtension("standin.extension", StandInCatalogue::class.java.name)
            ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
                waitUntilIdle(rule)
                val root = activity.window.decorView
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screen written to target/app-start.png; its texts:")
                screenTexts(rule).forEach { println("  $it") }
            }
        } finally {
            server.stop()
        }
    }

    companion object {
        /** Installs a package whose meta-data names an extension's source class, as a device would. */
        fun installExtension(packageName: String, className: String) {
            val info = PackageInfo().also {
                it.packageName = packageName
                it.applicationInfo = ApplicationInfo().apply {
                    this.packageName = packageName
                    metaData = Bundle().apply { putString(ExtensionManager.EXTENSION_CLASS, className) }
                }
            }
            shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager).installPackage(info)
        }

        fun screenTexts(rule: ComposeTestRule): List<String> =
            rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

        /** Waits until no call is in flight and the screen's texts stay the same, 20 s at most. */
        fun waitUntilIdle(rule: ComposeTestRule) {
            val client = Injekt.get<NetworkHelper>().client
            var last = emptyList<String>()
            var stable = 0
            val end = System.currentTimeMillis() + 20_000
            while (stable < 3 && System.currentTimeMillis() < end) {
                rule.waitForIdle()
                Thread.sleep(200)
                val texts = screenTexts(rule)
                stable = if (texts == last && client.dispatcher.runningCallsCount() == 0) stable + 1 else 0
                last = texts
            }
        }
    }
}
