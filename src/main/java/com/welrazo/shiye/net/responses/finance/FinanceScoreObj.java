/*
 * Holds one score record of six strings that can appear as a BaseItem list entry and be passed
 * through an Android Parcel. writeToParcel and the protected Parcel constructor move the fields in
 * one fixed order. CREATOR calls that constructor to rebuild instances. Equality and hashing use
 * ID alone.
 */
package com.welrazo.shiye.net.responses.finance;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrazo.shiye.beans.BaseItem;

import java.util.Objects;

public class FinanceScoreObj extends BaseItem implements Parcelable {

    private String ID;
    private String Score;
    private String Description;
    private String Type;
    private String UpdateTime;
    private String CurrentScore;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getCurrentScore() {
        return CurrentScore;
    }

    public void setCurrentScore(String currentScore) {
        CurrentScore = currentScore;
    }

    /**
     * Fixed type code 1021, distinct from the 1020 returned by FinanceTransDetailObj.
     */
    @Override
    public int baseType() {
        return 1021;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ID, Score, Description, Type, UpdateTime and CurrentScore in that order. The
     * constructor below must read the same sequence, or each string lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ID);
        dest.writeString(this.Score);
        dest.writeString(this.Description);
        dest.writeString(this.Type);
        dest.writeString(this.UpdateTime);
        dest.writeString(this.CurrentScore);
    }

    public FinanceScoreObj() {
    }

    protected FinanceScoreObj(Parcel in) {
        this.ID = in.readString();
        this.Score = in.readString();
        this.Description = in.readString();
        this.Type = in.readString();
        this.UpdateTime = in.readString();
        this.CurrentScore = in.readString();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild a
     * FinanceScoreObj from a Parcel.
     */
    public static final Parcelable.Creator<FinanceScoreObj> CREATOR = new Parcelable.Creator<FinanceScoreObj>() {
        @Override
        public FinanceScoreObj createFromParcel(Parcel source) {
            return new FinanceScoreObj(source);
        }

        @Override
        public FinanceScoreObj[] newArray(int size) {
            return new FinanceScoreObj[size];
        }
    };

    /**
     * Two records with the same ID are equal even if their scores differ, and two records whose
     * IDs are both null are equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        FinanceScoreObj that = (FinanceScoreObj) o;
        return Objects.equals(ID, that.ID);
    }

    /**
     * Hashes ID only, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ID);
    }
}
