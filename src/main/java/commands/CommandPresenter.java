/*
 * Turns integer commands from the view into calls of matching view methods and calls the view's
 * onStart when it signals readiness. Both subscriptions are made in onBind and kept in the
 * inherited disposables container.
 */
package commands;

import app.fragment.BasePresenter;

import io.reactivex.disposables.Disposable;

public class CommandPresenter extends BasePresenter<CommandView> {

    @Override
    protected void onBind() {
        super.onBind();

        disposables.add(bindCommands());
        disposables.add(bindCompletion());
    }

    private Disposable bindCommands() {
        return view().commandEvents().subscribe(this::dispatchCommand);
    }

    private Disposable bindCompletion() {
        return view().readyEvents().subscribe(this::onCompleted);
    }

    /**
     * Codes with no case, such as 0 or 3, fall through the switch and do nothing.
     */
    private void dispatchCommand(Integer command) throws Exception {
        switch (command) {
            case 1:
                view().onCommand1();
                break;
            case 2:
                view().onCommand2();
                break;
            case 4:
                view().onCommand4();
                break;
            case 5:
                view().onCommand5();
                break;
            case 6:
                view().onCommand6();
                break;
            case 7:
                view().onCommand7();
                break;
            case 8:
                view().onCommand8();
                break;
            case 9:
                view().onCommand9();
                break;
            case -1:
                view().onCommandMinus1();
                break;
            case -2:
                view().onCommandMinus2();
                break;
            case -3:
                view().onCommandMinus3();
                break;
            case -4:
                view().onCommandMinus4();
                break;
            case -5:
                view().onCommandMinus5();
                break;
        }
    }

    /**
     * The emitted value is ignored; only the event matters.
     */
    private void onCompleted(Object o) throws Exception {
        view().onStart();
    }
}
