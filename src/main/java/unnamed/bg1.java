package unnamed;

/** kotlin.Unit under its R8 name (a = INSTANCE): an alias of the served class, kept to spare first-commit lines. */
public final class bg1 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
