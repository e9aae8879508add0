/*
 * Iterator over a gson LinkedTreeMap whose next() depends on kind: kind 1 returns field f of the
 * result of a(), and any other kind uses the inherited next().
 */
package ir.tapsell.plus;

import com.google.gson.internal.LinkedTreeMap;

public final class TreeMapIterator extends com.google.gson.internal.d {
    public final int kind;

    public TreeMapIterator(LinkedTreeMap linkedTreeMap, int kind) {
        super(linkedTreeMap);
        this.kind = kind;
    }

    @Override // java.util.Iterator
    public Object next() {
        switch (this.kind) {
            case 1:
                return a().f;
            default:
                return super.next();
        }
    }
}
