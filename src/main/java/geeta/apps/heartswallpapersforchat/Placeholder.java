/*
 * An empty class with no members.
 */
package geeta.apps.heartswallpapersforchat;

class Placeholder {}
