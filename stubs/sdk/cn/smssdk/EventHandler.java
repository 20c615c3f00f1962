package cn.smssdk;

/**
 * Replacement of the Mob SMS SDK event handler for this project: told the outcome of each
 * request, off the main thread. On success result is SMSSDK.RESULT_COMPLETE; otherwise data is
 * a Throwable saying why.
 */
public abstract class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
