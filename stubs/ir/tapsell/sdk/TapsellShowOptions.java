// Stand-in for the Tapsell ad SDK's TapsellShowOptions (the settings are kept, nothing reads them).
package ir.tapsell.sdk;

/**
 * Holds the settings for showing an ad in public fields, each of which is written directly by the
 * setter of the same name with no checking of the value.
 */
public class TapsellShowOptions {
    public boolean backDisabled;
    public boolean immersiveMode;
    public int rotationMode;
    public boolean showDialog;
    public String warnBackPressedDialogMessage;
    public int warnBackPressedDialogMessageTextColor;
    public String warnBackPressedDialogPositiveButtonText;
    public String warnBackPressedDialogNegativeButtonText;
    public int warnBackPressedDialogPositiveButtonTextColor;
    public int warnBackPressedDialogNegativeButtonTextColor;
    public String backDisabledToastMessage;

    public void setBackDisabled(boolean v) {
        backDisabled = v;
    }

    public void setImmersiveMode(boolean v) {
        immersiveMode = v;
    }

    public void setRotationMode(int v) {
        rotationMode = v;
    }

    public void setShowDialog(boolean v) {
        showDialog = v;
    }

    public void setWarnBackPressedDialogMessage(String v) {
        warnBackPressedDialogMessage = v;
    }

    public void setWarnBackPressedDialogMessageTextColor(int v) {
        warnBackPressedDialogMessageTextColor = v;
    }

    public void setWarnBackPressedDialogPositiveButtonText(String v) {
        warnBackPressedDialogPositiveButtonText = v;
    }

    public void setWarnBackPressedDialogNegativeButtonText(String v) {
        warnBackPressedDialogNegativeButtonText = v;
    }

    public void setWarnBackPressedDialogPositiveButtonTextColor(int v) {
        warnBackPressedDialogPositiveButtonTextColor = v;
    }

    public void setWarnBackPressedDialogNegativeButtonTextColor(int v) {
        warnBackPressedDialogNegativeButtonTextColor = v;
    }

    public void setBackDisabledToastMessage(String v) {
        backDisabledToastMessage = v;
    }
}
