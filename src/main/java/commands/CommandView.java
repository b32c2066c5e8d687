/*
 * View contract for CommandPresenter: two event streams in, and one callback per handled command
 * code plus onStart out.
 */
package commands;

import app.fragment.BaseView;

import io.reactivex.Observable;

public interface CommandView extends BaseView {

    void onStart();

    void onCommand1();
    void onCommand2();
    void onCommand4();
    void onCommand5();

    void onCommand6();
    void onCommand7();
    void onCommand8();
    void onCommand9();

    void onCommandMinus1();
    void onCommandMinus2();
    void onCommandMinus3();
    void onCommandMinus4();
    void onCommandMinus5();

    Observable<Object> readyEvents();
    Observable<Integer> commandEvents();
}
