/*
 * An empty final class holding an empty nested Entry class.
 */
package unnamed;

public final class DataModel {
    public static final class Entry {
    }
}
