// Stand-in for the library interface renamed m0.g_2 by R8: two operations, each giving a
// ListenableFuture.
package m0;

public interface g_2 {
    s5.c_2 a();

    s5.c_2 b();
}
