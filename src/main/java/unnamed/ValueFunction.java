/*
 * Script function whose result depends only on the type given at construction. Type 0 returns a
 * NumberValue of 0.0, type 2 or 3 returns the function itself, and type 1 or any other value
 * returns ScriptValue.NULL. The arguments are never read.
 */
package unnamed;

import java.util.List;

public final class ValueFunction
extends FunctionBase {
    public final int type;

    public ValueFunction(String name, int type) {
        super(name);
        this.type = type;
    }

    @Override
    public final ScriptValue invoke(NntpServerRegistry nntpServerRegistry, List list) {
        ScriptValue scriptValue;
        switch (this.type) {
            default: {
                scriptValue = ScriptValue.NULL;
                break;
            }
            case 2: 
            case 3: {
                scriptValue = this;
                break;
            }
            case 0: {
                scriptValue = new NumberValue(0.0);
                break;
            }
            case 1: {
                scriptValue = ScriptValue.NULL;
            }
        }
        return scriptValue;
    }
}
