/*
 * Holds the fields of a version response, five strings and one install flag, each passed through a
 * plain getter and setter with no checks.
 */
package com.welrazo.shiye.net.responses.setting;

public class VersionInfoObj {
    private String name;
    private String versionname;
    private String desc;
    private String url;
    /**
     * Free text; this class gives its values no meaning and never compares them.
     */
    private String flag;
    /**
     * A primitive boolean, so an instance that never had it set reports false rather than null.
     */
    private boolean constraintInstall;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean getConstraintInstall() {
        return constraintInstall;
    }

    public void setConstraintInstall(boolean constraintInstall) {
        this.constraintInstall = constraintInstall;
    }
}
