/*
 * Base for both row holders, keeping the owning adapter so a row can reach its items and fragment.
 */
package geeta.apps.heartswallpapersforchat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class BaseViewHolder extends RecyclerView.ViewHolder {

	final WallpaperListAdapter adapter;

	BaseViewHolder(WallpaperListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
