/*
 * Serializable summary of one dictionary, holding its id, active flag and order, as stored in
 * AppSettings backups.
 */
package com.calrirel.picodic.user.backup;

import com.calrirel.picodic.Dictionary;

import java.io.Serializable;

public class DictionaryBrief implements Serializable {

    public int id;
    public boolean active = true;
    public int order;

    public DictionaryBrief(Dictionary d) {
        super();
        id = d.getId();
        active = d.isActive();
        order = d.getOrder();
    }
    /**
     * Leaves id and order at 0 and active at true.
     */
    public DictionaryBrief() {
        super();
    }

}
