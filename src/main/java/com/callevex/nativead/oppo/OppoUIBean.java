/*
 * Holds the six text values a custom native ad layout reads. The setters store whatever they are
 * given, null included, and each getter maps null to an empty string on read, so a field that was
 * never set reads as "".
 */
package com.callevex.nativead.oppo;

/**
 * 自定义原生广告UI所需的数据，getter不返回null
 */

public class OppoUIBean {

    /**
     * Any of these may be null, for example when the ad has no icon or logo file.
     */
    private String iconUrl;
    private String title;
    private String imgUrl;
    private String logoUrl;
    private String desc;
    private String textButton;

    public String getIconUrl() {
        return returnUnNullStr(iconUrl);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return returnUnNullStr(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return returnUnNullStr(imgUrl);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLogoUrl() {
        return returnUnNullStr(logoUrl);
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDesc() {
        return returnUnNullStr(desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTextButton() {
        return returnUnNullStr(textButton);
    }

    public void setTextButton(String textButton) {
        this.textButton = textButton;
    }

    /**
     * Shared by every getter; a non-null value, even an empty one, is returned unchanged.
     */
    private String returnUnNullStr(String str){
        return str==null?"":str;
    }
}
