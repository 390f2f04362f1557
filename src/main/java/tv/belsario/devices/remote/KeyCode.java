/*
 * Keys a remote can send. The digit constants are declared in order, so KEY_CODE_n has ordinal n;
 * for example, KEY_CODE_7.ordinal() is 7.
 */
package tv.belsario.devices.remote;

/** The keys a remote sends to a screen: the digits, backspace and select (OK). */
public enum KeyCode {
    KEY_CODE_0,
    KEY_CODE_1,
    KEY_CODE_2,
    KEY_CODE_3,
    KEY_CODE_4,
    KEY_CODE_5,
    KEY_CODE_6,
    KEY_CODE_7,
    KEY_CODE_8,
    KEY_CODE_9,
    KEY_CODE_BACKSPACE,
    KEY_CODE_SELECT
}
