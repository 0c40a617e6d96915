package cams.org.cson;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class CsonParserTest {

    @Test
    public void readsTypedValuesBack() {
        String json = new Cson().add("name", "Ana").add("note", "a,b").add("age", 30).add("height", 1.6)
                .add("scores", 7, 9).getCson();
        Map<String, Object> expected = Map.of("name", "Ana", "note", "a,b", "age", 30, "height", 1.6,
                "scores", "[7, 9]");
        assertEquals(expected, new CsonParser(json).Parser());
        assertEquals(expected, new CsonParser().setJson(json).Parser());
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
        assertEquals(Map.of("@ERROR[CSON Braces]", "\"a\":1"), new CsonParser("\"a\":1").Parser());
    }
}
