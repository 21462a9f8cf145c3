/*
 * Save outcome callback: a path and a Uri on success, or the thrown exception.
 */
package com.rs.a3dcollage.listener;

import android.net.Uri;

public interface SaveDoneListener {
    void onSaveDone(String path, Uri uri);

    void onSavingException(Exception exception);
}
