/*
 * Exposes a no-argument function that asks Injekt for the registered ApplicationInfoContainer on
 * every call.
 */
package eu.kanade.tachiyomi.ui.main

import eu.kanade.tachiyomi.util.ApplicationInfoContainer
import uy.kohesive.injekt.Injekt

internal object ApplicationInfoContainerProvider : Function0<ApplicationInfoContainer> by ({
  Injekt.getInstance<ApplicationInfoContainer>(ApplicationInfoContainerTypeReference().type)
})
