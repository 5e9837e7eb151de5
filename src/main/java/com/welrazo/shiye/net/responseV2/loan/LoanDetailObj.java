/*
 * Extends a loan listing with detail fields about the lender and the loan terms, plus a nested
 * list of further loans. Its Parcel form is the parent's twelve fields followed by its own, so
 * writeToParcel and the Parcel constructor each call super first. It inherits equals and hashCode,
 * so two details compare by loanId and exact class only.
 */
package com.welrazo.shiye.net.responseV2.loan;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrazo.shiye.net.responseV2.home.LoanObj;

import java.util.List;

public class LoanDetailObj extends LoanObj {
	private String nickName;
	private int sex;
	private int realName;
	private String company;

	private float star;

	private String starStr;

	private int applyNum;

	private String repayMethod;

	private String requirement;

	private String procedure;

	private String note;

	private int repayMoth;

	private String typeName;

	/**
	 * These nested loans are parcelled last as a generic list, and each element is written through
	 * its own Parcelable support.
	 */
	private List<LoanObj> lists;

	//背景海报
	private String background;


	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getRealName() {
		return realName;
	}

	public void setRealName(int realName) {
		this.realName = realName;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public String getStarStr() {
		return starStr;
	}

	public void setStarStr(String starStr) {
		this.starStr = starStr;
	}

	public int getApplyNum() {
		return applyNum;
	}

	public void setApplyNum(int applyNum) {
		this.applyNum = applyNum;
	}

	public String getRepayMethod() {
		return repayMethod;
	}

	public void setRepayMethod(String repayMethod) {
		this.repayMethod = repayMethod;
	}

	public String getRequirement() {
		return requirement;
	}

	public void setRequirement(String requirement) {
		this.requirement = requirement;
	}

	public String getProcedure() {
		return procedure;
	}

	public void setProcedure(String procedure) {
		this.procedure = procedure;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getRepayMoth() {
		return repayMoth;
	}

	public void setRepayMoth(int repayMoth) {
		this.repayMoth = repayMoth;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public List<LoanObj> getLists() {
		return lists;
	}

	public void setLists(List<LoanObj> lists) {
		this.lists = lists;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	/**
	 * background is written before typeName, which differs from the field declaration order. The
	 * Parcel constructor follows this write order, and the two methods must change together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.nickName);
		dest.writeInt(this.sex);
		dest.writeInt(this.realName);
		dest.writeString(this.company);
		dest.writeFloat(this.star);
		dest.writeString(this.starStr);
		dest.writeInt(this.applyNum);
		dest.writeString(this.repayMethod);
		dest.writeString(this.requirement);
		dest.writeString(this.procedure);
		dest.writeString(this.note);
		dest.writeInt(this.repayMoth);
		dest.writeString(this.background);
		dest.writeString(this.typeName);
		dest.writeList(this.lists);
	}

	public LoanDetailObj() {
	}

	/**
	 * super(in) must run first because the parent's fields occupy the front of the Parcel. lists
	 * is read with LoanObj's class loader so that the parcelled elements can be instantiated.
	 */
	protected LoanDetailObj(Parcel in) {
		super(in);
		this.nickName = in.readString();
		this.sex = in.readInt();
		this.realName = in.readInt();
		this.company = in.readString();
		this.star = in.readFloat();
		this.starStr = in.readString();
		this.applyNum = in.readInt();
		this.repayMethod = in.readString();
		this.requirement = in.readString();
		this.procedure = in.readString();
		this.note = in.readString();
		this.repayMoth = in.readInt();
		this.background = in.readString();
		this.typeName = in.readString();
		this.lists = in.readArrayList(LoanObj.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This creator is needed because the inherited LoanObj creator would rebuild only a LoanObj
	 * and drop the detail fields; this one calls the detail constructor instead.
	 */
	public static final Parcelable.Creator<LoanDetailObj> CREATOR = new Parcelable.Creator<LoanDetailObj>() {
		@Override
		public LoanDetailObj createFromParcel(Parcel source) {
			return new LoanDetailObj(source);
		}

		@Override
		public LoanDetailObj[] newArray(int size) {
			return new LoanDetailObj[size];
		}
	};
}
