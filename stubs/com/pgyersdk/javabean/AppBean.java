// Stand-in for the Pgyer app-distribution service (see README): the newest release.
package com.pgyersdk.javabean;

public class AppBean {
    private int versionCode;
    private String releaseNote;
    private String downloadURL;

    public int getVersionCode() {
        return versionCode;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
