/*
 * A BaseValue that carries only a fixed name, which toString returns unchanged.
 */
package unnamed;

/** Stands in for the embedded script interpreter's control-flow signals (continue, break, return). */
public final class ControlSignal extends BaseValue {
    public final String name;

    public ControlSignal(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
