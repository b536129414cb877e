/*
 * Holds one app-wide label string in a public static field.
 */
package geeta.apps.heartswallpapersforchat;

public class AppLabel {
    public static String label = "a c m e.";
}
