package com.callevex.entry;

/**
 * One channel's ad ids: the app id for the ad SDK and the slot id of each ad type. The app fills
 * it and registers it with MySDK.
 */
public class AdIdModel {

    private String appid;
    private String bid;
    private String natid;
    private String natid_pic_1280x720;
    private String spsid;
    private String awardid;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getNatid() {
        return natid;
    }

    public void setNatid(String natid) {
        this.natid = natid;
    }

    public String getNatid_pic_1280x720() {
        return natid_pic_1280x720;
    }

    public void setNatid_pic_1280x720(String natid_pic_1280x720) {
        this.natid_pic_1280x720 = natid_pic_1280x720;
    }

    public String getSpsid() {
        return spsid;
    }

    public void setSpsid(String spsid) {
        this.spsid = spsid;
    }

    public String getAwardid() {
        return awardid;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }
}
