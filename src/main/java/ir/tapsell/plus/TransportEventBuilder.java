/*
 * Builder that produces a TransportEvent once backendName and priority are set; payload may stay
 * null. build collects the name of every missing required field and, if there are any, throws
 * IllegalStateException listing them. For example, with both unset the message is "Missing
 * required properties: backendName priority".
 */
package ir.tapsell.plus;

import com.google.android.datatransport.Priority;

public final class TransportEventBuilder extends TransportEventBuilderBase {
    public String backendName;
    public byte[] payload;
    public Priority priority;

    public final TransportEvent build() {
        String str = "";
        if (this.backendName == null) {
            str = str + " backendName";
        }
        if (this.priority == null) {
            str = str + " priority";
        }
        if (str.isEmpty()) {
            return new TransportEvent(this.backendName, this.payload, this.priority);
        }
        throw new IllegalStateException("Missing required properties:" + str);
    }
}
