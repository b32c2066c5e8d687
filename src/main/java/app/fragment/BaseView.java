package app.fragment;

/**
 * Marks the view side of a BasePresenter.
 */
public interface BaseView {
}
