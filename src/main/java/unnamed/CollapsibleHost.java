package unnamed;

/** Stands in for appcompat's CollapsibleActionView as the wrapper of a framework collapsible view implements it. */
public interface CollapsibleHost {
}
