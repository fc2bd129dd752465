// Stand-in for the loader of the game's native library (outside code).
package startup;

public class NativeLibLoader {
    // The game's native library is not part of this project, so nothing is loaded here.
    public static void init() {
    }
}
