/*
 * Value object that pairs a required command name with an argument array. equals, hashCode and
 * toString use both fields.
 */
package ir.tapsell.plus;

import java.util.Arrays;

public final class CommandData {
    public final String command;

    public final String[] args;

    /**
     * The command must not be null, but args may be, because Arrays.hashCode returns 0 for null
     * and Arrays.toString prints "null".
     */
    public CommandData(String str, String[] strArr) {
        Preconditions2.checkNotNullParameter(str, "command");
        this.command = str;
        this.args = strArr;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommandData)) {
            return false;
        }
        CommandData cVar = (CommandData) obj;
        if (!Preconditions2.areEqual(this.command, cVar.command)) {
            return false;
        }
        return Preconditions2.areEqual(this.args, cVar.args);
    }

    public final int hashCode() {
        // Example: with null args the hash is command.hashCode() * 31 + 0, so two instances with
        // the same command and null args hash alike.
        return (this.command.hashCode() * 31) + Arrays.hashCode(this.args);
    }

    public final String toString() {
        return "CommandData(command=" + this.command + ", args=" + Arrays.toString(this.args) + ')';
    }
}
