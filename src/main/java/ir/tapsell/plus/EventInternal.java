/*
 * Immutable value holding one event: the transport name, an optional code, the encoded payload,
 * two timestamps and a map of string metadata. Metadata accessors return defaults for missing
 * keys. toBuilder copies the fields into a DeviceMetadata so that changes can be made on the copy.
 * equals and hashCode compare the same six fields, and both treat code as nullable.
 */
package ir.tapsell.plus;

import java.util.HashMap;

public final class EventInternal {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final HashMap autoMetadata;

    public EventInternal(String transportName, Integer code, EncodedPayload encodedPayload, long eventMillis,
            long uptimeMillis, HashMap autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    public final String getStringMetadata(String key) {
        // Values are cast to String, so the map is expected to hold only strings. A missing key
        // gives an empty string.
        String str = (String) autoMetadata.get(key);
        return str == null ? "" : str;
    }

    public final int getIntMetadata(String key) {
        String str = (String) autoMetadata.get(key);
        // A missing key gives 0. A value that is not a decimal integer makes Integer.valueOf throw
        // NumberFormatException.
        return str == null ? 0 : Integer.valueOf(str).intValue();
    }

    public final DeviceMetadata toBuilder() {
        DeviceMetadata builder = new DeviceMetadata();
        // toBuilder rejects a null transportName or encodedPayload and throws before handing back
        // any builder.
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.transportName = transportName;
        builder.code = code;
        if (encodedPayload == null) {
            throw new NullPointerException("Null encodedPayload");
        }
        builder.encodedPayload = encodedPayload;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        // The builder gets its own HashMap, so adding or removing metadata on the builder leaves
        // this event's map unchanged.
        builder.autoMetadata = new HashMap(autoMetadata);
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventInternal) {
            EventInternal otherEvent = (EventInternal) o;
            return this.transportName.equals(otherEvent.transportName)
                    && (this.code == null ? otherEvent.code == null : this.code.equals(otherEvent.code))
                    && this.encodedPayload.equals(otherEvent.encodedPayload)
                    && this.eventMillis == otherEvent.eventMillis
                    && this.uptimeMillis == otherEvent.uptimeMillis
                    && this.autoMetadata.equals(otherEvent.autoMetadata);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixing pattern: multiply by 1000003, then XOR in the next field. Fields are hashed in
        // the same order equals compares them.
        int h = 1;
        h *= 1000003;
        h ^= transportName.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= encodedPayload.hashCode();
        h *= 1000003;
        // The long is folded by XOR-ing its upper 32 bits into the lower ones. The compound ^=
        // then narrows the result to int.
        h ^= (eventMillis >>> 32) ^ eventMillis;
        h *= 1000003;
        h ^= (uptimeMillis >>> 32) ^ uptimeMillis;
        h *= 1000003;
        h ^= autoMetadata.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "EventInternal{transportName=" + transportName + ", code=" + code + ", encodedPayload=" + encodedPayload
                + ", eventMillis=" + eventMillis + ", uptimeMillis=" + uptimeMillis + ", autoMetadata=" + autoMetadata
                + "}";
    }
}
