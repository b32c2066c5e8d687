/*
 * The presenter pushes the meal and title in, listens to backClicks and answers with goBack.
 */
package ingredients;

import app.fragment.BaseView;

import io.reactivex.Observable;

import model.Meal;

/**
 * The recipe screen of one meal.
 */
public interface IngredientsView extends BaseView {

    void showMeal(Meal meal);

    void setTitle(String title);

    Observable<Object> backClicks();

    void goBack();
}
