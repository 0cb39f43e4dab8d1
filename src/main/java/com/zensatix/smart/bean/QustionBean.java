/*
 * Describes one help topic: a title, a help URL and a series value.
 */
package com.zensatix.smart.bean;

public class QustionBean {

    private String helpUrl;
    private String series;
    private String title;

    public QustionBean() {
    }

    /**
     * Takes the arguments in the order title, helpUrl, series, which differs from the field
     * declaration order; all three are Strings, so a swapped pair compiles without error.
     */
    public QustionBean(String title, String helpUrl, String series) {
        this.title = title;
        this.helpUrl = helpUrl;
        this.series = series;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getSeries() {
        return series;
    }

    public String getTitle() {
        return title;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
