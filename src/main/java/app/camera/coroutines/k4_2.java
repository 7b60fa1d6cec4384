package app.camera.coroutines;

import java.util.Map;

import l6.r_2;

/**
 * Component container: each component is registered under its qualified type.
 */
public final class k4_2 {
    private final Map<r_2, Object> components;

    public k4_2(Map<r_2, Object> components) {
        this.components = components;
    }

    // Returns the component registered under the qualified type, or null when there is none.
    public Object d(r_2 qualified) {
        return components.get(qualified);
    }
}
