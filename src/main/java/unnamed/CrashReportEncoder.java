/*
 * Writes one execution record into an encoder context. The threads, exception, app exit info,
 * signal and binaries fields are each added under its own named FieldDescriptor, always in the
 * same order.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

public final class CrashReportEncoder implements ObjectEncoder {
    /**
     * A single shared instance is enough because encode keeps no state between calls.
     */
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    /**
     * Each descriptor is built once and reused; its name is the key the matching field is written
     * under.
     */
    public static final FieldDescriptor THREADS_DESCRIPTOR = FieldDescriptor.of("threads");
    public static final FieldDescriptor EXCEPTION_DESCRIPTOR = FieldDescriptor.of("exception");
    public static final FieldDescriptor APP_EXIT_INFO_DESCRIPTOR = FieldDescriptor.of("appExitInfo");
    public static final FieldDescriptor SIGNAL_DESCRIPTOR = FieldDescriptor.of("signal");
    public static final FieldDescriptor BINARIES_DESCRIPTOR = FieldDescriptor.of("binaries");

    /**
     * Writes the five fields in a fixed order under their descriptor names. value must be an
     * ExecutionData and encoderContext an EncoderContext, or a cast throws ClassCastException.
     */
    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // The same object is cast first to ExecutionInfo and then to ExecutionData for each field,
        // so it must satisfy both types.
        ExecutionInfo info = (ExecutionInfo) value;
        EncoderContext context = (EncoderContext) encoderContext;
        context.add(THREADS_DESCRIPTOR, ((ExecutionData) info).threads);
        context.add(EXCEPTION_DESCRIPTOR, ((ExecutionData) info).exception);
        context.add(APP_EXIT_INFO_DESCRIPTOR, ((ExecutionData) info).appExitInfo);
        context.add(SIGNAL_DESCRIPTOR, ((ExecutionData) info).signal);
        context.add(BINARIES_DESCRIPTOR, ((ExecutionData) info).binaries);
    }
}
