/*
 * Abstract ByteTextFactory subtype that declares no members of its own.
 */
package unnamed;

public abstract class AbstractByteFactory extends ByteTextFactory {
}
