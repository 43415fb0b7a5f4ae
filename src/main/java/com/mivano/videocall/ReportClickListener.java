/*
 * Dialog button listener that dismisses the dialog, then shows a long thank-you toast for the
 * report, using the VideoCallActivity it was built with as the toast's context.
 */
package com.mivano.videocall;

import android.content.DialogInterface;
import android.widget.Toast;

public final class ReportClickListener implements DialogInterface.OnClickListener {
    final VideoCallActivity activity;
    ReportClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Toast.makeText(activity, "Thanks for Reporting.We will take action soon", Toast.LENGTH_LONG).show();
    }
}
