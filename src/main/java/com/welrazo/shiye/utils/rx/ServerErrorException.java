/*
 * Unchecked exception that RetryWhenNetwork retries like a network failure, after an account
 * refresh.
 */
package com.welrazo.shiye.utils.rx;

public class ServerErrorException extends IllegalArgumentException {

    public ServerErrorException(String s) {
        super(s);
    }
}
