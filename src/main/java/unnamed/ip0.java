package unnamed;

/** Stands in for play-services-dynamic's ObjectWrapper (R8 name ip0; z = wrap). */
public final class ip0 {
    public final Object wrapped;

    private ip0(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static ip0 z(Object object) {
        return new ip0(object);
    }
}
