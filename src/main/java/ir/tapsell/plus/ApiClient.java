/*
 * Builds a schema-driven message copy-on-write: message is the mutable working copy, and
 * getMessageInternal freezes it through the schema's makeImmutable and sets isBuilt. The next
 * mergeFrom of either form sees isBuilt, copies the frozen message into a new one through makeCopy
 * and clears the flag, so a message already handed out is not touched by later merges. build adds
 * an initialization check on top, and clone starts a new builder from source.
 */
package ir.tapsell.plus;

import com.google.android.gms.internal.measurement.zzkj;
import com.google.android.gms.internal.measurement.zzmh;

import java.io.IOException;

public abstract class ApiClient implements Cloneable {
    public final com.google.android.gms.internal.measurement.D source;
    public com.google.android.gms.internal.measurement.D message;
    /**
     * True once message has been frozen; both mergeFrom forms check it and copy before writing.
     */
    public boolean isBuilt;

    public ApiClient(com.google.android.gms.internal.measurement.D source) {
        this.source = source;
        this.message = (com.google.android.gms.internal.measurement.D) source.k(4);
        this.isBuilt = false;
    }

    public final com.google.android.gms.internal.measurement.D build() {
        com.google.android.gms.internal.measurement.D messageInternal = getMessageInternal();
        // The byte from k(1) picks the path: 1 counts as initialized with no check, 0 as not
        // initialized, and any other value asks the schema and then calls k(2).
        byte byteValue = ((Byte) messageInternal.k(1)).byteValue();
        boolean initialized = true;
        if (byteValue != 1) {
            if (byteValue == 0) {
                initialized = false;
            } else {
                initialized = SchemaRegistry.INSTANCE.schemaFor(messageInternal.getClass()).isInitialized(messageInternal);
                messageInternal.k(2);
            }
        }
        if (initialized) {
            return messageInternal;
        }
        // The message is already frozen here, so the builder stays built even when the check
        // fails.
        throw new zzmh(messageInternal);
    }

    public final com.google.android.gms.internal.measurement.D getMessageInternal() {
        if (this.isBuilt) {
            return this.message;
        }
        com.google.android.gms.internal.measurement.D current = this.message;
        SchemaRegistry.INSTANCE.schemaFor(current.getClass()).makeImmutable(current);
        this.isBuilt = true;
        return this.message;
    }

    public final void makeCopy() {
        com.google.android.gms.internal.measurement.D copy = (com.google.android.gms.internal.measurement.D) this.message.k(4);
        com.google.android.gms.internal.measurement.D current = this.message;
        // The frozen message is only read; references returned earlier keep pointing to it.
        SchemaRegistry.INSTANCE.schemaFor(copy.getClass()).mergeFrom(copy, current);
        this.message = copy;
    }

    @Override
    public final ApiClient clone() {
        // getMessageInternal also freezes this builder's message, so this builder's own next merge
        // copies too.
        ApiClient clientForBuild = (ApiClient) this.source.k(5);
        clientForBuild.mergeFrom(getMessageInternal());
        return clientForBuild;
    }

    public final void mergeFrom(com.google.android.gms.internal.measurement.D other) {
        if (this.isBuilt) {
            makeCopy();
            this.isBuilt = false;
        }
        com.google.android.gms.internal.measurement.D current = this.message;
        SchemaRegistry.INSTANCE.schemaFor(current.getClass()).mergeFrom(current, other);
    }

    public final void mergeFrom(byte[] bytes, int length, ProtoExtensions extensions) {
        try {
            if (this.isBuilt) {
                makeCopy();
                this.isBuilt = false;
            }
            try {
                ProtoSchema schema = SchemaRegistry.INSTANCE.schemaFor(this.message.getClass());
                com.google.android.gms.internal.measurement.D current = this.message;
                UrlRecord urlRecord = new UrlRecord();
                // Fails with NullPointerException when extensions is null.
                extensions.getClass();
                // Parses bytes from index 0 up to length into message; any
                // IndexOutOfBoundsException raised here is rethrown as zzkj.zzf().
                schema.mergeFromBytes(current, bytes, 0, length, urlRecord);
            } catch (zzkj e) {
                throw e;
            } catch (IndexOutOfBoundsException e) {
                throw zzkj.zzf();
            } catch (IOException e) {
                throw new RuntimeException("Reading from byte array should not throw IOException.", e);
            }
        } catch (Throwable thrown) {
            // Rethrows the same object it caught, including that NullPointerException, without
            // wrapping it again.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows the parse exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
