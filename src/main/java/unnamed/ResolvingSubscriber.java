/*
 * Task that stores the value given to resolve, sets the sign bit of label, then passes itself to
 * ResolverHost.resolve with its resolver and returns that result.
 */
package unnamed;

public final class ResolvingSubscriber extends AbstractTask
{
	public ResolverHost savedHost;
	public ResolveState savedState;
	public Object result;
	public int label;
	public final ResolverHost resolver;

	public ResolvingSubscriber(ResolverHost resolver, AbstractTask target) {
		super(target);
		this.resolver = resolver;
	}

	@Override
	public final Object resolve(Object value) {
		this.result = value;
		label |= Integer.MIN_VALUE;
		return ResolverHost.resolve(resolver, this);
	}
}
