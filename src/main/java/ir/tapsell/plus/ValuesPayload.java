/*
 * Payload carrying the holder's values list under the name "values" for serialization.
 */
package ir.tapsell.plus;

import java.util.ArrayList;
import java.util.List;

public final class ValuesPayload {
    @JsonName("values")
    private List<ValueEntry> values;

    public ValuesPayload(QuizHolder holder) {
        this.values = (ArrayList) holder.values;
    }
}
