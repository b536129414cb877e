package geeta.apps.heartswallpapersforchat.config;

import java.util.ArrayList;

public class Constants {

    public static String keyOne = "310";

    public static String keyTwo = "330";

    /**
     * Has no initializer, so it is null until something assigns it.
     */
    public static String keyThree;

    public static String keyFour = "1075";

    public static String keyFive = "221";

    public static String keySix = "361";

    public static String keySeven = "430";

    /**
     * Address of the drawer header image; null, so no header image is loaded.
     */
    public static String drawerImageUrl;

    /**
     * Static lists that every part of the process shares and changes.
     */
    public static ArrayList<String> pendingIds = new ArrayList<String>();
    public static ArrayList<String> selectedIds = new ArrayList<String>();

}
