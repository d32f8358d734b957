/*
 * Immutable wrapper around a non-null string, which supplies its equality, hash and text. Two
 * values are equal only when they are of the exact same runtime class and hold equal strings, so
 * different subclasses holding the same string stay unequal.
 */
package unnamed;

import java.util.Objects;

import org.jsoup.helper.Validate;

public abstract class NamedValue {
  public final String value;

  public NamedValue(String value) {
    Validate.notNull(value);
    this.value = value;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o != null && getClass() == o.getClass()) {
      NamedValue that = (NamedValue) o;
      return Objects.equals(this.value, that.value);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return this.value.hashCode();
  }

  @Override
  public final String toString() {
    return this.value;
  }
}
