// Stand-in for a CameraX interface renamed m0.g_2 by R8 (its name is not in the sources): two
// operations, each giving a Guava ListenableFuture.
package m0;

public interface g_2 {
    s5.c_2 a();

    s5.c_2 b();
}
