package unnamed;

/** Stands in for firebase-annotations' @Lightweight executor qualifier. */
public @interface Key2ExecutorQualifier {
}
