package unnamed;

public final class AudienceFlags {
   public static final MeasurementBooleanFlag REFRESH_EVENT_COUNT_FILTERS_TIMESTAMP;
   public static final MeasurementBooleanFlag USE_BUNDLE_END_TIMESTAMP_FOR_NON_SEQUENCE_PROPERTY_FILTERS;
   public static final MeasurementBooleanFlag USE_BUNDLE_TIMESTAMP_FOR_EVENT_COUNT_FILTERS;

   static {
      // Each createFlag call registers a flag with its default value. The first flag defaults to true but
      // is not kept; the kept ones default to false.
      MeasurementFlagFactory flags = new MeasurementFlagFactory(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
      flags.createFlag("measurement.service.audience.fix_skip_audience_with_failed_filters", true);
      REFRESH_EVENT_COUNT_FILTERS_TIMESTAMP = flags.createFlag("measurement.audience.refresh_event_count_filters_timestamp", false);
      USE_BUNDLE_END_TIMESTAMP_FOR_NON_SEQUENCE_PROPERTY_FILTERS = flags.createFlag("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
      USE_BUNDLE_TIMESTAMP_FOR_EVENT_COUNT_FILTERS = flags.createFlag("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
   }
}
