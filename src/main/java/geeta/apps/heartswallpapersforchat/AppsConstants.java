/*
 * Holds one shared static prefix string whose letters are separated by spaces.
 */
package geeta.apps.heartswallpapersforchat;

public class AppsConstants {

    public static String appsPrefix = "a p p s.";
}
