// Stand-in for a CameraX interface whose name is not in the sources: two operations, each giving a
// Guava ListenableFuture.
package m0;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureOperations {
    ListenableFuture<Object> a();

    ListenableFuture<Object> b();
}
