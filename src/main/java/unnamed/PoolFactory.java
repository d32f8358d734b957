/*
 * Each get() call allocates a new object of the type selected by kind, so code that pools such
 * objects can create one on demand.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import org.jsoup.internal.SoftPool;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Entities;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.NodeIterator;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.CharacterReader;
import org.jsoup.select.Elements;
import org.jsoup.select.Nodes;

/** Creates a new object of the kind picked in the constructor. */
public final class PoolFactory implements Supplier<Object> {

	public final int kind;

	public PoolFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object get() {
		// Kinds 0 to 8 give fixed-size arrays, a StringBuilder or collections; any other value,
		// negatives included, gives a NodeIterator over an empty TextNode. Sizes are fixed, so
		// kind 5 always gives an 8192-byte array.
		switch (kind) {
			case 0:
				{
					return new String[512];
				}
			case 1:
				{
					return new char[2048];
				}
			case 2:
				return new Nodes<>();
			case 3:
				return new Elements();
			case 4:
				{
					return new char[2];
				}
			case 5:
				return new byte[8192];
			case 6:
				return new SoftReference<>(new ArrayDeque());
			case 7:
				{
					return new StringBuilder(1024);
				}
			case 8:
				return new WeakHashMap<>();
			default:
				return new NodeIterator<>(new TextNode(""), Node.class);
		}
	}
}
