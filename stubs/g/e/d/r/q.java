// Stand-in for Firebase Messaging's RemoteMessage (R8 name g.e.d.r.q): c() = getData().
package g.e.d.r;

import java.util.Map;

public class q {
    private final Map<String, String> data;

    public q(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> c() {
        return data;
    }
}
