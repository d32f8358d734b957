package unnamed;

/** Stands in for firebase-messaging's OnCompleteListener that finishes a bind request. */
public final class CompletionListener {
}
