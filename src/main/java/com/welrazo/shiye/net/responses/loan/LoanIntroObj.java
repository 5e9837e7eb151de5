/*
 * Row pairing a person intro with a company intro, reported under the code 3007.
 * LoanDetailResponse.getData builds it from the member info's two intro strings.
 */
package com.welrazo.shiye.net.responses.loan;

import com.welrazo.shiye.beans.BaseItem;

public class LoanIntroObj  extends BaseItem{

    private String personIntro;
    private String companyIntro;

    public String getPersonIntro() {
        return personIntro;
    }

    public void setPersonIntro(String personIntro) {
        this.personIntro = personIntro;
    }

    public String getCompanyIntro() {
        return companyIntro;
    }

    public void setCompanyIntro(String companyIntro) {
        this.companyIntro = companyIntro;
    }

    /**
     * Stores both arguments as given, so null intros are kept as null.
     */
    public LoanIntroObj(String personIntro, String companyIntro) {
        this.personIntro = personIntro;
        this.companyIntro = companyIntro;
    }

    @Override
    public int baseType() {
        return 3007;
    }
}
