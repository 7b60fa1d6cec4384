// Stand-in for Flutter's MethodChannel.Result, renamed e8.k_2 by R8: the answer to one method call.
package e8;

public interface k_2 {
    // success
    void d(Object result);

    // error
    void b(String code, String message, Object details);

    // notImplemented
    void c();
}
