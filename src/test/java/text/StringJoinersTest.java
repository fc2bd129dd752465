/*
 * Checks that StringJoiners.create prints bare prefix and suffix when empty and separates added
 * items.
 */
package text;

import static org.junit.Assert.assertEquals;

import java.util.StringJoiner;

import org.junit.Test;

public class StringJoinersTest {
    @Test
    public void joinsWithPrefixAndSuffix() {
        StringJoiner joiner = StringJoiners.create(", ", "[", "]");
        assertEquals("[]", joiner.toString());
        assertEquals("[a, b]", joiner.add("a").add("b").toString());
    }
}
