// Stand-in for the Lorlevik ad SDK's LogEventRecorder (outside code, not served by any registry): the base of
// the project's LogEventRecorder_InMemory.
package jp.lorlevik.fluctsdk.shared.logevent;

public abstract class LogEventRecorder {
    public abstract void addEvent(LogEvent event);
}
