/*
 * Holds a call's fixed type and its mutable state, message, value and pending JS-result arguments;
 * every constructor sets the type, and one also sets the value.
 */
package app.recognize;

import com.dorrirel.bean.CallJsResultArgs;

public class CallState {
    public CallJsResultArgs callJsResult;
    public final int type;
    public int state;
    public String message;
    public int value;

    public CallState(int i) {
        this.type = i;
    }

    public CallState(int i, String str, String str2) {
        this.type = i;
    }

    public CallState(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
