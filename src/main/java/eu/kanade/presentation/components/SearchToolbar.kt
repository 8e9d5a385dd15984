/*
 * A single-line outlined field with a search icon and a localized placeholder. The caller owns the
 * query: each edit goes to onChangeSearchQuery, and the field shows whatever searchQuery the
 * caller passes back.
 */
package eu.kanade.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.R

/**
 * A search field; the keyboard's search action sends what is typed.
 */
@Composable
fun SearchToolbar(
    searchQuery: String?,
    onChangeSearchQuery: (String?) -> Unit,
    onSearch: (String) -> Unit,
) {
    // A null query shows as empty text. The search key sends searchQuery, with null turned into an
    // empty string, so onSearch can receive an empty string.
    OutlinedTextField(
        value = searchQuery.orEmpty(),
        onValueChange = onChangeSearchQuery,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        placeholder = { Text(stringResource(R.string.action_search)) },
        leadingIcon = { Icon(Icons.Outlined.Search, contentDescription = null) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(searchQuery.orEmpty()) }),
    )
}
