/*
 * Carries one grid item across intents as a Parcelable. The parcel constructor must read the eight
 * strings in the exact order writeToParcel writes them: image address, hits, page address, id,
 * name, comment, the type's enum name, pending id; changing one side without the other shifts
 * every later field. The type travels as its enum name and is turned back with valueOf, with null
 * kept as null.
 */
package geeta.apps.heartswallpapersforchat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallpaper of a category, or an ad row of the grid. Read from an empty parcel, every field
 * is null.
 */
public class Wallpaper implements Parcelable {

    public String imageUrl;
    public String hits;
    public String pageUrl;
    public String id;
    public String name;
    public String comment;
    public ItemType type;
    public String pendingId;

    public Wallpaper(Parcel in) {
        imageUrl = in.readString();
        hits = in.readString();
        pageUrl = in.readString();
        id = in.readString();
        name = in.readString();
        comment = in.readString();
        String typeName = in.readString();
        // valueOf throws IllegalArgumentException for a name that is not an ItemType constant.
        type = typeName == null ? null : ItemType.valueOf(typeName);
        pendingId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(hits);
        dest.writeString(pageUrl);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(comment);
        dest.writeString(type == null ? null : type.name());
        dest.writeString(pendingId);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            return new Wallpaper(in);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            // Lets the platform create typed arrays when unparcelling lists such as the
            // "arrayList" extra.
            return new Wallpaper[size];
        }
    };
}
