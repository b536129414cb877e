package geeta.apps.heartswallpapersforchat.model;

/**
 * Kind of a grid row: a wallpaper or a native ad.
 */
public enum ItemType {
    NORMAL, ADS
}
