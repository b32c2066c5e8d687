/*
 * Binds BaseDao to Object and adds nothing beyond passing the helper up.
 */
package app.dao;

import app.database.DatabaseHelper;

public class ObjectDao2 extends BaseDao<Object>
{
    public ObjectDao2(DatabaseHelper dbHelper) { super(dbHelper); }
}
