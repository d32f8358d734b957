package unnamed;

/** Stands in for the (unidentified, R8-named) source argument of c5. */
public class r51 {
}
