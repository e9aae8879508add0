package ir.tapsell.plus;

/**
 * Holds a shared QuizHolder; loading this class puts a SwitchHandler and its wrapper into the
 * shared registry slot.
 */
public abstract class HandlerDefaults {
    public static final QuizHolder quizHolder = new QuizHolder(10);

    static {
        // installs the default handler and its wrapper on the shared slot
        HandlerSlot slot = HandlerRegistry.shared;
        // The handler must be assigned before the wrapper is built, since the wrapper takes that
        // same instance.
        SwitchHandler handler = (SwitchHandler) (slot.handler = new SwitchHandler(17));
        slot.wrapper = new HandlerWrapper(handler);
    }
}
