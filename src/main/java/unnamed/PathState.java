package unnamed;

/** Stands in for material's ShapePath.ShadowCompatOperation base (package-private in material). */
public abstract class PathState {
}
