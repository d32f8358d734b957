package unnamed;

/** Stands in for material's ShapePath (its builder of path operations; package internals are not public). */
public class PathStateBuilder {
}
