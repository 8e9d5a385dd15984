/*
 * Subclassing FullTypeReference captures ApplicationInfoContainer as a type token for the
 * provider's Injekt lookup.
 */
package eu.kanade.tachiyomi.ui.main

import eu.kanade.tachiyomi.util.ApplicationInfoContainer
import uy.kohesive.injekt.api.FullTypeReference

internal class ApplicationInfoContainerTypeReference : FullTypeReference<ApplicationInfoContainer>()
