/*
 * Checks, through a HashMap, that RecordKey equality ignores the label but depends on sequence and
 * version, so keys differing only by label share one entry.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RecordKeyTest {

    @Test
    public void keysDifferingOnlyByLabelFindOneEntry() {
        Map<RecordKey, String> map = new HashMap<>();
        map.put(new RecordKey(7L, "first", 2), "value");
        // Same sequence and version, so this put overwrites the first value instead of adding an
        // entry.
        map.put(new RecordKey(7L, "second", 2), "replaced");
        assertEquals(1, map.size());
        // A null label still finds the entry.
        assertEquals("replaced", map.get(new RecordKey(7L, null, 2)));

        // Other sequence (also one that shares the low 32 bits), other version, null, other type.
        assertNull(map.get(new RecordKey(8L, "first", 2)));
        assertNull(map.get(new RecordKey(7L + (1L << 32), "first", 2)));
        assertNull(map.get(new RecordKey(7L, "first", 3)));
        assertFalse(new RecordKey(7L, "first", 2).equals(null));
        assertFalse(new RecordKey(7L, "first", 2).equals("first"));
    }
}
