// Stand-in for the Lorlevik ad SDK's ImmutableLogEvent (outside code, not served by any registry).
package jp.lorlevik.fluctsdk.shared.logevent;

public class ImmutableLogEvent {
    public final String name;

    ImmutableLogEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "LogEvent(" + name + ")";
    }
}
