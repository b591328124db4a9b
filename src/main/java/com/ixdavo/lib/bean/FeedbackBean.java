/*
 * Holds one feedback entry: account id, content text, version, a systemTypefrom string and a
 * creation time, each stored as a String with a plain getter and setter.
 */
package com.ixdavo.lib.bean;

public class FeedbackBean {
    private String accountId;
    private String content;
    private String version;
    private String systemTypefrom;
    /**
     * The time is kept as raw text, so this class does no date parsing, validation or ordering.
     */
    private String createtime;

    public String getAccountId() {
        return accountId;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getSystemTypefrom() {
        return systemTypefrom;
    }

    public String getVersion() {
        return version;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setSystemTypefrom(String systemTypefrom) {
        this.systemTypefrom = systemTypefrom;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints every field, including the full content, each wrapped in single quotes; a null
        // field prints as 'null'.
        return "FeedbackBean{" +
                "accountId='" + accountId + '\'' +
                ", content='" + content + '\'' +
                ", version='" + version + '\'' +
                ", systemTypefrom='" + systemTypefrom + '\'' +
                ", createtime='" + createtime + '\'' +
                '}';
    }
}
