/*
 * Captures ApplicationInfoContainer's full generic type for an Injekt lookup.
 */
package eu.kanade.presentation.browse

import eu.kanade.tachiyomi.util.ApplicationInfoContainer
import uy.kohesive.injekt.api.FullTypeReference

class ApplicationInfoContainerTypeRef : FullTypeReference<ApplicationInfoContainer>()
