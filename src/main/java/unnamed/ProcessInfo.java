/*
 * Plain mutable holder; the fields start as null, 0, 0 and false until a caller fills them.
 */
package unnamed;

/** Details of one process of the app: name, pid, importance and whether it is the main one. */
public final class ProcessInfo {
    public String processName;
    public int pid;
    public int importance;
    public boolean isDefaultProcess;
}
