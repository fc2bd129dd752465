// Stand-in for the outside event sink that AdManager2 posts its pending items to.
// posted keeps every posted item in order, for tests to read.
package events;

import java.util.ArrayList;
import java.util.List;

public class EventSink {
    public static final List<Object> posted = new ArrayList<>();

    public static void post(Object event) {
        posted.add(event);
    }
}
