/*
 * Callback receiving the position of a tapped grid cell.
 */
package com.rs.a3dcollage.listener;

public interface ClickLisetnerGridView {
    void onClickGrid(int position);
}
