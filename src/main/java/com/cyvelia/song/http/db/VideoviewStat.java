/*
 * Serializable record of one videoviewstat row: a vid, its view count and the time of the last
 * write, with the column names as public constants.
 */
package com.cyvelia.song.http.db;

import com.cyvelia.song.http.bean.BebeBaseBean;

public class VideoviewStat implements BebeBaseBean {
    private static final long serialVersionUID = -5645190702075871787L;

    public static final String VID = "vid";
    public static final String VIEWCNT = "viewcnt";
    public static final String UPDATETIME = "updatetime";
    
    private long vid;
    private long viewcnt;
    /**
     * VideoviewStatDao writes System.currentTimeMillis here, so the value is in milliseconds.
     */
    private long updatetime;

    public long getUpdatetime() {
        return updatetime;
    }
    public long getVid() {
        return vid;
    }
    public long getViewcnt() {
        return viewcnt;
    }
    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }
    public void setVid(long vid) {
        this.vid = vid;
    }
    public void setViewcnt(long viewcnt) {
        this.viewcnt = viewcnt;
    }

}
