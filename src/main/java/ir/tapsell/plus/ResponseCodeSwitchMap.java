/*
 * Lookup tables that turn Firebase installation enum constants into small case numbers by ordinal,
 * so a switch can branch on them.
 */
package ir.tapsell.plus;

import com.google.firebase.installations.remote.InstallationResponse;
import com.google.firebase.installations.remote.TokenResult;

public abstract class ResponseCodeSwitchMap {
    /**
     * Indexed by TokenResult.ResponseCode ordinal: OK maps to 1, BAD_CONFIG to 2 and AUTH_ERROR to
     * 3, and any other constant keeps 0.
     */
    public static final int[] $SwitchMap$com$google$firebase$installations$remote$TokenResult$ResponseCode = new int[TokenResult.ResponseCode.values().length];
    public static final int[] $SwitchMap$com$google$firebase$installations$remote$InstallationResponse$ResponseCode;

    static {
        try {
            // Each entry is guarded against NoSuchFieldError, so a constant missing from the enum
            // at run time leaves only its slot at 0 instead of failing class loading.
            $SwitchMap$com$google$firebase$installations$remote$TokenResult$ResponseCode[TokenResult.ResponseCode.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$firebase$installations$remote$TokenResult$ResponseCode[TokenResult.ResponseCode.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$firebase$installations$remote$TokenResult$ResponseCode[TokenResult.ResponseCode.AUTH_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Same scheme for InstallationResponse.ResponseCode, where OK maps to 1 and BAD_CONFIG to
        // 2.
        $SwitchMap$com$google$firebase$installations$remote$InstallationResponse$ResponseCode = new int[InstallationResponse.ResponseCode.values().length];
        try {
            $SwitchMap$com$google$firebase$installations$remote$InstallationResponse$ResponseCode[InstallationResponse.ResponseCode.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$firebase$installations$remote$InstallationResponse$ResponseCode[InstallationResponse.ResponseCode.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
