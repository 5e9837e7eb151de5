/*
 * Copies a member's star rating from LoanMemberInfo into a private float when it is constructed.
 */
package com.welrazo.shiye.net.responses.loan;

public class LoanStarCountObj  {

    private float star;

    public LoanStarCountObj(LoanMemberInfo loanInfoObj) {
        this.star=loanInfoObj.getStar();
    }

}
