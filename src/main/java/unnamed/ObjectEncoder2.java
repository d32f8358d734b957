package unnamed;

/** Stands in for firebase-encoders' FieldDescriptor. */
public final class ObjectEncoder2 {
    public final String name;

    private ObjectEncoder2(String name) {
        this.name = name;
    }

    public static ObjectEncoder2 of(String name) {
        return new ObjectEncoder2(name);
    }
}
