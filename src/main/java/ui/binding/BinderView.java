/*
 * Screen contract exposing reload and close click streams plus matching actions.
 */
package ui.binding;

import app.fragment.BaseView;
import io.reactivex.Observable;

public interface BinderView extends BaseView {

    void reload();

    Observable<Object> closeClicks();

    Observable<Object> reloadClicks();

    void dismiss();

}
