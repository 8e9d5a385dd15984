/*
 * Exposes a no-argument function that asks Injekt for the registered VerificationUtil on every
 * call.
 */
package eu.kanade.tachiyomi.ui.main

import eu.kanade.tachiyomi.util.VerificationUtil
import uy.kohesive.injekt.Injekt

internal object VerificationUtilProvider : Function0<VerificationUtil> by ({
  Injekt.getInstance<VerificationUtil>(VerificationUtilTypeReference().type)
})
