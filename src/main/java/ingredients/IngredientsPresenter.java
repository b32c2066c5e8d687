/*
 * Holds the meal and title given through setters and pushes both to the view in onStart. It then
 * subscribes to back clicks so that each one calls goBack.
 */
package ingredients;

import app.fragment.BasePresenter;

import io.reactivex.disposables.Disposable;

import model.Meal;

/**
 * Shows the meal and its title once the view attaches, and closes the screen on back.
 */
public class IngredientsPresenter extends BasePresenter<IngredientsView> {

    private Meal meal;
    private String mealTitle;

    /**
     * Call before attachView, which shows the value.
     */
    public void setMeal(Meal meal) {
        this.meal = meal;
    }

    public void setMealTitle(String mealTitle) {
        this.mealTitle = mealTitle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getView().showMeal(meal);
        getView().setTitle(mealTitle);
        // The back-click subscription is kept in disposables with the presenter's other
        // subscriptions.
        disposables.add(observeBack());
    }

    private Disposable observeBack() {
        return getView().backClicks().subscribe(o -> getView().goBack());
    }
}
