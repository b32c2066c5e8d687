/*
 * Immutable pair set once in the constructor; the int image is returned unchanged by getImage.
 */
package model;

/**
 * One row of the More list: its icon resource and its title.
 */
public class MoreItem {
    private int image;
    private String title;

    public MoreItem(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
