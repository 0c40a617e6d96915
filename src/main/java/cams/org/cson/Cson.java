/*
 * Builds JSON object text step by step. Each add overload quotes the key, renders its value and
 * appends "key:value" to one shared body string, adding a comma only when body already holds a
 * pair. Every add returns this, so calls can be chained. getCson or toString wraps body in braces
 * when called.
 */
package cams.org.cson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Cson {

    private String body = "";

    /**
     * Backslashes are escaped before quotes so the backslashes added for quotes are not doubled;
     * a"b becomes "a\"b".
     */
    private String getWithQuotes(String txt) {
        return "\"".concat(txt.replace("\\", "\\\\").replace("\"", "\\\"").concat("\""));
    }

    public Cson add(String name, String value) {

        body = body.equals("") ? getWithQuotes(name).concat(":".concat(getWithQuotes(value)))
                : body.concat(",".concat(getWithQuotes(name).concat(":".concat(getWithQuotes(value)))));
        return this;
    }

    /**
     * A single int such as add("age", 30) lands here, because boxing is tried before varargs; the
     * value prints unquoted.
     */
    public Cson add(String name, Number value) {
        if (body.equals("")) {
            body = getWithQuotes(name) + ":" + value;
        } else {
            body = body + "," + getWithQuotes(name) + ":" + value;
        }
        return this;
    }

    /**
     * List.toString supplies the brackets, so 7, 9 becomes [7, 9] and no values give [].
     */
    public Cson add(String name, int... values) {
        List<Integer> _values = new ArrayList<>();
        for (int value : values) {
            _values.add(value);
        }

        if (body.equals("")) {
            body = getWithQuotes(name) + ":" + _values;
        } else {
            body = body + "," + getWithQuotes(name) + ":" + _values;
        }
        return this;
    }

    public Cson add(String name, double... values) {
        List<Double> _values = new ArrayList<>();
        for (double value : values) {
            _values.add(value);
        }

        if (body.equals("")) {
            body = getWithQuotes(name) + ":" + _values;
        } else {
            body = body + "," + getWithQuotes(name) + ":" + _values;
        }
        return this;
    }

    public Cson add(String name, String... values) {
        // Each element is quoted inside the caller's own array, replacing its contents.
        for (int i = 0; i < values.length; i++) {
            values[i] = getWithQuotes(values[i]);
        }

        if (body.equals("")) {
            body = getWithQuotes(name) + ":" + Arrays.asList(values);
        } else {
            body = body + "," + getWithQuotes(name) + ":" + Arrays.asList(values);
        }

        return this;
    }

    /**
     * The nested object's text is captured at this call, so later adds to it are not reflected
     * here.
     */
    public Cson add(String name, Cson cson) {
        if (body.equals("")) {
            body = getWithQuotes(name) + ":" + cson;
        } else {
            body = body + "," + getWithQuotes(name) + ":" + cson;
        }
        return this;
    }

    public Cson add(String name, Cson... csons) {

        if (body.equals("")) {
            body = getWithQuotes(name) + ":" + Arrays.asList(csons);
        } else {
            body = body + "," + getWithQuotes(name) + ":" + Arrays.asList(csons);
        }
        return this;
    }

    public Cson clear() {
        this.body = "";
        return this;
    }

    /**
     * Row 0 holds the keys and each later row becomes one object with string values, so
     * {{"id","name"},{"1","Ana"}} yields [{"id":"1","name":"Ana"}]. A row shorter than the header
     * throws.
     */
    public Cson add(String name, String[][] table) {

        Cson cson = new Cson();
        ArrayList<String> csons = new ArrayList<>();
        String[] fields = table[0];

        for (int i = 1; i < table.length; i++) {
            for (int j = 0; j < fields.length; j++) {
                cson.add(fields[j], table[i][j]);
            }
            csons.add(cson.getCson());
            // One helper object is reused for every row, so it must be cleared here or the next
            // row would extend this row's pairs.
            cson.clear();
        }

        if (body.equals("")) {
            body = getWithQuotes(name) + ":" + csons;
        } else {
            body = body + "," + getWithQuotes(name) + ":" + csons;
        }
        return this;
    }
    /**
     * Works like the table form above, but every row is data and the keys come from fields.
     */
    public Cson add(String name, String[] fields, String[][] table){
        Cson cson = new Cson();
        ArrayList<String> csons = new ArrayList<>();

        for (int i = 0; i < table.length; i++) {
            for (int j = 0; j < fields.length; j++) {
                cson.add(fields[j], table[i][j]);
            }
            csons.add(cson.getCson());
            cson.clear();
        }

        if (body.equals("")) {
            body = getWithQuotes(name) + ":" + csons;
        } else {
            body = body + "," + getWithQuotes(name) + ":" + csons;
        }
        return this;
    }

    public String getCson() {
        return "{".concat(body.concat("}"));
    }

    @Override
    public String toString() {
        return getCson();
    }
}
