/*
 * Runnable that performs one lifecycle step on a StateController and logs it. Prepare sets the
 * state to 1, runs onPrepare, then sets it to 2. Start runs onStart only when the state is 2,
 * setting it to 3 first. Stop calls onStop with no state check.
 */
package ir.tapsell.plus;

public final class StateTransitionTask implements Runnable {
    // 0: prepare, 1: start, otherwise stop
    public final int action;
    public final StateController owner;

    /**
     * Builds a prepare task for the given controller.
     */
    public StateTransitionTask(StateController controller, TaskResponse response, long timeNanos) {
        action = 0;
        owner = controller;
    }

    public StateTransitionTask(StateController controller, int action) {
        this.action = action;
        owner = controller;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                StateController.logger.log(1, owner.name, "Prepare was called. Executing.");
                owner.setState(1);
                owner.onPrepare();
                owner.setState(2);
                return;
            case 1:
                int state = owner.state;
                String name = owner.name;
                // Because state is an int, this range admits only 2. Setting 3 before onStart
                // means a second start in the same run is refused and logged.
                if (state >= 2 && state < 3) {
                    owner.setState(3);
                    StateController.logger.log(2, name, "Start was called. Executing.");
                    owner.onStart();
                } else {
                    StateController.logger.log(3, name, "Wrong state while starting. Aborting.", state);
                }
                return;
            default:
                StateController.logger.log(2, owner.name, "Stop was called. Executing.");
                owner.onStop();
                return;
        }
    }
}
