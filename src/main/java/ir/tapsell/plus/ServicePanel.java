/*
 * Base for panels shown from a service, holding the context they start from and the last chosen
 * row.
 */
package ir.tapsell.plus;

import android.content.Context;

/**
 * A result panel shown by a service (the floating dictionary); service is the context its dialogs
 * and screens start from, selected the row chosen last (-1 for none).
 */
public abstract class ServicePanel {
    public final Context service;
    public int selected = -1;

    public ServicePanel(Context service) {
        this.service = service;
    }

    /**
     * Stores position as given, with no range check.
     */
    public void select(int position) {
        selected = position;
    }
}
