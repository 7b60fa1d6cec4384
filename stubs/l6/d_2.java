// Stand-in for Firebase components' ComponentFactory, renamed l6.d_2 by R8.
package l6;

import app.camera.coroutines.k4_2;

public interface d_2 {
    Object e(k4_2 container);
}
