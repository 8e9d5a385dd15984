package eu.kanade.tachiyomi.ui.browse.source.browse

class BrowseSourceScreenModel {

    /**
     * Which list of a source is opened.
     */
    sealed interface Listing {
        data object Latest : Listing
    }
}
