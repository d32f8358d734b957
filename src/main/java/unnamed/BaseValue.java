/*
 * Default behaviour for script values: nothing to iterate, toString as the text, NaN as the number
 * and false as the truth value. resolve returns the value itself, and calling it fails.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** Common defaults of the embedded script interpreter's values (helper of the value stand-ins). */
public abstract class BaseValue implements ScriptValue {
    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public String asString() {
        return String.valueOf(this);
    }

    @Override
    public Double asNumber() {
        return Double.NaN;
    }

    @Override
    public Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public ScriptValue resolve() {
        return this;
    }

    @Override
    public ScriptValue call(String name, NntpServerRegistry definedFunctions, ArrayList arguments) {
        // Every value that is not a function ends here. For example, calling a value named x
        // throws with the message "x is not a function".
        throw new UnsupportedOperationException(name + " is not a function");
    }
}
