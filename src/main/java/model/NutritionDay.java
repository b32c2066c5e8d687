/*
 * Serializable holder for one nutrition day. Most getters and setters come in alias pairs over the
 * same six fields, so a value written through one name reads back through its alias. The last
 * write to a shared field wins.
 */
package model;

import java.io.Serializable;

/**
 * A row of the nutrition_days table: one day of a nutrition program. NutritionDaysDao fills it
 * under other setter names (setId is the day id, setPlanId the program id, setName the title,
 * setDescription the image, setNotes the details); the day screen reads the program id as the
 * elapsed value, the order as the day number and the image as the subtitle.
 */
public class NutritionDay implements Serializable {

    /**
     * Boxed ids stay null until one of their setters runs.
     */
    private Long nutritionDayId;
    /**
     * Written by setMelmeDorId and setPlanId; read by getMelmeDorId and getElapsed.
     */
    private Long melmeDorId;
    private String title;
    private String image;
    private String details;
    /**
     * Boxed, so it is null until setDayOrder runs.
     */
    private Integer dayOrder;

    public Long getNutritionDayId() {
        return nutritionDayId;
    }

    public void setNutritionDayId(Long nutritionDayId) {
        this.nutritionDayId = nutritionDayId;
    }

    public Long getId() {
        return nutritionDayId;
    }

    public void setId(Long id) {
        this.nutritionDayId = id;
    }

    public Long getMelmeDorId() {
        return melmeDorId;
    }

    public void setMelmeDorId(Long melmeDorId) {
        this.melmeDorId = melmeDorId;
    }

    public void setPlanId(Long planId) {
        this.melmeDorId = planId;
    }

    /**
     * Returns melmeDorId unchanged; no time is computed here.
     */
    public Long getElapsed() {
        return melmeDorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDescription(String description) {
        this.image = description;
    }

    /**
     * Returns image, the same value as getImage.
     */
    public String getSubtitle() {
        return image;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setNotes(String notes) {
        this.details = notes;
    }

    public Integer getDayOrder() {
        return dayOrder;
    }

    public void setDayOrder(Integer dayOrder) {
        this.dayOrder = dayOrder;
    }

    /**
     * Unboxes dayOrder, so setDayOrder must have been given a non-null value first, or this throws
     * NullPointerException. For example, a dayOrder of 3 returns 3.
     */
    public int getDayNumber() {
        return dayOrder;
    }
}
