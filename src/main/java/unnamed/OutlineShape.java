package unnamed;

/** Stands in for material's ShapeAppearanceModel as NavigationView's shapeable delegate holds it. */
public class OutlineShape {
}
