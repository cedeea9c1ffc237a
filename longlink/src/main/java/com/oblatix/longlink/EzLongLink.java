/*
 * Wraps a native connection library, loaded when the class initializes, behind one shared instance
 * with native methods for setup, start, stop and teardown. The native side calls back into the
 * private log, data and event methods, which forward to whichever single listener is currently
 * registered.
 */
package com.oblatix.longlink;

public class EzLongLink {
    private EzLongLinkCallbackListener ezLongLinkCallbackListener;
    private static EzLongLink ezLongLink = null;

    static {
        // If the library cannot be found, this throws UnsatisfiedLinkError and the class fails to
        // initialize.
        System.loadLibrary("ezLongLink");
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards.
     */
    public static EzLongLink getInstance() {
        if (ezLongLink == null) {
            ezLongLink = new EzLongLink();
        }

        return ezLongLink;
    }

    public native int initliaze(String ip, int port, String appId, String appKey, String deviceId, String token, String logPath, int logLevel);

    public native int start();

    public native int stop();

    public native int fini();

    // Do not change the method name since these call are from JNI
    private void logCallback(String log) {
        // Callbacks that arrive before a listener is set are silently dropped.
        if (this.ezLongLinkCallbackListener != null) {
            this.ezLongLinkCallbackListener.logCallback(log);
        }
    }

    private void dataCallback(String jsonData) {
        if (this.ezLongLinkCallbackListener != null) {
            this.ezLongLinkCallbackListener.dataCallback(jsonData);
        }
    }

    private void eventCallback(int eventState) {
        if (this.ezLongLinkCallbackListener != null){
            this.ezLongLinkCallbackListener.eventCallback(eventState);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setEzLongLinkCallbackListener(EzLongLinkCallbackListener ezLongLinkCallbackListener) {
        this.ezLongLinkCallbackListener = ezLongLinkCallbackListener;
    }

    public interface EzLongLinkCallbackListener {
        void logCallback(String log);
        void dataCallback(String jsonData);
        void eventCallback(int eventState);
    }
}
