/*
 * A shared, stateless encoder that writes a log request body's requests list under the field named
 * logRequest.
 */
package ir.tapsell.plus;

public final class LogRequestEncoder implements AdResponseVideoWrapper {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();

    @Override
    public final void encode(Object value, Object context) {
        // The value must be a LogRequestBody and the context an EncoderContext; any other types
        // fail with a ClassCastException.
        LogRequestBody logRequestBody = (LogRequestBody) ((RequestContext) value);
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(logRequestKey, logRequestBody.requests);
    }

    public static final FieldDescriptor logRequestKey = FieldDescriptor.of("logRequest");
}
