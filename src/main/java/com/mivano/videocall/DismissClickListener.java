/*
 * Dialog button listener that dismisses its dialog, whichever button was pressed.
 */
package com.mivano.videocall;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener() {
    }
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
