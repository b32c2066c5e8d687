/*
 * processRegistrar copies the registrar's components into a new list in the same order. Components
 * with a non-null name are replaced by withFactory copies, and unnamed ones pass through
 * unchanged. Each replacement factory calls runTraced, which opens a FirebaseTrace section named
 * after the component, runs the original factory on the given container, and closes the section.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

/**
 * A {@link ComponentRegistrarProcessor} which wraps the factory of every named component in
 * tracing code.
 */
public class TracingComponentRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> result = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // The lambda captures original, not component, because component is reassigned on
                // the next line. This way the new factory calls the unwrapped one instead of
                // itself.
                Component<?> original = component;
                // The cast to Component<Object> lets withFactory accept a factory returning
                // Object, which is runTraced's return type.
                component = ((Component<Object>) component).withFactory((container) -> runTraced(name, original, container));
            }
            result.add(component);
        }
        return result;
    }

    private static Object runTraced(
            String name, Component<?> component, ComponentContainer container) {
        // popTrace() is in finally, so the section closes even when the factory throws.
        try {
            FirebaseTrace.pushTrace(name);
            return component.getFactory().create(container);
        } finally {
            FirebaseTrace.popTrace();
        }
    }
}
