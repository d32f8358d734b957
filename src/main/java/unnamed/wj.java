package unnamed;

/** Stands in for firebase-datatransport's Clock under its R8 name (e = getTime). */
public class wj {
    public long e() {
        return System.currentTimeMillis();
    }
}
