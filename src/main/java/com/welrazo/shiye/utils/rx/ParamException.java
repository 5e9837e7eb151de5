/*
 * Unchecked exception that RetryWhenNetwork does not retry; instead it posts a user event with
 * code -2.
 */
package com.welrazo.shiye.utils.rx;

public class ParamException extends IllegalArgumentException {

    public ParamException(String s) {
        super(s);
    }

    public ParamException() {
        super();
    }
}
