/*
 * Subclassing FullTypeReference captures VerificationUtil as a type token for Injekt lookups.
 */
package eu.kanade.tachiyomi.ui.main

import eu.kanade.tachiyomi.util.VerificationUtil
import uy.kohesive.injekt.api.FullTypeReference

internal class VerificationUtilTypeReference : FullTypeReference<VerificationUtil>()
