// Stand-in for the base of the camera plugin's pigeon APIs (k8.c_2, k8.f_2), which the plugin
// implements: a is its registrar, and each channel of the API calls one operation by index.
package k8;

import java.util.List;

public abstract class PigeonApi {
    public final ProxyApiRegistrar a;

    protected PigeonApi(ProxyApiRegistrar registrar) {
        this.a = registrar;
    }

    // Runs the operation on the message's argument list; the result is the reply.
    public abstract Object call(int operation, List<Object> args);
}
