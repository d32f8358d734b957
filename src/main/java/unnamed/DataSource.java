/*
 * Exposes its data as a Flow and runs two-argument blocks against a task.
 */
package unnamed;

public interface DataSource
{
    public Object execute(kotlin.jvm.functions.Function2 block, AbstractTask task);

    public kotlinx.coroutines.flow.Flow getData();
}
