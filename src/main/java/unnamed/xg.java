package unnamed;

/** Stands in for the (unidentified, R8-named) handler argument of c5. */
public class xg {
}
