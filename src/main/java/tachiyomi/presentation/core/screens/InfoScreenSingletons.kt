/*
 * Holds one shared composable lambda for a column slot that emits nothing; the same instance is
 * used wherever it is passed.
 */
package tachiyomi.presentation.core.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object InfoScreenSingletons {

    /**
     * The cast is unchecked because composableLambdaInstance returns a ComposableLambda, used here
     * as a plain function of scope, composer and change flags.
     */
    @Suppress("UNCHECKED_CAST")
    internal var emptyColumnContent: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        1122490315,
        false,
    ) { _: ColumnScope, composer: Composer, changed: Int ->
        // Empty content: skip the group when the composer allows it
        if ((changed and 17) == 16 && composer.skipping) {
            // When skipping is not allowed, the lambda just returns, since there is nothing to
            // emit.
            composer.skipToGroupEnd()
        }
    } as Function3<ColumnScope, Composer, Int, Unit>
}
