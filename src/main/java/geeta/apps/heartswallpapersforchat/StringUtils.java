/*
 * Removes every space character from a string, so for example "a b c" becomes "abc".
 */
package geeta.apps.heartswallpapersforchat;

public class StringUtils {

    public static String removeSpaces(String str) {
        return str.replace(" ", "");
    }
}
