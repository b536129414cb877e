/*
 * Holds one shared static string made of letters separated by spaces.
 */
package geeta.apps.heartswallpapersforchat;

public class AppKeywords {

    public static String appKeywords = "h e a r t s w a l l p a p e r s f o r c h a t";

}
