/*
 * Builds a nested object from strings, numbers, an array, a sub-object and a table, prints its
 * text, then prints what CsonParser makes of it.
 */
package cams.org.cson;

public class Main {

    public static void main(String[] args) {
        Cson addr = new Cson().add("city", "Lima").add("zip", 15001);
        String[][] table = { { "id", "name" }, { "1", "Ana" }, { "2", "Luis" } };
        Cson cson = new Cson().add("name", "Ana").add("age", 30).add("scores", 7, 9).add("addr", addr)
                .add("people", table);
        System.out.println(cson);
        System.out.println(new CsonParser(cson.getCson()).Parser());
    }

}
