/*
 * Serializable holder for one meal. setId, setDescription and setVideo write mealId, ingredients
 * and steps, and getImageName reads image, so a value written under either name reads back under
 * both.
 */
package model;

import java.io.Serializable;

/**
 * A row of the meals table. MealDao reads the ingredients as the description and the steps as the
 * video.
 */
public class Meal implements Serializable {

    /**
     * Boxed Long, so an unset id stays null rather than 0.
     */
    private Long mealId;
    private String image;
    private String name;
    private String ingredients;
    private String steps;

    public Long getMealId() {
        return mealId;
    }

    public void setMealId(Long mealId) {
        this.mealId = mealId;
    }

    public void setId(Long id) {
        this.mealId = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the same value as getImage.
     */
    public String getImageName() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public void setDescription(String description) {
        this.ingredients = description;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    /**
     * Writes steps, so getSteps returns what was passed here.
     */
    public void setVideo(String video) {
        this.steps = video;
    }
}
