/*
 * Builds a paging query that keeps model, page number and page size as strings, turning the enum
 * into its ordinal and the integers into text; these setters return this so calls can be chained.
 */
package com.zensatix.smart.bean;

public class SelectListRequest {
    public String model;
    public String pageNo;
    public String pageSize;
    public String title;
    public SelectListRequest(ArticleInfo.FindModel model, Integer pageNo, Integer pageSize) {
      // Stores the ordinal, not the name, so reordering FindModel constants changes the value
      // sent; model must be non-null here, unlike in setModel.
      this.model=String.valueOf(model.ordinal());
      this.pageNo=pageNo.toString();
      this.pageSize=pageSize.toString();
    }
    public SelectListRequest() {
    }

    public String getModel() {
        return model;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTitle() {
        return title;
    }

    public SelectListRequest setModel(ArticleInfo.FindModel model) {
        // A null model falls back to "0", the same text the first enum constant's ordinal gives.
        if (model==null){
            this.model="0";
        }else{
            this.model=String.valueOf(model.ordinal());
        }
        return this;
    }

    public SelectListRequest setPageNo(Integer pageNo) {
        // pageNo must be non-null, since toString on a null Integer throws NullPointerException.
        this.pageNo=pageNo.toString();
        return this;
    }

    public SelectListRequest setPageSize(Integer pageSize) {
        this.pageSize=pageSize.toString();
        return this;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
