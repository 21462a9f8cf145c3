/*
 * Single-method callback that receives the position of a clicked item.
 */
package com.rs.a3dcollage.listener;

public interface ClickLisetnerView {
    void onClick(int position);
}
