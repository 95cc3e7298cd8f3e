/*
 * Removes every occurrence of the given characters from a string and returns the result.
 */
package pro2.calculator.widget.various.themes;

public class StringUtil {

    public static String removeCharacters(String x, char... cs) {
        final String EMPTY = "";
        for (char c : cs) {
            // Each pass deletes all copies of one character; passing no characters returns x
            // unchanged.
            x = x.replace(String.valueOf(c), EMPTY);
        }
        return x;
    }
}
