/*
 * Carries a single name String and nothing else.
 */
package com.welrazo.shiye.net.responses.loan;

public class Loanbacktype {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
