// Stand-in for Guava's ListenableFuture, renamed s5.c_2 by R8.
package s5;

import com.google.common.util.concurrent.ListenableFuture;

public interface c_2 extends ListenableFuture<Object> {
}
