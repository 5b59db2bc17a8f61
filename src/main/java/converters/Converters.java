package converters;

/**
 * Holder of the Tips and Awards DAOs' type converters. Their conversions are written out inside the
 * DAO implementations, so it has no members.
 */
public final class Converters {
}
