package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import components.ComponentDefinition;
import components.DependencyContainer;
import components.RegistrarProcessor;

/**
 * A {@link RegistrarProcessor} which wraps the factory of every named component in
 * tracing code.
 */
public class TracingComponentRegistrar implements RegistrarProcessor {

    @Override
    public List<ComponentDefinition<?>> processComponents(ComponentRegistrar registrar) {
        // The output keeps the registrar's order, with one entry per input component.
        List<ComponentDefinition<?>> result = new ArrayList<>();
        for (ComponentDefinition<?> component : registrar.getComponents()) {
            String name = component.getName();
            // Components without a name pass through with their factory unchanged.
            if (name != null) {
                // The lambda needs an effectively final copy because component is reassigned on
                // the next line.
                ComponentDefinition<?> original = component;
                component = component.withFactory((container) -> runTraced(name, original, container));
            }
            result.add(component);
        }
        return result;
    }

    private static Object runTraced(
            String name, ComponentDefinition<?> component, DependencyContainer container) {
        // end() is in finally, so the section closes even when the factory throws.
        try {
            TraceSection.begin(name);
            return component.getFactory().create(container);
        } finally {
            TraceSection.end();
        }
    }
}
