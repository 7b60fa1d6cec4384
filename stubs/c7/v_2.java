// Stand-in for Firebase's RemoteMessage, renamed c7.v_2 by R8: k is the message's Bundle, l the data
// map built from it (null until a reader builds it).
package c7;

import android.os.Bundle;
import android.util.ArrayMap;

public final class v_2 {
    public final Bundle k;
    public ArrayMap<String, String> l;

    public v_2(Bundle bundle) {
        this.k = bundle;
    }
}
