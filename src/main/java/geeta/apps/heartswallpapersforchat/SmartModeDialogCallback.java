package geeta.apps.heartswallpapersforchat;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

class SmartModeDialogCallback implements v {
    final SmartModeClickListener smartModeListener;

    SmartModeDialogCallback(SmartModeClickListener smartModeListener) {
        this.smartModeListener = smartModeListener;
    }

    /**
     * Any button just dismisses the dialog; the smart-mode value was stored before it appeared.
     */
    @Override
    public void a(h dialog, c action) {
        dialog.dismiss();
    }
}
