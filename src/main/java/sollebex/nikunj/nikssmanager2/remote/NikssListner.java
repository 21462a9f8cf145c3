/*
 * Pair of callbacks for the end of a rebuild: one reports success and the other failure.
 */
package sollebex.nikunj.nikssmanager2.remote;

/**
 * Told when ManageUtil has finished rebuilding a template table.
 */
public interface NikssListner {
    void onComplete();

    void onFailed();
}
