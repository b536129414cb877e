/*
 * Handles the OK button of the smart-mode explanation dialog by dismissing it. Pressing OK only
 * closes the dialog and changes no setting.
 */
package geeta.apps.heartswallpapersforchat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class SmartModeDialogCallback implements MaterialDialog.SingleButtonCallback {
    final SmartModeClickListener smartModeListener;

    SmartModeDialogCallback(SmartModeClickListener smartModeListener) {
        this.smartModeListener = smartModeListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }
}
