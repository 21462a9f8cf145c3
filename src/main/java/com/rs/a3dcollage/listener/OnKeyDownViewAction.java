/*
 * Key-press hook: onMyKeyDown takes a key code and a KeyEvent and returns a boolean.
 */
package com.rs.a3dcollage.listener;

import android.view.KeyEvent;

public interface OnKeyDownViewAction {

    public boolean onMyKeyDown(int keyCode, KeyEvent event);

}
