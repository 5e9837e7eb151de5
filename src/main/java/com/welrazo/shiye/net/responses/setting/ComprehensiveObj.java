/*
 * Holds four text values with plain getters and setters and no checks or logic. Each field stays
 * null until its setter is called. The field names, capitals and underscore included, are used
 * unchanged in their accessor names.
 */
package com.welrazo.shiye.net.responses.setting;

public class ComprehensiveObj {
    private String Functional_introduction;
    private String Agreement;
    private String Privacypolicy;
    private String Copyright;

    
    public String getFunctional_introduction() {
        return Functional_introduction;
    }

    public void setFunctional_introduction(String value) {
        this.Functional_introduction = value;
    }

    
    public String getAgreement() {
        return Agreement;
    }

    public void setAgreement(String value) {
        this.Agreement = value;
    }

    
    public String getPrivacypolicy() {
        return Privacypolicy;
    }

    public void setPrivacypolicy(String value) {
        this.Privacypolicy = value;
    }

    
    public String getCopyright() {
        return Copyright;
    }

    public void setCopyright(String value) {
        this.Copyright = value;
    }
}
