/*
 * A custom watch face record tagged with DbTable as custom_watch_face. It keeps its data in plain
 * fields behind getter and setter pairs, with no checks or logic. bitmap, bgBitmap, file,
 * cropImgPath and folderDial are Strings, not image or file objects. The font colour is kept three
 * ways: an int fontColor, a String fontColorType and an int fontColorIndex. It inherits bt_mac,
 * bt_time and upload from BaseDbInfo.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("custom_watch_face")
public class CustomWatchFaceInfo extends BaseDbInfo
{
    /**
     * userId and id are separate Strings; this class does not require either one to be non-null,
     * and it does not require id to be unique.
     */
    private String userId;
    private String id;
    private String dpi;
    private String folderDial;
    private String note;
    private String bitmap;
    private String bgBitmap;
    /**
     * type and pathStatus are plain ints with no range defined here, and both start at 0.
     */
    private int type;
    private int pathStatus;
    private int fontColor;
    private String fontColorType;
    private int fontColorIndex;
    private String file;
    /**
     * createTime is a String, unlike the inherited long bt_time, so any comparison on it is a text
     * comparison.
     */
    private String createTime;
    private String cropImgPath;

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getDpi()
    {
        return dpi;
    }

    public void setDpi(String dpi)
    {
        this.dpi = dpi;
    }

    public String getFolderDial()
    {
        return folderDial;
    }

    public void setFolderDial(String folderDial)
    {
        this.folderDial = folderDial;
    }

    public String getNote()
    {
        return note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public String getBitmap()
    {
        return bitmap;
    }

    public void setBitmap(String bitmap)
    {
        this.bitmap = bitmap;
    }

    public String getBgBitmap()
    {
        return bgBitmap;
    }

    public void setBgBitmap(String bgBitmap)
    {
        this.bgBitmap = bgBitmap;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getPathStatus()
    {
        return pathStatus;
    }

    public void setPathStatus(int pathStatus)
    {
        this.pathStatus = pathStatus;
    }

    public int getFontColor()
    {
        return fontColor;
    }

    public void setFontColor(int fontColor)
    {
        this.fontColor = fontColor;
    }

    public String getFontColorType()
    {
        return fontColorType;
    }

    public void setFontColorType(String fontColorType)
    {
        this.fontColorType = fontColorType;
    }

    public int getFontColorIndex()
    {
        return fontColorIndex;
    }

    public void setFontColorIndex(int fontColorIndex)
    {
        this.fontColorIndex = fontColorIndex;
    }

    public String getFile()
    {
        return file;
    }

    public void setFile(String file)
    {
        this.file = file;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public String getCropImgPath()
    {
        return cropImgPath;
    }

    public void setCropImgPath(String cropImgPath)
    {
        this.cropImgPath = cropImgPath;
    }

}
