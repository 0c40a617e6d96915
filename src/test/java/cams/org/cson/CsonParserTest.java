/*
 * Round-trips text built by Cson through CsonParser and compares the map that Parser() returns.
 * Whole numbers come back as Integer, decimals as Double, arrays as their own text and objects as
 * nested maps.
 */
package cams.org.cson;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class CsonParserTest {

    @Test
    public void readsTypedValuesBack() {
        // 10000000000 is past the int range, so it is expected back as a String while 30 and -5
        // stay Integer; 0.0001 is expected as the Double 1.0E-4.
        String json = new Cson().add("name", "Ana").add("note", "a,b").add("age", 30).add("height", 1.6)
                .add("scores", 7, 9).add("temp", -5).add("delta", -0.5).add("tiny", 0.0001).add("big", 10000000000L)
                .getCson();
        Map<String, Object> expected = Map.of("name", "Ana", "note", "a,b", "age", 30, "height", 1.6,
                "scores", "[7, 9]", "temp", -5, "delta", -0.5, "tiny", 1.0E-4, "big", "10000000000");
        assertEquals(expected, new CsonParser(json).Parser());
        CsonParser parser = new CsonParser().setJson("{\"old\":1}");
        parser.Parser();
        // The result must equal expected exactly, so the key old from the first input must be gone
        // after setJson.
        assertEquals(expected, parser.setJson(json).Parser());
    }

    @Test
    public void readsBackQuotesBackslashesAndBracesInStrings() {
        // Escaped quotes, a trailing backslash and braces inside a value must neither end the
        // string nor open a level.
        String json = new Cson().add("q", "say \"hi, {[").add("path", "C:\\dir\\").add("n", 1).getCson();
        assertEquals(Map.of("q", "say \"hi, {[", "path", "C:\\dir\\", "n", 1), new CsonParser(json).Parser());
    }

    @Test
    public void readsSpacedJsonAndArraysOfArrays() {
        // Spaces around colons are skipped, an inner array keeps its text with a space after each
        // comma, and an empty object becomes an empty map.
        assertEquals(Map.of("a", 1, "m", "[[1, 2], [3, 4]]", "e", Map.of()),
                new CsonParser("{ \"a\": 1, \"m\": [[1, 2], [3, 4]], \"e\": { } }").Parser());
    }

    @Test
    public void readsNestedObjects() {
        Cson inner = new Cson().add("zip", 15001).add("code", "{x}");
        Cson addr = new Cson().add("city", "Lima").add("area", inner);
        Hashtable parsed = new CsonParser(new Cson().add("name", "Ana").add("addr", addr).add("age", 30).getCson())
                .Parser();
        assertEquals(Map.of("name", "Ana", "age", 30,
                "addr", Map.of("city", "Lima", "area", Map.of("zip", 15001, "code", "{x}"))), parsed);
    }

    @Test
    public void handsBackEmptyAndBracelessText() {
        assertEquals(Map.of(), new CsonParser("{}").Parser());
        // Text without outer braces is not parsed; it comes back whole under one error key.
        assertEquals(Map.of("@ERROR[CSON Braces]", "\"a\":1"), new CsonParser("\"a\":1").Parser());
    }
}
