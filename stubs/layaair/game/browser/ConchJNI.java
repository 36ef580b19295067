// Stand-in for the LayaAir engine's bridge to the game's script, which no registry here serves.
// No script runs: each one handed to the game is kept, in order.
package layaair.game.browser;

import java.util.ArrayList;
import java.util.List;

public class ConchJNI {
    public static final List<String> scripts = new ArrayList<>();

    public static void RunJS(String script) {
        scripts.add(script);
    }
}
