/*
 * Reads every row of categories into Category objects in cursor order, taking id, name, image name
 * and icon from positions 0 to 3.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryDao extends BaseDao<Category> {

    public CategoryDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    public List<Category> getAllCategories() {
        List<Category> categoryList = new ArrayList<>();

        String query = "SELECT * FROM categories";
        Cursor cursor = db.rawQuery(query, null);

        // Each row gets its own Category; an empty table gives an empty list, not null.
        while (cursor.moveToNext()) {

            Category category = new Category();

            category.setId(cursor.getInt(0));
            category.setName(cursor.getString(1));
            category.setImageName(cursor.getString(2));
            category.setIcon(cursor.getString(3));

            categoryList.add(category);
        }
        cursor.close();

        return categoryList;
    }
}
