package eu.kanade.presentation.browse

import eu.kanade.tachiyomi.util.ApplicationInfoContainer
import uy.kohesive.injekt.Injekt

// Resolves the ApplicationInfoContainer from Injekt by its full generic type.
public object ApplicationInfoContainerProvider : () -> ApplicationInfoContainer {
    override fun invoke(): ApplicationInfoContainer {
        // A new type reference is built on each call, and every call asks Injekt again.
        return Injekt.getInstance(ApplicationInfoContainerTypeRef().type)
    }
}
