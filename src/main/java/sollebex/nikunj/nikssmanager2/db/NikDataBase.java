/*
 * Declares the DBFlow database that the model tables and ManageUtil's transactions use, identified
 * by NAME at schema VERSION.
 */
package sollebex.nikunj.nikssmanager2.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = NikDataBase.NAME, version = NikDataBase.VERSION)
public class NikDataBase {

    public static final String NAME = "DatabaseManager";
    public static final int VERSION = 2;
}
