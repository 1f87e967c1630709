/*
 * Holds an immutable sequence, label and version as a key, comparing by sequence and version and
 * hashing by sequence.
 */
package unnamed;

public final class RecordKey
{
    public final long sequence;
    public final String label;
    public final int version;

    public RecordKey(long sequence, String label, int version)
    {
        this.sequence = sequence;
        this.label = label;
        this.version = version;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(other == null || !(other instanceof RecordKey))
            return false;
        final RecordKey key = (RecordKey) other;
        // The label is ignored, so keys differing only in label are equal.
        return key.sequence == sequence && key.version == version;
    }

    @Override
    public final int hashCode()
    {
        // The cast keeps only the low 32 bits, so sequences 1 and 4294967297 both hash to 1.
        return (int) sequence;
    }
}
