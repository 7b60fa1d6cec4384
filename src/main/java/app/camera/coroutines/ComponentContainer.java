/*
 * Map-backed lookup of components by Qualified type, which ExecutorFactory queries once per
 * create; the map is kept as passed, not copied.
 */
package app.camera.coroutines;

import com.google.firebase.components.Qualified;

import java.util.Map;

/**
 * Component container: each component is registered under its qualified type.
 */
public final class ComponentContainer {
    private final Map<Qualified, Object> components;

    public ComponentContainer(Map<Qualified, Object> components) {
        this.components = components;
    }

    // Returns the component registered under the qualified type, or null when there is none.
    public Object get(Qualified qualified) {
        return components.get(qualified);
    }
}
