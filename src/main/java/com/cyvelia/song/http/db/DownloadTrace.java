/*
 * Serializable record of one row of the downloadtrace table. The public constants are the column
 * names used both by the table definition and by the DAO queries, so renaming one changes the
 * schema and every lookup together.
 */
package com.cyvelia.song.http.db;

import com.cyvelia.song.http.bean.BebeBaseBean;

public class DownloadTrace implements BebeBaseBean {
    private static final long serialVersionUID = -1886423427139323864L;

    public static final String VID = "vid";
    public static final String LINK = "link";
    public static final String STARTTIME = "starttime";
    public static final String FILESIZE = "filesize";
    public static final String STATUS = "status";
    
    /**
     * Fields mirror the columns one to one; the DAO fills vid from the query argument, not from
     * the cursor.
     */
    private long vid;
    private String link;
    private long starttime;
    private long filesize;
    private String status;
    
    public long getFilesize() {
        return filesize;
    }
    public String getLink() {
        return link;
    }
    public long getStarttime() {
        return starttime;
    }
    public String getStatus() {
        return status;
    }
    public long getVid() {
        return vid;
    }
    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setVid(long vid) {
        this.vid = vid;
    }
    
}
