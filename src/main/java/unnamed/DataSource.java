package unnamed;

public interface DataSource
{
    public Object execute(SuspendBlock block, AbstractTask task);

    public Data getData();
}
