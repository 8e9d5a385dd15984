package eu.kanade.presentation.util

import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey

/**
 * A screen of this app; each instance has its own key, so one screen can be pushed twice.
 */
abstract class Screen : cafe.adriel.voyager.core.screen.Screen {
    override val key: ScreenKey = uniqueScreenKey
}

interface Tab : cafe.adriel.voyager.navigator.tab.Tab
