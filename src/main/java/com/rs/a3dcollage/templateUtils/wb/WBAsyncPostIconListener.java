/*
 * Callback interface through which a finished bitmap is handed to a listener.
 */
package com.rs.a3dcollage.templateUtils.wb;

import android.graphics.Bitmap;

public interface WBAsyncPostIconListener {
    public void postIcon(Bitmap btm);
}
