package cams.org.cson;

import java.math.BigInteger;
import java.util.Hashtable;

public class CsonParser {
    private String json = "{}";
    private Hashtable<String, Object> object = new Hashtable<>();

    public CsonParser() {
    }

    public CsonParser(String json) {
        this.json = json;
    }

    public CsonParser setJson(String json) {
        this.json = json;
        this.object = new Hashtable<>();
        return this;
    }

    // Funcion principal
    public Hashtable Parser() {
        // Only braces with nothing but whitespace between them count as empty. The table returned
        // is the one this instance already holds.
        if (json.matches("\\{\\s*\\}")) {
            System.out.println("An Empty JSON has been introduced");
            return object;
        }
        String[] pairs = getPairs(json);
        // Input that does not start with { and end with } becomes one entry under the error
        // marker, holding the raw input.
        if (pairs[0].equals("@ERROR[CSON Braces]")) {
            object.put(pairs[0], json);
            return object;
        }
        for (String pair : pairs) {
            String prop = getPropertyAndValue(pair)[0];
            String value = getPropertyAndValue(pair)[1];
            setProperty(prop, value);
        }
        return object;
    }

    //Funcion para obtener las propiedades y un valor de un par extraido del cson en un array
    //posicion 0 propiedad , posicion 1 valor
    private String[] getPropertyAndValue(String element) {
        // Only the first colon separates key from value, so colons inside the value survive the
        // split.
        element = element.replaceFirst(":", "¬");
        return element.trim().split("\\s*¬\\s*");
    }

    // Funcion para encontrar en el objeto el respectivo valor y convertirlo al
    // tipo correspondiente
    private void setProperty(String prop, String value) {
        prop = isString(prop) ? removeQuotes(prop) : prop;
        // The order of checks matters: quoted text first, then a nested object parsed recursively,
        // then int, then double. Anything else, including arrays, stays raw text.
        Object converted = isString(value) ? removeQuotes(value) : isJSON(value) ? new CsonParser(value).Parser()
                : isInteger(value) ? Integer.parseInt(value) : isDouble(value) ? Double.parseDouble(value) : value;
        object.put(prop, converted);

    }

    // Funcion para obtener las propiedades y valores de un cson en un array como
    // pares segun su posicion
    private String[] getPairs(String json) {
        if (json.charAt(0) == '{' && json.charAt(json.length() - 1) == '}') {
            json = json.substring(1, json.length() - 1);
            char[] chars = json.toCharArray();
            int quote = 0;
            int array = 0;
            int cson = 0;

            for (int i = 0; i < chars.length; i++) {
                // Inside a string, a backslash skips the next character, so an escaped quote does
                // not close the string.
                if (chars[i] == '\\' && quote == 1) {
                    i++;
                    continue;
                }
                if (chars[i] == '"')
                    quote++;
                if (chars[i] == '[' && quote == 0)
                    array++;
                if (chars[i] == ']' && quote == 0)
                    array--;
                if (chars[i] == '{' && quote == 0)
                    cson++;
                if (chars[i] == '}' && quote == 0)
                    cson--;
                // The closing quote raises the counter to 2 and it resets here, so 1 always means
                // inside a string.
                if (quote == 2)
                    quote = 0;
                // Commas inside strings, arrays or nested objects are masked with ¬ so the split
                // only cuts top-level pairs. They are restored after the split.
                if ((chars[i] == ',' && quote == 1) || (chars[i] == ',' && array > 0) || (chars[i] == ',' && cson > 0))
                    chars[i] = '¬';
            }

            json = String.valueOf(chars);
            String[] pairs = json.split(",");

            for (int i = 0; i < pairs.length; i++) {
                pairs[i] = pairs[i].replace("¬", ",");
            }

            return pairs;

        } else
            return new String[] { "@ERROR[CSON Braces]" };
    }

    // Funcion para remover las comillas
    private String removeQuotes(String text) {
        return isString(text) ? text.substring(1, text.length() - 1).replaceAll("\\\\([\\\\\"])", "$1") : text;
    }

    // Funcion para remover los corchetes
    private String removeBrackets(String text) {
        return isArray(text) ? text.substring(1, text.length() - 1) : text;
    }

    // Funcion para verificar si es una string
    private boolean isString(String text) {
        return (text.charAt(0) == '"' && text.charAt(text.length() - 1) == '"');
    }

    // Funcion para verificar si es un array
    private boolean isArray(String text) {
        return (text.charAt(0) == '[' && text.charAt(text.length() - 1) == ']');
    }

    // Funcion para verificar si es otro cson
    private boolean isJSON(String text) {
        return (text.charAt(0) == '{' && text.charAt(text.length() - 1) == '}');
    }

    // Funcion para verificar si es un numero entero
    private boolean isInteger(String text) {
        // A bitLength below 32 is exactly the int range: 2147483647 passes, while 2147483648 falls
        // through and stays text.
        return text.matches("-?[0-9]+") && new BigInteger(text).bitLength() < 32;
    }

    // Funcion para verificar si es un numero decimal
    private boolean isDouble(String text) {
        // This needs digits on both sides of the dot and an uppercase E, which matches
        // Double.toString output such as 1.0E10.
        return text.matches("-?[0-9]+[.][0-9]+(E-?[0-9]+)?");
    }

}
