/*
 * A privileged action that returns a Field array holding only the fields a class declares that are
 * enum constants, each made accessible for reflective reads.
 */
package ir.tapsell.plus;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

/** Collects the enum constant fields declared by a class and makes them accessible. */
public final class EnumFieldsAction implements PrivilegedAction<Object> {
    public final Class<?> enumType;

    public EnumFieldsAction(Class<?> enumType) {
        this.enumType = enumType;
    }

    @Override
    public Object run() {
        Field[] allFields = enumType.getDeclaredFields();
        // Sized to all declared fields, an upper bound on how many are kept.
        ArrayList<Field> fields = new ArrayList<>(allFields.length);
        for (Field field : allFields) {
            if (field.isEnumConstant()) {
                fields.add(field);
            }
        }
        Field[] array = fields.toArray(new Field[0]);
        // Sets every element in one call and may throw SecurityException if access cannot be
        // granted.
        AccessibleObject.setAccessible(array, true);
        return array;
    }
}
