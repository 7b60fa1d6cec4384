// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer, renamed r1.i by R8.
package r1;

public final class i {
    public Object a;
    public l_2 b;
    public o_2 c;
}
