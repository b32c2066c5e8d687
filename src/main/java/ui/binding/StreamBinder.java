/*
 * Connects a BinderView's reload and close click streams to its reload and dismiss actions. Both
 * subscriptions are created in onStart and added to the inherited disposables, which ties their
 * lifetime to that container.
 */
package ui.binding;

import app.fragment.BasePresenter;
import io.reactivex.disposables.Disposable;

public class StreamBinder extends BasePresenter<BinderView> {

    private Disposable bindReloadClicks() {
        return getView().reloadClicks().subscribe(v -> onReload(v));
    }

    private void onReload(Object v) throws Exception {
        getView().reload();
    }

    private Disposable bindCloseClicks() {
        return getView().closeClicks().subscribe(v -> onDismiss(v));
    }

    private void onDismiss(Object v) throws Exception {
        getView().dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The subscriptions exist only after onStart, so clicks before it are not handled.
        disposables.add(bindReloadClicks());
        disposables.add(bindCloseClicks());
    }
}
