/*
 * Plain holder that links a meal to a nutrition day by id and gives it a position within that day;
 * it has no logic.
 */
package model;

/**
 * A row of the meal_plans table: one meal of a nutrition day, in its order.
 */
public class MealPlan {

    private Long mealPlanId;
    /**
     * The boxed Integer and Long fields stay null until set, so a caller that unboxes one must set
     * it first.
     */
    private Integer mealOrder;
    private Long nutritionDayId;
    private Long mealId;

    public Long getMealPlanId() {
        return mealPlanId;
    }

    public void setMealPlanId(Long mealPlanId) {
        this.mealPlanId = mealPlanId;
    }

    public Integer getMealOrder() {
        return mealOrder;
    }

    public void setMealOrder(Integer mealOrder) {
        this.mealOrder = mealOrder;
    }

    public Long getNutritionDayId() {
        return nutritionDayId;
    }

    public void setNutritionDayId(Long nutritionDayId) {
        this.nutritionDayId = nutritionDayId;
    }

    public Long getMealId() {
        return mealId;
    }

    public void setMealId(Long mealId) {
        this.mealId = mealId;
    }
}
