/*
 * Checks the exact text Cson builds: keys in insertion order, strings quoted with inner quotes and
 * backslashes escaped, numbers bare, and arrays joined by a comma and space.
 */
package cams.org.cson;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class CsonTest {

    @Test
    public void addsStringsAndNumbers() {
        // The value a"b\ is written with a backslash before the quote and its own backslash
        // doubled.
        assertEquals("{\"name\":\"Ana\",\"age\":30,\"height\":1.6,\"q\":\"a\\\"b\\\\\"}",
                new Cson().add("name", "Ana").add("age", 30).add("height", 1.6).add("q", "a\"b\\").getCson());
    }

    @Test
    public void addsArrays() {
        assertEquals("{\"ints\":[1, 2],\"doubles\":[0.5, 1.5],\"words\":[\"a\", \"b\"]}",
                new Cson().add("ints", 1, 2).add("doubles", 0.5, 1.5).add("words", "a", "b").getCson());
    }

    @Test
    public void addsNestedCsonAndArrayOfCsons() {
        Cson a = new Cson().add("x", 1);
        Cson b = new Cson().add("y", "z");
        // A Cson that is added or listed is written as its own object text, and toString yields
        // the whole text here.
        assertEquals("{\"a\":{\"x\":1},\"list\":[{\"x\":1}, {\"y\":\"z\"}]}",
                new Cson().add("a", a).add("list", a, b).toString());
    }

    @Test
    public void addsTables() {
        String rows = "[{\"id\":\"1\",\"name\":\"Ana\"}, {\"id\":\"2\",\"name\":\"Luis\"}]";
        String[][] withHeader = { { "id", "name" }, { "1", "Ana" }, { "2", "Luis" } };
        String[][] body = { { "1", "Ana" }, { "2", "Luis" } };
        // A header row first, or names passed apart from the body, both give one object per body
        // row, mapping each name to its cell as a string.
        assertEquals("{\"people\":" + rows + "}", new Cson().add("people", withHeader).getCson());
        assertEquals("{\"people\":" + rows + "}", new Cson().add("people", new String[] { "id", "name" }, body).getCson());
    }

    @Test
    public void clearEmptiesBeforeNewAdd() {
        // clear drops key a, and the builder stays usable for the next add.
        assertEquals("{\"b\":2}", new Cson().add("a", 1).clear().add("b", 2).getCson());
    }
}
