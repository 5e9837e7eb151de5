/*
 * Header row that pairs member info with the platform type list, reported under the code 3001.
 * LoanDetailResponse puts it first in both of its row lists.
 */
package com.welrazo.shiye.net.responses.loan;

import com.welrazo.shiye.beans.BaseItem;

import java.util.List;

public class LoanItemHeaderObj extends BaseItem {

    /**
     * Assigns the given list reference directly without copying it, so later changes to that list
     * show through getTypeList.
     */
    public LoanItemHeaderObj(LoanMemberInfo memberInfo, List<LoanDetailTypeObj> typeList) {
        this.memberInfo = memberInfo;
        this.typeList = typeList;
    }

    private LoanMemberInfo memberInfo;
    private List<LoanDetailTypeObj> typeList;

    public LoanMemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(LoanMemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public List<LoanDetailTypeObj> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<LoanDetailTypeObj> typeList) {
        this.typeList = typeList;
    }

    @Override
    public int baseType() {
        return 3001;
    }
}
