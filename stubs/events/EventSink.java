// Stand-in for the outside event sink that AdManager2 posts its pending items to. There is no
// receiver here, so a posted item goes nowhere.
package events;

public class EventSink {
    public static void post(Object event) {
    }
}
