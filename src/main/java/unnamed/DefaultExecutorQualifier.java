package unnamed;

/** Stands in for firebase-annotations' @Background executor qualifier. */
public @interface DefaultExecutorQualifier {
}
