/*
 * JSON-mapped exception record filled from a holder. b_3 becomes type, c becomes value and d_2
 * becomes stacktrace. module and threadId are set to null and mechanism is never assigned. The
 * JsonName annotations give the serialized keys, for example threadId is written as "thread_id".
 */
package ir.tapsell.plus;

public final class SentryException {

    public SentryException(io.sentry.p holder) {
        this.type = (String) holder.b_3;
        this.value = (String) holder.c;
        this.module = null;
        this.threadId = null;
        this.stacktrace = (SentryStackTrace) holder.d_2;
    }

    @JsonName("type")
    private String type;

    @JsonName("value")
    private String value;

    @JsonName("thread_id")
    private String threadId;

    @JsonName("module")
    private String module;

    @JsonName("stacktrace")
    private SentryStackTrace stacktrace;

    @JsonName("mechanism")
    private SentryMechanism mechanism;

}
