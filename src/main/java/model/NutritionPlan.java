/*
 * Holder for one nutrition program with no logic. getImageName is the accessor the cover-image
 * sync in ConnectivityReceiver reads, and it returns the same value as getImage.
 */
package model;

/**
 * A row of the nutrition_plans table (a nutrition program). NutritionPlansDao reads the
 * description as the notes and the order as the total days.
 */
public class NutritionPlan {

    private Long id;
    private String name;
    private String image;
    private String description;
    /**
     * Shared by setOrder and setTotalDays, so the last write wins; it stays null until one of them
     * runs.
     */
    private Integer order;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Same field as getImage. A null or empty value makes the image sync skip this plan.
     */
    public String getImageName() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Writes description, so getDescription returns the notes.
     */
    public void setNotes(String notes) {
        this.description = notes;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setTotalDays(Integer totalDays) {
        this.order = totalDays;
    }
}
