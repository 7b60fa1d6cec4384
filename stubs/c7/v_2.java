// Stand-in for Firebase's RemoteMessage, renamed c7.v_2 by R8: k is the message's Bundle, l the data
// map built from it (null until a reader builds it).
package c7;

import android.os.Bundle;

import p1.f_2;

public final class v_2 {
    public final Bundle k;
    public f_2 l;

    public v_2(Bundle bundle) {
        this.k = bundle;
    }
}
