/*
 * Member profile made of an id, names, a head image, company, history texts, two intros, an
 * official rate, and a star value kept both as text and as a float. LoanDetailResponse reads its
 * two intros to build LoanIntroObj and passes the whole object to LoanItemHeaderObj and
 * LoanReviewObj. It reports code 3001 through baseType, the same value LoanItemHeaderObj returns.
 */
package com.welrazo.shiye.net.responses.loan;

import com.welrazo.shiye.beans.BaseItem;

public class LoanMemberInfo extends BaseItem {
    private String ID;
    private String NickName;
    private String HeadImg;
    private String TrueName;
    private String Company;
    private String WebsiteHistory;
    private String ProfessionHistory;
    /**
     * LoanDetailResponse.getData reads this together with CompanyIntro to build the intro row.
     */
    private String PersonIntro;
    private String CompanyIntro;
    /**
     * Kept as text; no numeric parsing happens in this class.
     */
    private String OfficialRate;
    /**
     * star_str and the float star are separate fields, and setting one does not update the other,
     * so callers must keep them in step.
     */
    private String star_str;
    private float  star;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getWebsiteHistory() {
        return WebsiteHistory;
    }

    public void setWebsiteHistory(String websiteHistory) {
        WebsiteHistory = websiteHistory;
    }

    public String getProfessionHistory() {
        return ProfessionHistory;
    }

    public void setProfessionHistory(String professionHistory) {
        ProfessionHistory = professionHistory;
    }

    public String getPersonIntro() {
        return PersonIntro;
    }

    public void setPersonIntro(String personIntro) {
        PersonIntro = personIntro;
    }

    public String getCompanyIntro() {
        return CompanyIntro;
    }

    public void setCompanyIntro(String companyIntro) {
        CompanyIntro = companyIntro;
    }

    public String getOfficialRate() {
        return OfficialRate;
    }

    public void setOfficialRate(String officialRate) {
        OfficialRate = officialRate;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public String getStar_str() {
        return star_str;
    }

    public void setStar_str(String star_str) {
        this.star_str = star_str;
    }

    /**
     * Returns 3001 for every instance.
     */
    @Override
    public int baseType() {
        return 3001;
    }
}
