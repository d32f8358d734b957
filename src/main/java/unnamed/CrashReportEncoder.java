package unnamed;

import java.io.IOException;

/**
 * Stateless; use the shared INSTANCE.
 */
public final class CrashReportEncoder implements ObjectEncoder {
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    public static final ObjectEncoder2 THREADS_DESCRIPTOR = ObjectEncoder2.of("threads");
    public static final ObjectEncoder2 EXCEPTION_DESCRIPTOR = ObjectEncoder2.of("exception");
    public static final ObjectEncoder2 APP_EXIT_INFO_DESCRIPTOR = ObjectEncoder2.of("appExitInfo");
    public static final ObjectEncoder2 SIGNAL_DESCRIPTOR = ObjectEncoder2.of("signal");
    public static final ObjectEncoder2 BINARIES_DESCRIPTOR = ObjectEncoder2.of("binaries");

    /**
     * Writes the five fields in a fixed order under their descriptor names. value must be an
     * ExecutionData and encoderContext an EncoderContext, or a cast throws ClassCastException.
     */
    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        ExecutionInfo info = (ExecutionInfo) value;
        EncoderContext context = (EncoderContext) encoderContext;
        context.add(THREADS_DESCRIPTOR, ((ExecutionData) info).threads);
        context.add(EXCEPTION_DESCRIPTOR, ((ExecutionData) info).exception);
        context.add(APP_EXIT_INFO_DESCRIPTOR, ((ExecutionData) info).appExitInfo);
        context.add(SIGNAL_DESCRIPTOR, ((ExecutionData) info).signal);
        context.add(BINARIES_DESCRIPTOR, ((ExecutionData) info).binaries);
    }
}
