package unnamed;

/** Stands in for kotlinx-coroutines' internal Segment of a semaphore queue. */
public class QueueSegment {
}
