/*
 * Binds BaseDao to Object and adds nothing beyond passing the helper up.
 */
package app.dao;

import app.database.DatabaseHelper;

public class ObjectDao extends BaseDao<Object>
{
	public ObjectDao(DatabaseHelper dbHelper)
	{
        super(dbHelper);
	}
}
