/*
 * Immutable value holder: the no-argument constructor makes an empty instance, the one-argument
 * constructor rejects null, and equality, hash and text depend only on the held value.
 */
package util.optional;

public final class Optional<T> {

  public static final Optional<?> EMPTY = new Optional<>();
  public final T value;

  public Optional() {
    this.value = null;
  }

  public Optional(T value) {
    if (value == null) {
      throw new NullPointerException("Optional of null value.");
    }
    this.value = value;
  }

  @Override public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof Optional)) {
      return false;
    } else {
      Optional other = (Optional) o;
      // Two empty instances match through the reference check on null; otherwise values compare
      // with equals, so Optional("a") equals another Optional("a").
      return this.value == other.value || this.value != null && other.value != null && this.value
          .equals(other.value);
    }
  }

  @Override public final int hashCode() {
    // Empty gives 0, consistent with equals treating all empties as equal.
    return this.value == null ? 0 : this.value.hashCode();
  }

  @Override public final String toString() {
    return this.value != null ? String.format("Optional[%s]", this.value) : "Optional.empty";
  }
}
