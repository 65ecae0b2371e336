/*
 * Suspending extension that hands the collector to c and returns its result.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> ChannelFlowOperator<T>.collectWithContextUndispatched(collector: FlowCollector<T>) =
    c(collector)
