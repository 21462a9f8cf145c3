package com.rs.a3dcollage.templateUtils.wb;

/**
 * Read-only lookup over a set of WBRes objects, addressable either by position or by name;
 * getCount gives the size of the positional range.
 */
public interface WBManager {
    //
    // Resources.
    //

    /**
     * Return the number of WBRes objects this manager holds.
     *
     * @return Number of WBRes objects this manager holds.
     */
    public int getCount();

    /**
     * Get a WBRes object from this manager.
     *
     * @param index Index of the object to be fetched.
     *
     * @return WBRes object.
     */
    public WBRes getRes(int index);

    /**
     * Get a WBRes object from this manager.
     *
     * @param name Name of the WBRes object to be fetched.
     *
     * @return WBRes object.
     */
    public WBRes getRes(String name);

    /**
     * Check if this manager has a WBRes object with a given name.
     *
     * @param name Name of the WBRes object to be checked.
     *
     * @return true or false based on the result.
     */
    public boolean isRes(String name);
}
