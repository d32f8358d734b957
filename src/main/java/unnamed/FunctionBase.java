/*
 * Base of built-in script functions: call() ignores the requested name and hands the scope and
 * arguments to invoke(), which each subclass implements. The value prints as "function name()".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the embedded script interpreter's built-in function value. */
public abstract class FunctionBase extends BaseValue {
    public final String name;

    public FunctionBase(String name) {
        this.name = name;
    }

    /**
     * Receives the scope and the argument list exactly as call() got them.
     */
    public abstract ScriptValue invoke(NntpServerRegistry scope, List arguments);

    @Override
    public ScriptValue call(String name, NntpServerRegistry definedFunctions, ArrayList arguments) {
        return invoke(definedFunctions, arguments);
    }

    @Override
    public String toString() {
        return "function " + name + "()";
    }
}
