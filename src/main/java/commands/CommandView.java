package commands;

import app.fragment.BaseView;

import ol.f_2;

public interface CommandView extends BaseView {

    void onStart();

    void onCommand1();
    void onCommand2();
    /**
     * There is no onCommand3, because code 3 is not dispatched.
     */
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

    f_2<Object> readyEvents();
    /**
     * Emits the codes that dispatchCommand maps to the methods above.
     */
    f_2<Integer> commandEvents();
}
