/*
 * Contract for objects that expose a single no-argument dispose method.
 */
package com.rs.a3dcollage.listener;

public interface IDisposable {
    void dispose();
}
