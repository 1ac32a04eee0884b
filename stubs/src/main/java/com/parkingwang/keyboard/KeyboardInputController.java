// Stand-in for the parkingwang licence-plate keyboard (com.parkingwang.keyboard), written for this
// project from the way its code calls it; not the library's own code.
package com.parkingwang.keyboard;

import android.util.Log;
import android.widget.Button;

import com.parkingwang.keyboard.view.InputView;

/**
 * Turns key presses into the number shown in an {@link InputView}, and keeps the plate type:
 * seven characters for a normal plate, eight for a new-energy plate.
 */
public class KeyboardInputController {

    private static final String TAG = "KeyboardInputController";

    private final InputView inputView;
    private String number = "";
    private boolean newEnergy;
    private boolean debugEnabled;
    private ButtonProxyImpl lockTypeProxy;

    KeyboardInputController(InputView inputView) {
        this.inputView = inputView;
        this.number = inputView.getNumber();
    }

    /** true logs every key and the number after it. */
    public KeyboardInputController setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return this;
    }

    /**
     * A click on the proxy's button switches between normal and new-energy plates; the proxy hears
     * of each change.
     */
    public KeyboardInputController bindLockTypeProxy(ButtonProxyImpl proxy) {
        this.lockTypeProxy = proxy;
        proxy.button.setOnClickListener(v -> setNewEnergy(!newEnergy));
        proxy.onNumberTypeChanged(newEnergy);
        return this;
    }

    String getNumber() {
        return number;
    }

    void input(String key) {
        if (number.length() < maxLength()) {
            number = number + key;
        }
        changed(key);
    }

    void delete() {
        if (!number.isEmpty()) {
            number = number.substring(0, number.length() - 1);
        }
        changed("删除");
    }

    private void setNewEnergy(boolean newEnergy) {
        this.newEnergy = newEnergy;
        if (number.length() > maxLength()) {
            number = number.substring(0, maxLength());
        }
        if (lockTypeProxy != null) {
            lockTypeProxy.onNumberTypeChanged(newEnergy);
        }
        changed(newEnergy ? "新能源" : "普通");
    }

    private int maxLength() {
        return newEnergy ? 8 : 7;
    }

    private void changed(String key) {
        inputView.updateNumber(number, newEnergy);
        if (debugEnabled) {
            Log.d(TAG, "key " + key + " -> " + number);
        }
    }

    /**
     * The button that switches the plate type; onNumberTypeChanged marks it selected for a
     * new-energy plate.
     */
    public static class ButtonProxyImpl {

        private final Button button;

        public ButtonProxyImpl(Button button) {
            this.button = button;
        }

        public void onNumberTypeChanged(boolean isNewEnergyType) {
            button.setSelected(isNewEnergyType);
        }
    }
}
