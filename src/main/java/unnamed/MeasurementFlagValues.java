package unnamed;

/** Stands in for a play-services-measurement flag-values class held by LazyHolder2. */
public final class MeasurementFlagValues {
}
