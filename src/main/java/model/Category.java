/*
 * Plain holder for a category's id, name, image name and icon; only the id and the name have
 * getters.
 */
package model;

/**
 * A row of the categories table.
 */
public class Category {

    private long id;
    private String name;
    private String imageName;
    private String icon;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
