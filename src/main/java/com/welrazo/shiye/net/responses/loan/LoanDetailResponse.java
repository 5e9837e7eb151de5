/*
 * Holds a loan detail response made of info, member info and a platform list, and turns it into
 * one of two row lists. getData builds rows with switch flag 1 and right builds rows with flag 2.
 * Both lists start with the same header and switch rows and differ only in the rows that follow.
 */
package com.welrazo.shiye.net.responses.loan;

import com.welrazo.shiye.beans.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class LoanDetailResponse {

    private LoanDetailInfoObj info;
    private LoanMemberInfo memberInfo;
    private List<LoanDetailTypeObj> allplatforms;

    public List<LoanDetailTypeObj> getAllplatforms() {
        return allplatforms;
    }

    public void setAllplatforms(List<LoanDetailTypeObj> allplatforms) {
        this.allplatforms = allplatforms;
    }

    public LoanDetailInfoObj getInfo() {
        return info;
    }

    public void setInfo(LoanDetailInfoObj info) {
        this.info = info;
    }

    public LoanMemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(LoanMemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }


    /**
     * Needs info and memberInfo to be non-null, because it reads the comment count and both intros
     * from them. The rows come out in the order header, switch, info, intro.
     */
    public List<BaseItem> getData(LoanDetailSwichObj DetailsInfoObj){
        List<BaseItem> data = new ArrayList<>();
        data.add(new LoanItemHeaderObj(getMemberInfo(),getAllplatforms()));
        data.add(new LoanDetailSwichObj(1, getInfo().getPinglun_count()));
        data.add(getInfo());
        data.add(new LoanIntroObj(getMemberInfo().getPersonIntro(), getMemberInfo().getCompanyIntro()));
        return data;
    }

    /**
     * Builds the same header and switch rows as getData but with flag 2, then ends with a review
     * row built from memberInfo instead of the info and intro rows.
     */
    public List<BaseItem> right(LoanDetailSwichObj DetailsInfoObj){
        List<BaseItem> data = new ArrayList<>();
        data.add(new LoanItemHeaderObj(getMemberInfo(),getAllplatforms()));
        data.add(new LoanDetailSwichObj(2, getInfo().getPinglun_count()));
        data.add(new LoanReviewObj(getMemberInfo()));
        return data;
    }

}
