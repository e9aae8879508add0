/*
 * Concrete ServicePanel that adds nothing of its own and only passes the service context to the
 * base.
 */
package ir.tapsell.plus;

import android.content.Context;

/**
 * The floating dictionary's list of search results.
 */
public final class ServiceResultPanel extends ServicePanel {
    public ServiceResultPanel(Context service) {
        super(service);
    }
}
