/*
 * Holds one serialized PublishSubject shared by every sender and listener. toSerialized lets send
 * be called from several threads at once without breaking Rx's rule of one emission at a time.
 */
package common;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The in-app event bus. Events sent here reach every current observer of their class; nothing is
 * kept for observers that subscribe later.
 */
public class CellFocusController {

    private final Subject<Object> events = PublishSubject.create().toSerialized();

    public void send(Object event) {
        events.onNext(event);
    }

    public void dispatch(Object event) {
        send(event);
    }

    public <T> Observable<T> observe(Class<T> eventClass) {
        // ofType filters by instance check, so an observer of a superclass also receives its
        // subclasses' events.
        return events.ofType(eventClass);
    }

    public <T> Observable<T> observeClass(Class<T> eventClass) {
        return observe(eventClass);
    }
}
