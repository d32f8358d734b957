package unnamed;

public final class ValueExtractor implements j40 {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object k(Object value, sn continuation) {
        return bg1.a;
    }
}
