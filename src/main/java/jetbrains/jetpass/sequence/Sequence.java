package jetbrains.jetpass.sequence;

/**
 * A sequence of results that a caller iterates.
 */
public interface Sequence<T> extends Iterable<T> {
}
