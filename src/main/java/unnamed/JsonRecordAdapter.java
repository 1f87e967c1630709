/*
 * Declares a final adapter for DataModel.Entry values, with no members of its own.
 */
package unnamed;

public final class JsonRecordAdapter implements ValueAdapter<DataModel.Entry>
{
}
