/*
 * Stand-in for DSBridge-Android (wendu.dsbridge, not served by a registry): the JS bridge's
 * asynchronous reply handle, as DWebView's calls use it.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** The final reply; the JS callback is released after it. */
    void complete(T retValue);

    void complete();

    /** An intermediate reply; the JS callback stays for more. */
    void setProgressData(T value);
}
