/*
 * Back-dispatch contract extended with an integer state and callback registration.
 */
package ir.tapsell.plus;

public interface ObservableState extends BackDispatcher {
    void addCallback(MarkerInterface2 markerInterface2);

    int getState();

    void setState(int i);
}
