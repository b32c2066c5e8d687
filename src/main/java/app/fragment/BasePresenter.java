/*
 * Base class for presenters: one view slot set by attachView, and a CompositeDisposable that
 * collects subscriptions. detachView clears the disposables but keeps the view reference, and the
 * container stays usable, so a later attachView can subscribe again. State saving passes through
 * saveState and restoreState to hooks a presenter can override.
 */
package app.fragment;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and the subscriptions a presenter makes for it. attachView stores the
 * view and runs onViewAttached, where the presenter subscribes to its view's streams. Presenters
 * name that hook in several ways; onViewAttached runs each of the other names in turn, so a
 * presenter overrides the one it uses and calls super.
 */
public abstract class BasePresenter<V extends BaseView> {

    /**
     * clear, not dispose, keeps the container usable after detachView; a disposed
     * CompositeDisposable would dispose anything added later at once.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    private V view;

    public void attachView(V view) {
        this.view = view;
        onViewAttached();
    }

    /**
     * attachView under the name TimeDialogFragment calls it by.
     */
    public void bind(V view) {
        attachView(view);
    }

    /**
     * Called by the screen when its view is destroyed; ends the subscriptions made for that view.
     */
    public void detachView() {
        // The view stays referenced after this, so getView still returns it.
        disposables.clear();
    }

    protected V getView() {
        return view;
    }

    protected V view() {
        return view;
    }

    /**
     * Each hook runs once per attachView, in this fixed order; a presenter that overrides two
     * hooks gets both called, so subscribing in both would subscribe twice.
     */
    protected void onViewAttached() {
        onStart();
        onBind();
        onAttach();
        onBindView();
        subscribe();
        bind();
        bindStreams();
        bindSubscriptions();
        subscribeAll();
        subscribeStreams();
    }

    protected void onStart() {
    }

    protected void onBind() {
    }

    protected void onAttach() {
    }

    protected void onBindView() {
    }

    protected void subscribe() {
    }

    protected void bind() {
    }

    protected void bindStreams() {
    }

    protected void bindSubscriptions() {
    }

    protected void subscribeAll() {
    }

    protected void subscribeStreams() {
    }

    /**
     * Called by the screen from its onSaveInstanceState; presenters keep their state in
     * onSaveState.
     */
    public void saveState(Bundle outState) {
        onSaveState(outState);
    }

    /**
     * Called by the screen with the bundle it was recreated from.
     */
    public void restoreState(Bundle savedState) {
        onRestoreState(savedState);
    }

    public void onSaveState(Bundle outState) {
    }

    public void onRestoreState(Bundle savedState) {
    }
}
