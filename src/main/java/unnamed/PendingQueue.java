package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public final class PendingQueue {
	public int tail;
	public int head;
	public IntStore buffer;
	public int[] counts;
	public int[] flags;
	public ArrayList items;

	// Removes the first item with the given id and flag, then shifts the counts of the items after it.
	public static QueuedItem takeMatching(ArrayDeque queue, int id, boolean flag) {
		Iterator iterator = queue.iterator();

		QueuedItem match;
		while (true) {
			if (iterator.hasNext()) {
				match = (QueuedItem) iterator.next();
				if (match.id != id) {
					continue;
				}

				if (match.flag != flag) {
					continue;
				}

				iterator.remove();
				break;
			}

			match = null;
			break;
		}

		while (iterator.hasNext()) {
			QueuedItem item = (QueuedItem) iterator.next();
			if (flag) {
				--item.count;
			} else {
				++item.count;
			}
		}

		return match;
	}
}
