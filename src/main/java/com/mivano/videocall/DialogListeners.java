package com.mivano.videocall;

import android.content.DialogInterface;

public class DialogListeners {

    /** Only closes the dialog. */
    public static final DialogInterface.OnClickListener NO_OP = new DismissClickListener();
}
