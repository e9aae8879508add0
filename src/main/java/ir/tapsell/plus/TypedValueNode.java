/*
 * BaseValueNode variant passing every constructor argument to its parent and reporting type code
 * 8.
 */
package ir.tapsell.plus;

import java.util.ArrayList;

public final class TypedValueNode extends BaseValueNode {
    public TypedValueNode(String str, Object obj, BaseFlashcardItem baseFlashcardItem, ArrayList arrayList) {
        super(str, obj, baseFlashcardItem, arrayList);
    }

    @Override
    public final int getTypeCode() {
        return 8;
    }
}
