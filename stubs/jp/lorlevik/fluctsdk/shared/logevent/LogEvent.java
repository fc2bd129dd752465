// Stand-in for the Lorlevik ad SDK's LogEvent (outside code, not served by any registry): a mutable event,
// copied when recorded.
package jp.lorlevik.fluctsdk.shared.logevent;

public class LogEvent {
    public String name;

    public LogEvent(String name) {
        this.name = name;
    }

    public ImmutableLogEvent copyAsImmutable() {
        return new ImmutableLogEvent(name);
    }
}
