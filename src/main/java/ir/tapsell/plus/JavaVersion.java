/*
 * Works out the running Java major version once, at class load, from the java.version property,
 * and falls back to 6 when no number can be read.
 */
package ir.tapsell.plus;

public abstract class JavaVersion {

    public static final int javaMajorVersion;

    static {
        String str = System.getProperty("java.version");
        int i = -1;

        try {
            // Legacy 1.x strings use the second field. For example, 1.8.0_292 splits into 1, 8, 0
            // and 292 and gives 8, while 11.0.2 gives 11.
            String[] strArr = str.split("[._]");
            int parseInt = Integer.parseInt(strArr[0]);
            if (parseInt == 1 && strArr.length > 1) {
                parseInt = Integer.parseInt(strArr[1]);
            }
            i = parseInt;
        } catch (NumberFormatException unused) {
        }
        // Reached when the first field is not a plain number, as in 17-ea, which the split leaves
        // whole. The loop then collects the leading digits 17.
        if (i == -1) {
            // Fall back to the leading digits of the version string
            try {
                StringBuilder sb = new StringBuilder();
                int i2 = 0;
                while (i2 < str.length()) {
                    char charAt = str.charAt(i2);
                    if (!Character.isDigit(charAt)) {
                        break;
                    }
                    sb.append(charAt);
                    i2++;
                }
                // With no leading digit the builder is empty and parseInt throws, which leaves i
                // at -1 so the default of 6 is used.
                i = Integer.parseInt(sb.toString());
            } catch (NumberFormatException unused2) {
            }
        }

        javaMajorVersion = i == -1 ? 6 : i;
    }
}
