package unnamed;

/** Stands in for play-services-basement's SafeParcelWriter under its R8 name (see SafeParcelWriter). */
public final class z80 extends SafeParcelWriter {
}
