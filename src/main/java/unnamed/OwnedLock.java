/*
 * owner is volatile, as AtomicReferenceFieldUpdater requires, so ownerUpdater can compare-and-set
 * it atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Stands in for kotlinx-coroutines' MutexImpl (its owner field). */
public class OwnedLock {
    public static final AtomicReferenceFieldUpdater ownerUpdater = AtomicReferenceFieldUpdater.newUpdater(OwnedLock.class, Object.class, "owner");

    public volatile Object owner;
}
