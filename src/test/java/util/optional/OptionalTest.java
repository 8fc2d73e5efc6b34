/*
 * Checks that Optional's equals and hashCode follow the held value, not identity: wrappers of
 * distinct but equal strings match, an empty one equals Optional.EMPTY, and a wrapper never equals
 * its raw value.
 */
package util.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class OptionalTest {

    @Test
    public void equalityComparesHeldValues() {
        assertEquals(new Optional<>("a"), new Optional<>(new String("a")));
        assertEquals(new Optional<>("a").hashCode(), new Optional<>(new String("a")).hashCode());
        assertEquals(Optional.EMPTY, new Optional<String>());
        assertNotEquals(new Optional<>("a"), new Optional<>("b"));
        assertNotEquals(new Optional<>("a"), Optional.EMPTY);
        assertNotEquals(Optional.EMPTY, new Optional<>("a"));
        assertNotEquals(new Optional<>("a"), "a");
    }
}
