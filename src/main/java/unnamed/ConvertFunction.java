/*
 * A single Function whose behavior is picked by kind. Some kinds convert the input: they wrap a
 * list as unmodifiable, take the text, HTML or outer HTML of jsoup nodes, escape a CSS identifier,
 * complete a StringJoiner, log an update-check error, or turn an update answer into a version
 * name. The other kinds ignore the input and return a new empty HashMap, HashSet, WeakHashMap,
 * IdentityHashMap or ArrayList on each call.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.function.Function;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.TokenQueue;

public final class ConvertFunction implements Function<Object, Object> {

	/**
	 * Chosen at construction; a value with no case, such as 9, falls to the default and yields a
	 * new ArrayList.
	 */
	public final int kind;
	/** Kind 19 only: the update check whose answer is converted. */
	public UpdateManager checker;

	public ConvertFunction(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object object) {
		switch (kind) {
			case 0: {
				List<?> list = (List<?>) object;
				return Collections.unmodifiableList(list);
			}
			case 1: {
				// A text node yields its whole text, a br element yields a newline, and any other
				// node yields an empty string.
				final Node node = (Node) object;
				return node instanceof TextNode ? ((TextNode) node).getWholeText() : node.nameIs(
					"br") ? "\n" : "";
			}
			case 4:
				return ((Element) object).text();
			case 3:
				return ((Element) object).html();
			case 2:
				return TokenQueue.escapeCssIdentifier((String) object);
			case 19: {
				// An update answer: records the check time and gives the version name when it
				// differs from the installed one, else null.
				checker.prefs.edit().putLong("last_update_check", System.currentTimeMillis()).apply();
				String latest = (String) object;
				// A null answer, or one equal to installedVersion, gives null, so a non-null
				// result always names a different version; the check time is stored in either
				// case.
				return latest == null || latest.equals(checker.installedVersion()) ? null : latest;
			}
			case 18:
				// Always returns null after logging the throwable.
				Log.e("UpdateIntegration", "Error checking for updates", (Throwable) object);
				return null;
			case 17:
				return new HashMap<Object, Object>();
			case 16:
				return new WeakHashMap<Object, Object>();
			case 15:
				return ((StringUtil.StringJoiner) object).complete();
			case 14:
				return new HashMap<Object, Object>();
			case 13:
				return new HashSet<Object>();
			case 11:
				return new HashSet<Object>();
			case 12:
				return new HashMap<Object, Object>();
			case 5:
				return new ArrayList<>();
			case 8:
				return new IdentityHashMap<Object, Object>();
			case 7:
				return new HashMap<Object, Object>();
			case 6:
				return new HashSet<Object>();
			case 10:
				return ((Node) object).outerHtml();
			default:
				return new ArrayList<Object>();
		}
	}

}
