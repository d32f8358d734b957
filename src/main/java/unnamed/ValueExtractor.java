/*
 * A flow collector, shared through INSTANCE, that ignores each emitted value and returns Unit at
 * once; collecting with it only drives the flow.
 */
package unnamed;

public final class ValueExtractor implements kotlinx.coroutines.flow.FlowCollector {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
