package unnamed;

/** Stands in for an unidentified library priority value of PrioritizedEntry. */
public class SortValue {
}
