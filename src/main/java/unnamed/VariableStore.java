/*
 * Name-keyed store of ScriptValue entries with lookup, presence check and insertion.
 */
package unnamed;

public interface VariableStore
{
    public ScriptValue get(String key);

    public boolean has(String key);

    public void put(String key, ScriptValue value);
}
