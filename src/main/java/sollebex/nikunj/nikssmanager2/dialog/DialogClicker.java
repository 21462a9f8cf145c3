/*
 * Button callbacks that UnLockDialog forwards for its unlock, close and use buttons.
 */
package sollebex.nikunj.nikssmanager2.dialog;

public interface DialogClicker {
    void yesClicked();

    void noClicked();
    void cancelClicked();



    void useClicked();
}
