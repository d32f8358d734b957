package unnamed;

/** Stands in for firebase-datatransport's Uploader under its R8 name (e = clock, f = event store). */
public class na {
    public Object e;
    public Object f;
}
