/*
 * When closed, reports the cause through HtmlBuilder.handleException, but only if channel.p(false,
 * cause) returns false and the close was not handled. Each received item is cast to ChannelItem
 * and followed by a call to channel.c(null).
 */
package ir.tapsell.plus;

public final class ChannelConsumer extends ChannelActor implements CombinedCallback {

    @Override
    public final void onClosed(boolean handled, Throwable cause) {
        if (!(channel.p(false, cause))) {
            if (!handled) {
                HtmlBuilder.handleException(context, cause);
            }
        }

    }

    @Override
    public final void onReceived(Object item) {
        ChannelItem msg = (ChannelItem) item;
        channel.c(null);
    }

    public ChannelConsumer(JobContext context, kotlinx.coroutines.channels.a channel) {
        super(context, channel);
    }

}
